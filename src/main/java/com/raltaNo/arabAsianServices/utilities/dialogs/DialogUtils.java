package com.raltaNo.arabAsianServices.utilities.dialogs;

import com.raltaNo.arabAsianServices.activity.CentralFragment;

/**
 * Yes/no dialog callback that routes the answer to onPositiveClick or onNegativeClick.
 */
public abstract class DialogUtils implements CentralFragment.DialogCallBackListener {

    @Override
    public void selectionValue(boolean val) {
        if (val) {
            onPositiveClick();
        } else {
            onNegativeClick();
        }
    }

    public abstract void onPositiveClick();

    public abstract void onNegativeClick();
}
