/*
 * Looks up the fullscreen image view under R.id.news_picture into the holder's mImage field and
 * clears it on unbind. The stored holder reference is dropped first, so a second unbind throws.
 */
package com.gardadex.fashion.lists.adapters.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.TouchImageView;

public class NewsFullscreenAdapter$ImageHolder_ViewBinding implements Unbinder {
  private NewsFullscreenAdapter.ImageHolder target;

  @UiThread
  public NewsFullscreenAdapter$ImageHolder_ViewBinding(NewsFullscreenAdapter.ImageHolder target, View source) {
    this.target = target;

    // Throws, naming mImage, if the layout lacks a TouchImageView with that id.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.news_picture, "field 'mImage'", TouchImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFullscreenAdapter.ImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the field means repeated unbinds hit the check above.
    this.target = null;

    target.mImage = null;
  }
}
