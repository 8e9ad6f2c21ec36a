/*
 * Binds VideoActivity's views by id under a source view and wires the three clickable ones to
 * their handlers. Each lookup throws when its id is missing or the view has another type, so the
 * layout must hold all six ids. The three clickable views are kept in fields only so that unbind
 * can detach their listeners.
 */
package com.gardadex.fashion.activities.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;
import com.ooyala.android.OoyalaPlayerLayout;

/**
 * Connects the player, the labels and the close, play/pause and share buttons to a
 * VideoActivity. unbind undoes this and may run only once.
 */
public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target is how a second unbind is detected.
   */
  private VideoActivity target;

  private View viewPlayPause;
  private View viewShare;
  private View viewClose;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Views are looked up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    target.mPlayerLayout = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mPlayerLayout'", OoyalaPlayerLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'mTitle'", FontTextView.class);
    target.mCredits = Utils.findRequiredViewAsType(source, R.id.video_credits, "field 'mCredits'", FontTextView.class);
    // Found once and then cast, because the same view serves both as the mPlayPause field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.video_play_pause, "field 'mPlayPause' and method 'onPlayPause'");
    target.mPlayPause = Utils.castView(view, R.id.video_play_pause, "field 'mPlayPause'", ImageView.class);
    viewPlayPause = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs, so a quick
    // double tap toggles playback only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.video_share, "field 'mShare' and method 'onShare'");
    target.mShare = Utils.castView(view, R.id.video_share, "field 'mShare'", FontTextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    // The close button has no field on the activity; only its listener is kept.
    view = Utils.findRequiredView(source, R.id.video_close, "method 'onClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view references and the listeners, which capture target, are both dropped, so
    // neither side keeps the other alive.
    target.mPlayerLayout = null;
    target.mTitle = null;
    target.mCredits = null;
    target.mPlayPause = null;
    target.mShare = null;

    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
