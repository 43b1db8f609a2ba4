/*
 * Shows a date picker dialog limited to the span from today to the same moment one year ahead, and
 * passes the picked date to a DatePickInterface. showPicker stores the listener and then shows the
 * fragment. If the system recreates the fragment without a listener, onCreate dismisses it, so
 * onDateSet is reached only when a listener was set through showPicker.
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

public class PastDateDisabledDatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    final String tag = "PastDateDisabledDatePicker";
    DatePickInterface dateListener = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, so the fragment's restored state is in place before the
        // listener check.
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
        // Only API 21 and later get the app's picker style. Older versions use the plain
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dp = new DatePickerDialog(getActivity(), R.style.style_date_picker_dialog,
                    this, year, month, day);
        } else {
            dp = new DatePickerDialog(getActivity(), this, year, month, day);
        }
        // The upper bound is a calendar year from now. A dialog opened on some day at noon allows
        // up to that day next year at noon.
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.YEAR, 1);
        long maxDate = maxCal.getTimeInMillis();
        // Setting the lower limit a second back from now keeps today's date enabled while earlier
        // days are greyed out.
        long minDate = System.currentTimeMillis() - 1000;
        dp.getDatePicker().setMinDate(minDate);
        dp.getDatePicker().setMaxDate(maxDate);
        return dp;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Resets the minimum on the reporting picker to just before now. It has no effect on the
        // date being delivered.
        datePicker.setMinDate(System.currentTimeMillis() - 1);
        // Adds one to the zero-based month, so the listener gets months numbered 1 to 12.
        dateListener.onDated(year, month + 1, day);
    }


    public void showPicker(FragmentManager fragmentManager, String tag, DatePickInterface datePickInterface) {
        // showPicker must be used instead of show, or the listener stays null and onCreate
        // dismisses the dialog.
        dateListener = datePickInterface;
        this.show(fragmentManager, tag);
    }

}
