/*
 * Banner row that stores one image tag as given, holds no other state, and reports the banner
 * component view type.
 */
package com.gardadex.fashion.lists.items.product;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

public class BannerItem extends BaseItem
{
	private String mImageTag;

	public BannerItem(String imageTag)
	{
		mImageTag = imageTag;
	}

	public String getImageTag()
	{
		return mImageTag;
	}

	@Override
	public int getViewType()
	{
		return ViewTypes.TYPE_BANNER_COMPONENT;
	}
}
