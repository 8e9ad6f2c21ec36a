/*
 * Callback for a click on a child, given its group position and its child position.
 */
package com.gardadex.fashion.lists.listeners;

public interface OnChildClickedListener {

    void onClick(int groupPosition, int childPosition);
}
