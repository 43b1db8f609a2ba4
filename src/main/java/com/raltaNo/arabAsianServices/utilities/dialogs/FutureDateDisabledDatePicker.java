/*
 * Shows a date picker dialog that opens on today and blocks every future day, then sends the
 * picked date to the DatePickInterface that showPicker stored. It must be opened through
 * showPicker, because onDateSet calls the listener without checking for null.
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

public class FutureDateDisabledDatePicker extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    final String tag = "FutureDateDisabledDatePicker";
    DatePickInterface dateListener = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dp;
        // The styled constructor is used only from API 21 on. Earlier devices get the platform
        // default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dp = new DatePickerDialog(getActivity(),R.style.style_date_picker_dialog,
                    this, year, month, day);
        } else {
            dp = new DatePickerDialog(getActivity(), this, year, month, day);
        }
        // A cap of now plus one second disables tomorrow onward and leaves today selectable.
        dp.getDatePicker().setMaxDate(System.currentTimeMillis()+1000);
        return dp;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Applies the same one-second-ahead cap again on the picker that reported the date.
        datePicker.setMaxDate(System.currentTimeMillis() + 1000);
        // The picker's zero-based month becomes one-based for the listener, so December (11) is
        // delivered as 12.
        dateListener.onDated(year,month+1,day);
    }

    public void showPicker(FragmentManager fragmentManager, String tag, DatePickInterface datePickInterface) {
        // The listener must be set before show, since the callback reads it as soon as a date is
        // confirmed.
        dateListener = datePickInterface;
        this.show(fragmentManager, tag);
    }

}
