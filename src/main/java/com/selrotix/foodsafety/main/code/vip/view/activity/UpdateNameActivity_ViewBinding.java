/*
 * Binds UpdateNameActivity's name field from the source view after the superclass binding runs;
 * unbind clears it again.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;
import com.selrotix.foodsafety.view.ClearEditText;

public class UpdateNameActivity_ViewBinding<T extends UpdateNameActivity> extends ToolBarActivity_ViewBinding<T> {
  @UiThread
  public UpdateNameActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so the name field is cleared on that reference.
    T target = this.target;
    super.unbind();
    target.name = null;
  }
}
