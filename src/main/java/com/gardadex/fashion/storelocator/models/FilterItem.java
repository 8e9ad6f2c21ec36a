/*
 * Row model for the filter view: a name, an id that defaults to an empty string, and a three-state
 * check value that starts as OFF.
 */
package com.gardadex.fashion.storelocator.models;

/*
 * This class represent a cell in the filter view
 *
 */

public class FilterItem {
    public String mName;
    public String mId;
    public CheckState checked;
    public enum CheckState {
        ON,
        OFF,
        PARTIAL
    }

    public FilterItem(String name, String id) {
        mName = name;
        mId = id;
        checked = CheckState.OFF;
    }

    public FilterItem(String name) {
        mName = name;
        mId = "";
        checked = CheckState.OFF;
    }
}
