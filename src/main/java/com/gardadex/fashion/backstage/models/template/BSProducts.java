/*
 * Holds the product parameters for a page as plain strings, each defaulting to empty. It derives a
 * product code from productline and a location value from fredhopperProductHref. isHandbag, isRtw
 * and isAccessories all depend on getCode, and BSProductListPage uses them to classify its page.
 */
package com.gardadex.fashion.backstage.models.template;

import android.net.Uri;

import org.parceler.Parcel;

/**
 * Model for Product parameter.
 */
@Parcel
public class BSProducts {
	public String fredhopperCategoryID;
	public String fredhopperName;
	public String fredhopperCategoryName;
	public String fredhopperFacetValueName;
	public String fredhopperProductHref;
	public String pdpHref;
	public String plpHref;
	public String productline;

	public BSProducts() {
		super();
		fredhopperCategoryID = "";
		fredhopperName = "";
		fredhopperCategoryName = "";
		fredhopperFacetValueName = "";
		fredhopperProductHref = "";
		pdpHref = "";
		plpHref = "";
		productline = "";
	}

	public String getFredhopperCategoryID() {
		return fredhopperCategoryID;
	}

	public String getFredhopperName() {
		return fredhopperName;
	}

	public String getFredhopperCategoryName() {
		return fredhopperCategoryName;
	}

	public String getFredhopperFacetValueName() {
		return fredhopperFacetValueName;
	}

	public String getFredhopperProductHref() {
		return fredhopperProductHref;
	}

	public String getPdpHref() {
		return pdpHref;
	}

	public String getPlpHref() {
		return plpHref;
	}

	public String getProductline() {
		return productline;
	}

	/**
	 * Getter for "fh_location".
	 * 
	 * @return Fredhopper location
	 */
	public String getProductLocation() {
		// A null or empty href yields "" without parsing.
		if (fredhopperProductHref != null && !fredhopperProductHref.equals("")) {
			Uri fredhopperUri = Uri.parse(fredhopperProductHref);
			String uriQuery = fredhopperUri.getQuery();
			// A URI without a query yields "".
			if (uriQuery == null) {
				return "";
			}
			// The 12 added below is the length of "fh_location=". For "p?fh_location=abc&n=1" the
			// query is "fh_location=abc&n=1", the key is at index 0, and the result is "abc&n=1",
			// which includes any later parameters. If the key is absent, the whole query string is
			// returned.
			int queryIndex = uriQuery.indexOf("fh_location=");
			if (queryIndex != -1) {
				queryIndex = queryIndex + 12;
				uriQuery = uriQuery.substring(queryIndex);
			}
			return uriQuery;
		} else {
			return "";
		}
	}

	/**
	 * Getter for product code.
	 * 
	 * @return Product code
	 */
	public String getCode() {
		// Returns the text before the first underscore. "RTW_WOMEN" gives "RTW", "HDB_X_Y" gives
		// "HDB", and a value with no underscore gives "".
		if (productline.contains("_")) {
			return productline.substring(0, productline.indexOf("_"));
		} else {
			return "";
		}
	}

	public boolean isHandbag() {
		return getCode().equalsIgnoreCase("HDB");
	}

	public boolean isRtw() {
		return getCode().equalsIgnoreCase("RTW");
	}

	/**
	 * True for any non-empty code other than RTW, so HDB counts as accessories while an empty code
	 * does not.
	 */
	public boolean isAccessories() {
		return !getCode().isEmpty() && !isRtw();
	}

}
