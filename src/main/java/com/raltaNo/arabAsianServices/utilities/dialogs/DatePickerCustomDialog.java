/*
 * Shows a date picker dialog that opens on today's date and does not allow any later day. The
 * chosen date goes to the DatePickInterface that showPicker stores. onDateSet calls that listener
 * directly, so the dialog must be opened through showPicker.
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

public class DatePickerCustomDialog extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    final String tag = "DatePickerCustomDialog";
    DatePickInterface dateListener = null;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dp;
        // On Lollipop (API 21) and later the dialog takes the app's date picker style. Older
        // versions use the default theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dp = new DatePickerDialog(getActivity(),R.style.style_date_picker_dialog,
               this, year, month, day);
        } else {
           dp = new DatePickerDialog(getActivity(), this, year, month, day);
        }
        // The maximum is one second past now, so today can still be picked while every later day
        // is disabled.
        dp.getDatePicker().setMaxDate(System.currentTimeMillis()+1000);
        return dp;
    }
    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        datePicker.setMinDate(System.currentTimeMillis() - 2000);
        // DatePicker months are zero-based, so adding one gives the calendar month. A March pick
        // arrives as 2 and is passed on as 3.
        dateListener.onDated(year,month+1,day);
    }


    public void showPicker(FragmentManager fragmentManager, String tag, DatePickInterface datePickInterface) {
        // The listener is stored before show, so it is in place when onDateSet fires.
        dateListener = datePickInterface;
        this.show(fragmentManager, tag);
    }

}
