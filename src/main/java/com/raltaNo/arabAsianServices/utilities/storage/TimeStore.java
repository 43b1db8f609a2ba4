/*
 * Plain holder that a time picker fills in; only the 12-hour text can be read back, while the
 * numeric parts have setters alone.
 */
package com.raltaNo.arabAsianServices.utilities.storage;

/**
 * A picked time: the 12-hour text ("1:05 PM") and its parts.
 */
public class TimeStore {

    private String completeAMPM;
    private int hours;
    private int hours24;
    private int minute;
    private int seconds;

    public String getCompleteAMPM() {
        return completeAMPM;
    }

    public void setCompleteAMPM(String completeAMPM) {
        this.completeAMPM = completeAMPM;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setHours24(int hours24) {
        this.hours24 = hours24;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }
}
