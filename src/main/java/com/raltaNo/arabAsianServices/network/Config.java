/*
 * Gathers absolute URLs built on WebServices.BASE_URL, together with the JSON key names used to
 * read their responses. Cities, states, cars and packages have no matching method in Api. The
 * static finals read BASE_URL when the class is initialized, so the base_url property must be set
 * before then. The image-path methods rebuild their strings on each call.
 */
package com.raltaNo.arabAsianServices.network;

public class Config {


    /**
     * Country entries are read from the "countries" array, and each gives an id, a name and a
     * sortname.
     */
    public static final String DATA_URL_COUNTRIES = WebServices.BASE_URL + "base_controller/getCountries";
    public static final String JSON_ARRAY = "countries";
    public static final String TAG_COUNTRY_ID = "id";
    public static final String TAG_COUNTRY_NAME = "name";
    public static final String TAG_COUNTRY_SHORT_NAME = "sortname";

    public static final String DATA_URL_CITY = WebServices.BASE_URL + "base_controller/getCities/";
    public static final String JSON_ARRAYCITY = "cities";
    public static final String TAG_CITY_NAME = "name";


    /**
     * State entries have keys for both name and id, while city entries above have only a name key.
     */
    public static final String DATA_URL_STATE = WebServices.BASE_URL + "base_controller/getStates/";
    public static final String JSON_ARRAYSTATE = "states";
    public static final String TAG_STATE_NAME = "name";
    public static final String TAG_STATe_ID = "id";

    public static final String CAR_TYPE = WebServices.BASE_URL + "base_controller/getCars";
    public static final String JSON_ARRAYCars = "cars";
    public static final String TAG_CAR_ID = "id";
    public static final String TAG_CAR_NAMES = "carname";


    /**
     * Package entries hold price, discount_type and discount_amount alongside payable_price, so
     * the final price is read from the response and never computed here.
     */
    public static final String DATA_URL_PACKAGES = WebServices.BASE_URL + "base_controller/getActivePackages";
    public static final String JSON_ARRAYPackages = "packages";
    public static final String TAG_package_total_days = "total_days";
    public static final String TAG_package_total_nights = "total_nights";
    public static final String TAG_package_Image = "banner_img";
    public static final String TAG_PACKAGE_TITLE = "title";
    public static final String TAG_package_desc = "description";
    public static final String TAG_PRICE = "price";
    public static final String Tag_Discount_type = "discount_type";
    public static final String TAG_DISCOUNT_AMOUNT = "discount_amount";
    public static final String TAG_PAYABLE_PRICE = "payable_price";

    /**
     * Each of these returns a folder prefix, and the caller appends an image file name to it.
     */
    public static String getImagePathMembership() {
        return WebServices.BASE_URL + "/uploads/packages/";
    }

    public static String getImagePathHolidaysPackaegsList() {
        return WebServices.BASE_URL + "uploads/holiday_packages/";
    }

    public static String getImagePathHotelByLocation() {
        return WebServices.BASE_URL + "/uploads/hotels/";
    }

    public static String getImagePathLocation() {
        return WebServices.BASE_URL + "uploads/locations/";
    }


    public static final String HOTEL_LOCATION = WebServices.BASE_URL + "app/hotels/locations/?records=";
    public static final String HOTEL_BY_LOCATION = WebServices.BASE_URL + "app/hotels/?location_id=";


}
