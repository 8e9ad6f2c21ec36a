package com.gardadex.fashion.storelocator.utils.PermissionUtils;

/**
 * <p>Permission related constants
 */
public class PermissionConstant {
    /**
     * Permissions code
     */
    public final static int KEY_PERMISSION = 100;
}
