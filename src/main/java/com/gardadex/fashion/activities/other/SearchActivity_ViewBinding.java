/*
 * Connects SearchActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view by id and assigns it to the activity field. For the
 * close, find, email and call views it also keeps a reference and sets a DebouncingOnClickListener
 * that calls onClose, onFindLocator, onEmail or onCall. unbind nulls the fields, removes those
 * four listeners and then lets the parent binding clear its own views.
 */
package com.gardadex.fashion.activities.other;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardadex.fashion.R;
import com.gardadex.fashion.activities.BaseNavigationActivity_ViewBinding;
import com.gardadex.fashion.views.SearchEditTextView;
import com.gardadex.fashion.views.font.FontTextView;

public class SearchActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private SearchActivity target;

  /**
   * References kept only so unbind can remove the click listeners it set.
   */
  private View view7f0a01d9;

  private View view7f0a01dd;

  private View view7f0a01e3;

  private View view7f0a01e2;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    // The parent binding handles the base navigation views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a renamed view
    // fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.search_close, "field 'mSearchClose' and method 'onClose'");
    target.mSearchClose = view;
    view7f0a01d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.mSearchLabel = Utils.findRequiredViewAsType(source, R.id.search_label, "field 'mSearchLabel'", FontTextView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", SearchEditTextView.class);
    view = Utils.findRequiredView(source, R.id.search_find, "field 'mSearchFind' and method 'onFindLocator'");
    // One lookup serves both the listener and the typed field; castView checks the view is a
    // FontTextView.
    target.mSearchFind = Utils.castView(view, R.id.search_find, "field 'mSearchFind'", FontTextView.class);
    view7f0a01dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFindLocator();
      }
    });
    target.mSearchNoResultLayout = Utils.findRequiredView(source, R.id.search_no_results_layout, "field 'mSearchNoResultLayout'");
    target.mSearchNoResultLabel = Utils.findRequiredViewAsType(source, R.id.search_no_results, "field 'mSearchNoResultLabel'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.search_no_results_email, "field 'mSearchNoResultEmail' and method 'onEmail'");
    target.mSearchNoResultEmail = Utils.castView(view, R.id.search_no_results_email, "field 'mSearchNoResultEmail'", FontTextView.class);
    view7f0a01e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_no_results_call, "field 'mSearchNoResultCall' and method 'onCall'");
    target.mSearchNoResultCall = Utils.castView(view, R.id.search_no_results_call, "field 'mSearchNoResultCall'", FontTextView.class);
    view7f0a01e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCall();
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchClose = null;
    target.mSearchLabel = null;
    target.mSearchEdit = null;
    target.mSearchFind = null;
    target.mSearchNoResultLayout = null;
    target.mSearchNoResultLabel = null;
    target.mSearchNoResultEmail = null;
    target.mSearchNoResultCall = null;

    view7f0a01d9.setOnClickListener(null);
    view7f0a01d9 = null;
    view7f0a01dd.setOnClickListener(null);
    view7f0a01dd = null;
    view7f0a01e3.setOnClickListener(null);
    view7f0a01e3 = null;
    view7f0a01e2.setOnClickListener(null);
    view7f0a01e2 = null;

    // The parent clears its own bindings only after this class has released its fields.
    super.unbind();
  }
}
