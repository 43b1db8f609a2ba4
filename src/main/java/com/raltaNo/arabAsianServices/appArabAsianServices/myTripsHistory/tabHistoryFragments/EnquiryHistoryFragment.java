/*
 * Runs paged loading of enquiry history for the car, flight and hotel tabs, which supply only a
 * layout, an adapter, a request and a reply unwrapper. onCreateView reads the login token and user
 * id, sets the adapter over the shared inquiries list, adds a scroll listener for later pages and
 * loads page 1. loadHistory sends the subclass's request, appends the unwrapped rows to that list
 * and notifies the adapter. The progress dialog and the no-data layout are created in
 * onCreateView, so loadHistory must not run before it.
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

import com.raltaNo.arabAsianServices.R;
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
import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A trip history tab that lists the user's enquiries of one kind in pages, newest first, as
 * MembershipFragment does for memberships: page 1 when the view is created, further pages as the
 * list scrolls.
 */
public abstract class EnquiryHistoryFragment<T, M> extends Fragment {
    SharePreferenceManager<LoginModel> preferenceManager;
    private ProgressDialog progressDialog;
    private LinearLayout noDataLayout;
    /**
     * Built once per fragment instance in the field initializer, while token and userId are still
     * empty.
     */
    Api api = getApi();
    String token = "";
    String userId = "";
    /**
     * Grows with each page, is shared with the adapter, which reads it directly, and is never
     * cleared here.
     */
    ArrayList<T> inquiries = new ArrayList<>();
    RecyclerView.Adapter<?> adapter;
    /**
     * The layout each subclass passes in; its view must contain recycler_view and txtNoFound.
     */
    private final int layout;

    EnquiryHistoryFragment(int layout) {
        this.layout = layout;
    }

    /**
     * The adapter must read from the given list itself, because loadHistory appends to that list
     * and then calls notifyDataSetChanged.
     */
    abstract RecyclerView.Adapter<?> createAdapter(ArrayList<T> inquiries);

    /** The page's request: sort by id, newest first, ten rows. */
    abstract Call<M> enquiryList(Api api, String page);

    /** The page's enquiries, or null when the reply's status is false. */
    abstract List<T> inquiriesOf(M reply);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        // Shown at the start of each loadHistory call; each callback dismisses it if it is still
        // showing.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        noDataLayout = view.findViewById(R.id.txtNoFound);
        preferenceManager = new SharePreferenceManager<>(getActivity());
        // If getUserLoginData returns null, the chained call throws and the tab's view is never
        // created.
        token = preferenceManager.getUserLoginData(LoginModel.class).getData().getToken();
        userId = preferenceManager.getUserLoginData(LoginModel.class).getData().getId();

        adapter = createAdapter(inquiries);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Later pages come from this listener, which passes its own page number to loadHistory as
        // a string.
        recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // When offline, the page is skipped with a toast, and this code does not request
                // it again.
                if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
                    loadHistory(String.valueOf(page));
                }
            }
        });
        if (NetworkUtils.isNetworkAvailableToastIfNot(getActivity())) {
            loadHistory("1");
        }
        return view;
    }

    private void loadHistory(String page) {
        progressDialog.show();
        enquiryList(api, page).enqueue(new Callback<M>() {
            @Override
            public void onResponse(Call<M> call, Response<M> response) {
                // For a 2xx reply the subclass unwraps the body; a null result, meaning a false
                // status, adds nothing.
                if (response.isSuccessful()) {
                    List<T> rows = inquiriesOf(response.body());
                    if (rows != null) {
                        noDataLayout.setVisibility(View.INVISIBLE);
                        inquiries.addAll(rows);
                        adapter.notifyDataSetChanged();
                    }
                    // Checked after appending, so the no-data layout shows only while no page has
                    // yielded a row: a first page with zero rows shows it, and a later page with
                    // rows hides it again.
                    if (inquiries.size() <= 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-2xx reply adds nothing and shows the parsed error; the "" + prefix
                    // prints a null message as "null".
                    APIError error = ErrorUtils.parseError(response);
                    Messages.showToastShortDuration(getActivity(), "" + error.message());
                }
                // The guard skips the dismiss when an earlier reply has already closed the dialog.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<M> call, Throwable t) {
                // A request that gets no HTTP reply only shows a toast; the page is not retried.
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
        // Sends access-mode "app", access-key "2-" plus the user id (user id 17 gives "2-17"), and
        // access-token set to the saved token.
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
