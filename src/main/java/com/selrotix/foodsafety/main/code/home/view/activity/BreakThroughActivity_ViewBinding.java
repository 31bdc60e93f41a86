/*
 * Looks up BreakThroughActivity's RelativeLayout and RecyclerView by resource id once the toolbar
 * views are bound, and stores them in the activity's fields. unbind clears both fields again.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

/**
 * Binds BreakThroughActivity's level list on top of the toolbar bindings.
 */
public class BreakThroughActivity_ViewBinding<T extends BreakThroughActivity> extends ToolBarActivity_ViewBinding<T> {
  @UiThread
  public BreakThroughActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the local still points at the activity, whatever the base
    // class clears.
    T target = this.target;
    super.unbind();

    target.parent = null;
    target.mainRecycler = null;
  }
}
