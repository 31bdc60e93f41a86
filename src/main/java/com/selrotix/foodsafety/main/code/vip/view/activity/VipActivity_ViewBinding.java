/*
 * Binds VipActivity's layout. parent and money become plain fields, and commit is both a field and
 * a tap source whose debounced listener calls onViewClicked. unbind nulls the three fields, then
 * detaches the commit listener through a reference kept for that purpose.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

/**
 * Binds VipActivity's price and pay button; the button goes to onViewClicked.
 */
public class VipActivity_ViewBinding<T extends VipActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Same view as target.commit, held separately so unbind can still reach it to remove the
   * listener after target.commit has been nulled.
   */
  private View viewCommit;

  @UiThread
  public VipActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the three fields are cleared on the activity this binding was
    // made for.
    T target = this.target;
    super.unbind();

    target.parent = null;
    target.money = null;
    target.commit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
