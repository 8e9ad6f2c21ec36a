/*
 * Feeds a RecyclerView with news items built from BaseNews data and framed by "empty" spacer
 * items, and creates one holder kind per view type. refresh either rebuilds the list as top
 * spacer, data, bottom spacer, or swaps the bottom spacer for the next page's items and then adds
 * it back. Each holder sizes its view to the item's height before loading the image. Article
 * touches can open a fullscreen dialog, video row clicks post a start event, and every holder's
 * release runs when its row detaches from the window.
 */
package com.gardadex.fashion.lists.adapters.news;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.application.Constant;
import com.gardadex.fashion.dialogs.NewsFullscreenDialog;
import com.gardadex.fashion.events.news.SwypeSlideshowEvent;
import com.gardadex.fashion.events.news.VideoEvent;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.helpers.gesture.OpenFullscreenGesture;
import com.gardadex.fashion.lists.adapters.BaseRecyclerAdapter;
import com.gardadex.fashion.lists.holders.base.BaseHolder;
import com.gardadex.fashion.lists.items.ViewTypes;
import com.gardadex.fashion.lists.items.news.NewsItem;
import com.gardadex.fashion.managers.ImageManager;
import com.gardadex.fashion.models.news.BaseData;
import com.gardadex.fashion.models.news.BaseNews;
import com.gardadex.fashion.models.news.News;
import com.gardadex.fashion.pagers.news.NewsSlideshowPagerAdapter;
import com.gardadex.fashion.tools.Resources;
import com.gardadex.fashion.views.common.PagerRecyclerView;
import com.gardadex.fashion.views.common.ProgressImageView;

/**
 * NewsAdapter - Content adapter for news
 */
public class NewsAdapter extends BaseRecyclerAdapter<NewsItem>
{
	public NewsAdapter(RecyclerView recycler)
	{
		super(recycler);
	}
	
	/**
	 * Add one empty item at the bottom, sized to the screen minus the news info area.
	 */
	private void addLastItem()
	{
		News.Data item = new News.Data();
		item.type	  = "empty";
		item.width	  = Constant.SCREEN_WIDTH;
		// Leaves room for the news info area; for example a 1920 pixel screen with a 300 pixel
		// info height gives a 1620 pixel spacer.
		item.height	  = Constant.SCREEN_HEIGHT - Resources.getDimensionInt(R.dimen.news_info_height);
		addItem(new NewsItem(item));
	}
	
