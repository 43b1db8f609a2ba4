/*
 * Shows a membership package's details, all passed in as string extras of the launching intent,
 * with no network call. onCreate sets up the toolbar and status bar, copies every extra into a
 * field, then writes each field to its text view. It shows the total price struck through next to
 * the payable price. The discount is formatted according to a type code, and fallbacks are used
 * for a missing date or missing used counts. The home menu action restarts at the dashboard.
 */
package com.raltaNo.arabAsianServices.appArabAsianServices.myTripsHistory.servicesDetailsActivity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.activity.CentralActivity;
import com.raltaNo.arabAsianServices.appArabAsianServices.dashboard.MainActivity;

public class MembershipDetails extends CentralActivity {

    @BindView(R.id.title)
    TextView packagesTitle;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.days)
    TextView totalDays;
    @BindView(R.id.nights)
    TextView totalNights;
    @BindView(R.id.remaining_days)
    TextView remainingDays;
    @BindView(R.id.remaining_nights)
    TextView remainingNights;
    @BindView(R.id.discount_type)
    TextView discountType;
    @BindView(R.id.discount_amount)
    TextView discountAmount;
    @BindView(R.id.total_price)
    TextView totalPrice;
    @BindView(R.id.payable_price)
    TextView payablePrice;
    @BindView(R.id.used_days)
    TextView usedDays;
    @BindView(R.id.used_nights)
    TextView usedNights;
    @BindView(R.id.gen_id)
    TextView genID;

    Bundle extras;
    private Toolbar toolbar;
    /**
     * Each value is filled from its own intent extra. If the intent has no extras at all, every
     * one of them stays null.
     */
    String packageTitleText, dateValue, totalDaysValue, totalNightsValue,
            remainingDaysValue, remainingNightsValue, discountAmountValue,
            totalPriceValue, payablePriceValue, discountTypeValue, usedDaysValue,
            usedNightsValue, genIdValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_details);
        ButterKnife.bind(this);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Membership Details");
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_arrow_back_black_24dp));
            toolbar.setNavigationOnClickListener(v -> {
                finish();

            } );
        }

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(MembershipDetails.this, R.color.colorPrimaryDark));
        }

        // The keys are matched exactly, including their trailing letters. A key not present in the
        // extras yields null for that field.
        extras = getIntent().getExtras();
        if (extras != null) {
            packageTitleText = extras.getString("packagesTitles");
            dateValue = extras.getString("dates");
            totalDaysValue = extras.getString("totalDayss");
            totalNightsValue = extras.getString("totalNightss");
            remainingDaysValue = extras.getString("remainingDayss");
            remainingNightsValue = extras.getString("remainingNightss");
            discountAmountValue = extras.getString("discountAmounts");
            totalPriceValue = extras.getString("totalPrices");
            payablePriceValue = extras.getString("payablePrices");
            discountTypeValue = extras.getString("discountType");
            usedDaysValue = extras.getString("usedDays");
            usedNightsValue = extras.getString("usedNights");
            genIdValue = extras.getString("genID");
        }


        // Concatenating with "" turns a null value into the text "null". Only the date and the
        // used counts get their own fallbacks below.
        packagesTitle.setText("" + packageTitleText);

        // A missing date shows as "-" instead.
        if (dateValue == null) {
            date.setText("-");
        } else {
            date.setText("" + dateValue);
        }

        // The package id is shown with a label, for example "Package-Id : 17".
        genID.setText("Package-Id : " + genIdValue);
        totalDays.setText("" + totalDaysValue);
        totalNights.setText("" + totalNightsValue);
        remainingDays.setText("" + remainingDaysValue);
        remainingNights.setText("" + remainingNightsValue);

        totalPrice.setText("" + totalPriceValue);
        // The paint flags are combined with OR, so existing flags on the view are kept and a
        // strike-through line is added. The original price then shows as crossed out next to
        // payablePrice.
        totalPrice.setPaintFlags(totalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        payablePrice.setText("" + payablePriceValue);

        // The type code picks the format. With an amount of "10", type "2" shows "10 %", type "3"
        // shows "Flat 10", and any other or missing type shows "10".
        if ("2".equals(discountTypeValue)) {
            discountAmount.setText(discountAmountValue + " %");
        } else if ("3".equals(discountTypeValue)) {
            discountAmount.setText("Flat " + discountAmountValue);
        } else {
            discountAmount.setText("" + discountAmountValue);
        }

        // Missing used counts show as 0, because no usage was passed.
        if (usedDaysValue == null) {
            usedDays.setText("" + 0);
        } else {
            usedDays.setText("" + usedDaysValue);
        }

        if (usedNightsValue == null) {
            usedNights.setText("" + 0);
        } else {
            usedNights.setText("" + usedNightsValue);
        }
    }

    //Action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home action clears the task and opens MainActivity as its only screen, then closes
        // this activity.
        if (id == R.id.home) {
            Intent intent = new Intent(MembershipDetails.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
