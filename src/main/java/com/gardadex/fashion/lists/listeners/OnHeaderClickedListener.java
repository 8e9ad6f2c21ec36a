/*
 * Callback for a click on a header, given its position in the list.
 */
package com.gardadex.fashion.lists.listeners;

public interface OnHeaderClickedListener {

    void onClick(int position);
}
