/*
 * Shows a list of image URLs full screen, one zoomable ImageHolder per URL, whatever the view
 * type. refresh replaces every item and redraws the list, and each bind resets the zoom before
 * loading the image through Glide.
 */
package com.gardadex.fashion.lists.adapters.news;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardadex.fashion.R;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.application.GlideApp;
import com.gardadex.fashion.lists.adapters.BaseRecyclerAdapter;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.news.NewsFullscreenItem;
import com.gardadex.fashion.views.common.TouchImageView;

import java.util.List;

public class NewsFullscreenAdapter extends BaseRecyclerAdapter<NewsFullscreenItem>
{
	public NewsFullscreenAdapter(RecyclerView recycler)
	{
		super(recycler);
	}
	
	public void refresh(List<String> list)
	{
		// Null leaves the current images in place, while an empty list clears them all.
		if (list == null)
			return;
		
		clearItems();
		
		for (String url : list)
			addItem(new NewsFullscreenItem(url));
		
		notifyDataSetChanged();
	}
	
	public String getDataItem(int position)
	{
		NewsFullscreenItem item = getItem(position);
		return item.getData();
	}
	
	@Override
	public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new ImageHolder(parent);
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	//// Image
	class ImageHolder extends BaseHolder<NewsFullscreenItem>
	{
		@BindView(R.id.news_picture)	TouchImageView		mImage;
		
		private ImageHolder(ViewGroup parent)
		{
			super(parent, R.layout.item_news_fullscreen);
			// The layout root is the TouchImageView itself, so itemView is used as the image view.
			mImage		= (TouchImageView)itemView;
		}
		
		@Override
		public void display()
		{
			// Applied on every bind so a recycled holder does not keep the previous image's zoom
			// level.
			mImage.setZoom(0.99f);
			
			// Keeps the memory cache, stores the fetched data on disk, and decodes at no more than
			// screen size.
			GlideApp.with(mImage.getContext())
					.load(mItem.getData())
					.skipMemoryCache(false)
					.diskCacheStrategy(DiskCacheStrategy.DATA)
					.override(Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT)
					.into(mImage);
		}
	}
}
