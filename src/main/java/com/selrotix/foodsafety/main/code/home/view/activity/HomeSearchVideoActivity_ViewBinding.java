/*
 * Binds HomeSearchVideoActivity's result list, refresh container, back icon, search input, search
 * button and empty-state layout. Every lookup works independently on source, so the order of the
 * steps does not matter. The back icon and search button are the only clickable views, and each
 * forwards the clicked view to target.onViewClicked. unbind clears the six target fields and then
 * detaches both listeners, which this binding keeps in its own fields for that purpose.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;
import com.selrotix.foodsafety.view.ClearEditText;

/**
 * Binds HomeSearchVideoActivity's search bar and paged list; search and back go to onViewClicked.
 */
public class HomeSearchVideoActivity_ViewBinding<T extends HomeSearchVideoActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Held separately so the listener can still be removed once the target's searchBtn field has
   * been nulled.
   */
  private View viewSearchBtn;

  private View viewBacks;

  @UiThread
  public HomeSearchVideoActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // These two lookups come before the clickable views, but a missing id in any step still aborts
    // the whole constructor.
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
    target.twinklingRefresh = Utils.findRequiredViewAsType(source, R.id.twinklingRefresh, "field 'twinklingRefresh'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backs, "field 'backs' and method 'onViewClicked'");
    target.backs = Utils.castView(view, R.id.backs, "field 'backs'", ImageView.class);
    viewBacks = view;
    // Debounced, so a rapid second tap on back does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The empty-state layout is bound last and carries no listener.
    target.emptyLv = Utils.findRequiredViewAsType(source, R.id.empty_lv, "field 'emptyLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // super.unbind() runs before the fields are cleared, so target is cached in a local first.
    super.unbind();

    target.mainRecycler = null;
    target.twinklingRefresh = null;
    target.backs = null;
    target.searchText = null;
    target.searchBtn = null;
    target.emptyLv = null;

    // unbind must run only once, because these view fields are null afterwards.
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewBacks.setOnClickListener(null);
    viewBacks = null;
  }
}
