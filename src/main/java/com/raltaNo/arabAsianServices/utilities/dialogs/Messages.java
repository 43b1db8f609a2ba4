/*
 * Static helpers for user feedback: a two-button confirm dialog, toasts with a hand-built text
 * view, and snackbars. A confirm dialog is built and shown inside runOnUiThread, so callers may
 * invoke it from any thread. It reports every outcome through one ButtonClicked callback: true for
 * the positive button, and false for the negative button or for a cancel when cancelling is
 * allowed. The toast helpers share one layout and differ only in duration, and the same holds for
 * the snackbar helpers.
 */
package com.raltaNo.arabAsianServices.utilities.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.raltaNo.arabAsianServices.R;
import com.raltaNo.arabAsianServices.utilities.listeners.ButtonClicked;

public class Messages {

    /**
     * The dialog uses customIcon when it is given, and the platform alert icon when it is null.
     * The listener is called at most once per button press or cancel.
     */
    public static void showConfirmDialog(final Context context, final String title, final String message, final String positive, final String negative, final boolean cancelOutShow, final ButtonClicked listener,final Drawable customIcon) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                Drawable icon = context.getResources().getDrawable(android.R.drawable.ic_dialog_alert);
                if(customIcon!=null)
                    icon = customIcon;
                builder.setTitle(title)
                        .setMessage(message)
                        .setIcon(icon)
                        .setCancelable(false)
                        .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // True is the only value that means the user accepted.
                                listener.onButtonClicked(true);
                            }
                        })
                        .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                listener.onButtonClicked(false);
                            }
                        });
                AlertDialog alertDialog = builder.create();
                // This overrides the builder's setCancelable(false), so cancelOutShow alone
                // decides whether the dialog can be cancelled, for example with the back key.
                alertDialog.setCancelable(cancelOutShow);
                alertDialog.show();
                if (cancelOutShow) {
                    // A cancel is reported as false, the same as the negative button, so callers
                    // cannot tell the two apart. The listener is attached after show but still
                    // catches any later cancel.
                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            listener.onButtonClicked(false);
                        }
                    });
                }
            }
        });
    }

    /**
     * Works like the overload above but always shows the platform alert icon.
     */
    public static void showConfirmDialog(final Context context, final String title, final String message, final String positive, final String negative, final boolean cancelOutShow, final ButtonClicked listener) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                Drawable icon = context.getResources().getDrawable(android.R.drawable.ic_dialog_alert);
                builder.setTitle(title)
                        .setMessage(message)
                        .setIcon(icon)
                        .setCancelable(false)
                        .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                listener.onButtonClicked(true);
                            }
                        })
                        .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                listener.onButtonClicked(false);
                            }
                        });
                AlertDialog alertDialog = builder.create();
                // As in the other overload, this replaces the builder's non-cancelable setting
                // with the caller's choice.
                alertDialog.setCancelable(cancelOutShow);
                alertDialog.show();
                if (cancelOutShow) {
                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            listener.onButtonClicked(false);
                        }
                    });
                }
            }
        });
    }


    /**
     * The toast view is a TextView with the bundled light font from assets, white text on black
     * and 16 px padding on each side. The font file is loaded again on every call.
     */
    public static void showToastShortDuration(Context context, String msg) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_light.ttf");
        TextView txtView = new TextView(context);
        txtView.setText(msg);
        txtView.setPadding(16, 16, 16, 16);
        txtView.setTextColor(context.getResources().getColor(R.color.md_white_1000));//ur custom color
        txtView.setBackgroundColor(context.getResources().getColor(R.color.black));//ur custom color
        txtView.setTypeface(myTypeface);//ur custom font
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(txtView);
        toast.show();
    }

    /**
     * Same view and font as the short toast, but shown for Toast.LENGTH_LONG.
     */
    public static void showToastLongDuration(Context context, String msg) {
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/roboto_light.ttf");
        TextView txtView = new TextView(context);
        txtView.setText(msg);
        txtView.setPadding(16, 16, 16, 16);
        txtView.setTextColor(context.getResources().getColor(R.color.md_white_1000));//ur custom color
        txtView.setBackgroundColor(context.getResources().getColor(R.color.black));//ur custom color
        txtView.setTypeface(myTypeface);//ur custom font
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(txtView);
        toast.show();
    }

    /**
     * Snackbar uses the given view to find a parent to attach to, so the view must be in a shown
     * layout.
     */
    public static void showSnackBarShortDuration(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Long-duration twin of the short snackbar above.
     */
    public static void showSnackBarLongDuration(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }
}
