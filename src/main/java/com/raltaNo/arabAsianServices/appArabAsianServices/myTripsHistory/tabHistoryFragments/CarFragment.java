/*
 * Car tab of the trip history: it gives EnquiryHistoryFragment its layout, a SearchCarAdapter over
 * the shared list, the car enquiry request and the unwrapping of each reply.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.tabHistoryFragments;

import android.support.v7.widget.RecyclerView;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.adapters.SearchCarAdapter;
import com.raltaNo.arabAsianServices.modelClass.carsModel.carListModel.CarListModel;
import com.raltaNo.arabAsianServices.modelClass.carsModel.carListModel.Inquiry;
import com.raltaNo.arabAsianServices.network.Api;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The car tab of the trip history.
 */
public class CarFragment extends EnquiryHistoryFragment<Inquiry, CarListModel> {

    public CarFragment() {
        super(R.layout.fragment_car);
    }

    @Override
    RecyclerView.Adapter<?> createAdapter(ArrayList<Inquiry> inquiries) {
        return new SearchCarAdapter(getActivity(), inquiries);
    }

    @Override
    Call<CarListModel> enquiryList(Api api, String page) {
        // Sorts by id descending with ten rows per page; page is the number the base fragment
        // passes in.
        return api.carEnquiryList("id", "desc", page, "10");
    }

    @Override
    List<Inquiry> inquiriesOf(CarListModel reply) {
        // A false status gives null, which leaves the list unchanged; a null status throws when
        // unboxed.
        return reply.getStatus() ? reply.getData().getInquiries() : null;
    }
}
