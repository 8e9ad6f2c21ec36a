/*
 * Finds the video row's picture view and assigns it to the holder's mImage field, and reverses
 * that on unbind. Calling unbind twice throws, since the first call drops the stored holder.
 */
package com.gardadex.fashion.lists.adapters.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;

public class NewsAdapter$NewsVideoHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsVideoHolder target;

  @UiThread
  public NewsAdapter$NewsVideoHolder_ViewBinding(NewsAdapter.NewsVideoHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed R.id.news_picture view makes this throw, naming mImage in the
    // message.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.news_picture, "field 'mImage'", ProgressImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.NewsVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the holder reachable for the field reset after the reference is
    // cleared.
    this.target = null;

    target.mImage = null;
  }
}
