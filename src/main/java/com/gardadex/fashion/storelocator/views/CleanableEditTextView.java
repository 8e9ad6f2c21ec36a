/*
 * A text field in a frame, with a clear icon that fades in when text is entered and fades out when
 * the field is emptied or loses focus. init inflates the layout, wires the icon to empty the
 * field, and puts an internal TextWatcher and focus listener on the inner
 * FontAutoCompleteTextView. Those internal listeners pass each event on to at most one
 * caller-supplied listener of each kind, then update the icon. The hint is set from
 * DictionaryManager only when onDictionaryLoaded is called.
 */
package com.gardadex.fashion.storelocator.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gardadex.fashion.storelocator.R;
import com.gardadex.fashion.storelocator.managers.DictionaryManager;
import com.gardadex.fashion.storelocator.utils.Utils;
import com.gardadex.fashion.storelocator.views.font.FontAutoCompleteTextView;

public class CleanableEditTextView extends FrameLayout {

    /********************************************************
     * - PROTECTED VARIABLES
     ********************************************************/
    protected TextChangedListener internalTextChangeListener = null;
    /**
     * Only one external listener of each kind is kept: the add methods replace the field rather
     * than append, so a second call drops the first.
     */
    protected FocusChangedListener internalFocusChangeListener = null;

    /**
     * Faded by alpha rather than visibility, and alpha does not affect clickability, so the icon
     * still takes clicks while fully transparent.
     */
    protected ImageView mClearView;
    protected FontAutoCompleteTextView mEditText;

    /********************************************************
     * - INTERFACES
     ********************************************************/
    public interface TextChangedListener extends TextWatcher {
    }

    public interface FocusChangedListener extends OnFocusChangeListener {
    }

    /**
     * Each callback is first passed to the external listener, if one is set; after every change
     * the clear icon is toggled by whether the field now holds any text.
     */
    public TextWatcher mTextWatcher() {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (internalTextChangeListener != null) {
                    internalTextChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (internalTextChangeListener != null) {
                    internalTextChangeListener.afterTextChanged(s);
                }
                // Reads the field itself, and does not check focus, so typing into a field shows
                // the icon and emptying it fades the icon out.
                if (mEditText.getText().toString().length() > 0) {
                    showCleanView();
                } else {
                    hideCleanView();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (internalTextChangeListener != null) {
                    internalTextChangeListener.beforeTextChanged(s, start, count, after);
                }
            }
        };
    }

    /**
     * On focus loss the keyboard is hidden first, then the external listener is notified; the icon
     * shows only when the field is both focused and non-empty.
     */
    public OnFocusChangeListener mFocusChangeListener() {
        return (v, hasFocus) -> {
            if (!hasFocus) {
                Utils.hideKeyboard(v);
            }
            if (internalFocusChangeListener != null) {
                internalFocusChangeListener.onFocusChange(v, hasFocus);
            }
            if (hasFocus && mEditText.getText().toString().length() > 0) {
                showCleanView();
            } else {
                hideCleanView();
            }
        };
    }
    /********************************************************
     * - PUBLIC METHODS
     ********************************************************/
    public CleanableEditTextView(Context context) {
        super(context);
        init();
    }

    public CleanableEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CleanableEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void onDictionaryLoaded(){
        mEditText.setHint(DictionaryManager.getLabel("sl-search-placeholder"));
    }

    public void addTextChangedListener(TextChangedListener textChangedListener) {
        internalTextChangeListener = textChangedListener;
    }

    public void addFocusChangeListener(FocusChangedListener focusChangeListener) {
        internalFocusChangeListener = focusChangeListener;
    }

    public FontAutoCompleteTextView getEditText() {
        return mEditText;
    }

    /********************************************************
     * - PRIVATE METHODS
     ********************************************************/
    private void init(){
        // attachToRoot is true, so the layout is added under this frame and v is this view, whose
        // new children the lookups below search.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_cleanable_edittext, this, true);
        mClearView = v.findViewById(R.id.cleanview_remove);
        // Emptying the text fires the watcher, whose afterTextChanged sees an empty field and
        // fades the icon out.
        mClearView.setOnClickListener(view -> {
            mEditText.setText("");
        });
        mClearView.setAlpha(0.0f);
        mEditText = v.findViewById(R.id.cleanview_search);
        mEditText.addTextChangedListener(mTextWatcher());
        mEditText.setOnFocusChangeListener(mFocusChangeListener());
    }

    private void showCleanView() {
        // animate() restarts from the current alpha, so repeated calls while typing just keep
        // heading for the same end value over 500 ms.
        mClearView.animate()
                .alpha(1.0f)
                .setDuration(500)
                .start();
    }

    private void hideCleanView() {
        mClearView.animate()
                .alpha(0.0f)
                .setDuration(500)
                .start();
    }


}
