/*
 * Page that adds a url string, empty by default, to the type it gets from PCPage.
 */
package com.gardadex.fashion.product.models.template;

import org.parceler.Parcel;

@Parcel
public class PCSearchRedirect extends PCPage {

    public String url = "";

    public String getUrl() { return this.url; }

}
