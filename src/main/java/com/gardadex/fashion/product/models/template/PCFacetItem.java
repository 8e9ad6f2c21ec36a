package com.gardadex.fashion.product.models.template;

import org.parceler.Parcel;

/**
 * One value of a facet. href is the lister URL with this value's filter applied.
 */
@Parcel
public class PCFacetItem
{
	public String id = "";
	public String name = "";
	public String href = "";
	public int count;
	public boolean selected;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getHref()
	{
		return href;
	}

	public boolean isSelected()
	{
		return selected;
	}
}
