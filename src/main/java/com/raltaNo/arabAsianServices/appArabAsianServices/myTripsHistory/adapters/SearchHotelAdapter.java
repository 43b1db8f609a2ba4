/*
 * Lists hotel inquiries, one hotel_enquiry_list_row per Inquiry showing check-in and check-out
 * dates, hotel, room count and status, and opens HotelsDetailsActivity for the tapped row. Unlike
 * the car and flight lists, the tap also forwards the inquiry's location.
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
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity.HotelsDetailsActivity;
import com.raltaNo.arabAsianServices.modelClass.hotelsModelClass.hotelEnquiredListModel.Inquiry;

import java.util.ArrayList;

public class SearchHotelAdapter extends RecyclerView.Adapter<SearchHotelAdapter.ViewHolder> {
    Context context;
    /**
     * The caller's list, used by reference. Its size is the item count, and items added later show
     * only after the adapter is notified.
     */
    private ArrayList<Inquiry> inquiries;


    public SearchHotelAdapter(Context context, ArrayList<Inquiry> data) {
        this.context = context;
        this.inquiries = data;
    }


    @Override
    public SearchHotelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_enquiry_list_row, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(SearchHotelAdapter.ViewHolder holder, final int position) {
        // The check-in date fills from_date and the check-out date fills to_date.
        holder.fromDateText.setText(inquiries.get(position).getCheckinDate());
        holder.toDateText.setText(inquiries.get(position).getCheckoutDate());
        holder.hotelNameText.setText(inquiries.get(position).getHotel());
        holder.roomsText.setText(inquiries.get(position).getTotalRooms());
        // Status "4" reads Pending and "5" Approved; any other status clears the text that a
        // recycled view kept from its last bind. A null statusId throws here.
        if (inquiries.get(position).getStatusId().equals("4")) {
            holder.statusText.setText("Pending");
        } else if (inquiries.get(position).getStatusId().equals("5")) {
            holder.statusText.setText("Approved");
        } else {
            holder.statusText.setText("");
        }
        // Reads the list at the captured position when the row is tapped. A null id gives a "No
        // Data" toast and no navigation.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inquiries.get(position).getId() != null) {
                    Intent i = new Intent(context, HotelsDetailsActivity.class);
                    // The id travels under "hotels_id" and the location under "location_name".
                    // Only the id is checked for null, so a null location is still sent.
                    i.putExtra("hotels_id", inquiries.get(position).getId());
                    i.putExtra("location_name", inquiries.get(position).getLocation());
                    // NEW_TASK lets this start from a context that is not an Activity.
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
        private TextView hotelNameText, fromDateText, toDateText, statusText, roomsText;
        private RelativeLayout rowLayout;

        /**
         * Each view is looked up once per holder; the hotel name comes from the view with id
         * hotel_name1.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            hotelNameText = itemLayoutView.findViewById(R.id.hotel_name1);
            fromDateText = itemLayoutView.findViewById(R.id.from_date);
            rowLayout = itemLayoutView.findViewById(R.id.relativeLayout);
            toDateText = itemLayoutView.findViewById(R.id.to_date);
            statusText = itemLayoutView.findViewById(R.id.status);
            roomsText = itemLayoutView.findViewById(R.id.rooms);

        }
    }
}
