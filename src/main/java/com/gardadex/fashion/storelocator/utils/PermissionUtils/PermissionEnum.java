package com.gardadex.fashion.storelocator.utils.PermissionUtils;

import android.Manifest;

/**
 * The runtime permissions the app asks for. toString() gives the manifest permission name.
 */
public enum PermissionEnum {
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    CAMERA(Manifest.permission.CAMERA),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION);

    private final String mPermission;

    PermissionEnum(String permission) {
        mPermission = permission;
    }

    @Override
    public String toString() {
        return mPermission;
    }
}
