package com.gardadex.fashion.lists.items.product;

import com.gardadex.fashion.lists.items.BaseItem;

/**
 * Carries no data; only its view type 2 sets it apart.
 */
public class RefineItem extends BaseItem
{
	@Override
	public int getViewType()
	{
		return 2;
	}
}
