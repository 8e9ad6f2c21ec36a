/*
 * Copies the given suggestions into its own list, so later changes to the caller's list do not
 * show here; after release(), getCount() is 0.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Google Places' AutocompletePredictionBuffer (absent from play-services-location 17):
 * the status and the suggestions of one lookup. release() drops the suggestions.
 */
public class AutocompletePredictionBuffer implements Result, Iterable<AutocompletePrediction> {

    private final Status mStatus;
    private final List<AutocompletePrediction> mPredictions;

    AutocompletePredictionBuffer(Status status, List<AutocompletePrediction> predictions) {
        mStatus = status;
        mPredictions = new ArrayList<>(predictions);
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    public int getCount() {
        return mPredictions.size();
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return mPredictions.iterator();
    }

    public void release() {
        mPredictions.clear();
    }
}
