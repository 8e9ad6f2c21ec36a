/*
 * Simple end-of-list push tile that shows an EndPagePush label, with an optional divider and a
 * fixed height. The constructor inflates the layout and binds the text and divider views. setup
 * fills them and keeps the model, which getPushModel returns; that is null before setup.
 */
package com.gardadex.fashion.views.common.push;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardadex.fashion.R;
import com.gardadex.fashion.helpers.ViewHelper;
import com.gardadex.fashion.views.common.push.models.EndPagePush;
import com.gardadex.fashion.views.common.push.models.PushModel;
import com.gardadex.fashion.views.font.FontTextView;

public class EndPagePushView extends FrameLayout implements PushView {

	@BindView(R.id.end_page_push_text)
	FontTextView mText;
	@BindView(R.id.end_page_push_divider)
	View mDivider;

	private EndPagePush mEndPagePush;

	public EndPagePushView(Context context) {
		this(context, null);
	}

	public EndPagePushView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public EndPagePushView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Inflates with attachToRoot true, so the layout's views become children of this frame
		// before binding looks them up.
		ButterKnife.bind(this, LayoutInflater.from(getContext())
				.inflate(R.layout.view_end_page_push, this, true));
	}

	public void setup(EndPagePush endPagePush, boolean hasDivider, int height) {
		mEndPagePush = endPagePush;
		// GONE rather than INVISIBLE, so a hidden divider takes no space.
		mDivider.setVisibility(hasDivider ? VISIBLE : GONE);
		mText.setText(endPagePush.getLabel());
		ViewHelper.setHeight(this, height);
	}

	@Override
	public PushModel getPushModel() {
		return mEndPagePush;
	}
}
