/*
 * Binding for EndPagePushView: the constructor looks up the text and divider views by id in the
 * given root and writes them into the view's fields, and unbind clears them again.
 */
package com.gardadex.fashion.views.common.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.font.FontTextView;

public class EndPagePushView_ViewBinding implements Unbinder {

	private EndPagePushView target;

	@UiThread
	public EndPagePushView_ViewBinding(EndPagePushView target) {
		// Uses the view itself as the root to search.
		this(target, target);
	}

	@UiThread
	public EndPagePushView_ViewBinding(EndPagePushView target, View source) {
		this.target = target;

		// The required lookups throw if the id is missing or, for the text, has another type.
		target.mText = Utils.findRequiredViewAsType(source, R.id.end_page_push_text, "field 'mText'", FontTextView.class);
		target.mDivider = Utils.findRequiredView(source, R.id.end_page_push_divider, "field 'mDivider'");
	}

	@Override
	@CallSuper
	public void unbind() {
		EndPagePushView target = this.target;
		// A second unbind fails because the target was set to null the first time.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mText = null;
		target.mDivider = null;
	}
}