	/**
	 * With next true a page is appended; with false the list is rebuilt. Null or empty news
	 * returns early and leaves the current items and spacers as they are.
	 */
	public void refresh(BaseNews news, boolean next)
	{
		int count;
		if (news == null)
			return;

		count = news.getData().size();
		if (count == 0)
			return;

		// Runs only after the empty check, so news with no data is never initialized.
		news.initialize();

		if (next)
		{
			// Taken before the removal, so itemCount - 1 is the old spacer position where the
			// inserted range begins.
			int itemCount = getItemCount();
			// Expects the bottom spacer from an earlier refresh to be the last item, so new items
			// follow the previous data directly.
			removeItem(getItemCount() - 1);
			
			for (int i = 0; i < count; ++i)
				addItem(new NewsItem(news.getData().get(i)));
			
			addLastItem();
			// The new items go where the spacer was, and the spacer moves down after them. For
			// example, 4 items plus a spacer with 3 added gives 8 items, and positions 4 to 6 are
			// reported.
			notifyItemRangeInserted(itemCount - 1, count);
		}
		else
		{
			clearItems();
			
			for (int i = 0; i < count; ++i)
				addItem(new NewsItem(news.getData().get(i)));
			
			addLastItem();
			
			News.Data lastItem = new News.Data();
			lastItem.type	= "empty";
			lastItem.width	= Constant.SCREEN_WIDTH;
			// Half the space left above the first item, which centres it vertically; a 1920 pixel
			// screen and a 1000 pixel first item give (920 >> 1) = 460.
			lastItem.height	= (Constant.SCREEN_HEIGHT - news.getData().get(0).getHeight()) >> 1;
			// Inserted at position 0 after the bottom spacer, so the list reads top spacer, data,
			// bottom spacer.
			addItem(0, new NewsItem(lastItem));
			// A full notify is used because every item was replaced.
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Spacer positions return their News.Data too, with type "empty".
	 */
	public BaseData getDataItem(int position)
	{
		NewsItem item = getItem(position);
		return item.getData();
	}
	
	@Override
	public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		BaseHolder holder = null;
		// Any other view type returns null.
		switch (viewType)
		{
			case ViewTypes.TYPE_NEWS_ARTICLE:
				holder = new NewsArticleHolder(parent);
				break;
			case ViewTypes.TYPE_NEWS_SLIDESHOW:
				holder = new NewsSlideshowHolder(parent);
				break;
			case ViewTypes.TYPE_NEWS_VIDEO:
				holder = new NewsVideoHolder(parent);
				break;
			case ViewTypes.TYPE_NEWS_AUDIO:
				holder = new NewsAudioHolder(parent);
				break;
			case ViewTypes.TYPE_NEWS_EMPTY:
				holder = new NewsEmptyHolder(parent);
				break;
		}
		
		return holder;
	}
	
	@Override
	public void onViewDetachedFromWindow(BaseHolder holder)
	{
		// Runs each time a row leaves the window; for video rows this posts a stop event, while
		// audio rows do nothing.
		holder.release();
	}
	
	/////////////////////////////////////////////////////////////////////////////////
	//// Article
	class NewsArticleHolder
			extends BaseHolder<NewsItem>
			implements OpenFullscreenGesture.FullscreenGestureListener
	{
		@BindView(R.id.news_picture)	ProgressImageView	mImage;
		
		/**
		 * mImage is used right after the super constructor returns, so it must already be bound by
		 * then.
		 */
		private NewsArticleHolder(ViewGroup parent)
		{
			super(parent, R.layout.item_news);
			mImage.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The gesture reports back to this holder's openFullscreen with the touch coordinates.
			mImage.setOnTouchListener(new OpenFullscreenGesture(getContext(), this));
		}
		
		@Override
		public void display()
		{
			// The height is set before the load, so the row has its final size before the image
			// arrives.
			ViewHelper.setHeight(mImage, mItem.getData().getHeight());
			ImageManager.get().loadImage(mImage, mItem.getData().getImageUrl(false));
		}
		
		@Override
		public void openFullscreen(float x, float y)
		{
			// Ignores the gesture while the list is scrolling, so a drag does not open the dialog.
			if (getRecyclerScrollState() != RecyclerView.SCROLL_STATE_IDLE)
				return;
			
			Context context = getContext();
			// The dialog needs a support fragment manager; in any other context the gesture does
			// nothing.
			if (context instanceof AppCompatActivity)
			{
				NewsFullscreenDialog.display(((AppCompatActivity)context).getSupportFragmentManager(), mItem.getData(), 0);
			}
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////
	//// Slideshow
	class NewsSlideshowHolder
			extends BaseHolder<NewsItem>
	{
		PagerRecyclerView 				mPagerRecycler;
		NewsSlideshowPagerAdapter		mAdapter;
		
		private NewsSlideshowHolder(ViewGroup parent)
		{
			super(parent, R.layout.item_news_slideshow);
			
			// The slideshow layout's root view is itself the PagerRecyclerView, hence the cast of
			// itemView.
			mPagerRecycler		= (PagerRecyclerView)itemView;
			mPagerRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
			mAdapter			= new NewsSlideshowPagerAdapter(mPagerRecycler);
			// Each page change posts the new position with the slide count, read from the adapter
			// at the time of the change.
			mPagerRecycler.addOnPageChangeListener(position -> SwypeSlideshowEvent.post(position, mAdapter.getItemCount()));
			mPagerRecycler.setAdapter(mAdapter);
			
		}
		
		@Override
		public void display()
		{
			ViewHelper.setHeight(mPagerRecycler, mItem.getData().getHeight());
			// Rebinding hands the nested adapter the current item's data, so a recycled holder
			// shows the new slides.
			mAdapter.refresh(mItem.getData());
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////
	//// Video
	class NewsVideoHolder
			extends BaseHolder<NewsItem>
	{

		
		@BindView(R.id.news_picture)	ProgressImageView	mImage;
		
		private NewsVideoHolder(ViewGroup parent)
		{
			super(parent, R.layout.item_news_video);
			mImage.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
			// The whole row is clickable, and a click only posts a start event when the list is
			// idle.
			itemView.setOnClickListener(view -> {
				
				if (getRecyclerScrollState() != RecyclerView.SCROLL_STATE_IDLE)
					return;
				
				VideoEvent.post(VideoEvent.VIDEO_TYPE.TYPE_START);
			});
		}
		
		@Override
		public void display()
		{
			ViewHelper.setHeight(mImage, mItem.getData().getHeight());
			ImageManager.get().loadImage(mImage, mItem.getData().getImageUrl(false));
		}
		
		@Override
		public void release()
		{
			// Called on detach, so scrolling the video row out of the window posts a stop event.
			VideoEvent.post(VideoEvent.VIDEO_TYPE.TYPE_STOP);
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////
	//// Audio
	class NewsAudioHolder
			extends BaseHolder<NewsItem>
	{

		@BindView(R.id.news_picture)	ProgressImageView	mImage;
		
		private NewsAudioHolder(ViewGroup parent)
		{
			// Shares the article layout but sets no touch listener, so touching an audio row opens
			// nothing.
			super(parent, R.layout.item_news);
			mImage.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
		}
		
		@Override
		public void display()
		{
			ViewHelper.setHeight(mImage, mItem.getData().getHeight());
			ImageManager.get().loadImage(mImage, mItem.getData().getImageUrl(false));
		}
		
		/**
		 * An empty override, so detaching an audio row posts no event.
		 */
		@Override
		public void release()
		{
		}
	}
	
	
	/////////////////////////////////////////////////////////////////////////////////
	//// Empty
	class NewsEmptyHolder
			extends BaseHolder<NewsItem>
	{
		private NewsEmptyHolder(ViewGroup parent)
		{
			super(parent, R.layout.item_news_empty);
		}
		
		@Override
		public void display()
		{
			// Applies the spacer heights computed in refresh and addLastItem to the whole row.
			ViewHelper.setHeight(itemView, mItem.getData().getHeight());
		}
	}
}
