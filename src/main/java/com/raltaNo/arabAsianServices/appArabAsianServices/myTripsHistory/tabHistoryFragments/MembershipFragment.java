/*
 * Shows the signed-in user's membership history as a paged list inside a fragment. onCreateView
 * reads the token and user id from stored login data, hands the shared memberships list to
 * SearchMembershipAdapter and starts the first load. The endless scroll listener asks for further
 * pages as the user nears the end of the list. Each load goes through loadMembershipHistory, which
 * appends the returned rows to that same list and toggles the empty-state layout. Requests use an
 * Api built by getSessionRetrofit, whose header interceptor reads the token and userId fields at
 * send time, so both must be filled before the first call.
 */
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

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.adapters.SearchMembershipAdapter;
import com.raltaNo.arabAsianServices.modelClass.loginModel.LoginModel;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.myMembershipHistoryModel.Membership;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.myMembershipHistoryModel.MyMembershipHistoryModel;
import com.raltaNo.arabAsianServices.network.APIError;
import com.raltaNo.arabAsianServices.network.Api;
import com.raltaNo.arabAsianServices.network.ErrorUtils;
import com.raltaNo.arabAsianServices.network.WebServices;
import com.raltaNo.arabAsianServices.utilities.EndlessRecyclerViewScrollListener;
import com.raltaNo.arabAsianServices.utilities.NetworkUtils;
import com.raltaNo.arabAsianServices.utilities.dialogs.Messages;
import com.raltaNo.arabAsianServices.utilities.sharedpreferences.SharePreferenceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MembershipFragment extends Fragment {
    SharePreferenceManager<LoginModel> preferenceManager;
    private ProgressDialog progressDialog;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    /**
     * Built when the fragment object is constructed, before onCreateView has filled token and
     * userId. This works because the interceptor reads those fields on each request rather than
     * copying them here.
     */
    Api api = getSessionApi();
    String token = "";
    String userId = "";
    /**
     * Backing list owned by this fragment and handed to the adapter. Pages are only appended to
     * it, so it grows across scroll loads and nothing here clears it.
     */
    ArrayList<Membership> memberships = new ArrayList<>();
    SearchMembershipAdapter membershipAdapter;
    EndlessRecyclerViewScrollListener scrollListener = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        final View view = inflater
                .inflate(R.layout.fragment_membership, container, false);
        ButterKnife.bind(this,view);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        recyclerView = view.findViewById(R.id.recycler_view);
        noDataLayout = view.findViewById(R.id.txtNoFound);
        preferenceManager = new SharePreferenceManager<>(getActivity());

        // Both values come from the stored login model. They must be set before
        // loadMembershipHistory runs, because every request copies them into its headers.
        token = preferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = preferenceManager.getUserLoginData(LoginModel.class).getData().getId();

        recyclerView.setHasFixedSize(true);
        membershipAdapter = new SearchMembershipAdapter(getActivity(), memberships);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(membershipAdapter);

        // When scrolling nears the end, the listener passes its page counter. That page number
        // becomes the offset and the id argument is "0", while the first load below uses offset
        // "1" and an empty id.
        recyclerView.setOnScrollListener(
                new EndlessRecyclerViewScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                            loadMembershipHistory("id", "desc", String.valueOf(page), "0");
                        }
                    }
                });

        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
            loadMembershipHistory("id", "desc", "1", "");
        }
        return view;
    }

    /**
     * Shows the progress dialog, then queues the request. The callback runs later, so the list and
     * views change only inside onResponse.
     */
    private void loadMembershipHistory(String sortBy, String sortOrder, String offset, String id) {
        progressDialog.show();
        api.membershipHistoryList(sortBy, sortOrder, offset, id).enqueue(new Callback<MyMembershipHistoryModel>() {
            @Override
            public void onResponse(Call<MyMembershipHistoryModel> call, Response<MyMembershipHistoryModel> response) {
                if (response.isSuccessful()) {
                    // A true status appends this page's rows and refreshes the adapter; a false
                    // status adds nothing.
                    if (response.body().getStatus()) {
                        noDataLayout.setVisibility(View.INVISIBLE);
                        memberships.addAll(response.body().getData().getMemberships());
                        membershipAdapter.notifyDataSetChanged();
                    }
                    // Checked after any successful HTTP reply. If nothing has been collected yet,
                    // including a false status on the first page, the empty-state layout is shown;
                    // once rows exist it stays hidden.
                    if (memberships.size() <= 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {

                    // For a non-2xx reply, the error body is turned into an APIError and its
                    // message is shown as a toast.
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), "" + error.message());
                }
                // Both the success and error branches end here. The isShowing check skips a dialog
                // that is already closed.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<MyMembershipHistoryModel> call, Throwable t) {
                Messages.showToastShortDuration(getActivity(), "Please Try Again");
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

            }
        });
    }

    /**
     * Builds a client whose first interceptor stamps every request with JSON content headers,
     * access-mode "app", an access-key of "2-" followed by userId (user id 57 gives "2-57") and
     * the token. The logging interceptor is added after it, so it sees the request with those
     * headers already set.
     */
    public Retrofit getSessionRetrofit() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

        // Only request/response lines are logged so the access token stays out of the logs
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);


        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                Request original = chain.request();

                // Request customization: add request headers
                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.header("Content-Type", "application/json");
                requestBuilder.header("Accept", "application/json");
                requestBuilder.header("access-mode", "app");
                requestBuilder.header("access-key", "2-" + userId);
                requestBuilder.header("access-token", token);

                Request request = requestBuilder.build();
                return chain.proceed(request);
            }
        });


        httpClient.addInterceptor(interceptor);

        // Connect, read and write limits are 10, 14 and 16 seconds; a call that exceeds one of
        // them ends in onFailure.
        httpClient.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(14, TimeUnit.SECONDS)
                .writeTimeout(16, TimeUnit.SECONDS);

        // Date fields in responses are parsed with this pattern, which includes a numeric zone
        // offset.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(WebServices.BASE_URL)
                .client(httpClient.build())
                .addConverterFactory(GsonConverterFactory.create(gson));
        Retrofit retrofit = builder.build();
        return retrofit;
    }

    /**
     * Each call builds a new Retrofit instance and client; the fragment calls it once, for its api
     * field.
     */
    public Api getSessionApi() {
        Api api = getSessionRetrofit().create(Api.class);
        return api;
    }


}
