/*
 * Binds the six toolbar views of a ToolBarActivity by id from a source view, and unbind sets them
 * back to null. findRequiredViewAsType fails on a missing id or a wrong view type and names the
 * field from its description string. Any layout used with ToolBarActivity therefore needs all six
 * ids.
 */
package com.selrotix.foodsafety.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;

public class ToolBarActivity_ViewBinding<T extends ToolBarActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ToolBarActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Views are looked up in source, not in target, so the caller chooses which view tree to bind
    // from.
    target.main_title = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'main_title'", TextView.class);
    target.sub_title = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'sub_title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.subimg = Utils.findRequiredViewAsType(source, R.id.subimg, "field 'subimg'", ImageView.class);
    target.subimg_two = Utils.findRequiredViewAsType(source, R.id.subimg_two, "field 'subimg_two'", ImageView.class);
    target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.no_net_layout, "field 'noNetLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works once: it clears target at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_title = null;
    target.sub_title = null;
    target.back = null;
    target.subimg = null;
    target.subimg_two = null;
    target.noNetLayout = null;

    this.target = null;
  }
}
