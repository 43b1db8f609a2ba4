/*
 * Helpers for activities: a text field's trimmed input, and starting another activity by its
 * class.
 */
package com.raltaNo.arabAsianServices.utilities;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

public class ComponentUtils {

    /**
     * The view's text with leading and trailing spaces removed.
     */
    public static String getInputStringFromView(TextView view) {
        return view.getText().toString().trim();
    }

    /**
     * Starts target from activity with an explicit intent that carries no extras or flags.
     */
    public static void startAnotherActivity(Activity activity, Class<? extends Activity> target) {
        activity.startActivity(new Intent(activity, target));
    }
}
