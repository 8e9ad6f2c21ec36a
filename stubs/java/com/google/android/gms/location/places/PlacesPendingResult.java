package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in part of Google Places (absent from play-services-location 17): the Play services
 * PendingResult of one lookup of PlacesGeoDataApi. The lookup thread sets the result once; await
 * blocks until then (on any thread), or until the time is up (TIMEOUT status); a result callback
 * runs once, on the main looper. A cancelled lookup gives a CANCELED status and no callback.
 */
final class PlacesPendingResult<R extends Result> extends PendingResult<R> {

    /** Builds the result that carries a failure status. */
    interface FailedResult<R> {
        R create(Status status);
    }

    private final FailedResult<R> mFailedResult;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final CountDownLatch mDone = new CountDownLatch(1);
    private R mResult;
    private ResultCallback<? super R> mCallback;
    private boolean mCanceled;

    PlacesPendingResult(FailedResult<R> failedResult) {
        mFailedResult = failedResult;
    }

    /** Called by the lookup thread; only the first result counts. */
    void setResult(R result) {
        ResultCallback<? super R> callback;
        synchronized (this) {
            if (mResult != null) {
                return;
            }
            mResult = result;
            callback = mCanceled ? null : mCallback;
            mCallback = null;
        }
        mDone.countDown();
        if (callback != null) {
            deliver(callback, result);
        }
    }

    @Override
    public R await() {
        try {
            mDone.await();
        } catch (InterruptedException e) {
            setResult(mFailedResult.create(Status.RESULT_INTERRUPTED));
        }
        return getResult();
    }

    @Override
    public R await(long time, TimeUnit unit) {
        try {
            if (!mDone.await(time, unit)) {
                setResult(mFailedResult.create(Status.RESULT_TIMEOUT));
            }
        } catch (InterruptedException e) {
            setResult(mFailedResult.create(Status.RESULT_INTERRUPTED));
        }
        return getResult();
    }

    @Override
    public void cancel() {
        synchronized (this) {
            mCanceled = true;
            mCallback = null;
        }
        setResult(mFailedResult.create(Status.RESULT_CANCELED));
    }

    @Override
    public synchronized boolean isCanceled() {
        return mCanceled;
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        R result;
        synchronized (this) {
            if (mCanceled) {
                return;
            }
            result = mResult;
            if (result == null) {
                mCallback = callback;
                return;
            }
        }
        deliver(callback, result);
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        setResultCallback(callback);
        mHandler.postDelayed(() -> setResult(mFailedResult.create(Status.RESULT_TIMEOUT)), unit.toMillis(time));
    }

    private synchronized R getResult() {
        return mResult;
    }

    private void deliver(ResultCallback<? super R> callback, R result) {
        mHandler.post(() -> callback.onResult(result));
    }
}
