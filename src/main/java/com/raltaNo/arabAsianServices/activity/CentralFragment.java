/*
 * Base fragment with the same picker helpers as CentralActivity, each writing the chosen date or
 * time into the given EditText in the same text format. Pickers go through the child fragment
 * manager, so they belong to this fragment rather than to its activity. It also declares the
 * callback the activity's yes/no dialogs use.
 */
package com.raltaNo.arabAsianServices.activity;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.utilities.Utils;
import com.raltaNo.arabAsianServices.utilities.dialogs.DatePickerCustomDialog;
import com.raltaNo.arabAsianServices.utilities.dialogs.PastDateDisabledDatePicker;
import com.raltaNo.arabAsianServices.utilities.dialogs.PastDateDisabledFutureEnabledDatePicker;
import com.raltaNo.arabAsianServices.utilities.dialogs.TimePickerCustomDialog;

public class CentralFragment extends Fragment {

    /**
     * Builds the number-picker dialog and sizes it full width and centred, with the same window
     * settings as CentralActivity.
     */
    protected void showNumberPicker(final TextView textView, String head, int min, int max) {
        // getActivity() supplies the context, so this must run only while the fragment is
        // attached.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.number_picker_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * The picker class decides which dates are selectable; the text is day, a space,
     * Utils.getMonth(month), a space and year.
     */
    protected void showDatePickerWithNoPastDates(final EditText editText) {
        new PastDateDisabledDatePicker().showPicker(getChildFragmentManager(), "Date", (year, month, day) -> editText.setText(day + " " + Utils.getMonth(month) + " " + year));
    }

    protected void showDatePickerWithFutureDateNoPastDates(final EditText editText) {
        new PastDateDisabledFutureEnabledDatePicker().showPicker(getChildFragmentManager(), "Date", (year, month, day) -> editText.setText(day + " " + Utils.getMonth(month) + " " + year));
    }


    protected void showDatePickerWithPastDates(final EditText editText) {
        new DatePickerCustomDialog().showPicker(getChildFragmentManager(), "Date", (year, month, day) -> editText.setText(day + " " + Utils.getMonth(month) + " " + year));
    }

    protected void showTimePicker(final EditText editText) {
        new TimePickerCustomDialog().showPicker(getChildFragmentManager(), "Time", store -> editText.setText(store.getCompleteAMPM()));
    }


    /**
     * Gets true for the confirming button and false for the other; other ways of dismissing call
     * nothing.
     */
    public interface DialogCallBackListener {
        void selectionValue(boolean val);
    }
}
