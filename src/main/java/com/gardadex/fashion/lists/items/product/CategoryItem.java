/*
 * Refine-list row pairing a category label with its id; both strings are set once in the
 * constructor and returned unchanged, and the row reports the refine-category view type.
 */
package com.gardadex.fashion.lists.items.product;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

public class CategoryItem extends BaseItem
{
	private String mCategory;
	private String mCategoryId;

	public CategoryItem(String category, String categoryId)
	{
		mCategory = category;
		mCategoryId = categoryId;
	}

	public String getCategory()
	{
		return mCategory;
	}

	public String getCategoryId()
	{
		return mCategoryId;
	}

	@Override
	public int getViewType()
	{
		return ViewTypes.TYPE_REFINE_CATEGORY;
	}
}
