/*
 * Common base for item presenters. It keeps the row's root view and fills the presenter's
 * annotated view fields from it when the presenter is built. Subclass view fields are already set
 * by the time the subclass constructor body runs. A subclass view field with an explicit
 * initializer would be reset after this binding, because Java runs field initializers after
 * super() returns.
 */
package com.gardadex.fashion.presenters;

import android.view.View;

import butterknife.ButterKnife;

public abstract class BasePresenter {


    //////////////////////
    /// Vars
    //////////////////////

    protected View itemView;


    //////////////////////
    /// Constructor
    //////////////////////

    public BasePresenter(View itemView) {
        this.itemView = itemView;
        // ButterKnife looks up the binding for the runtime class of this, so subclass fields such
        // as mWishlist or mImage are filled here too.
        ButterKnife.bind(this, itemView);
    }


    public void setOnClickListener(View.OnClickListener listener) {
        // The listener goes on the whole row, so child views that handle their own clicks, such as
        // the VTO action, are not affected by it.
        itemView.setOnClickListener(listener);
    }
}
