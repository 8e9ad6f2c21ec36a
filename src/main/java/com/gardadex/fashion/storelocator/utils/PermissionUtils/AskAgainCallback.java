package com.gardadex.fashion.storelocator.utils.PermissionUtils;

/**
 * <p>
 * This interface is used when a permission is denied for the first time but the user can be asked again.
 * <p>
 * This gives you the possibility to explain the use of this permission and then ask it again to the user.
 */
public interface AskAgainCallback {


    /**
     * <p>
     * Retrieve the user response.
     */
    public interface UserResponse {

        /**
         * <p>
         * This is the decision you took to explain that you want to ask again your user.
         * </p>
         *
         * @param ask should we ask this permission again to the user?
         */
        void result(boolean ask);

    }

    /**
     * <p>
     * Here you could, display an alert to ask again the user about a permission.
     *
     * @param response the response you want to attach to your user, once you make a decision.
     */
    void showRequestPermission(UserResponse response);
}
