/*
 * Shows a time picker dialog that opens at the current time and reports the pick to the listener
 * or listeners registered through the two showPicker overloads. One listener receives only
 * formatted text such as "3:05 PM". The other receives a TimeStore holding that text plus the
 * 24-hour hour, the 12-hour hour, the minute and zero seconds. Both listeners are checked for
 * null, and each one that is set is notified.
 */
package com.raltaNo.arabAsianServices.utilities.dialogs;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.TimePicker;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.utilities.listeners.TimeStorePickInterface;
import com.raltaNo.arabAsianServices.utilities.listeners.TimePickInterface;
import com.raltaNo.arabAsianServices.utilities.storage.TimeStore;

import java.util.Calendar;

public class TimePickerCustomDialog extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    final String tag = "TimePickerCustomDialog";
    private TimePickInterface timeListener = null;
    private TimeStorePickInterface timeStoreListener = null;

    private int hour;
    private int minute;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        // The last argument, false, selects the 12-hour display with an AM/PM choice.
        return new TimePickerDialog(getActivity(),R.style.MyDatePickerTheme, this, hour, minute,false);
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;

        // The string listener receives exactly the text that formatTime produces.
        if(timeListener != null)
            timeListener.onTimed(formatTime(hourOfDay,minute));
        if (timeStoreListener != null) {
            // The formatted text is computed again here for the TimeStore copy.
            String time = formatTime(hourOfDay, minute);
            TimeStore store = new TimeStore();
            store.setCompleteAMPM(time);
            store.setHours24(hourOfDay);
            store.setMinute(minute);
            store.setSeconds(0);
            // Hours is read from the formatted text before the colon, so it holds the 12-hour
            // value: 0 becomes 12 and 15 becomes 3.
            store.setHours(Integer.parseInt(time.split(":")[0]));
            timeStoreListener.onTimed(store);
        }
    }

    /**
     * Maps hour 0 to 12 AM, 1 to 11 to AM, 12 to PM, and 13 to 23 to the hour minus 12 with PM.
     * Minutes are padded to two digits but hours are not: (0, 7) gives "12:07 AM" and (13, 45)
     * gives "1:45 PM".
     */
    private static String formatTime(int hour, int minute) {

        String time;
        String meridian;
        if (hour > 12) {
            hour -= 12;
            meridian = "PM";
        } else if(hour == 0){
            hour += 12;
            meridian = "AM";
        } else if(hour==12)
            meridian = "PM";
        else
            meridian = "AM";

        String minutes = "";
        if (minute < 10) {
            minutes = "0" + String.valueOf(minute);
        } else {
            minutes = String.valueOf(minute);
        }

        time = String.valueOf(hour) + ':'
                + minutes + " " + meridian;

        return time;
    }

    /**
     * Sets only the string listener. A store listener set earlier on this instance stays set.
     */
    public void showPicker(FragmentManager fragmentManager, String tag, TimePickInterface timePickInterface) {
        timeListener = timePickInterface;
        this.show(fragmentManager, tag);
    }

    /**
     * Sets only the TimeStore listener and leaves any string listener as it was.
     */
    public void showPicker(FragmentManager fragmentManager, String tag, TimeStorePickInterface timeStorePickInterface) {
        timeStoreListener = timeStorePickInterface;
        this.show(fragmentManager, tag);
    }
}
