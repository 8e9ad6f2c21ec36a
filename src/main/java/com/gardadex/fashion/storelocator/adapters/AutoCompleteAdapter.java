package com.gardadex.fashion.storelocator.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.gardadex.fashion.storelocator.R;
import com.gardadex.fashion.storelocator.models.AutoCompletePlace;
import com.gardadex.fashion.storelocator.views.font.FontManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Places;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * Rows come from mResultList, not ArrayAdapter's own storage, so getCount and getItem reflect only
 * the latest successful query.
 */
public class AutoCompleteAdapter extends ArrayAdapter<AutoCompletePlace>
{
	private static final String TAG = "AutoCompleteAdapter";
	private GoogleApiClient mGoogleApiClient;
	private AutocompleteFilter mTypeFilter = new AutocompleteFilter.Builder().setTypeFilter(2).setTypeFilter(5).build();
	private ArrayList<AutoCompletePlace> mResultList = new ArrayList<>();
	private boolean mDisplayResult = true;
	
	public AutoCompleteAdapter(Context context)
	{
		super(context, 0);
	}

    /**
     * The font is applied only when a row is inflated; recycled rows keep it through the holder.
     */
    @NonNull
	@Override
	public View getView(int position, View convertView, @NonNull ViewGroup parent)
	{
		ViewHolder holder;
		View        rowView;

		if (convertView == null)
		{
			holder = new ViewHolder();

			rowView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
			holder.text = rowView.findViewById(android.R.id.text1);
			FontManager.getInstance().setTypeface(holder.text, R.font.sl_helvetica_light);
			rowView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
			rowView = convertView;
		}

		holder.text.setText(getItem(position).getDescription());
		return rowView;
	}
	
	public void setGoogleApiClient(GoogleApiClient googleApiClient)
	{
		mGoogleApiClient = googleApiClient;
	}
	
	public void displayResults(boolean display)
	{
		mDisplayResult = display;
	}
	
	/**
	 * Returns the number of results received in the last autocomplete query.
	 */
	@Override
	public int getCount()
	{
		return mResultList.size();
	}
	
	@Override
	public AutoCompletePlace getItem(int position)
	{
		return mResultList.get(position);
	}
	
	/**
	 * Returns an autocomplete filter.
	 */
    @NonNull
	@Override
	public Filter getFilter()
	{
		return new Filter()
		{
			@Override
			protected FilterResults performFiltering(CharSequence constraint)
			{
				// Skip the autocomplete query if the API client is not connected.
				if (mGoogleApiClient == null || !mGoogleApiClient.isConnected())
					return null;
				// With display turned off, filtering yields null, so publishResults invalidates
				// the list and keeps the previous mResultList.
				if (!mDisplayResult)
					return null;

				FilterResults results = new FilterResults();
				ArrayList<AutoCompletePlace> autocompletePlaces = new ArrayList<>();
				// A null constraint skips the query and publishes an empty list with count 0.
				if (constraint != null)
					autocompletePlaces = getPredictions(constraint);

				results.values = autocompletePlaces;
				// getPredictions returns null on failure; count 0 then keeps the old list.
				if (autocompletePlaces != null)
				{
					results.count = autocompletePlaces.size();
				}
				else
				{
					results.count = 0;
				}
				return results;
			}
			
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results)
			{
				// Only a non-empty result replaces mResultList; empty or failed queries keep the
				// previous rows and just invalidate the dropdown.
				if (results != null && results.count > 0)
				{
					mResultList = (ArrayList<AutoCompletePlace>) results.values;
					notifyDataSetChanged();
				}
				else
				{
					notifyDataSetInvalidated();
				}
			}
		};
	}
	
	/**
	 * Submits an autocomplete query to the Places Geo Data Autocomplete API and copies the Place ID and
	 * description of each prediction. Returns null if the API client is not available or the query did
	 * not complete successfully. This method blocks until data is returned from the API, so it must be
	 * called off the main UI thread.
	 *
	 * @param constraint Autocomplete query string
	 * @return Results from the autocomplete API or null if the query was not successful.
	 */
	private ArrayList<AutoCompletePlace> getPredictions(CharSequence constraint)
	{
		if (mGoogleApiClient != null)
		{
			PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi.getAutocompletePredictions(mGoogleApiClient, constraint.toString(), null, mTypeFilter);
			// Blocks for up to 60 seconds; this is safe only because performFiltering runs on the
			// filter's worker thread. A timeout reports a non-success status and takes the null
			// path below.
			AutocompletePredictionBuffer autocompletePredictions = results.await(60, TimeUnit.SECONDS);
			final Status status = autocompletePredictions.getStatus();
			if (!status.isSuccess())
			{
				// The buffer must be released on every return path, including failure.
				autocompletePredictions.release();
				return null;
			}
			Iterator<AutocompletePrediction> iterator = autocompletePredictions.iterator();
			// Sized to the prediction count so the copy loop never grows the list.
			ArrayList<AutoCompletePlace>     resultList  = new ArrayList<>(autocompletePredictions.getCount());
			while (iterator.hasNext())
			{
				AutocompletePrediction prediction = iterator.next();
				// Keep the place id and full description of this prediction
				resultList.add(new AutoCompletePlace(prediction.getPlaceId(), prediction.getFullText(null).toString()));
			}
			// Release the buffer now that all data has been copied.
			autocompletePredictions.release();
			return resultList;
		}
		return null;
	}

	private class ViewHolder
    {
		TextView text;
	}
}
