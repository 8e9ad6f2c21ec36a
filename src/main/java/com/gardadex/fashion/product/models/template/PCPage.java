/*
 * Page model carrying only a type string, empty by default.
 */
package com.gardadex.fashion.product.models.template;

import org.parceler.Parcel;

@Parcel
public class PCPage {

    public String type = "";

    public String getType() { return this.type; }

}
