/*
 * Single callback asking a screen to refresh its wishlist elements.
 */
package com.gardadex.fashion.interfaces;

public interface WishlistScreen {

    void refreshWishlistElements();

}
