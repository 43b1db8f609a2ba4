/*
 * Lists a customer's membership packages, one membership_history_row each showing title, day and
 * night totals, payable price and status. Tapping a row opens MembershipDetails and passes the
 * package's fields as intent extras.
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

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity.MembershipDetails;
import com.raltaNo.arabAsianServices.modelClass.membershipModel.myMembershipHistoryModel.Membership;

import java.util.ArrayList;

public class SearchMembershipAdapter extends RecyclerView.Adapter<SearchMembershipAdapter.ViewHolder> {
    Context context;
    /**
     * Held by reference. Its size is the item count, and the caller must notify the adapter after
     * changing it.
     */
    private ArrayList<Membership> memberships;


    public SearchMembershipAdapter(Context context, ArrayList<Membership> data) {
        this.context = context;
        this.memberships = data;
    }


    @Override
    public SearchMembershipAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.membership_history_row, parent, false);
        return new ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(SearchMembershipAdapter.ViewHolder holder, final int position) {
        holder.titleText.setText(memberships.get(position).getPackageTitle());
        // Joins the two totals into one label; totalDays 7 and totalNights 6 read "7 Days/6
        // Nights".
        holder.totalDaysNightsText.setText(memberships.get(position).getTotalDays() + " Days/" + memberships.get(position).getTotalNights()+" Nights");
        // A payable price of 250 shows as "Payable Price 250".
        holder.payablePriceText.setText("Payable Price "+memberships.get(position).getPayablePrice());
        // Status "4" reads Pending and "5" reads Approved. Unlike the hotel list, every other
        // status reads Active, so the text view always gets a value. A null statusId throws here.
        if(memberships.get(position).getStatusId().equals("4")) {
            holder.statusText.setText("Pending");
        } else if(memberships.get(position).getStatusId().equals("5")){
            holder.statusText.setText("Approved");
        } else{
            holder.statusText.setText("Active");
        }
        // No null check guards this tap, so every row opens MembershipDetails.
        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, MembershipDetails.class);
                // Fourteen extras carry the package fields. The key names differ from the getters:
                // getPrice goes under "totalPrices" and getPackageGenId under "genID". The reading
                // side has to use these exact strings.
                i.putExtra("customer_membership_id", memberships.get(position).getCustomerMembershipId());
                i.putExtra("packagesTitles", memberships.get(position).getPackageTitle());
                i.putExtra("dates", memberships.get(position).getDate());
                i.putExtra("totalDayss", memberships.get(position).getTotalDays());
                i.putExtra("totalNightss", memberships.get(position).getTotalNights());
                i.putExtra("remainingDayss", memberships.get(position).getRemainingDays());
                i.putExtra("remainingNightss", memberships.get(position).getRemainingNights());
                i.putExtra("discountAmounts", memberships.get(position).getDiscountAmount());
                i.putExtra("totalPrices", memberships.get(position).getPrice());
                i.putExtra("payablePrices", memberships.get(position).getPayablePrice());
                i.putExtra("discountType", memberships.get(position).getDiscountType());
                i.putExtra("usedDays", memberships.get(position).getUsedDays());
                i.putExtra("usedNights", memberships.get(position).getUsedNights());
                i.putExtra("genID", memberships.get(position).getPackageGenId());
                // NEW_TASK lets startActivity run from a context that is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return memberships.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, totalDaysNightsText,payablePriceText, statusText;
        private RelativeLayout rowLayout;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            titleText = itemLayoutView.findViewById(R.id.title);
            totalDaysNightsText = itemLayoutView.findViewById(R.id.total_days_nights);
            rowLayout = itemLayoutView.findViewById(R.id.relativeLayout);
            // statusText is the view with id remaining_days_nights, so the status label appears
            // there.
            statusText = itemLayoutView.findViewById(R.id.remaining_days_nights);
            payablePriceText= itemLayoutView.findViewById(R.id.payable_price);

        }
    }
}
