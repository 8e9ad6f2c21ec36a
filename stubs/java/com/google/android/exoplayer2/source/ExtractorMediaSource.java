/*
 * Stand-in for ExoPlayer's ExtractorMediaSource, which the served ExoPlayer (2.14.2) no longer
 * has. Written from the app's calls (BaseGridAdapter, LookSheetFragment, which keeps this type):
 * new ExtractorMediaSource.Factory(DataSource.Factory).createMediaSource(Uri). The source plays
 * the media through a served ProgressiveMediaSource, which it wraps as its only child.
 */
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class ExtractorMediaSource extends CompositeMediaSource<Void> {

    public static final class Factory {

        private final ProgressiveMediaSource.Factory mFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            mFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(mFactory.createMediaSource(uri));
        }
    }

    private final ProgressiveMediaSource mSource;

    private ExtractorMediaSource(ProgressiveMediaSource source) {
        mSource = source;
    }

    @Override
    public MediaItem getMediaItem() {
        return mSource.getMediaItem();
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        super.prepareSourceInternal(mediaTransferListener);
        prepareChildSource(null, mSource);
    }

    @Override
    protected void onChildSourceInfoRefreshed(Void id, MediaSource mediaSource, Timeline timeline) {
        refreshSourceInfo(timeline);
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return mSource.createPeriod(id, allocator, startPositionUs);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        mSource.releasePeriod(mediaPeriod);
    }
}
