package com.gardadex.fashion.lists.items.product;

import com.gardadex.fashion.lists.items.BaseItem;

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
		// View type 0; BannerVideoItem uses 1.
		return 0;
	}
}
