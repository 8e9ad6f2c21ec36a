/*
 * Refine-list row that pairs a PCFacetItem with a category string; both references are stored as
 * given, and the row reports the refine-facet view type.
 */
package com.gardadex.fashion.lists.items.product;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.product.models.template.PCFacetItem;

public class FacetItem extends BaseItem
{
	private PCFacetItem mPCFacetItem;
	private String mCategory;

	public FacetItem(PCFacetItem facetItem, String category)
	{
		mPCFacetItem = facetItem;
		mCategory = category;
	}

	public PCFacetItem getPCFacetItem()
	{
		return mPCFacetItem;
	}

	public String getCategory()
	{
		return mCategory;
	}

	@Override
	public int getViewType()
	{
		return ViewTypes.TYPE_REFINE_FACET;
	}
}
