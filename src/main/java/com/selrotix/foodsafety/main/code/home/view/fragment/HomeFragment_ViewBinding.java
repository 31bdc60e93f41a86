/*
 * Binds the two views HomeFragment marks with BindView. The constructor looks up main_recycler and
 * twinklingRefresh in the source view, casting each and failing if either is absent. unbind lets
 * the parent release its own bindings first, then clears both fields.
 */
package com.selrotix.foodsafety.main.code.home.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarFragment_ViewBinding;

public class HomeFragment_ViewBinding<T extends HomeFragment> extends ToolBarFragment_ViewBinding<T> {
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
    target.twinklingRefresh = Utils.findRequiredViewAsType(source, R.id.twinklingRefresh, "field 'twinklingRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mainRecycler = null;
    target.twinklingRefresh = null;
  }
}
