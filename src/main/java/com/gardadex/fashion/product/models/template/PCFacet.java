/*
 * Describes one filter facet of a listing: its id, name, type, a selectedValues flag and its list
 * of PCFacetItem values. A facet counts as special when its type equals "Special_facet". For such
 * a facet, getSpecialFacetItem builds a standalone item from the value whose id is "true", copying
 * that value's fields but taking the facet's own name.
 */
package com.gardadex.fashion.product.models.template;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PCFacet
{
	public static final String ID_COLLECTION = "tridiv_collection_united_states";
	public static final String ID_SUBCATEGORIES = "tridiv_subcategory_united_states";
	public static final String ID_THEMES = "tridiv_line_united_states";

	public String id = "";
	public String name = "";
	public String type = "";
	public boolean selectedValues;

	public List<PCFacetItem> values = new ArrayList<>();

	public static boolean isSpecialFacet(PCFacet facet)
	{
		// facet must be non-null, because its type is read straight away.
		return isSpecialFacet(facet.getType());
	}

	public static boolean isSpecialFacet(String facetType)
	{
		// A null type is treated as not special, with no exception.
		return facetType != null && facetType.equals("Special_facet");
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}

	public boolean isSelectedValues()
	{
		return selectedValues;
	}

	public List<PCFacetItem> getValues()
	{
		return values;
	}

	// Returns a copy of the "true" value, labelled with this facet's name
	public PCFacetItem getSpecialFacetItem()
	{
		if (values != null)
			for (PCFacetItem facetItem : values)
			{
				// Each item's id is dereferenced, so the items need non-null ids. If values is
				// null or holds no "true" item, the method returns null.
				if (facetItem.id.equals("true"))
				{
					PCFacetItem item = new PCFacetItem();
					item.name = this.name;
					item.selected = facetItem.selected;
					item.count = facetItem.count;
					item.href = facetItem.href;
					item.id = facetItem.id;
					return item;
				}
			}
		return null;
	}
}
