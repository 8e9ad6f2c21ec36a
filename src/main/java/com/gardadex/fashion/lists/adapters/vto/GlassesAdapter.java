package com.gardadex.fashion.lists.adapters.vto;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.managers.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of glasses thumbnails on the try-on screen, one square image per model or colour.
 */
public class GlassesAdapter
		extends RecyclerView.Adapter<GlassesAdapter.GlassesHolder>
{
	private final List<String>				mList = new ArrayList<>();
	private OnItemClickListener				mClickListener	= null;

	@Override
	public GlassesHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vto_glasses, parent, false);
		GlassesHolder holder = new GlassesHolder(v);
		// The position is read when the click happens, so a row moved since binding reports where
		// it is now.
		v.setOnClickListener(view -> {
			int adapterPosition = holder.getAdapterPosition();
			if (mClickListener != null && adapterPosition != RecyclerView.NO_POSITION)
				mClickListener.onItemClick(adapterPosition);
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(GlassesHolder holder, int position)
	{
		ImageManager.get().loadImage(holder.image, mList.get(position));
	}

	@Override
	public int getItemCount()
	{
		return mList.size();
	}

	/**
	 * Replaces the image URLs and redraws the strip. The given list is copied, so the caller may
	 * change it afterwards.
	 */
	public void setData(List<String> imageUrls)
	{
		mList.clear();
		if (imageUrls != null)
			mList.addAll(imageUrls);
		notifyDataSetChanged();
	}

	public void setItemClickListener(OnItemClickListener listener)
	{
		mClickListener = listener;
	}

	/**
	 * ViewHolder of one thumbnail
	 */
	public static class GlassesHolder
			extends RecyclerView.ViewHolder
	{
		public ImageView					image;

		public GlassesHolder(View v)
		{
			super(v);
			image = (ImageView)v.findViewById(R.id.vto_item_image);
		}
	}

	/**
	 * Interface for thumbnail clicks
	 */
	public interface OnItemClickListener
	{
		void onItemClick(int position);
	}
}
