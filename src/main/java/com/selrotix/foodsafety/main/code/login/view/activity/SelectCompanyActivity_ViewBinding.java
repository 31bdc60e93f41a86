/*
 * Wires SelectCompanyActivity's search bar and company list on top of the toolbar bindings of
 * ToolBarActivity_ViewBinding. The superclass constructor runs first. Only the search button gets
 * a listener, which calls onViewClicked. unbind hands off to the superclass and then clears this
 * class's own fields and its listener.
 */
package com.selrotix.foodsafety.main.code.login.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

/**
 * Binds SelectCompanyActivity's search bar and company list; the search icon goes to onViewClicked.
 */
public class SelectCompanyActivity_ViewBinding<T extends SelectCompanyActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the search button's listener.
   */
  private View viewSearchBtn;

  @UiThread
  public SelectCompanyActivity_ViewBinding(final T target, View source) {
    // The base binding receives the same target and source before the search views are bound.
    super(target, source);

    View view;
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageView.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRe = Utils.findRequiredViewAsType(source, R.id.search_re, "field 'searchRe'", RelativeLayout.class);
    // The list view is only stored. Its adapter and layout are left to the activity.
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is copied before super.unbind, so the fields below can still be cleared even if the
    // base clears this.target.
    T target = this.target;
    super.unbind();

    target.searchText = null;
    target.searchBtn = null;
    target.searchRe = null;
    target.mainRecycler = null;

    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
