/*
 * Flight tab of the trip history: it supplies the flight layout, a SearchFlightAdapter over the
 * shared list, the flight enquiry request and the unwrapping of each reply to
 * EnquiryHistoryFragment.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.tabHistoryFragments;

import android.support.v7.widget.RecyclerView;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.adapters.SearchFlightAdapter;
import com.raltaNo.arabAsianServices.modelClass.flightModel.flightListModel.FlightEnquiredListModel;
import com.raltaNo.arabAsianServices.modelClass.flightModel.flightListModel.Inquiry;
import com.raltaNo.arabAsianServices.network.Api;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The flight tab of the trip history.
 */
public class FlightFragment extends EnquiryHistoryFragment<Inquiry, FlightEnquiredListModel> {

    public FlightFragment() {
        super(R.layout.fragment_flight);
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(ArrayList<Inquiry> inquiries) {
        return new SearchFlightAdapter(getActivity(), inquiries);
    }

    @Override
    Call<FlightEnquiredListModel> enquiryList(Api api, String page) {
        // Asks for ten rows per page, sorted by id in descending order; page is the string the
        // base fragment passes in.
        return api.flightEnquiryList("id", "desc", page, "10");
    }

    @Override
    List<Inquiry> inquiriesOf(FlightEnquiredListModel reply) {
        // Returns null for a false status, so the base fragment appends nothing; a null status
        // throws when it is unboxed.
        return reply.getStatus() ? reply.getData().getInquiries() : null;
    }
}
