package com.gardadex.fashion.lists.items.product;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

/**
 * Carries no data; only its view type sets it apart.
 */
public class RefineItem extends BaseItem
{
	@Override
	public int getViewType()
	{
		return ViewTypes.TYPE_REFINE;
	}
}
