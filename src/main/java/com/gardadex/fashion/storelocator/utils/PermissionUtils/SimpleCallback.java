/*
 * Callback receiving one boolean, allGranted, as a permission request outcome.
 */
package com.gardadex.fashion.storelocator.utils.PermissionUtils;

public interface SimpleCallback {
    void result(boolean allGranted);
}
