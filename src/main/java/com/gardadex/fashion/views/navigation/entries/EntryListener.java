/*
 * Callbacks a row fires when clicked: open for container components, load for entries that carry a
 * link.
 */
package com.gardadex.fashion.views.navigation.entries;

import com.gardadex.fashion.backstage.models.component.BSComponent;

public interface EntryListener {
    void open(BSComponent container);
    void load(String link, String linkType, boolean fromAccount, String entryType, String defaultLabel);
}
