/*
 * Wires RegisterCompanyActivity's form. Nine views are stored into the activity's fields. Six of
 * them (back, job, company, agreement, confirm and companytype) also send their clicks to the
 * activity's single onClick, which must tell them apart by view id. topBg, name and parent are
 * plain fields with no listener. unbind clears every field, then removes all six listeners, then
 * clears the target.
 */
package com.selrotix.foodsafety.main.code.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.view.ClearEditText;

/**
 * Binds RegisterCompanyActivity's form. Its base HttpActivity has no bindings, so this
 * implements Unbinder itself.
 */
public class RegisterCompanyActivity_ViewBinding<T extends RegisterCompanyActivity> implements Unbinder {
  /**
   * Non-null only between the constructor and unbind.
   */
  protected T target;

  /**
   * The six view fields below keep the clickable views so unbind can remove their listeners. They
   * are set in the constructor and cleared in unbind.
   */
  private View viewBack;

  private View viewCompany;

  private View viewConfirm;

  private View viewAgreement;

  private View viewJob;

  private View viewCompanytype;

  @UiThread
  public RegisterCompanyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topBg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'topBg'", ImageView.class);
    // Unlike RegisterActivity's binding, back here is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClearEditText.class);
    // job, company and companytype are TextViews that both show a value and take clicks. castView
    // throws if the layout uses another view type.
    view = Utils.findRequiredView(source, R.id.job, "field 'job' and method 'onClick'");
    target.job = Utils.castView(view, R.id.job, "field 'job'", TextView.class);
    viewJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.company, "field 'company' and method 'onClick'");
    target.company = Utils.castView(view, R.id.company, "field 'company'", TextView.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // companytype is bound after confirm, but binding order does not matter because each lookup is
    // independent.
    view = Utils.findRequiredView(source, R.id.companytype, "field 'companytype' and method 'onClick'");
    target.companytype = Utils.castView(view, R.id.companytype, "field 'companytype'", TextView.class);
    viewCompanytype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // parent is looked up as a ScrollView. It has no listener and is only stored for the activity
    // to use.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBg = null;
    target.back = null;
    target.name = null;
    target.job = null;
    target.company = null;
    target.agreement = null;
    target.confirm = null;
    target.companytype = null;
    target.parent = null;

    // Each listener is removed before the view reference is dropped, so the views no longer call
    // into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewJob.setOnClickListener(null);
    viewJob = null;
    viewCompanytype.setOnClickListener(null);
    viewCompanytype = null;

    // Cleared last so the guard above catches any repeated call.
    this.target = null;
  }
}
