/*
 * Binding for PushComponentView: the constructor looks up the image container, image, gradient,
 * category and title views by id in the given root and writes them into the view's fields. unbind
 * nulls all of them, and a second unbind throws. setup calls ButterKnife.bind after inflating, so
 * these fields are filled only from then on.
 */
package com.gardadex.fashion.views.common.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.views.common.ProgressImageView;
import com.gardadex.fashion.views.font.FontTextView;

public class PushComponentView_ViewBinding implements Unbinder {

	private PushComponentView target;

	@UiThread
	public PushComponentView_ViewBinding(PushComponentView target) {
		// Uses the view itself as the root to search.
		this(target, target);
	}

	@UiThread
	public PushComponentView_ViewBinding(PushComponentView target, View source) {
		this.target = target;

		// Required lookups throw if the id is missing or has the wrong type.
		target.mImageContainer = Utils.findRequiredView(source, R.id.component_image_container, "field 'mImageContainer'");
		target.mImage = Utils.findRequiredViewAsType(source, R.id.component_image, "field 'mImage'", ProgressImageView.class);
		target.mGradient = Utils.findRequiredViewAsType(source, R.id.component_gradient, "field 'mGradient'", ImageView.class);
		// The only optional lookup, so the category field is null when the inflated layout has no
		// such view. That is why the category code checks for null.
		target.mCategoryText = Utils.findOptionalViewAsType(source, R.id.component_category_text, "field 'mCategoryText'", FontTextView.class);
		target.mTitleText = Utils.findRequiredViewAsType(source, R.id.component_title_text, "field 'mTitleText'", FontTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PushComponentView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImageContainer = null;
		target.mImage = null;
		target.mGradient = null;
		target.mCategoryText = null;
		target.mTitleText = null;
	}
}
