/*
 * Callback receiving permission results as granted, declined, denied-forever and asked lists, in
 * that order.
 */
package com.gardadex.fashion.storelocator.utils.PermissionUtils;

import java.util.ArrayList;

public interface FullCallback {
    void result(ArrayList<PermissionEnum> permissionsGranted, ArrayList<PermissionEnum> permissionsDeclined, ArrayList<PermissionEnum> permissionsDeniedForever, ArrayList<PermissionEnum> permissionsAsked);
}
