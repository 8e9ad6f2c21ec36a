/*
 * Binds a list of songs to playlist rows that show title, author and duration, and passes row
 * clicks with their position to an optional listener. setPlaylist swaps the backing list without
 * notifying the adapter, so callers must trigger a refresh themselves.
 */
package com.gardadex.fashion.lists.adapters.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.models.news.BaseSong;

import java.util.ArrayList;
import java.util.List;

public class PlaylistAdapter
		extends RecyclerView.Adapter
{
	/**
	 * May become null through setPlaylist; getItemCount then reports zero.
	 */
	List<? extends BaseSong> 				mList = new ArrayList<>();
	private OnItemClickListener				mClickListener	= null;
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Inflated with no parent, so the row gets no RecyclerView layout params here;
		// onBindViewHolder supplies them.
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_audio_playlist_item, null);
		return new PlaylistHolder(v);
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
	{
		BaseSong song = mList.get(position);
		
		PlaylistHolder myholder = (PlaylistHolder)holder;
		
		myholder.title.setText 		(song.getTitle());
		myholder.interpret.setText 	(song.getAuthor());
		myholder.duration.setText 	(song.getDuration());
		
		// The click reports the position from the last bind and casts the row's parent to
		// RecyclerView.
		myholder.itemView.setOnClickListener(view -> {
			if (mClickListener != null)
				mClickListener.onItemClick((RecyclerView)view.getParent(), view, position);
		});
		
		
		// New params match the parent width and wrap the height; existing params only have their
		// width widened.
		RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)myholder.itemView.getLayoutParams();
		if (lp == null)
			lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		else
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		myholder.itemView.setLayoutParams(lp);
	}
	
	@Override
	public int getItemCount()
	{
		return mList == null ? 0 : mList.size();
	}
	
	public void setPlaylist(List<? extends BaseSong> list)
	{
		// The list is stored as given and nothing is notified here.
		mList = list;
	}
	
	/**
	 * ViewHolder to display song metadata in the playlist
	 */
	public static class PlaylistHolder
			extends RecyclerView.ViewHolder
	{
		public TextView 				title;
		public TextView 				interpret;
		public TextView					duration;
		
		public PlaylistHolder(View v)
		{
			super(v);
			title 				= (TextView)v.findViewById(R.id.playlist_title);
			interpret 			= (TextView)v.findViewById(R.id.playlist_author);
			duration			= (TextView)v.findViewById(R.id.playlist_time);
		}
	}
	
	/**
	 * Interface for playlist item clicks
	 */
	public interface OnItemClickListener
	{
		void onItemClick(RecyclerView parent, View view, int position);
	}
	
	/**
	 * Set a different click callback
	 * @param listener your click handler
	 */
	public void setOnItemClickListener(OnItemClickListener listener)
	{
		// Passing null turns clicks off, since the row handler checks for null.
		mClickListener = listener;
	}
}
