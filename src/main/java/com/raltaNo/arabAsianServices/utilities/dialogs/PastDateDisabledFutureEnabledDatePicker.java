/*
 * Shows a date picker dialog that starts on today, disables earlier days and places no upper limit
 * on later ones. The picked date goes to the DatePickInterface that showPicker stored before
 * showing the fragment. When the fragment is recreated without that listener, onCreate dismisses
 * it, so the date callback runs only on instances opened through showPicker.
 */
package com.raltaNo.arabAsianServices.utilities.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.DatePicker;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.utilities.listeners.DatePickInterface;

import java.util.Calendar;

public class PastDateDisabledFutureEnabledDatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    final String tag = "PastDateDisabledFutureEnabledDatePicker";
    DatePickInterface dateListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the superclass first so restored fragment state is applied before deciding to
        // dismiss.
        super.onCreate(savedInstanceState);
        // A dialog that the system restores, after a rotation, comes back without its listener;
        // it closes, and the user opens it again.
        if (dateListener == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dp;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and above use the app's date picker style. Earlier releases use the stock
            // dialog.
            dp = new DatePickerDialog(getActivity(), R.style.style_date_picker_dialog,
                    this, year, month, day);
        } else {
            dp = new DatePickerDialog(getActivity(), this, year, month, day);
        }
        // Pulling the bound back one second keeps today pickable. No maximum is set, so the future
        // stays open.
        long minDate = System.currentTimeMillis() - 1000;
        dp.getDatePicker().setMinDate(minDate);
        return dp;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Moves the reporting picker's minimum to one millisecond before now. The delivered date
        // is not affected.
        datePicker.setMinDate(System.currentTimeMillis() - 1);
        // DatePicker reports months from 0, so one is added. January (0) reaches the listener as
        // 1.
        dateListener.onDated(year, month + 1, day);
    }


    public void showPicker(FragmentManager fragmentManager, String tag, DatePickInterface datePickInterface) {
        // Storing the listener first is what lets onCreate and onDateSet find it.
        dateListener = datePickInterface;
        this.show(fragmentManager, tag);
    }

}
