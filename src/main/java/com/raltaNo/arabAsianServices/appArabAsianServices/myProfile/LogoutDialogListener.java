package com.raltaNo.arabAsianServices.appArabAsianServices.myProfile;

import android.content.Intent;

import com.raltaNo.arabAsianServices.activity.CentralFragment;
import com.raltaNo.arabAsianServices.activity.LoginActivity;

/**
 * Confirmation callback for logging out of the profile screen.
 */
final class LogoutDialogListener implements CentralFragment.DialogCallBackListener {
    final EditMyProfileActivity activity;

    LogoutDialogListener(EditMyProfileActivity editMyProfileActivity) {
        activity = editMyProfileActivity;
    }

    /**
     * A false value means the user declined, so nothing happens.
     */
    public final void selectionValue(boolean confirmed) {
        if (confirmed) {
            // Stored login data is cleared before the login screen starts, so it cannot reuse the
            // old session.
            activity.sharePreferenceManager.clearUserLoginData();
            Intent intent = new Intent(activity, LoginActivity.class);
            // The back stack is dropped, so Back cannot return to the profile.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
