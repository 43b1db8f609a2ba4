/*
 * Lists car inquiries in a RecyclerView, one car_list_row per Inquiry, and opens
 * CarDetailsActivity for the tapped row. The adapter reads the list it was given directly, so the
 * caller owns that list and must notify the adapter after changing it.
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
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity.CarDetailsActivity;
import com.raltaNo.arabAsianServices.modelClass.carsModel.carListModel.Inquiry;

import java.util.ArrayList;

public class SearchCarAdapter extends RecyclerView.Adapter<SearchCarAdapter.ViewHolder> {
    Context context;
    /**
     * Held by reference, not copied. getItemCount reports its size, so a null list throws when the
     * RecyclerView asks for the count.
     */
    private ArrayList<Inquiry> inquiries;


    public SearchCarAdapter(Context context, ArrayList<Inquiry> data) {
        this.context = context;
        this.inquiries = data;
    }


    @Override
    public SearchCarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_row, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(SearchCarAdapter.ViewHolder holder, final int position) {
        // Inquiry fields go straight into the text views; the car name is shown in the view with
        // id class_label.
        holder.fromNameText.setText(inquiries.get(position).getFromCity());
        holder.toNameText.setText(inquiries.get(position).getToCity());
        holder.dateText.setText(inquiries.get(position).getDate());
        holder.carNameText.setText(inquiries.get(position).getCar());

        // The listener keeps the position passed to this bind and reads the list again when the
        // row is tapped. A row whose id is null shows a "No Data" toast and opens nothing.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inquiries.get(position).getId() != null) {
                    Intent i = new Intent(context, CarDetailsActivity.class);
                    i.putExtra("car_id", inquiries.get(position).getId());
                    // NEW_TASK lets startActivity run from a context that is not an Activity, such
                    // as an application context.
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView fromNameText, toNameText, dateText, carNameText;
        private RelativeLayout rowLayout;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            fromNameText = itemLayoutView.findViewById(R.id.from_name);
            toNameText = itemLayoutView.findViewById(R.id.to_name);
            rowLayout = itemLayoutView.findViewById(R.id.relativeLayout);
            dateText = itemLayoutView.findViewById(R.id.date);
            carNameText = itemLayoutView.findViewById(R.id.class_label);

        }
    }
}
