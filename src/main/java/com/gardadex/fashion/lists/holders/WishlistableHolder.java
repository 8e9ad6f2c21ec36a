/*
 * Contract for list holders that can redraw their wishlist-related views on request.
 */
package com.gardadex.fashion.lists.holders;

public interface WishlistableHolder {
    void refreshWishlistElements();
}
