/*
 * Carries one permission request from the builder calls to its outcome. ask records the screen and
 * calls request, which drops permissions already granted and then either reports success at once
 * or stores itself in the static sPending before asking the system. The static handleResult
 * overloads route the later answer to that pending instance. onResult then sorts each refusal as
 * reconsiderable or final, and picks between the ask-again callback and the final callback.
 */
package com.gardadex.fashion.storelocator.utils.PermissionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks runtime permissions from an activity or a fragment and reports the outcome to a callback.
 * <p>
 * Use: {@code PermissionManager.Builder().permission(...).askAgain(true).askAgainCallback(...)
 * .callback(...).ask(activityOrFragment)}. When everything is granted already, the callback runs
 * at once with true. Otherwise the missing permissions are requested with
 * {@link PermissionConstant#KEY_PERMISSION}, and the activity's or fragment's
 * onRequestPermissionsResult must pass the result on to {@link #handleResult}. A refusal the user
 * may still reconsider goes, with askAgain, to the askAgainCallback (whose response asks again or
 * gives up); every other outcome ends in callback(all granted).
 */
public class PermissionManager {

    /**
     * The request waiting for its result; one at a time.
     */
    private static PermissionManager sPending;

    /**
     * Filled by permission() in the order given, with duplicates kept; an ask-again retry requests
     * from this whole list again.
     */
    private final List<PermissionEnum> mPermissions = new ArrayList<>();
    private boolean mAskAgain;
    private AskAgainCallback mAskAgainCallback;
    private SimpleCallback mCallback;

    /**
     * The last ask call sets one of these and clears the other, so requests, rationale checks and
     * result matching all use that screen.
     */
    private Activity mActivity;
    private Fragment mFragment;
    /**
     * Only the permissions that were still missing at the last request; onResult judges just
     * these.
     */
    private List<PermissionEnum> mRequested = new ArrayList<>();

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    private PermissionManager() {
    }

    public PermissionManager permission(PermissionEnum... permissions) {
        for (PermissionEnum permission : permissions) {
            mPermissions.add(permission);
        }
        return this;
    }

    public PermissionManager askAgain(boolean askAgain) {
        mAskAgain = askAgain;
        return this;
    }

    public PermissionManager askAgainCallback(AskAgainCallback askAgainCallback) {
        mAskAgainCallback = askAgainCallback;
        return this;
    }

    public PermissionManager callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Must come after the builder calls, because it starts the request at once and may call the
     * callback before returning.
     */
    public void ask(Activity activity) {
        mActivity = activity;
        mFragment = null;
        request(mPermissions);
    }

    public void ask(Fragment fragment) {
        mFragment = fragment;
        mActivity = null;
        request(mPermissions);
    }

    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        handleResult((Object) activity, requestCode, permissions, grantResults);
    }

    public static void handleResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        handleResult((Object) fragment, requestCode, permissions, grantResults);
    }

    private static void handleResult(Object target, int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager pending = sPending;
        // A result is ignored, and the pending request stays, when its request code differs,
        // nothing is pending, or it comes from another screen than the pending one.
        if (requestCode != PermissionConstant.KEY_PERMISSION || pending == null
                || (target != pending.mActivity && target != pending.mFragment)) {
            return;
        }
        // Cleared before onResult, so a retry started from the ask-again response can register
        // itself as pending again, and a repeated result is ignored.
        sPending = null;
        pending.onResult(permissions, grantResults);
    }

    private Context getContext() {
        // Relies on ask having set one of the two targets.
        return mActivity != null ? mActivity : mFragment.getContext();
    }

    /**
     * Requests those of the permissions not granted yet; with none left, reports success.
     */
    private void request(List<PermissionEnum> permissions) {
        Context context = getContext();
        List<PermissionEnum> missing = new ArrayList<>();
        for (PermissionEnum permission : permissions) {
            if (!PermissionUtils.isGranted(context, permission)) {
                missing.add(permission);
            }
        }
        // Example: asking for CAMERA and ACCESS_FINE_LOCATION when both are granted calls
        // callback(true) and leaves sPending untouched.
        if (missing.isEmpty()) {
            if (mCallback != null) {
                mCallback.result(true);
            }
            return;
        }

        mRequested = missing;
        String[] names = new String[missing.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = missing.get(i).toString();
        }
        // Set before asking, because the answer arrives later through handleResult, which finds
        // the request here.
        sPending = this;
        if (mActivity != null) {
            ActivityCompat.requestPermissions(mActivity, names, PermissionConstant.KEY_PERMISSION);
        } else {
            // The fragment's own request, so the answer reaches the fragment's
            // onRequestPermissionsResult.
            mFragment.requestPermissions(names, PermissionConstant.KEY_PERMISSION);
        }
    }

    private void onResult(String[] permissions, int[] grantResults) {
        final List<PermissionEnum> declined = new ArrayList<>();
        boolean deniedForever = false;
        // A refusal the system would still explain goes to declined; a refusal without a rationale
        // counts as final.
        for (PermissionEnum permission : mRequested) {
            if (!isGranted(permission, permissions, grantResults)) {
                if (shouldShowRationale(permission)) {
                    declined.add(permission);
                } else {
                    deniedForever = true;
                }
            }
        }

        // Example: CAMERA refused with a rationale, with askAgain true and an askAgainCallback
        // set, shows the prompt; without askAgain the outcome is callback(false).
        if (!declined.isEmpty() && mAskAgain && mAskAgainCallback != null) {
            mAskAgainCallback.showRequestPermission(ask -> {
                if (ask) {
                    request(mPermissions);
                } else if (mCallback != null) {
                    mCallback.result(false);
                }
            });
        } else if (mCallback != null) {
            mCallback.result(declined.isEmpty() && !deniedForever);
        }
    }

    private static boolean isGranted(PermissionEnum permission, String[] permissions, int[] grantResults) {
        // Stops at the end of the shorter array; a permission missing from the result, as with
        // empty arrays, counts as refused.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permission.toString().equals(permissions[i])) {
                return grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
        }
        return false;
    }

    private boolean shouldShowRationale(PermissionEnum permission) {
        if (mActivity != null) {
            return ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permission.toString());
        }
        return mFragment.shouldShowRequestPermissionRationale(permission.toString());
    }
}
