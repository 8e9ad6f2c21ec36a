/*
 * Singleton that caches the divisions returned by the network call and answers which division a
 * product line belongs to. getDivision(listener) enqueues the request asynchronously and notifies
 * the listener on both response and failure, so isDivision and getDivisionName are meaningful only
 * after that callback. Before the first load, or after a response without a body, the list is
 * empty: isDivision then returns false and getDivisionName returns an empty string. A failure
 * leaves the previous list in place. mFilterIndex and mFirstEntrance are public state that this
 * class only initializes.
 */
package com.gardadex.fashion.storelocator.managers;

import android.support.annotation.NonNull;

import com.gardadex.fashion.storelocator.models.Division;
import com.gardadex.fashion.storelocator.models.Product;
import com.gardadex.fashion.storelocator.network.SLNetworkManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FilterManager {
    public static final String TAG = "FilterManager";
    /**
     * Ids matched against Division.id; Store sorts product lines into these four divisions in the
     * order fashion, eyewear, watches and jewelry, fragrance and beauty.
     */
    public static final String DIV_FASHION_ID = "1";
    public static final String DIV_EYEWEAR_ID = "2";
    public static final String DIV_WATCHES_JEWELERIE_ID = "5";
    public static final String DIV_FRAGRANCE_BEAUTY_ID = "3";

    public List<Division> mDivisionList;
    public List<Product> mFilterIndex;

    private static FilterManager mInstance;
    public static FilterManager get() {
        if (mInstance == null)
            mInstance = new FilterManager();
        return mInstance;
    }
    public boolean mFirstEntrance = false;

    private FilterManager() {
        mDivisionList = new ArrayList<>();
        mFilterIndex = new ArrayList<>();
        mFirstEntrance = true;
    }

    public interface DivisionListener {
        void onDivisionLoaded();
    }

    public void getDivision(final DivisionListener listener) {
        Call<List<Division>> call = SLNetworkManager.get().getDivisions();
        call.enqueue(new Callback<List<Division>>() {
            @Override
            public void onResponse(@NonNull Call<List<Division>> call, @NonNull Response<List<Division>> response) {
                // Clearing first makes each load replace the cached list rather than append to it;
                // a response with no body leaves the list empty.
                mDivisionList.clear();
                // unsuccessful responses carry no body
                if (response.body() != null) {
                    mDivisionList.addAll(response.body());
                }
                if (listener != null) {
                    listener.onDivisionLoaded();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Division>> call, @NonNull Throwable t) {
                // The listener is still called on failure so the caller can go on; the cached list
                // is left as it was.
                t.printStackTrace();
                if (listener != null) {
                    listener.onDivisionLoaded();
                }
            }
        });
    }

    /**
     * Linear search that returns the first division whose id matches, or null when none matches or
     * nothing is loaded.
     */
    private Division getDivision(String divisionId) {
        for (Division div : mDivisionList) {
            if (div.id.equals(divisionId)) {
                return div;
            }
        }
        return null;
    }

    /**
     * True only when the division exists and one of its product lines has exactly this id; the
     * comparison is case-sensitive, unlike the one in Store.isStoreContainFilter.
     */
    public boolean isDivision(String productId, String divisionId) {
        Division div = getDivision(divisionId);

        if (div != null) {
            for (Product pl : div.productLines) {
                if (pl.id.equals(productId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns an empty string, not null, for an unknown division, so callers can append the result
     * directly.
     */
    public String getDivisionName(String divisionId) {
        Division div = getDivision(divisionId);

        if (div != null) {
            return div.name;
        }
        return "";
    }
}
