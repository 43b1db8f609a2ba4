/*
 * Base activity whose helpers open small dialogs and put the picked value back into a view the
 * caller passes in. Number, date and time pickers fill a TextView or EditText when the user
 * confirms, while the two yes/no dialogs report the choice through
 * CentralFragment.DialogCallBackListener. Helpers that set fonts read them from CentralApp, so the
 * application object must be that class. parseDateToddMMMyyyy reformats year-month-day strings for
 * display.
 */
package com.raltaNo.arabAsianServices.activity;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.utilities.Utils;
import com.raltaNo.arabAsianServices.utilities.dialogs.DatePickerCustomDialog;
import com.raltaNo.arabAsianServices.utilities.dialogs.FutureDateDisabledDatePicker;
import com.raltaNo.arabAsianServices.utilities.dialogs.PastDateDisabledDatePicker;
import com.raltaNo.arabAsianServices.utilities.dialogs.PastDateDisabledFutureEnabledDatePicker;
import com.raltaNo.arabAsianServices.utilities.dialogs.TimePickerCustomDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CentralActivity extends AppCompatActivity {


    /**
     * Opens a full-width dialog whose NumberPicker is limited to min through max; on OK the chosen
     * integer is written into textView, e.g. picking 3 with min 1 and max 10 sets the text "3".
     * Cancel, back or a touch outside closes it and leaves textView unchanged.
     */
    protected void showNumberPicker(final TextView textView, String head, int min, int max) {
        final Dialog dialog = new Dialog(CentralActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.number_picker_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Copying the window's current attributes keeps its other settings, so only width, height
        // and gravity change; the params must be set back on the window to take effect.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        final NumberPicker picker = dialog.findViewById(R.id.number_picker);
        picker.setMinValue(min);
        picker.setMaxValue(max);

        TextView title = dialog.findViewById(R.id.title_header);
        title.setText(head);
        Button ok = dialog.findViewById(R.id.ok_btn);
        Button cacel = dialog.findViewById(R.id.cancel_btn);
        // The cast throws ClassCastException unless the manifest's application class is
        // CentralApp.
        title.setTypeface(((CentralApp)getApplicationContext()).getRobotoMedium());
        ok.setTypeface(((CentralApp)getApplicationContext()).getRobotoMedium());
        cacel.setTypeface(((CentralApp)getApplicationContext()).getRobotoMedium());
        ok.setOnClickListener(v -> {
            dialog.dismiss();

            // Appending an empty string turns the int into its decimal text.
            textView.setText(picker.getValue() +"");
        });

        cacel.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * The date helpers differ only in the picker class, which decides which dates can be chosen;
     * each writes day, a space, Utils.getMonth(month), a space and year.
     */
    protected void showDatePickerWithPastDates(final EditText editText) {
        new DatePickerCustomDialog().showPicker(getSupportFragmentManager(), "Date", (year, month, day) -> editText.setText(day + " " + Utils.getMonth(month) + " " + year));

    }

    protected void showDatePickerWithNoPastDates(final EditText editText) {
        new PastDateDisabledDatePicker().showPicker(getSupportFragmentManager(), "Date", (year, month, day) -> editText.setText(day + " " + Utils.getMonth(month) + " " + year));
    }


    protected void showDatePickerWithNoFutureDates(final EditText editText) {
        new FutureDateDisabledDatePicker().showPicker(getSupportFragmentManager(), "Date", (year, month, day) -> editText.setText(day + " " + Utils.getMonth(month) + " " + year));
    }

    protected void showDatePickerWithFutureDateNoPastDates(final EditText editText) {
        new PastDateDisabledFutureEnabledDatePicker().showPicker(getSupportFragmentManager(), "Date", (year, month, day) -> editText.setText(day + " " + Utils.getMonth(month) + " " + year));
    }

    /**
     * Does nothing when the activity has no support action bar, as under a theme without one.
     */
    public void setActionbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }


    /**
     * Yes/no dialog that reuses the thank-you layout, with caller text for the title, the message
     * and both buttons. The listener gets true for the yes button and false for the no button, and
     * is skipped when null. Closing by back or an outside touch calls no callback, so callers
     * cannot rely on always hearing back.
     */
    public void showCommonDialog(String titleStr, String messageStr, final String yes, final String no, final CentralFragment.DialogCallBackListener callBackListener) {
        final Dialog dialog = new Dialog(CentralActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.thank_you_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        TextView header = dialog.findViewById(R.id.header_title);
        TextView message = dialog.findViewById(R.id.message);

        header.setText(titleStr);
        message.setText(messageStr);
        Button ok = dialog.findViewById(R.id.ok_btn);
        Button cacel = dialog.findViewById(R.id.cancel_btn);
        ok.setText(yes);
        cacel.setText(no);
        // The dialog is dismissed before the callback runs, so it is already closed when the
        // listener opens another screen.
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            if (callBackListener != null)
                callBackListener.selectionValue(true);
        });

        cacel.setOnClickListener(v -> {
            dialog.dismiss();
            if (callBackListener != null)
                callBackListener.selectionValue(false);
        });

        dialog.show();
    }


    /**
     * The picker's getCompleteAMPM text becomes the EditText's content.
     */
    protected void showTimePicker(final EditText editText) {
        new TimePickerCustomDialog().showPicker(getSupportFragmentManager(), "Time", store -> editText.setText(store.getCompleteAMPM()));
    }

    /**
     * Same layout and button behaviour as showCommonDialog, but keeps the layout's own texts and
     * applies the light and medium typefaces.
     */
    protected void showThankYouDialog(final CentralFragment.DialogCallBackListener callBackListener) {
        final Dialog dialog = new Dialog(CentralActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.thank_you_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        //This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        Button yes = dialog.findViewById(R.id.ok_btn);
        Button no = dialog.findViewById(R.id.cancel_btn);
        TextView header = dialog.findViewById(R.id.header_title);
        TextView message = dialog.findViewById(R.id.message);
        header.setTypeface(((CentralApp)getApplicationContext()).getRobotoLight());
        message.setTypeface(((CentralApp)getApplicationContext()).getRobotoLight());

        yes.setTypeface(((CentralApp)getApplicationContext()).getRobotoMedium());
        no.setTypeface(((CentralApp)getApplicationContext()).getRobotoMedium());
        yes.setOnClickListener(v -> {
            dialog.dismiss();
            if (callBackListener != null)
                callBackListener.selectionValue(true);
        });

        no.setOnClickListener(v -> {
            dialog.dismiss();
            if (callBackListener != null)
                callBackListener.selectionValue(false);
        });

        dialog.show();
    }

    /**
     * Turns a yyyy-MM-dd string into dd MMM yyyy, so the month becomes a short name in the default
     * locale. When the input does not parse, the stack trace is printed and null is returned, so
     * callers must handle null.
     */
    protected String parseDateToddMMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "dd MMM yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
