/*
 * Declares the server's endpoints as a Retrofit service, and each method returns a Call that sends
 * nothing until the caller executes or enqueues it. Paths are relative and resolve against the
 * Retrofit instance's base URL. The exceptions are the three methods that take @Url, where the
 * caller builds the full address, for example from Config's hotel prefixes. Every POST and PUT
 * sends its arguments as form-encoded fields, and the GETs send query parameters. All values,
 * including counts, dates and ids, pass as strings. A failed response's error body can be read
 * into an APIError through ErrorUtils.
 */
package com.raltaNo.arabAsianServices.network;

import com.raltaNo.arabAsianServices.modelClass.carsModel.CarsModel;
import com.raltaNo.arabAsianServices.modelClass.carsModel.carDetailsModel.CarDetailsModel;
import com.raltaNo.arabAsianServices.modelClass.carsModel.carListModel.CarListModel;
import com.raltaNo.arabAsianServices.modelClass.changePasswordModel.ChangePasswordModel;
import com.raltaNo.arabAsianServices.modelClass.currencyModel.CurrencyModel;
import com.raltaNo.arabAsianServices.modelClass.dashboardModel.DashboardModel;
import com.raltaNo.arabAsianServices.modelClass.flightModel.flightDetails.FlightDetailsModel;
import com.raltaNo.arabAsianServices.modelClass.flightModel.flightListModel.FlightEnquiredListModel;
import com.raltaNo.arabAsianServices.modelClass.flightModel.flightModelClass.FlightModel;
import com.raltaNo.arabAsianServices.modelClass.forgotPasswordModel.ForgotPasswordModel;
import com.raltaNo.arabAsianServices.modelClass.holidaysModel.HolidayPackageEnquireModel;
import com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidayPackagesDetails.HolidayPackagesDetailsModel;
import com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidaysPackagesListModel.HolidaysPackagesListModel;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelDetailsModel.HotelDetailsModel;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelEnquiredListModel.HotelEnquiredListModel;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelEnquiryModel.HotelEnquireModel;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelLocation.HotelLocationModelClass;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelsByLocation.HotelByLocationModelClass;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.newApiForLocationToDescription.LocationToDescriptionModel;
import com.raltaNo.arabAsianServices.modelClass.locationModels.cityModel.CityModel;
import com.raltaNo.arabAsianServices.modelClass.locationModels.countryModel.CountryModel;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.MembershipEnquiryModel;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.membershipDetailsModel.MembershipDetailsModel;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.myMembershipHistoryModel.MyMembershipHistoryModel;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.newMyMembershipDetails.NewMembershipDetails;
import com.raltaNo.arabAsianServices.modelClass.myProfileModel.GetMyProfileModel;
import com.raltaNo.arabAsianServices.modelClass.registrationModel.RegistrationModel;
import com.raltaNo.arabAsianServices.modelClass.travelInsuranceModel.TravelInsuranceModel;
import com.raltaNo.arabAsianServices.modelClass.visaModel.VisaModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Api {

    /**
     * Registers a customer without membership data. onlineRegistrationWithMembership uses the same
     * "registration" endpoint, so the server learns which case applies only from the is_member
     * value the caller passes.
     */
    @FormUrlEncoded
    @POST("registration")
    Call<RegistrationModel> onlineRegistration(@Field("name") String name,
                                               @Field("email") String email,
                                               @Field("mobile") String mobile,
                                               @Field("dob") String dob,
                                               @Field("gender_id") String gender_id,
                                               @Field("address") String address,
                                               @Field("city_id") String city_id,
                                               @Field("state_id") String state_id,
                                               @Field("country_id") String country_id,
                                               @Field("zipcode") String zipcode,
                                               @Field("is_member") String is_member);


    /**
     * Adds package_id, total_days and total_nights to the plain registration body. is_member is
     * still supplied by the caller, and nothing here ties it to the package fields.
     */
    @FormUrlEncoded
    @POST("registration")
    Call<RegistrationModel> onlineRegistrationWithMembership(@Field("name") String name,
                                                             @Field("email") String email,
                                                             @Field("mobile") String mobile,
                                                             @Field("dob") String dob,
                                                             @Field("gender_id") String gender_id,
                                                             @Field("address") String address,
                                                             @Field("city_id") String city_id,
                                                             @Field("state_id") String state_id,
                                                             @Field("country_id") String country_id,
                                                             @Field("zipcode") String zipcode,
                                                             @Field("is_member") String is_member,
                                                             @Field("package_id") String package_id,
                                                             @Field("total_days") String total_days,
                                                             @Field("total_nights") String total_nights);

    /**
     * role_id is posted with the username and password, and forgotPassword also takes a role_id,
     * so the caller supplies it to both.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginModel> sentUserLogin(@Field("role_id") String role_id,
                                   @Field("username") String username,
                                   @Field("password") String password);


    /**
     * One-way form of flightEnquiryTwoWay on the same endpoint, without return_date. journey_type
     * is whatever the caller passes. The server field "class" is a Java keyword, which is why the
     * parameter is named travel_class.
     */
    @FormUrlEncoded
    @POST("app/flight_inquiries")
    Call<FlightModel> flightEnquiryOneWay(
            @Field("customer_id") String customer_id,
            @Field("from_city_id") String from_city,
            @Field("to_city_id") String to_city_id,
            @Field("depart_date") String depart_date,
            @Field("journey_type") String journey_type,
            @Field("total_adults") String total_adults,
            @Field("total_children") String total_children,
            @Field("total_infants") String total_infants,
            @Field("class") String travel_class

    );


    /**
     * Adds return_date to the one-way field set. Passenger counts go as text, for example "2", "1"
     * and "0" for adults, children and infants.
     */
    @FormUrlEncoded
    @POST("app/flight_inquiries")
    Call<FlightModel> flightEnquiryTwoWay(
            @Field("customer_id") String customer_id,
            @Field("from_city_id") String from_city_id,
            @Field("to_city_id") String to_city_id,
            @Field("depart_date") String depart_date,
            @Field("return_date") String return_date,
            @Field("journey_type") String journey_type,
            @Field("total_adults") String total_adults,
            @Field("total_children") String total_children,
            @Field("total_infants") String total_infants,
            @Field("class") String travel_class

    );


    /**
     * Unlike the flight and car enquiries, this sends no customer_id, only the country, the date
     * range and visa_type.
     */
    @FormUrlEncoded
    @POST("app/visa_inquiries")
    Call<VisaModel> visaEnquiryOnline(@Field("country_id") String country_id,
                                      @Field("from_date") String from_date,
                                      @Field("to_date") String to_date,
                                      @Field("visa_type") String visa_type
    );

    /**
     * Same shape as visaEnquiryOnline, with travel_type in place of visa_type, posted to the
     * insurance endpoint.
     */
    @FormUrlEncoded
    @POST("app/insurance_inquiries")
    Call<TravelInsuranceModel> travelInsuranceEnquiryOnline(
            @Field("country_id") String country_id,
            @Field("from_date") String from_date,
            @Field("to_date") String to_date,
            @Field("travel_type") String travel_type
    );


    /**
     * Although it returns MembershipEnquiryModel, this posts to the general contact_us_inquiries
     * endpoint with a free-text subject and message.
     */
    @FormUrlEncoded
    @POST("contact_us_inquiries")
    Call<MembershipEnquiryModel> membershipEnquiryOnline(
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("subject") String subject,
            @Field("message") String message
    );


    /**
     * Sends only a currency and an amount. The amount is text such as "100", so any number
     * formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("app/currency_inquiries")
    Call<CurrencyModel> currencyEnquiryOnline(
            @Field("currency") String currency,
            @Field("amount") String amount
    );

    /**
     * Sends both city ids and free-text pickup and drop points, and keeps the date and pickup_time
     * as separate fields.
     */
    @FormUrlEncoded
    @POST("app/car_inquiries")
    Call<CarsModel> carEnquiryonline(
            @Field("customer_id") String customer_id,
            @Field("from_city_id") String from_city_id,
            @Field("to_city_id") String to_city_id,
            @Field("date") String date,
            @Field("pickup_time") String pickup_time,
            @Field("pickup_point") String pickup_point,
            @Field("drop_point") String drop_point,
            @Field("car_id") String car_id,
            @Field("total_passengers") String total_passengers
    );


    /**
     * The check-in and check-out dates and the derived total_days and total_nights are all sent,
     * so the caller must keep the counts consistent with the dates.
     */
    @FormUrlEncoded
    @POST("app/hotel_inquiries")
    Call<HotelEnquireModel> hotelEnquiry(
            @Field("hotel_id") String hotel_id,
            @Field("location_id") String location_id,
            @Field("checkin_date") String checkin_date,
            @Field("checkout_date") String checkout_date,
            @Field("total_days") String total_days,
            @Field("total_nights") String total_nights,
            @Field("total_rooms") String total_rooms,
            @Field("total_adults") String total_adults,
            @Field("total_childrens") String total_childrens
    );

    /**
     * Only the package id is posted, with no customer id, dates or traveller counts.
     */
    @FormUrlEncoded
    @POST("app/holiday_package_inquiries")
    Call<HolidayPackageEnquireModel> holidaysPackagesEnquire(
            @Field("holiday_package_id") String holiday_package_id
    );


    /**
     * Requests a password reset by email for the given role_id, the same role field that
     * sentUserLogin sends.
     */
    @FormUrlEncoded
    @POST("login/forgotPassword")
    Call<ForgotPasswordModel> forgotPassword(
            @Field("email") String email,
            @Field("role_id") String role_id
    );

    /**
     * PUT with a form body that carries no user id. confirm_password is passed as given, so any
     * check that it matches new_password is left to the caller or the server.
     */
    @FormUrlEncoded
    @PUT("login/updatePassword")
    Call<ChangePasswordModel> chnagePassword(
            @Field("current_password") String currentPassword,
            @Field("new_password") String newPassword,
            @Field("confirm_password") String confirmPassword
    );

    /**
     * Takes the same address fields as registration, without is_member or package data. The reply
     * is a GetMyProfileModel, the type getMyProfileCustomer also returns.
     */
    @FormUrlEncoded
    @PUT("login/updateMyProfile")
    Call<GetMyProfileModel> updateMyProfileCustomer(
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("dob") String dob,
            @Field("gender_id") String gender_id,
            @Field("address") String address,
            @Field("city_id") String city_id,
            @Field("state_id") String state_id,
            @Field("country_id") String country_id,
            @Field("zipcode") String zipcode
    );


    /**
     * Fetches countries with no filter. getcountriesbySearch calls the same path with records and
     * qcountries added.
     */
    @GET("base_controller/getCountries/")
    Call<CountryModel> getCountriesList();

    @GET("app/dashboard")
    Call<DashboardModel> getDashboard();


    /**
     * Paged list: sort and order set the ordering, and page and records select the slice. The
     * enquiry and package lists below reuse these four query names.
     */
    @GET("app/my_memberships")
    Call<MyMembershipHistoryModel> membershipHistoryList(
            @Query("sort") String sort,
            @Query("order") String order,
            @Query("page") String page,
            @Query("records") String records
    );

    @GET("app/car_inquiries/")
    Call<CarListModel> carEnquiryList(
            @Query("sort") String sort,
            @Query("order") String order,
            @Query("page") String page,
            @Query("records") String records);


    /**
     * Looks up one car enquiry by inquiry_id. The flight and hotel detail calls use the same query
     * name on their own paths.
     */
    @GET("app/car_inquiries/inquiryDetails/")
    Call<CarDetailsModel> carEnquirydetails(
            @Query("inquiry_id") String inquiry_id);


    /**
     * records caps the result count and qcountries holds the search text. A null qcountries is
     * dropped, which leaves the same request as getCountriesList plus records.
     */
    @GET("base_controller/getCountries/")
    Call<CountryModel> getcountriesbySearch(
            @Query("records") String records,
            @Query("qcountries") String qcountries);

    /**
     * records=20 is fixed in the path, and Retrofit appends qcities after it. getCityList("Dub")
     * therefore requests base_controller/searchCities/?records=20&qcities=Dub.
     */
    @GET("base_controller/searchCities/?records=20")
    Call<CityModel> getCityList(
            @Query("qcities") String name);

    @GET("app/flight_inquiries/")
    Call<FlightEnquiredListModel> flightEnquiryList(
            @Query("sort") String sort,
            @Query("order") String order,
            @Query("page") String page,
            @Query("records") String records);


    @GET(" app/flight_inquiries/inquiryDetails/")
    Call<FlightDetailsModel> flightEnquirydetails(
            @Query("inquiry_id") String inquiry_id);

    /**
     * The id query here is named package_id, while holidaysPackagesEnquire posts the same kind of
     * id as holiday_package_id.
     */
    @GET("app/holiday_package_inquiries/holiday_package_details")
    Call<HolidayPackagesDetailsModel> holidaysPackagesDetails(
            @Query("package_id") String packageId);


    /**
     * Uses the paging parameters of membershipHistoryList plus query_packages as search text.
     * Passing null for query_packages omits the filter.
     */
    @GET("app/holiday_package_inquiries/holiday_packages/")
    Call<HolidaysPackagesListModel> holidaysPackagesList(
            @Query("sort") String sort,
            @Query("order") String order,
            @Query("page") String page,
            @Query("records") String records,
            @Query("query_packages") String query_packages
    );


    @GET("app/hotel_inquiries/inquiryDetails/")
    Call<HotelDetailsModel> hotelEnquirydetails(
            @Query("inquiry_id") String inquiry_id);


    @GET("app/hotel_inquiries/")
    Call<HotelEnquiredListModel> hotelEnquiryList(
            @Query("sort") String sort,
            @Query("order") String order,
            @Query("page") String page,
            @Query("records") String records);


    @GET
    Call<LocationToDescriptionModel> hotelOverViewDetails(
            @Url String url
    );


    /**
     * One membership record is selected by three ids together: membership_id, package_id and
     * customer_id.
     */
    @GET("app/my_memberships/details/")
    Call<MembershipDetailsModel> membershipEnquirydetails(
            @Query("membership_id") String membershipEnquiry_id,
            @Query("package_id") String package_id,
            @Query("customer_id") String customer_id);

    @GET("app/my_memberships/getcustomerdetails/")
    Call<NewMembershipDetails> getMyMembershipNewDetails(
            @Query("customer_id") String customer_id);

    /**
     * Takes no parameters, so no customer id is sent to choose the profile.
     */
    @GET("login/myProfile")
    Call<GetMyProfileModel> getMyProfileCustomer();


    /**
     * Takes a full URL such as Config.HOTEL_LOCATION plus a count. For example, HOTEL_LOCATION +
     * "10" ends in app/hotels/locations/?records=10.
     */
    @GET
    Call<HotelLocationModelClass> getHotelLocation(
            @Url String url
    );

    /**
     * Pairs with Config.HOTEL_BY_LOCATION. Appending a location id such as "5" gives a URL ending
     * in app/hotels/?location_id=5.
     */
    @GET
    Call<HotelByLocationModelClass> getHotelsByLocation(
            @Url String url
    );


}
