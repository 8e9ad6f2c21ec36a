/*
 * Downloads a list of page links in parallel rounds through PCNetworkManager and reports the
 * outcome to a DownloadListener. setup must be called before startDownload; it keeps the original
 * link order, a de-duplicated list of links still to fetch, and a map from link to downloaded
 * page. Each round zips one getPage request per pending link, stores successes, drops 404s and
 * keeps other failures for the next round, until the round count runs out or nothing remains.
 * getData then returns the pages in original order, and getStartPosition gives an index adjusted
 * to that list.
 */
package com.gardadex.fashion.product.network;

import android.support.annotation.NonNull;

import com.gardadex.fashion.product.models.template.PCPage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PCPageDownloadManager <PageType extends PCPage>
{
	// Params
	private static final int DEFAULT_RETRY_COUNT = 1;

	// Helper
	public interface DownloadListener
	{
		void	onDownloadStarted();
		void	onDownloadError(boolean isNetworkError);
		void	onDownloadFinished();
	}

	// UI
	private DownloadListener					mDownloadListener;

	// Data
	private int									mRetryCount = DEFAULT_RETRY_COUNT;
	private int									mStartPosition = 0;
	/**
	 * Keyed by link, so repeated links share one download and one entry.
	 */
	private Map<String, PageType>				mData;

	// Helper
	private List<String>						mLinks;
	/**
	 * Counts duplicates too, so it exceeds the pending list size right after setup whenever links
	 * repeat.
	 */
	private int                                 mLinksCount;
	private List<String>						mLinksToDownload;
	/**
	 * Recomputed each round: true if any result in that round had no HTTP code.
	 */
	private boolean								mHasNetworkError = false;

	/***********************************************************************************************
	 * Initialisation
	 ***********************************************************************************************/

	public void	setRetryCount(int retryCount)
	{
		// Counts download rounds, not extra attempts: the default of 1 allows exactly one round,
		// and 0 reports a result without requesting anything.
		mRetryCount = retryCount;
	}

	public void	setStartPosition(int startPosition)
	{
		mStartPosition = startPosition;
	}

	public void setup(@NonNull List<String> links, DownloadListener downloadListener)
	{
		mLinksCount         = links.size();
		mLinks              = links;
		mLinksToDownload    = getListWithoutDuplicates(links);
		mData				= new HashMap<>(links.size());
		mDownloadListener	= downloadListener;
	}



	public int			getStartPosition()
	{
		return mStartPosition;
	}

	public List<PageType> getData()
	{
		List<PageType> copyData = new ArrayList<>();
		// Walks mLinks rather than the map, so pages come back in original order, repeated links
		// appear once per occurrence, and undownloaded links are skipped.
		for (String link : mLinks) {
			if (mData.get(link) != null)
				copyData.add(mData.get(link));
		}
		return copyData;
	}

	/***********************************************************************************************
	 * Download
	 ***********************************************************************************************/

	public void		startDownload()
	{
		mDownloadListener.onDownloadStarted();
		handleRequests();
	}

	private void	handleRequests()
	{
		// An empty pending list forces the final branch at once.
		if (mLinksToDownload.isEmpty())
			mRetryCount = 0;

		// Retry count is 0
		if (mRetryCount == 0)
		{
			// If retry count is 0, but some items have been downloaded
			if (mLinksToDownload.size() != mLinksCount && isItemDownloaded(mStartPosition))
			{
				// Calculate appropriate start page without already downloaded and not downloaded items
				int newStartPosition = computeStartPosition();
				mStartPosition = newStartPosition;

				// Finishing needs the pending list to differ in size from the original count and
				// the link at the start position to be downloaded; otherwise the error callback
				// gets the last round's network flag.
				mDownloadListener.onDownloadFinished();
			}
			else
			{
				// Nothing usable was downloaded
				mDownloadListener.onDownloadError(mHasNetworkError);
			}
		}
		else
		{
			// One round is used up before its requests go out; the next handleRequests call
			// decides whether another is allowed.
			mRetryCount--;

			// Request
			List<Observable<PCNetworkManager.NetworkData<PCPage>>> observables = new ArrayList<>();
			for (String request : mLinksToDownload)
				observables.add(PCNetworkManager.get().getPage(request));

			// Handle data
			Observable
					.zip(observables, objects ->
					{
						List<String> retryList = new ArrayList<>();
						mHasNetworkError = false;

						int index = 0;
						for (Object object : objects)
						{
							@SuppressWarnings("unchecked")
							PCNetworkManager.NetworkData<PageType> item = (PCNetworkManager.NetworkData<PageType>) object;
							// zip emits once every request has emitted and passes results in the
							// order of the observables, so index lines up with mLinksToDownload.
							String link = mLinksToDownload.get(index);

							// 404s are neither stored nor retried; any other failure is queued for
							// the next round by the NetworkData link.
							if (item.isSuccessful())
								mData.put(link, item.data);
							else if (!item.isNotFound())
								retryList.add(item.link);

							if (item.hasConnectionError())
								mHasNetworkError = true;

							index++;
						}

						return retryList;
					})
					.subscribe(retryList ->
					{
						// Replaces the pending list and recurses, so rounds run one after another
						// until the final branch is reached.
						mLinksToDownload = retryList;
						handleRequests();
					});
		}
	}

	/***********************************************************************************************
	 * Helper
	 ***********************************************************************************************/

	private boolean		isItemDownloaded(int position)
	{
		return mData.get(mLinks.get(position)) != null;
	}

	/**
	 * Turns mStartPosition into an index in the getData list by subtracting the undownloaded links
	 * before it; e.g. links a,b,c,d with start 2, b missing and c present gives 2 - 1 = 1,
	 * pointing at c. A missing link at the start returns 0.
	 */
	private int			computeStartPosition()
	{
		int notDownloadCount = 0;
		for (int i = 0; i < mLinks.size(); i++)
		{
			boolean currentIsDownloaded = isItemDownloaded(i);
			if (i != mStartPosition)
			{
				if (!currentIsDownloaded)
					notDownloadCount++;
			}
			else
			{
				if (!currentIsDownloaded)
					return 0;
				else
					return mStartPosition - notDownloadCount;
			}
		}

		return mStartPosition - notDownloadCount;
	}

	/**
	 * LinkedHashSet keeps the first occurrence of each link in order, e.g. a,b,a,c becomes a,b,c.
	 */
	private List<String>		getListWithoutDuplicates(List<String> list)
	{
		List<String> copy				= new ArrayList<>();
		Set<String> hashSet				= new LinkedHashSet<>();

		hashSet.addAll(list);
		copy.addAll(hashSet);

		return copy;
	}
}
