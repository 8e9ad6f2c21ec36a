/*
 * Contract for items that supply a title and subtitle for a header.
 */
package com.gardadex.fashion.lists.items;

public interface HeaderItem {

    String getTitle();

    String getSubtitle();
}
