/*
 * Wires UserMessageActivity's profile layout to eighteen fields on the target. The img, name,
 * phone, password and confirm views get a field plus a debounced listener forwarding to
 * onViewClicked. The value TextViews, headImg, companyLv and the position, qq and wechat rows only
 * get fields. The company row gets a field early and, through a second lookup at the end, a
 * listener. All six listener views are kept so unbind can detach them after nulling every target
 * field.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

/**
 * Binds UserMessageActivity's rows; the clickable ones go to onViewClicked, which has no case for
 * the company row.
 */
public class UserMessageActivity_ViewBinding<T extends UserMessageActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach listeners; viewCompany is the same view object as
   * target.company.
   */
  private View viewPassword;

  private View viewConfirm;

  private View viewImg;

  private View viewPhone;

  private View viewName;

  private View viewCompany;

  @UiThread
  public UserMessageActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", RelativeLayout.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every tappable view forwards to the one onViewClicked, which receives the tapped view as
        // p0 and has to branch on it.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws IllegalStateException naming 'headImg' if the id is missing or
    // the view is not a RoundedImageView.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", RelativeLayout.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", RelativeLayout.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", RelativeLayout.class);
    // The id and the field keep the spelling user_companye and userCompanye; renaming only one
    // side makes this lookup throw.
    target.userCompanye = Utils.findRequiredViewAsType(source, R.id.user_companye, "field 'userCompanye'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", RelativeLayout.class);
    target.userPosition = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'userPosition'", TextView.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", RelativeLayout.class);
    target.userQq = Utils.findRequiredViewAsType(source, R.id.user_qq, "field 'userQq'", TextView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", RelativeLayout.class);
    target.userWechat = Utils.findRequiredViewAsType(source, R.id.user_wechat, "field 'userWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'password' and method 'onViewClicked'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", RelativeLayout.class);
    viewPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userPassword = Utils.findRequiredViewAsType(source, R.id.user_password, "field 'userPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.companyLv = Utils.findRequiredViewAsType(source, R.id.company_lv, "field 'companyLv'", LinearLayout.class);
    // R.id.company was already bound as a field above; this second lookup returns the same view
    // and only adds the listener, which is why its description names just the method.
    view = Utils.findRequiredView(source, R.id.company, "method 'onViewClicked'");
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the clearing below acts on the activity this binding was made
    // for.
    T target = this.target;
    super.unbind();

    target.img = null;
    target.headImg = null;
    target.name = null;
    target.userName = null;
    target.phone = null;
    target.userPhone = null;
    target.company = null;
    target.userCompanye = null;
    target.position = null;
    target.userPosition = null;
    target.qq = null;
    target.userQq = null;
    target.wechat = null;
    target.userWechat = null;
    target.password = null;
    target.userPassword = null;
    target.confirm = null;
    target.companyLv = null;

    // Listeners are removed before their references are dropped; these fields are null afterwards,
    // so a second unbind is not supported.
    viewPassword.setOnClickListener(null);
    viewPassword = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
  }
}
