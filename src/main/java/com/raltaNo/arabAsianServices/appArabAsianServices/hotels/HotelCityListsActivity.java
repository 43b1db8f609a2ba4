/*
 * Shows a list of hotel locations fetched once in onCreate, and turns a tap into a stored choice
 * followed by a move to HotelActivity. onCreate reads the token and user id from the saved login,
 * then sends one request through an Api whose client adds the login headers to every call. A 2xx
 * reply with a true status becomes a LocationAdapter; a false status or an HTTP error becomes a
 * toast. The adapter's row click calls openHotelEnquiry, which writes the location's name, country
 * and id before starting the next screen.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.hotels;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelLocation.HotelLocationModelClass;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.Config;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the hotel locations; tapping one stores it in "MyPref", where HotelActivity reads it, and
 * opens the hotel enquiry form.
 */
public class HotelCityListsActivity extends CentralActivity {

    /**
     * Gets its adapter only after a successful reply, so until then the list shows no rows.
     */
    RecyclerView recyclerView;
    TextView noDataText;
    SharePreferenceManager<LoginModel> preferenceManager;
    /**
     * The header interceptor reads token and userId on each request, so it sees the values set in
     * onCreate.
     */
    Api api = getHotelLocationApi();
    /**
     * Both stay empty until onCreate fills them, so a request sent earlier would carry "2-" as
     * access-key and an empty access-token.
     */
    String token = "", userId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_city_lists);
        preferenceManager = new SharePreferenceManager<>(this);
        // Reads the saved login twice, once per value; if getUserLoginData returns null, the
        // chained getData call throws and the screen fails to open.
        token = preferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = preferenceManager.getUserLoginData(LoginModel.class).getData().getId();

        recyclerView = findViewById(R.id.hotel_location_list);
        noDataText = findViewById(R.id.no_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without a network the request is never made, so the list keeps no adapter and noDataText
        // keeps the visibility the layout gives it.
        if (NetworkUtils.isNetworkAvailableToastIfNot(this)) {
            // Retrofit runs the call off the main thread and delivers both callbacks on it, so
            // views may be changed directly inside them.
            api.getHotelLocation(Config.HOTEL_LOCATION + 50).enqueue(new Callback<HotelLocationModelClass>() {
                @Override
                public void onResponse(Call<HotelLocationModelClass> call, Response<HotelLocationModelClass> response) {
                    // The body is read without a null check; a 2xx reply with a true status fills
                    // the list, and one with a false status shows the server's message.
                    if (response.isSuccessful() && response.body().getStatus()) {
                        List<HotelLocationModelClass.Location> locations = response.body().getData().getLocations();
                        // An empty list still gets an adapter, with the no-data text shown; a
                        // non-empty list hides the text.
                        noDataText.setVisibility(locations.isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerView.setAdapter(new LocationAdapter(locations));
                    } else if (response.isSuccessful()) {
                        Messages.showToastShortDuration(HotelCityListsActivity.this, response.body().getMessage());
                    } else {
                        // A non-2xx reply has its error body parsed; the "" + prefix turns a null
                        // message into the text "null" instead of failing.
                        APIError error = ErrorUtils.parseError(response);
                        Messages.showToastShortDuration(HotelCityListsActivity.this, "" + error.message());
                    }
                }

                @Override
                public void onFailure(Call<HotelLocationModelClass> call, Throwable t) {
                    // Reached when no HTTP reply arrives, for example on a dropped connection;
                    // only a generic toast is shown and nothing retries.
                    Messages.showToastShortDuration(HotelCityListsActivity.this, "Please Try Again");
                }
            });
        }
    }

    /**
     * commit writes synchronously, so all three values are stored before HotelActivity starts and
     * reads them; each tap overwrites all three.
     */
    private void openHotelEnquiry(HotelLocationModelClass.Location location) {
        SharedPreferences.Editor editor = getSharedPreferences("MyPref", MODE_PRIVATE).edit();
        editor.putString("location_name", location.getName());
        editor.putString("country_name", location.getCountryName());
        editor.putString("location_id", location.getId());
        editor.commit();
        startActivity(new Intent(this, HotelActivity.class));
    }

    /**
     * Keeps the list it is given rather than a copy, and never changes it.
     */
    class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.ViewHolder> {
        private final List<HotelLocationModelClass.Location> locations;

        LocationAdapter(List<HotelLocationModelClass.Location> locations) {
            this.locations = locations;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself; the parent is
            // still passed so the row's layout params apply.
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_location_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HotelLocationModelClass.Location location = locations.get(position);
            holder.nameText.setText(location.getName());
            holder.countryText.setText(location.getCountryName());
            // The image URL is the location image base path followed by the location's image
            // value; the logo shows while the image loads.
            Picasso.with(HotelCityListsActivity.this).load(Config.getImagePathLocation() + location.getImage())
                    .placeholder(R.drawable.logo).into(holder.image);
            // Set on every bind, so a recycled row opens the location it now shows and not the one
            // it showed before.
            holder.itemView.setOnClickListener(v -> openHotelEnquiry(location));
        }

        @Override
        public int getItemCount() {
            return locations.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView image;
            final TextView nameText;
            final TextView countryText;

            ViewHolder(View view) {
                super(view);
                image = view.findViewById(R.id.location_image);
                nameText = view.findViewById(R.id.location_name);
                countryText = view.findViewById(R.id.country_name);
            }
        }
    }

    /**
     * Each call builds a new OkHttp client and Retrofit instance, and the first call comes from
     * the field initializer, before onCreate. The access-key header is "2-" plus the user id, so
     * user id 17 gives "2-17".
     */
    public Api getHotelLocationApi() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("access-mode", "app")
                .header("access-key", "2-" + userId)
                .header("access-token", token)
                .build())).build();
        return new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
    }
}
