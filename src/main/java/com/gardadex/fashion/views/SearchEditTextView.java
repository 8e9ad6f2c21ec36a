/*
 * Builds a search field from a layout holding an auto-complete text box, a clear button and a
 * search-glass icon, and manages when the clear button can be seen and used. The inner text
 * watcher and focus listener first forward each event to at most one outside listener each, then
 * fade the clear button in or out. After a text change it shows whenever text is present; after a
 * focus change it shows only if the box is focused and has text. Clicking the clear button empties
 * the text, which runs the watcher again and hides the button.
 */
package com.gardadex.fashion.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gardadex.fashion.R;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.tools.Utils;
import com.gardadex.fashion.views.font.FontAutoCompleteTextView;

public class SearchEditTextView extends RelativeLayout
{
	protected FontAutoCompleteTextView mEditText;
	protected ImageView mClearView;
	protected ImageView mGlassView;
	/**
	 * Holds only one outside listener; setting another replaces the first.
	 */
	protected TextChangedListener internalTextChangeListener = null;
	protected FocusChangedListener internalFocusChangeListener = null;

	public SearchEditTextView(Context context)
	{
		super(context);
		init();
	}

	public SearchEditTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public SearchEditTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Returns a fresh watcher on each call, and init attaches one; the outside listener sees each
	 * callback before the clear button is updated.
	 */
	public TextWatcher mTextWatcher()
	{
		return new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (internalTextChangeListener != null)
					internalTextChangeListener.onTextChanged(s, start, before, count);
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (internalTextChangeListener != null)
					internalTextChangeListener.afterTextChanged(s);

				if (mEditText.getText().toString().length() > 0)
					showCleanView();
				else
					hideCleanView();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				if (internalTextChangeListener != null)
					internalTextChangeListener.beforeTextChanged(s, start, count, after);
			}
		};
	}

	public OnFocusChangeListener mFocusChangeListener()
	{
		// Losing focus closes the keyboard and hides the clear button; gaining focus shows it only
		// when text is present.
		return (v, hasFocus) -> {
			if (!hasFocus)
				Utils.closeKeyboard(v);

			if (internalFocusChangeListener != null)
				internalFocusChangeListener.onFocusChange(v, hasFocus);

			if (hasFocus && mEditText.getText().toString().length() > 0)
				showCleanView();
			else
				hideCleanView();
		};
	}

	private void init()
	{
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View view = inflater.inflate(R.layout.view_search_edittext, this, true);

		// Cancel button
		mClearView = (ImageView) view.findViewById(R.id.searchedit_remove);
		mClearView.setOnClickListener(v -> mEditText.setText(""));
		// Starts invisible and disabled because the field begins empty; showCleanView and
		// hideCleanView keep the enabled state and alpha in step, so a hidden button cannot be
		// clicked.
		mClearView.setAlpha(0);
		mClearView.setEnabled(false);

		// EditText
		mEditText = (FontAutoCompleteTextView) view.findViewById(R.id.searchedit_search);
		mEditText.addTextChangedListener(mTextWatcher());
		mEditText.setOnFocusChangeListener(mFocusChangeListener());

		// Submit button
		mGlassView = (ImageView) view.findViewById(R.id.searchedit_done);

		// Apply dictionary labels
		mEditText.setContentDescription(DictionaryManager.getLabel("acc_search_edit"));
		mClearView.setContentDescription(DictionaryManager.getLabel("acc_search_clear"));
		mGlassView.setContentDescription(DictionaryManager.getLabel("acc_search_glass"));
	}

	public void addTextChangedListener(TextChangedListener listener)
	{
		// Replaces any listener set earlier rather than adding a second one.
		this.internalTextChangeListener = listener;
	}

	public void addFocusChangeListener(FocusChangedListener listener)
	{
		this.internalFocusChangeListener = listener;
	}

	public AutoCompleteTextView getEditText()
	{
		return this.mEditText;
	}

	public ImageView getClearView()
	{
		return this.mClearView;
	}

	public ImageView getGlassView()
	{
		return this.mGlassView;
	}

	private void showCleanView()
	{
		mClearView.setEnabled(true);
		// The fade takes 500 ms, while the enabled state changes at once, so clicks work from the
		// moment the fade-in starts.
		mClearView.animate().alpha(1.0f).setDuration(500).start();
	}

	private void hideCleanView()
	{
		mClearView.setEnabled(false);
		mClearView.animate().alpha(0.0f).setDuration(500).start();
	}

	/**
	 * Adds no methods, so an implementation supplies TextWatcher's three callbacks.
	 */
	public interface TextChangedListener extends TextWatcher
	{
	}

	public interface FocusChangedListener extends OnFocusChangeListener
	{
	}
}
