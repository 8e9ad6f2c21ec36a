/*
 * Binds the news screen's views onto a NewsActivity, after the parent binding has bound its own
 * views from the same source view. Each view is looked up by id and assigned to the matching field
 * on the activity. The read-close text view also gets a debounced click listener that calls
 * onReadMore, and that view is kept in a field so unbind can detach the listener. unbind clears
 * the target, the fields and the listener, then unbinds the parent; a second call throws.
 */
package com.gardadex.fashion.activities.other;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity_ViewBinding;
import com.gardadex.fashion.views.NewsPlayerAudio;
import com.gardadex.fashion.views.common.LockableScrollView;
import com.gardadex.fashion.views.font.FontTextView;
import com.ooyala.android.OoyalaPlayerLayout;

public class NewsActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private NewsActivity target;

  /**
   * Keeps the clickable view apart from the activity's field, which unbind nulls before it
   * detaches the listener.
   */
  private View view7f0a0166;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    // The parent binds its shared navigation views first, so they are assigned before this class's
    // own lookups run.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the source or has another type,
    // naming the quoted field in the error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mBlendTop = Utils.findRequiredView(source, R.id.news_blend_top, "field 'mBlendTop'");
    target.mDiapoCounter = Utils.findRequiredViewAsType(source, R.id.news_diapo_counter, "field 'mDiapoCounter'", FontTextView.class);
    target.mInfoScroll = Utils.findRequiredViewAsType(source, R.id.news_info_scroll, "field 'mInfoScroll'", LockableScrollView.class);
    target.mInfoLayout = Utils.findRequiredView(source, R.id.news_info_layout, "field 'mInfoLayout'");
    target.mInfoReadCloseBg = Utils.findRequiredView(source, R.id.news_info_read_close_background, "field 'mInfoReadCloseBg'");
    // One lookup serves both the field and the click handler, as the description text names both.
    view = Utils.findRequiredView(source, R.id.news_info_read_close, "field 'mInfoReadClose' and method 'onReadMore'");
    target.mInfoReadClose = Utils.castView(view, R.id.news_info_read_close, "field 'mInfoReadClose'", FontTextView.class);
    view7f0a0166 = view;
    // The debouncing listener filters out rapid repeat taps, so a fast double tap does not call
    // onReadMore twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReadMore();
      }
    });
    target.mInfoDate = Utils.findRequiredViewAsType(source, R.id.news_info_date, "field 'mInfoDate'", FontTextView.class);
    target.mInfoTitle = Utils.findRequiredViewAsType(source, R.id.news_info_title, "field 'mInfoTitle'", FontTextView.class);
    target.mInfoDescription = Utils.findRequiredViewAsType(source, R.id.news_info_description, "field 'mInfoDescription'", FontTextView.class);
    target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.news_video_player, "field 'mPlayerLayout'", OoyalaPlayerLayout.class);
    target.mAudioLayout = Utils.findRequiredViewAsType(source, R.id.news_audio_layout, "field 'mAudioLayout'", NewsPlayerAudio.class);
  }

  @Override
  public void unbind() {
    NewsActivity target = this.target;
    // Clearing target first marks the binding as used, so a second unbind fails here instead of
    // working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mBlendTop = null;
    target.mDiapoCounter = null;
    target.mInfoScroll = null;
    target.mInfoLayout = null;
    target.mInfoReadCloseBg = null;
    target.mInfoReadClose = null;
    target.mInfoDate = null;
    target.mInfoTitle = null;
    target.mInfoDescription = null;
    target.mPlayerLayout = null;
    target.mAudioLayout = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the
    // activity is not held through the view.
    view7f0a0166.setOnClickListener(null);
    view7f0a0166 = null;

    // The parent is unbound last, after this class has released everything it bound.
    super.unbind();
  }
}
