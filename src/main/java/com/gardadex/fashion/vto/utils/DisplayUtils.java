package com.gardadex.fashion.vto.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;

/**
 * Dialogs of the try-on screen, shown as the app's own (tools.DisplayUtils).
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
        com.gardadex.fashion.tools.DisplayUtils.popup(context, title, message, positive, onPositiveClick, negative, onNegativeClick, cancelable);
    }
}
