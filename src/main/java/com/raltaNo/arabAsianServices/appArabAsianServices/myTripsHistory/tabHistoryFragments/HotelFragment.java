/*
 * Hotel tab of the trip history: it gives EnquiryHistoryFragment the hotel layout, a
 * SearchHotelAdapter over the shared list, the hotel enquiry request and the way to unwrap each
 * reply.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.tabHistoryFragments;

import android.support.v7.widget.RecyclerView;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.adapters.SearchHotelAdapter;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelEnquiredListModel.HotelEnquiredListModel;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelEnquiredListModel.Inquiry;
import com.raltaNo.arabAsianServices.network.Api;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The hotel tab of the trip history.
 */
public class HotelFragment extends EnquiryHistoryFragment<Inquiry, HotelEnquiredListModel> {

    public HotelFragment() {
        super(R.layout.fragment_hotel);
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(ArrayList<Inquiry> inquiries) {
        return new SearchHotelAdapter(getActivity(), inquiries);
    }

    @Override
    Call<HotelEnquiredListModel> enquiryList(Api api, String page) {
        // Asks for ten rows per page, sorted by id in descending order; page is the string the
        // base fragment passes in.
        return api.hotelEnquiryList("id", "desc", page, "10");
    }

    @Override
    List<Inquiry> inquiriesOf(HotelEnquiredListModel reply) {
        // A false status yields null, so nothing is appended to the list; a null status throws
        // when it is unboxed.
        return reply.getStatus() ? reply.getData().getInquiries() : null;
    }
}
