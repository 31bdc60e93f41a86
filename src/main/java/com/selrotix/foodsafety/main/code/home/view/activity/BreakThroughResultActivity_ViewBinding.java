/*
 * Butter Knife binding for BreakThroughResultActivity. The constructor finds each view by id under
 * the root, stores it in the activity, and routes clicks on both buttons to onViewClicked. unbind
 * clears the fields and both listeners; it dereferences the saved button views and then nulls
 * them, so it can run only once per binding.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class BreakThroughResultActivity_ViewBinding<T extends BreakThroughResultActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Holds the first button that receives a listener, so unbind can remove that listener later.
   */
  private View viewNextBtn;

  /**
   * Holds the second button for the same reason.
   */
  private View viewNextBtnOne;

  @UiThread
  public BreakThroughResultActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A missing id or wrong view type makes the lookup fail with an error naming the quoted field.
    target.succeseBgImg = Utils.findRequiredViewAsType(source, R.id.succese_bg_img, "field 'succeseBgImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    viewNextBtn = view;
    // Both buttons share onViewClicked, which tells them apart by view id; the debouncing listener
    // drops clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.succeseLv = Utils.findRequiredViewAsType(source, R.id.succese_lv, "field 'succeseLv'", LinearLayout.class);
    target.failLv = Utils.findRequiredViewAsType(source, R.id.fail_lv, "field 'failLv'", RelativeLayout.class);
    target.accuracyOne = Utils.findRequiredViewAsType(source, R.id.accuracy_one, "field 'accuracyOne'", TextView.class);
    target.accuracyTwo = Utils.findRequiredViewAsType(source, R.id.accuracy_two, "field 'accuracyTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn_one, "field 'nextBtnOne' and method 'onViewClicked'");
    target.nextBtnOne = Utils.castView(view, R.id.next_btn_one, "field 'nextBtnOne'", TextView.class);
    viewNextBtnOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the parent's unbind, so its fields can be nulled
    // afterward.
    T target = this.target;

    super.unbind();

    target.succeseBgImg = null;
    target.nextBtn = null;
    target.succeseLv = null;
    target.failLv = null;
    target.accuracyOne = null;
    target.accuracyTwo = null;
    target.nextBtnOne = null;

    // Detaching the listeners keeps the buttons from reaching the activity once it is unbound.
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewNextBtnOne.setOnClickListener(null);
    viewNextBtnOne = null;
  }
}
