/*
 * Connects MyCollectActivity's annotated fields to the views in its layout and sends clicks on
 * both tab containers to onViewClicked. unbind undoes all of this. Each lookup goes through Utils,
 * and the quoted description names the field and method in the error raised when a required view
 * is missing or has the wrong type.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class MyCollectActivity_ViewBinding<T extends MyCollectActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * These hold the two tab containers, so unbind can remove their click listeners after the
   * target's fields are set to null.
   */
  private View viewTabOneLv;

  private View viewTabTwoLv;

  @UiThread
  public MyCollectActivity_ViewBinding(final T target, View source) {
    // The base class binding runs first, and then this class binds the screen's own views.
    super(target, source);

    View view;
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.video_recycler, "field 'videoRecycler'", RecyclerView.class);
    target.otherRecycler = Utils.findRequiredViewAsType(source, R.id.other_recycler, "field 'otherRecycler'", RecyclerView.class);
    target.twinklingRefresh = Utils.findRequiredViewAsType(source, R.id.twinklingRefresh, "field 'twinklingRefresh'", TwinklingRefreshLayout.class);
    target.tabOneText = Utils.findRequiredViewAsType(source, R.id.tab_one_text, "field 'tabOneText'", TextView.class);
    target.tabOneLine = Utils.findRequiredViewAsType(source, R.id.tab_one_line, "field 'tabOneLine'", TextView.class);
    // A single lookup serves both the tabOneLv field and its click method, so the description
    // names both.
    view = Utils.findRequiredView(source, R.id.tab_one_lv, "field 'tabOneLv' and method 'onViewClicked'");
    target.tabOneLv = Utils.castView(view, R.id.tab_one_lv, "field 'tabOneLv'", LinearLayout.class);
    viewTabOneLv = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabTwoText = Utils.findRequiredViewAsType(source, R.id.tab_two_text, "field 'tabTwoText'", TextView.class);
    target.tabTwoLine = Utils.findRequiredViewAsType(source, R.id.tab_two_line, "field 'tabTwoLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_two_lv, "field 'tabTwoLv' and method 'onViewClicked'");
    target.tabTwoLv = Utils.castView(view, R.id.tab_two_lv, "field 'tabTwoLv'", LinearLayout.class);
    viewTabTwoLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyLv = Utils.findRequiredViewAsType(source, R.id.empty_lv, "field 'emptyLv'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.videoRecycler = null;
    target.otherRecycler = null;
    target.twinklingRefresh = null;
    target.tabOneText = null;
    target.tabOneLine = null;
    target.tabOneLv = null;
    target.tabTwoText = null;
    target.tabTwoLine = null;
    target.tabTwoLv = null;
    target.emptyLv = null;

    // The saved views are used here because target.tabOneLv and target.tabTwoLv were already set
    // to null above.
    viewTabOneLv.setOnClickListener(null);
    viewTabOneLv = null;
    viewTabTwoLv.setOnClickListener(null);
    viewTabTwoLv = null;
  }
}
