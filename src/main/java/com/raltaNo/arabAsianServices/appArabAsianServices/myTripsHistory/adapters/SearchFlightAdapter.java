/*
 * Lists flight inquiries, one flight_enquiry_list_row per Inquiry showing route, departure date
 * and cabin class, and opens FlightDetails for the tapped row. The list passed in is used as is,
 * and its size is the item count.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity.FlightDetails;
import com.raltaNo.arabAsianServices.modelClass.flightModel.flightListModel.Inquiry;

import java.util.ArrayList;

public class SearchFlightAdapter extends RecyclerView.Adapter<SearchFlightAdapter.ViewHolder> {
    Context context;
    private ArrayList<Inquiry> inquiries;
    private CustomOnClick customOnClick;


    public SearchFlightAdapter(Context context, ArrayList<Inquiry> data) {
        this.context = context;
        this.inquiries = data;
    }


    @Override
    public SearchFlightAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_enquiry_list_row, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(SearchFlightAdapter.ViewHolder holder, final int position) {
        holder.fromNameText.setText(inquiries.get(position).getFromCity());
        holder.toNameText.setText(inquiries.get(position).getToCity());
        holder.departDateText.setText(inquiries.get(position).getDepartDate());
        // Class code "2" reads Economy and every other value reads Business. A null class value
        // throws here.
        if (inquiries.get(position).getClass_().equals("2")) {
            holder.classLabelText.setText("Economy");

        } else {
            holder.classLabelText.setText("Business");
        }
        // The listener keeps this bind's position and reads the list when the row is tapped. A
        // null id shows a "No Data" toast and opens nothing.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inquiries.get(position).getId() != null) {
                    Intent i = new Intent(context, FlightDetails.class);
                    // The inquiry id is passed under the "flight_id" key.
                    i.putExtra("flight_id", inquiries.get(position).getId());
                    // NEW_TASK lets startActivity run from a context that is not an Activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {
                    Toast.makeText(context, "No Data", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return inquiries.size();
    }

    public void setCustomOnClick(CustomOnClick customOnClick) {
        this.customOnClick = customOnClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView fromNameText, toNameText, departDateText, classLabelText;
        private RelativeLayout rowLayout;

        /**
         * Looks up the row's views once, when the holder is created, so each bind only sets text.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            fromNameText = itemLayoutView.findViewById(R.id.from_name);
            toNameText = itemLayoutView.findViewById(R.id.to_name);
            rowLayout = itemLayoutView.findViewById(R.id.relativeLayout);
            departDateText = itemLayoutView.findViewById(R.id.date);
            classLabelText = itemLayoutView.findViewById(R.id.class_label);

        }
    }

    /**
     * Callback shape for a row tap: the tapped view and the Inquiry behind it.
     */
    public interface CustomOnClick {
        void onClick(View v, Inquiry inquiry);

    }
}
