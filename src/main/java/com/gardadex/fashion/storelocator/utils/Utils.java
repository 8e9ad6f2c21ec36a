package com.gardadex.fashion.storelocator.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Store locator helpers: HTML text, keyboard, accessibility, screen sizes and sharing.
 */
public class Utils {

    /**
     * Parses HTML markup into styled text; null gives empty text. Line breaks in the text stay line
     * breaks (the views' setText(String) passes plain text through here too).
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        html = html == null ? "" : html.replace("\n", "<br>");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(html);
    }

    /**
     * True when a screen reader is on (accessibility enabled with touch exploration).
     */
    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled() && am.isTouchExplorationEnabled();
    }

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the share sheet with the title as subject and the text followed by the link.
     */
    public static void share(Activity activity, String title, CharSequence text, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.concat(text, "\n", url));
        activity.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Height in pixels of the on-screen navigation bar, 0 when the system defines none.
     */
    public static int getNavBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
