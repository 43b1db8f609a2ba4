/*
 * Binds a list of holiday packages to rows of a RecyclerView, each showing location, title,
 * payable price and an icon image loaded with Picasso. The row layout id and context come from the
 * caller. A tap on a row opens HolidayPackageEnquiryDetails with the package id, or shows a "No
 * Data" toast when the id is null.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.holidays.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.appArabAsianServices.holidays.HolidayPackageEnquiryDetails;
import com.raltaNo.arabAsianServices.modelClass.holidaysModel.holidaysPackagesListModel.Package;
import com.raltaNo.arabAsianServices.network.Config;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HolydaysPackagesListAdapter extends RecyclerView.Adapter<HolydaysPackagesListAdapter.PackageViewHolder> {

    private List<Package> packages;
    private int layoutResId;
    private Context context;

    public HolydaysPackagesListAdapter(List<Package> packages, int layoutResId, Context  context) {
        this.packages = packages;
        this.layoutResId = layoutResId;
        this.context = context;
    }

    @Override
    public PackageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the layout id given to the constructor, with attachToRoot false so the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);

        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PackageViewHolder holder, final int position) {
        holder.locationText.setText(packages.get(position).getLocation());
        holder.priceText.setText("Paybale price " + packages.get(position).getPayablePrice());
        holder.titleText.setText(packages.get(position).getTitle());

        holder.rowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener uses the position captured at bind time, so the tap reads the
                // package that sat at that index when the row was bound.
                if (packages.get(position).getId() != null){
                    Intent intent = new Intent(context, HolidayPackageEnquiryDetails.class);
                    intent.putExtra("package_id",packages.get(position).getId());
                    // Needed because the context may be the application context, as the list
                    // activity passes, and starting an activity from a non-activity context
                    // requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }else {
                    Toast.makeText(context, "No Data", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The image URL is the configured base path followed by the package's icon file name. The
        // logo shows while loading and on failure, and fit with centerCrop scales the image to
        // fill the view.
        Picasso.with(context)
                .load(Config.getImagePathHolidaysPackaegsList() + packages.get(position).getIconImg())
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .fit()
                .centerCrop()
                .into(holder.iconImage);

    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static class PackageViewHolder extends RecyclerView.ViewHolder {

        private TextView locationText;
        private TextView titleText;
        private TextView priceText;
        private LinearLayout rowLayout;
        private ImageView iconImage;

        /**
         * Looks up the row's views once, so binding does not search the layout again for every
         * item.
         */
        public PackageViewHolder(View v) {
            super(v);
            locationText = v.findViewById(R.id.scene_name);
            titleText = v.findViewById(R.id.textView2);
            priceText = v.findViewById(R.id.textView3);
            rowLayout = v.findViewById(R.id.relativeLayout);
            iconImage = v.findViewById(R.id.imageView_splash_background_image);

        }

    }
}
