/*
 * Shows user feedback on the current screen: request failures are mapped to a NetworkState and
 * shown as a snackbar, and the other helpers offer toasts, snackbars with an optional action, and
 * alert dialogs. Toasts and snackbars use the activity returned by App.getActivity(), with
 * snackbars attached to its content view and shifted when an on-screen navigation bar exists.
 * Strings and colours come from the Resources helper, which reads them through App.get(). Dialog
 * overloads that take resource IDs resolve the strings and delegate to String versions, which
 * build an AlertDialog with UtilsDialogTheme.
 */
package com.gardadex.fashion.tools;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.gardadex.fashion.R;
import com.gardadex.fashion.application.App;
import com.gardadex.fashion.backstage.network.BSNetworkManager;
import com.gardadex.fashion.mappers.NetworkStateMapper;
import com.gardadex.fashion.models.network.NetworkState;
import com.gardadex.fashion.product.network.PCNetworkManager;

public class DisplayUtils {

	
    /**
     * Both typed overloads convert their manager-specific state through NetworkStateMapper and
     * share one handler.
     */
    public static void onRequestError(PCNetworkManager.PCNetworkState state) {
        onRequestError(NetworkStateMapper.from(state));
    }

    public static void onRequestError(BSNetworkManager.BSNetworkState state) {
        onRequestError(NetworkStateMapper.from(state));
    }

    /**
     * Only NETWORK_ERROR and SERVER_ERROR produce a snackbar; any other state, including null, is
     * ignored.
     */
    public static void onRequestError(NetworkState state) {
        if (state == NetworkState.NETWORK_ERROR) {
            onNetworkError();

        } else if (state == NetworkState.SERVER_ERROR) {
            onServerError();

        }
    }

    public static void onNetworkError() {
        snackbar(R.string.connection_issue);
    }

    public static void onServerError() {
        snackbar(R.string.server_issue);
    }


    /**
     * Returns the same text the error snackbars use, or null for any other state, so callers must
     * handle a missing label.
     */
    public static String getErrorLabel(NetworkState networkState) {
        if (networkState == NetworkState.NETWORK_ERROR) {
            return Resources.getString(R.string.connection_issue);
        } else if (networkState == NetworkState.SERVER_ERROR) {
            return Resources.getString(R.string.server_issue);
        } else {
            return null;
        }
    }


    public static void toast(String text) {
		Toast.makeText(App.getActivity(), text, Toast.LENGTH_LONG).show();
	}
	
	
	private static View getRootView() {
		// android.R.id.content is the activity's content frame, which Snackbar.make uses as the
		// starting point to find a parent to show in.
		return App.getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
	}
	
	
	public static void snackbar(@StringRes int resId) {
		snackbar(Resources.getString(resId));
	}

	public static void snackbar(String text) {
		Snackbar snackbar = Snackbar.make(getRootView(), text, Snackbar.LENGTH_LONG);
		showSnackbar(snackbar);
	}

	public static void snackbarAction(String text, @StringRes int actionResId, View.OnClickListener listener) {
		snackbarAction(
				text,
				Resources.getString(actionResId),
				Resources.getColor(R.color.white), Resources.getColor(R.color.colorAccent),
				listener);
	}

	public static void snackbarAction(String text, String actionText, View.OnClickListener listener) {
		snackbarAction(
				text,
				actionText,
				Resources.getColor(R.color.white), Resources.getColor(R.color.colorAccent),
				listener);
	}
	
	/**
	 * actionColor colours the action button text, while colorAccent is applied to the message text
	 * found through the snackbar_text ID; the shorter overloads pass white and the accent colour.
	 */
	public static void snackbarAction(String text, String actionText, int actionColor, int colorAccent, View.OnClickListener listener) {
		Snackbar snackbar = Snackbar.make(getRootView(), text, Snackbar.LENGTH_LONG)
					.setAction(actionText, listener);

		snackbar.setActionTextColor(actionColor);
		View sbView = snackbar.getView();
		TextView snackbarTextView = (TextView) sbView.findViewById(R.id.snackbar_text);
		snackbarTextView.setTextColor(colorAccent);

		showSnackbar(snackbar);
	}

	private static void showSnackbar(Snackbar snackbar) {
		// Devices without a hardware back key have an on-screen navigation bar
		if (!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK)) {
			// A resource ID of 0 means the platform has no navigation_bar_height dimension, so the
			// margin is left as it is.
			int resId = App.get().getResources().getIdentifier("navigation_bar_height", "dimen", "android");
			if (resId > 0) {
				int height = App.get().getResources().getDimensionPixelSize(resId);
				View view = snackbar.getView();

				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) snackbar.getView().getLayoutParams();
				// The bottom margin is reduced by the bar height, e.g. 0 with a 48px bar becomes
				// -48, moving the snackbar down by that amount.
				params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin-height);

				view.setLayoutParams(params);
			}
		}
		snackbar.show();
	}
	
	
	public static void popup(Activity activity, int title, int message) {
		popup(activity, activity.getString(title), activity.getString(message));
	}
	
	
	public static void popup(final Activity activity, String title, String message) {
		// No dialog is built for an activity that is already finishing, since the window it would
		// attach to is being closed.
		if (activity.isFinishing())
			return;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UtilsDialogTheme);
		builder.setTitle(title);
		builder.setMessage(message);
		// The OK button only dismisses the dialog; being cancellable also lets the back key close
		// it.
		builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
		builder.setCancelable(true);
		builder.create().show();
	}


	public static void popup(Activity activity, int message, int positive, DialogInterface.OnClickListener listener, boolean cancellable) {
		// This variant has no title resource and passes an empty title string.
		popup(activity, "", activity.getString(message),
				activity.getString(positive), listener, cancellable);
	}
	
	
	public static void popup(Activity activity, int title, int message, int positive, DialogInterface.OnClickListener listener, boolean cancellable) {
		popup(activity, activity.getString(title), activity.getString(message),
				activity.getString(positive), listener, cancellable);
	}

	
	public static void popup(Activity activity, String title, String message, String positive, DialogInterface.OnClickListener listener, boolean cancellable) {
		if (activity.isFinishing())
			return;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UtilsDialogTheme);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(positive, listener);
		builder.setCancelable(cancellable);
		builder.create().show();
	}
	
	
	public static void popup(Context context, int title, int message, int positive, DialogInterface.OnClickListener listener, int negative, DialogInterface.OnClickListener negativeListener, boolean cancellable) {
		popup(context,
				context.getString(title),
				context.getString(message),
				context.getString(positive), listener,
				context.getString(negative), negativeListener,
				cancellable);
	}
	
	
	/**
	 * Takes any Context rather than an Activity and shows a second, negative button with its own
	 * listener.
	 */
	public static void popup(Context context, String title, String message, String positive, DialogInterface.OnClickListener listener, String negative, DialogInterface.OnClickListener negativeListener, boolean cancellable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.UtilsDialogTheme);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(positive, listener);
		builder.setNegativeButton(negative, negativeListener);
		builder.setCancelable(cancellable);
		builder.create().show();
	}
}
