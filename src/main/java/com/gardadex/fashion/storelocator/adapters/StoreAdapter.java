/*
 * Shows at most 20 stores in a RecyclerView, one row each, and forwards taps on a row, its address
 * or its phone number to a StoreListListener. Each holder registers its click handlers once.
 * onBind tags the row and the two fields with the bound Store, so a handler reads whichever store
 * the reused row shows at tap time.
 */
package com.gardadex.fashion.storelocator.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardadex.fashion.storelocator.R;
import com.gardadex.fashion.storelocator.models.Store;
import com.gardadex.fashion.storelocator.views.font.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreHolder>
{
	private StoreListListener mListener;
	private List<Store>       mStoresList = new ArrayList<>();

	@Override
	public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View storeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_row, parent, false);
		return new StoreHolder(storeView);
	}

	@Override
	public void onBindViewHolder(StoreHolder holder, int position)
	{
		holder.onBind(mStoresList.get(position));
	}

	@Override
	public int getItemCount()
	{
		return mStoresList.size();
	}

	public void setStoreListener(StoreListListener listener)
	{
		mListener = listener;
	}

	/**
	 * Replaces the contents with the first min(size, 20) stores: 35 stores give 20 rows, 5 give 5,
	 * and null leaves the list empty. The elements are copied, so later adds or removals on the
	 * caller's list do not alter the adapter.
	 */
	public void refresh(List<Store> list)
	{
		mStoresList.clear();
        if (list != null)
			mStoresList.addAll(list.subList(0, Math.min(list.size(), 20)));
		notifyDataSetChanged();
	}

	class StoreHolder extends RecyclerView.ViewHolder
	{
		FontTextView mIndex;
		FontTextView mTitle;
		FontTextView mDescription;
		FontTextView mAdress;
		FontTextView mPhone;

		StoreHolder(View view)
		{
			super(view);
			mIndex = view.findViewById(R.id.store_info_index);
			mTitle = view.findViewById(R.id.store_info_title);
			mDescription = view.findViewById(R.id.store_info_description);
			mAdress = view.findViewById(R.id.store_info_adresse);
			mPhone = view.findViewById(R.id.store_info_phone);
			itemView.setOnClickListener(v ->
			{
				if (mListener != null)
				{
					Store store = (Store) v.getTag();
					mListener.onClickName(store);
				}
			});
			mAdress.setOnClickListener(v ->
			{
				if (mListener != null)
				{
					Store store = (Store) v.getTag();
					mListener.onClickAdress(store);
				}
			});
			mPhone.setOnClickListener(v ->
			{
				if (mListener != null)
				{
					Store store = (Store) v.getTag();
					mListener.onClickPhone(store);
				}
			});
		}

		void onBind(Store store)
		{
			itemView.setTag(store);
			mAdress.setTag(store);
			mPhone.setTag(store);
			// The index comes from the Store itself; the adapter does not derive it from the row
			// position.
			mIndex.setText(String.valueOf(store.index));
			mTitle.setText(store.getStoreName());
			mDescription.setText(store.getProductList());
			mAdress.setText(store.getStoreAdress());
			mPhone.setText(store.phone);
		}
	}

	public interface StoreListListener
	{
		void onClickName(Store store);

		void onClickAdress(Store store);

		void onClickPhone(Store store);
	}
}
