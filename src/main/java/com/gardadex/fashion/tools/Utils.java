package com.gardadex.fashion.tools;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;

import com.gardadex.fashion.activities.BaseActivity;
import com.gardadex.fashion.application.App;

/**
 * App-wide helpers: links, keyboard, accessibility, version and camera checks.
 */
public class Utils {

    /**
     * Adds "http://" to a link that has no scheme, such as "www.example.com/page"; links with a
     * scheme are returned unchanged.
     */
    public static String checkScheme(String url) {
        if (Uri.parse(url).getScheme() == null) {
            return "http://" + url;
        }
        return url;
    }

    /**
     * Opens the link in the browser (or the app that handles it), outside this app.
     */
    public static void openExternalBrowser(Context context, String url) {
        BaseActivity.start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openBrowser(Context context, String url) {
        openExternalBrowser(context, url);
    }

    public static void openDialer(Context context, String phone) {
        BaseActivity.start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * Opens the store page of the package, in the store app when there is one, else on the web.
     */
    public static void launchPlayStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The installed version name (the manifest's versionName), e.g. "3.7.1"; "" if unknown.
     */
    public static String getVersion() {
        try {
            Context context = App.get();
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Compares two dotted versions part by part as numbers: -1 when v1 is older than v2, 1 when
     * newer, 0 when equal. Missing parts count as 0 ("3.7" equals "3.7.0"), and so do empty,
     * null or non-numeric parts, so an empty version is the oldest one.
     */
    public static int compare(String v1, String v2) {
        String[] parts1 = v1 == null ? new String[0] : v1.trim().split("\\.");
        String[] parts2 = v2 == null ? new String[0] : v2.trim().split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int part1 = i < parts1.length ? versionPart(parts1[i]) : 0;
            int part2 = i < parts2.length ? versionPart(parts2[i]) : 0;
            if (part1 != part2) {
                return part1 < part2 ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * The leading digits of a version part as a number ("1-beta" gives 1), 0 when there are none.
     */
    private static int versionPart(String part) {
        int end = 0;
        while (end < part.length() && end < 9 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }

    public static void closeKeyboard(View view) {
        com.gardadex.fashion.storelocator.utils.Utils.hideKeyboard(view);
    }

    /**
     * True when a screen reader is on (accessibility enabled with touch exploration).
     */
    public static boolean isAccessibilityEnabled(Context context) {
        return com.gardadex.fashion.storelocator.utils.Utils.isAccessibilityEnabled(context);
    }

    /**
     * Converts dp to pixels with the screen density: dpToPx(25) is the pixel size of 25 dp.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    public static boolean hasCameraFront(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static boolean hasCameraRear() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return true;
            }
        }
        return false;
    }
}
