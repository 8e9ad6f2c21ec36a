/*
 * Holds a page's SEO values, filled from JSON by Gson and carried between components through the
 * parcel wrapper. The constructor sets every string to empty and noIndex to false, so values that
 * Gson does not overwrite keep these defaults.
 */
package com.gardadex.fashion.backstage.models.template;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Model for SEO parameter.
 */
@Parcel
public class BSSeo {
	public String seoTitle;
	public String description;
	/**
	 * Gson maps the JSON keys "SEO:Keywords" and "sling:alias" onto these fields. The other fields
	 * use their own names as keys.
	 */
	@SerializedName("SEO:Keywords")
	public String seoKeywords;
	@SerializedName("sling:alias")
	public String alias;
	public String redirect;
	public boolean noIndex;
	public String filterlevel;

	public BSSeo() {
		super();
		seoTitle = "";
		description = "";
		seoKeywords = "";
		alias = "";
		redirect = "";
		noIndex = false;
		filterlevel = "";
	}

	public String getSeoTitle() {
		return seoTitle;
	}

	public String getDescription() {
		return description;
	}

	public String getSeoKeywords() {
		return seoKeywords;
	}

	public String getAlias() {
		return alias;
	}

	public String getRedirect() {
		return redirect;
	}

	public boolean isNoIndex() {
		return noIndex;
	}

	public String getFilterlevel() {
		return filterlevel;
	}

}
