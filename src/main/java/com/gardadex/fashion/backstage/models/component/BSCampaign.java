package com.gardadex.fashion.backstage.models.component;

import org.parceler.Parcel;

/**
 * The campaign a campaignEntry component points to. BSPageTypeAdapter fills the fields in place,
 * so they start as empty strings.
 */
@Parcel
public class BSCampaign {

    public String name = "";
    public String id = "";
    public String type = "";

}
