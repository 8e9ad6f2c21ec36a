package com.gardadex.fashion.storelocator.utils.PermissionUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /**
     * Check one permission state
     *
     * @param permission permission to test against
     * @return true if granted, false otherwise
     */
    public static boolean isGranted(Context context, PermissionEnum permission) {
        // not running on 23 or more
        if (Build.VERSION.SDK_INT < 23) {
            // Before API 23 permissions are granted at install time, so older devices always
            // report granted.
            return true;
        }

        // 23 api and more
        return (ContextCompat.checkSelfPermission(context, permission.toString()) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Check several permission state
     *
     * @param permissions permissions to test against
     * @return true if granted, false otherwise
     */
    public static boolean isGranted(Context context, PermissionEnum... permissions) {
        // Stops at the first permission that is not granted. An empty argument list returns true.
        for (PermissionEnum permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the settings components for the application
     *
     * @param packageName name of the application
     * @return the intent to show as activity to intent
     */
    public static Intent openApplicationSettings(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI makes the settings screen open on this application's own details
        // page.
        intent.setData(Uri.parse("package:" + packageName));

        return intent;
    }

    /**
     * Opens the settings components for the application
     *
     * @param context current context
     * @param packageName name of the application
     */
    public static void openApplicationSettings(Context context, String packageName) {
        context.startActivity(PermissionUtils.openApplicationSettings(packageName));
    }
}
