package com.gardadex.fashion.vto.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

/**
 * Dialogs of the try-on screen.
 */
public class DisplayUtils {

    public static void popup(Context context, @StringRes int titleRes, @StringRes int messageRes, @StringRes int positiveRes, DialogInterface.OnClickListener onPositiveClick, boolean cancelable) {
        popup(context, context.getString(titleRes), context.getString(messageRes), context.getString(positiveRes), onPositiveClick, null, null, cancelable);
    }

    /**
     * A null negative label shows no negative button. The context must be able to show a window,
     * such as an Activity.
     */
    public static void popup(Context context, String title, String message, String positive, DialogInterface.OnClickListener onPositiveClick, String negative, DialogInterface.OnClickListener onNegativeClick, boolean cancelable) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(positive, onPositiveClick);
        if (negative != null) {
            alertDialog.setNegativeButton(negative, onNegativeClick);
        }
        alertDialog.setCancelable(cancelable);
        alertDialog.create().show();
    }
}
