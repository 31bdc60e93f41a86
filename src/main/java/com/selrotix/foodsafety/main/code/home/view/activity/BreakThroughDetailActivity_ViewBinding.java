/*
 * Butter Knife binding for BreakThroughDetailActivity. The constructor looks up each annotated
 * view by id under the given root, stores it in the activity's field, and wires the next button to
 * onViewClicked. unbind undoes this by clearing every field and the button's listener; it uses
 * viewNext, which it also nulls, so it can run only once per binding.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class BreakThroughDetailActivity_ViewBinding<T extends BreakThroughDetailActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listener that the constructor attached.
   */
  private View viewNext;

  @UiThread
  public BreakThroughDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing or the
    // view has another type.
    target.breakGuanNum = Utils.findRequiredViewAsType(source, R.id.break_guan_num, "field 'breakGuanNum'", TextView.class);
    target.brealSecond = Utils.findRequiredViewAsType(source, R.id.breal_second, "field 'brealSecond'", TextView.class);
    target.nowBreakNum = Utils.findRequiredViewAsType(source, R.id.now_break_num, "field 'nowBreakNum'", TextView.class);
    target.allBreakNum = Utils.findRequiredViewAsType(source, R.id.all_break_num, "field 'allBreakNum'", TextView.class);
    target.topicText = Utils.findRequiredViewAsType(source, R.id.topic_text, "field 'topicText'", TextView.class);
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
    target.topicLvOne = Utils.findRequiredViewAsType(source, R.id.topic_lv_one, "field 'topicLvOne'", LinearLayout.class);
    target.breakTopicType = Utils.findRequiredViewAsType(source, R.id.break_topic_type, "field 'breakTopicType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    viewNext = view;
    // The debouncing listener drops a click that follows another too quickly, then forwards the
    // rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local before the parent's unbind runs, so its fields can still be
    // cleared afterward.
    T target = this.target;

    super.unbind();

    target.breakGuanNum = null;
    target.brealSecond = null;
    target.nowBreakNum = null;
    target.allBreakNum = null;
    target.topicText = null;
    target.mainRecycler = null;
    target.topicLvOne = null;
    target.breakTopicType = null;
    target.next = null;
    target.parent = null;

    // Removing the listener stops the button from calling into the activity after unbinding.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
