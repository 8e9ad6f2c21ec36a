/*
 * Shows Toasts, Snackbars and AlertDialogs. The overloads that take resource ids resolve strings,
 * and for actions the default colours, then delegate to the string versions. Styling therefore
 * happens in three places: showSnackbar, the colour-taking snackbarAction, and the popup builders.
 * Snackbars attach from the activity's content view, and their bottom margin is reduced by the
 * navigation bar height so they sit at the screen edge. Dialogs all use DialogTheme.
 */
package com.gardadex.fashion.storelocator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardadex.fashion.storelocator.R;

public class DisplayUtils {

    public static void toast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    private static View getRootView(Activity activity) {
        // android.R.id.content is the frame holding the activity's layout. Snackbar.make searches
        // upward from it for a CoordinatorLayout or the window's root to attach to.
        return activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public static void snackbar(Activity activity, @StringRes int stringRes) {
        snackbar(activity, activity.getString(stringRes));
    }

    public static void snackbar(Activity activity, String message) {

        Snackbar snackbar = Snackbar.make(getRootView(activity), message, Snackbar.LENGTH_LONG);
        showSnackbar(activity, snackbar);
    }

    public static void snackbar(View rootView, String message) {

        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        // The view's context must be an Activity, because it is cast for the navigation bar lookup
        // in showSnackbar.
        showSnackbar((Activity) rootView.getContext(), snackbar);
    }

    public static void snackbarAction(Activity activity, String message, @StringRes int actionTitleRes, View.OnClickListener callback) {
        // Defaults to slWhite for the action text and colorAccent for the message text. Note that
        // the delegate takes the action colour before the message colour.
        snackbarAction(activity, message, activity.getString(actionTitleRes), ContextCompat.getColor(activity, R.color.slWhite), ContextCompat.getColor(activity, R.color.colorAccent), callback);
    }

    public static void snackbarAction(Activity activity, String message, String actionTitle, View.OnClickListener callback) {
        snackbarAction(activity, message, actionTitle, ContextCompat.getColor(activity, R.color.slWhite), ContextCompat.getColor(activity, R.color.colorAccent), callback);
    }

    public static void snackbarAction(Activity activity, String message, String actionTitle, int actionTitleColor, int messageColor, View.OnClickListener callback) {

        Snackbar snackbar = Snackbar.make(getRootView(activity), message, Snackbar.LENGTH_LONG).setAction(actionTitle, callback);
        snackbar.setActionTextColor(actionTitleColor);

        View snackbarView = snackbar.getView();
        // The snackbar's message TextView is found by the design library's own id, so the message
        // colour can be set separately from the action colour.
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(messageColor);

        // This cast holds only when the snackbar sits in a CoordinatorLayout. The margins are then
        // set outright, zero on three sides and the negated Utils.getNavBarHeight at the bottom,
        // without the back-key check that showSnackbar makes.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
        params.setMargins(0, 0, 0, 0 - Utils.getNavBarHeight(activity));
        snackbarView.setLayoutParams(params);

        snackbar.show();
    }

    private static void showSnackbar(Activity activity, Snackbar snackbar) {

        // Remove translucent padding from transparent nav bar
        if (!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) {

            // Looks up the platform's navigation_bar_height dimension by name. A result of 0 means
            // it was not found, and the margins are then left untouched.
            int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

            if (resourceId > 0) {
                int navBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
                // Keeps the other three margins and lowers the bottom one by the bar height. With
                // a bottom margin of 0 and a 144 px bar, the result is -144.
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin - navBarHeight);
                snackbar.getView().setLayoutParams(params);
            }
        }

        snackbar.show();
    }

    public static void popup(Activity activity, @StringRes int titleRes, @StringRes int messageRes) {
        popup(activity, activity.getString(titleRes), activity.getString(messageRes));
    }

    public static void popup(Activity activity, String title, String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.DialogTheme);

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        // OK only dismisses the dialog, and the dialog can also be cancelled with back or an
        // outside tap.
        alertDialog.setPositiveButton(android.R.string.ok, (DialogInterface dialog, int which) -> dialog.dismiss());
        alertDialog.setCancelable(true);
        alertDialog.create().show();
    }

    public static void popup(Activity activity, @StringRes int messageRes, @StringRes int positiveRes, DialogInterface.OnClickListener onPositiveClick, boolean cancelable) {
        // Passes an empty title. The six-argument string popup then checks whether the activity is
        // finishing before anything is shown.
        popup(activity, "", activity.getString(messageRes), activity.getString(positiveRes), onPositiveClick, cancelable);
    }

    public static void popup(Activity activity, @StringRes int titleRes, @StringRes int messageRes, @StringRes int positiveRes, DialogInterface.OnClickListener onPositiveClick, boolean cancelable) {
        popup(activity, activity.getString(titleRes), activity.getString(messageRes), activity.getString(positiveRes), onPositiveClick, cancelable);
    }

    public static void popup(Activity activity, String title, String message, String positive, DialogInterface.OnClickListener onPositiveClick, boolean cancelable) {

        // Showing a dialog on an activity that is being torn down can fail for lack of a valid
        // window.
        if (activity.isFinishing()) {
            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity, R.style.DialogTheme);

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(positive, onPositiveClick);
        alertDialog.setCancelable(cancelable);
        alertDialog.create().show();
    }

    public static void popup(Context context, @StringRes int titleRes, @StringRes int messageRes, @StringRes int positiveRes, DialogInterface.OnClickListener onPositiveClick, @StringRes int negativeRes, DialogInterface.OnClickListener onNegativeClick, boolean cancelable) {
        popup(context, context.getString(titleRes), context.getString(messageRes), context.getString(positiveRes), onPositiveClick, context.getString(negativeRes), onNegativeClick, cancelable);
    }

    /**
     * Takes any Context and has no finishing check. AlertDialog still needs a context with a
     * window to show in, such as an Activity.
     */
    public static void popup(Context context, String title, String message, String positive, DialogInterface.OnClickListener onPositiveClick, String negative, DialogInterface.OnClickListener onNegativeClick, boolean cancelable) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.DialogTheme);

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton(positive, onPositiveClick);
        alertDialog.setNegativeButton(negative, onNegativeClick);
        alertDialog.setCancelable(cancelable);
        alertDialog.create().show();
    }
}
