/*
 * Text view for a price legal mention, styled on construction with a light typeface, grey text and
 * link colour, 13sp size and 1.2 line spacing. setupAsPriceLegalMention builds two lines from
 * dictionary labels, an asterisked notice and then a button label, and makes only that last line
 * clickable to open a web page whose address is also a dictionary label.
 */
package com.gardadex.fashion.views.products;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.other.WebviewActivity;
import com.gardadex.fashion.managers.data.DictionaryManager;
import com.gardadex.fashion.views.font.FontManager;

public class LegalPriceText extends AppCompatTextView {

    public LegalPriceText(Context context) {
        super(context);
        init();
    }

    public LegalPriceText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LegalPriceText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        setLineSpacing(0, 1.2f);
        FontManager.getInstance().setTypeface(this, R.font.helvetica_light);
        setTextColor(ContextCompat.getColor(context, R.color.greyC));
        setLinkTextColor(ContextCompat.getColor(context, R.color.greyC));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    public void setupAsPriceLegalMention() {
        String label = DictionaryManager.getLabel("legal-price-label");
        String buttonLabel = DictionaryManager.getLabel("legal-price-button-label");
        String fullLabel = "* " + label + "\n" + buttonLabel;

        SpannableString spannable = new SpannableString(fullLabel);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The link label is looked up at click time, not when the text is built.
                String link = DictionaryManager.getLabel("legal-price-link");
                WebviewActivity.start(getContext(), link);
            }
        }, fullLabel.length() - buttonLabel.length(), fullLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes taps to the ClickableSpan; without it the span does not
        // respond.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannable, TextView.BufferType.SPANNABLE);
    }
}
