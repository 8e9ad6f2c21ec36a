/*
 * Video banner row that keeps a video tag and an image tag, both set only in the constructor, and
 * reports a video banner view type distinct from the plain banner's.
 */
package com.gardadex.fashion.lists.items.product;

import com.gardadex.fashion.lists.items.BaseItem;
import com.gardadex.fashion.lists.items.ViewTypes;

public class BannerVideoItem extends BaseItem
{
	private String mVideoTag;
	private String mImageTag;

	public BannerVideoItem(String videoTag, String imageTag)
	{
		mVideoTag = videoTag;
		mImageTag = imageTag;
	}

	public String getVideoTag()
	{
		return mVideoTag;
	}

	public String getImageTag()
	{
		return mImageTag;
	}

	@Override
	public int getViewType()
	{
		return ViewTypes.TYPE_BANNER_COMPONENT_VIDEO;
	}
}
