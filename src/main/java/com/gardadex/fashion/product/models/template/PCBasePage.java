package com.gardadex.fashion.product.models.template;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Paging and facets shared by listers and searches. It has no Parcelable wrapper of its own: the
 * subclass wrappers write these fields.
 */
@Parcel
public class PCBasePage extends PCPage
{
	public int start;
	public int size;
	public int total;
	public List<PCFacet> facets = new ArrayList<>();

	public int getTotal()
	{
		return total;
	}

	/**
	 * Returns the live list, so callers may remove facets from it.
	 */
	public List<PCFacet> getFacets()
	{
		return facets;
	}
}
