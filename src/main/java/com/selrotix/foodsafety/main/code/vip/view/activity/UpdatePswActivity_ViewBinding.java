/*
 * Binds UpdatePswActivity's four input fields and its confirm button from the source view, and
 * sends confirm taps to onClick through ButterKnife's DebouncingOnClickListener. unbind clears
 * every field and detaches the listener, reversing the constructor.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;
import com.selrotix.foodsafety.view.ClearEditText;

public class UpdatePswActivity_ViewBinding<T extends UpdatePswActivity> extends ToolBarActivity_ViewBinding<T> {
  private View viewConfirm;

  @UiThread
  public UpdatePswActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", ClearEditText.class);
    target.olePassword = Utils.findRequiredViewAsType(source, R.id.ole_password, "field 'olePassword'", ClearEditText.class);
    View view;
    // The button is looked up once, and the same view is both cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    // The view is kept so unbind can remove the listener, which holds the activity through the
    // final target.
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the fields below are cleared on that reference.
    T target = this.target;
    super.unbind();
    target.phone = null;
    target.password = null;
    target.confirmPassword = null;
    target.olePassword = null;
    target.confirm = null;

    // The listener is removed before the reference is dropped; after unbind, taps on the button no
    // longer reach the activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
