/*
 * Binds the four view fields of NewsFragment from the inflated layout after the superclass
 * constructor runs, and clears those fields again on unbind.
 */
package com.selrotix.foodsafety.main.code.news.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarFragment_ViewBinding;

public class NewsFragment_ViewBinding<T extends NewsFragment> extends ToolBarFragment_ViewBinding<T> {
  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup needs a view with that id and type in source, or ButterKnife throws; the string
    // names the field in the error message.
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
    target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'tabRecycler'", RecyclerView.class);
    target.twinklingRefresh = Utils.findRequiredViewAsType(source, R.id.twinklingRefresh, "field 'twinklingRefresh'", TwinklingRefreshLayout.class);
    target.emptyLv = Utils.findRequiredViewAsType(source, R.id.empty_lv, "field 'emptyLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // With these fields nulled, the fragment keeps no references to its views, and they must not
    // be used until they are bound again.
    target.mainRecycler = null;
    target.tabRecycler = null;
    target.twinklingRefresh = null;
    target.emptyLv = null;
  }
}
