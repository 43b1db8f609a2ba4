package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.tabHistoryFragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.adapters.SearchFlightAdapter;
import com.raltaNo.arabAsianServices.modelClass.flightModel.flightListModel.Inquiry;
import com.raltaNo.arabAsianServices.modelClass.flightModel.flightListModel.FlightEnquiredListModel;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.EndlessRecyclerViewScrollListener;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lists the user's flight enquiries in pages, newest first, as MembershipFragment does for
 * memberships: page 1 when the view is created, further pages as the list scrolls.
 */
public class FlightFragment extends Fragment {
    SharePreferenceManager<LoginModel> preferenceManager;
    private ProgressDialog progressDialog;
    private LinearLayout noDataLayout;
    Api api = getApi();
    String token = "";
    String userId = "";
    ArrayList<Inquiry> inquiries = new ArrayList<>();
    SearchFlightAdapter flightAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight, container, false);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        noDataLayout = (LinearLayout) view.findViewById(R.id.txtNoFound);
        preferenceManager = new SharePreferenceManager<>(getActivity());
        token = preferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = preferenceManager.getUserLoginData(LoginModel.class).getData().getId();

        flightAdapter = new SearchFlightAdapter(getActivity(), inquiries);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(flightAdapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                    loadFlightHistory(String.valueOf(page));
                }
            }
        });
        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
            loadFlightHistory("1");
        }
        return view;
    }

    private void loadFlightHistory(String page) {
        progressDialog.show();
        api.flightEnquiryList("id", "desc", page, "10").enqueue(new Callback<FlightEnquiredListModel>() {
            @Override
            public void onResponse(Call<FlightEnquiredListModel> call, Response<FlightEnquiredListModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().getStatus()) {
                        noDataLayout.setVisibility(View.INVISIBLE);
                        inquiries.addAll(response.body().getData().getInquiries());
                        flightAdapter.notifyDataSetChanged();
                    }
                    if (inquiries.size() <= 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), "" + error.message());
                }
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<FlightEnquiredListModel> call, Throwable t) {
                Messages.showToastShortDuration(getActivity(), "Please Try Again");
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Its own client, whose interceptor reads token and userId when each request is sent.
     */
    public Api getApi() {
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
