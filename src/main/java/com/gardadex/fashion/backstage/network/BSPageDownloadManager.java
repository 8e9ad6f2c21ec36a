/*
 * Downloads a list of page links through BSNetworkManager.getPage in rounds. It keeps each page
 * that loads and, in the next round, retries those that failed for any reason other than 404.
 * setup must be called before startDownload. Each round requests every pending link at once, waits
 * for all results with zip, then recurses until nothing is pending or the round budget is spent,
 * and finally calls onDownloadFinished or onDownloadError. getData and getFinalLinks then return
 * the loaded pages and their links in the original order, repeats included, with missing pages
 * left out.
 */
package com.gardadex.fashion.backstage.network;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.gardadex.fashion.backstage.models.template.BSPage;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Downloads list of pages with retry mechanism.
 *
 * @param <PageType> Page type
 */
public class BSPageDownloadManager<PageType extends BSPage>
{

    public interface DownloadListener
    {
        void onDownloadStarted();
        void onDownloadFinished();
        void onDownloadError(boolean hasNetworkError);
    }

    /**
     * Counts request rounds, not extra attempts, so the default of 1 requests each link only once.
     */
    private static final int DEFAULT_RETRY_COUNT = 1;

    /**
     * Items to be downloaded
     */
    private List<String> mLinksToDownload;
    /**
     * Downloaded items
     */
    private Map<String,PageType> mData;
    /**
     * Number of retries to perform
     */
    private int mRetryCount = DEFAULT_RETRY_COUNT;
    /**
     * Start position
     */
    private int mStartPosition = 0;
    /**
     * Size of the links
     */
    private int mLinksCount;
    /**
     * List of all the links
     */
    private List<String> mLinks;
    /**
     * Final links when download is finished
     */
    private List<String> mFinalLinks;

    private DownloadListener mDownloadListener;
    private boolean mHasNetworkError = false;

    public void setRetryCount(int retryCount)
    {
        mRetryCount = retryCount;
    }

    public void setStartPosition(int startPosition)
    {
        mStartPosition = startPosition;
    }

    /**
     * Initializes manager internals
     * @param links List of all the links to load
     * @param downloadListener Listener notified of the download progress
     */
    public void setup(@NonNull List<String> links, DownloadListener downloadListener)
    {
        // mLinksCount keeps the full size including duplicates, while only distinct links are
        // requested. handleRequests compares the pending count against this size.
        mLinksCount = links.size();
        mLinks = links;
        mLinksToDownload = getListWithoutDuplicates(links);
        mData = new HashMap<>(links.size());
        mDownloadListener = downloadListener;
    }

    public int getStartPosition()
    {
        return mStartPosition;
    }

    /**
     * Walks the original list, so a link given twice yields its page twice. It also fills
     * mFinalLinks, so call this before getFinalLinks.
     */
    public List<PageType> getData()
    {
        List<PageType> finalResult = new ArrayList<>();
        mFinalLinks = new ArrayList<>();
        for (String link : mLinks)
        {
            PageType data = mData.get(link);
            if (data != null)
            {
                finalResult.add(data);
                mFinalLinks.add(link);
            }
        }
        return finalResult;
    }

    public List<String> getFinalLinks()
    {
        return mFinalLinks;
    }

    public void startDownload()
    {
        mDownloadListener.onDownloadStarted();
        handleRequests();
    }

    @SuppressLint("CheckResult")
    private void handleRequests()
    {
        if (mLinksToDownload.isEmpty())
        {
            mRetryCount = 0;
        }

        if (mRetryCount == 0)
        {
            if (mLinksToDownload.size() != mLinksCount && isItemDownloaded(mStartPosition))
            {
                mStartPosition = computeStartPosition();
                mDownloadListener.onDownloadFinished();
            }
            else
            {
                mDownloadListener.onDownloadError(mHasNetworkError);
            }
        }
        else
        {
            mRetryCount--;
            // Retry
            List<Observable<BSNetworkManager.NetworkData<BSPage>>> calls = new ArrayList<>();
            for (String link : mLinksToDownload)
            {
                calls.add(BSNetworkManager.get().getPage(link));
            }

            // zip emits once, after every call has produced its NetworkData, with results in call
            // order, so index i matches mLinksToDownload. getPage never signals an error, so a
            // failed page simply lands in the retry list. A round is never started with no calls,
            // because an empty pending list ends the loop first.
            Observable.zip(calls, objects -> {
                List<String> linksToDownload = new ArrayList<>();
                // Reset each round, so the flag passed to onDownloadError reflects only the final
                // round.
                mHasNetworkError = false;
                int i = 0;
                for (Object currentResponse : objects)
                {
                    BSNetworkManager.NetworkData<PageType> data = (BSNetworkManager.NetworkData<PageType>) currentResponse;
                    String link = mLinksToDownload.get(i);
                    if (data.isSuccessful())
                    {
                        mData.put(link, data.data);
                    }
                    else if (!data.isNotFound())
                    {
                        // Failures other than 404 are retried; a 404 page is dropped for good.
                        linksToDownload.add(link);
                    }

                    if (data.hasConnectionError()) {
                        mHasNetworkError = true;
                    }

                    i++;
                }
                return linksToDownload;
            }).subscribe(nextLinks -> {
                // Try again to download pages which failed
                mLinksToDownload = nextLinks;
                // The recursion ends because each pass either decrements mRetryCount or sets it to
                // 0 when nothing is pending.
                handleRequests();
            });
        }
    }

    private boolean isItemDownloaded(int pos)
    {
        String link = mLinks.get(pos);
        return mData.get(link) != null;
    }

    /**
     * Converts mStartPosition to the index of the same page in getData() by subtracting the
     * missing pages before it. Example: links A,B,C,D with start 2 and B missing gives 1.
     */
    private int computeStartPosition()
    {
        int missingCount = 0;
        int i = 0;
        while (i < mLinks.size())
        {
            boolean isMissing = !isItemDownloaded(i);
            if (i== mStartPosition) {
                if (isMissing) {
                    return 0;
                } else {
                    break;
                }
            }
            if (isMissing)
            {
                missingCount++;
            }
            i++;
        }

        return mStartPosition - missingCount;
    }

    private List<String> getListWithoutDuplicates(List<String> stringList)
    {
        List<String> result = new ArrayList<>();
        Set<String> set = new LinkedHashSet<>();
        set.addAll(stringList);
        result.addAll(set);
        return result;
    }
}
