/*
 * Fills a section header row with a title and subtitle taken from a HeaderItem, rendering both as
 * HTML. The two text views are bound by the base constructor, so bind can be called right after
 * construction and again for every reuse of the row.
 */
package com.gardadex.fashion.presenters;

import android.view.View;

import butterknife.BindView;

import com.gardadex.fashion.R;
import com.gardadex.fashion.lists.items.HeaderItem;
import com.gardadex.fashion.tools.StringUtils;
import com.gardadex.fashion.views.font.FontTextView;

public class HeaderPresenter extends BasePresenter {


    //////////////////////
    /// Vars
    //////////////////////

    @BindView(R.id.item_title) FontTextView mTitle;
    /**
     * Subtitle text view, found by id item_subtitle in the row layout.
     */
    @BindView(R.id.item_subtitle) FontTextView mSubtitle;


    //////////////////////
    /// Constructor
    //////////////////////

    public HeaderPresenter(View itemView) {

        super(itemView);
    }



    //////////////////////
    /// Bind
    //////////////////////

    public void bind(HeaderItem headerItem) {

        // Both strings go through fromHtml, so markup in the item text shows as styled text rather
        // than literal tags.
        mTitle.setText(StringUtils.fromHtml(headerItem.getTitle()));
        mSubtitle.setText(StringUtils.fromHtml(headerItem.getSubtitle()));
    }

}
