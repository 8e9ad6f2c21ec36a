package com.gardadex.fashion.storelocator.utils.PermissionUtils;

/**
 * Like the simple callback, but also reports whether a permission was denied forever.
 */
public interface SmartCallback {

    /**
     * <p>
     * Execute the code that you want to run when the permission has been done
     * </p>
     *
     * @param allGranted      if all permissions are granted or not for this batch
     * @param deniedForever   if denied forever or not
     */
    void result(boolean allGranted, boolean deniedForever);
}
