/*
 * Wires RegisterActivity's form. The top image, phone, code, password, agreement and confirm views
 * go into the activity's fields. The clicks on get_code, agreement, confirm and back all go to one
 * onClick, which tells them apart by view id. Each clickable view is also kept here so unbind can
 * remove its listener. unbind then clears every field and this.target, in that order.
 */
package com.selrotix.foodsafety.main.code.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.view.ClearEditText;

/**
 * Binds RegisterActivity's form. Its base HttpActivity has no bindings, so this implements
 * Unbinder itself. back has no field and only forwards its click to onClick.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  private View viewAgreement;

  private View viewBack;

  private View viewGetCode;

  private View viewConfirm;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topBg'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
    // The view is looked up once and used for both the field and the click listener. The
    // description text names both in the error thrown if the id is missing.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onClick'");
    // castView throws, naming the field, if get_code is not a TextView.
    target.getCode = Utils.castView(view, R.id.get_code, "field 'getCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.validateCode = Utils.findRequiredViewAsType(source, R.id.validate_code, "field 'validateCode'", ClearEditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back gets only a listener, so the activity never holds this view.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-null view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBg = null;
    target.phone = null;
    target.getCode = null;
    target.validateCode = null;
    target.password = null;
    target.agreement = null;
    target.confirm = null;

    // Listeners are removed in a different order than they were set, which is harmless since each
    // view is handled on its own.
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
