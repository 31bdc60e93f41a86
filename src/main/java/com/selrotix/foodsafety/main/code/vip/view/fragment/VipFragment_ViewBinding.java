/*
 * Connects VipFragment's profile header and menu rows to the fragment's fields and its tap
 * handler. The constructor stores the target and looks up nine views under source. For the avatar
 * and five rows it also keeps the view and adds a debounced listener calling onViewClicked.
 * unbind, marked CallSuper so overrides must call it, clears the fields, detaches the six
 * listeners and finally drops the target, which is how a repeated unbind is detected.
 */
package com.selrotix.foodsafety.main.code.vip.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selrotix.foodsafety.R;

/**
 * Binds VipFragment's profile header and rows. Its base HttpFragment has no bindings, so this
 * implements Unbinder itself. The rows go to onViewClicked.
 */
public class VipFragment_ViewBinding<T extends VipFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; null afterwards marks this binding as spent.
   */
  protected T target;

  /**
   * This and the five fields below are kept only so unbind can remove their listeners.
   */
  private View viewHeadImg;

  private View viewVipRe;

  private View viewChengjiRe;

  private View viewIntegralRe;

  private View viewCollectRe;

  private View viewSettingRe;

  @UiThread
  public VipFragment_ViewBinding(final T target, View source) {
    // Stored first; if any lookup below throws, construction fails and no binding is returned.
    this.target = target;

    View view;
    // Here the avatar image itself is the tap target; a missing id, or a view that is not a
    // RoundedImageView, throws IllegalStateException with this description.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", RoundedImageView.class);
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vip_re, "field 'vipRe' and method 'onViewClicked'");
    target.vipRe = Utils.castView(view, R.id.vip_re, "field 'vipRe'", RelativeLayout.class);
    viewVipRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chengji_re, "field 'chengjiRe' and method 'onViewClicked'");
    target.chengjiRe = Utils.castView(view, R.id.chengji_re, "field 'chengjiRe'", RelativeLayout.class);
    viewChengjiRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_re, "field 'integralRe' and method 'onViewClicked'");
    target.integralRe = Utils.castView(view, R.id.integral_re, "field 'integralRe'", RelativeLayout.class);
    viewIntegralRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_re, "field 'collectRe' and method 'onViewClicked'");
    target.collectRe = Utils.castView(view, R.id.collect_re, "field 'collectRe'", RelativeLayout.class);
    viewCollectRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_re, "field 'settingRe' and method 'onViewClicked'");
    target.settingRe = Utils.castView(view, R.id.setting_re, "field 'settingRe'", RelativeLayout.class);
    viewSettingRe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mineBg, like name and vipIcon, only displays, so it gets a field but no listener.
    target.mineBg = Utils.findRequiredViewAsType(source, R.id.mine_bg, "field 'mineBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind stops here with IllegalStateException, because the first one nulls
    // this.target at its end; without this check it would reach the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headImg = null;
    target.name = null;
    target.vipIcon = null;
    target.vipRe = null;
    target.chengjiRe = null;
    target.integralRe = null;
    target.collectRe = null;
    target.settingRe = null;
    target.mineBg = null;

    // Each listener captures the target, so detaching it stops taps from reaching onViewClicked on
    // a fragment whose fields are now null.
    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewVipRe.setOnClickListener(null);
    viewVipRe = null;
    viewChengjiRe.setOnClickListener(null);
    viewChengjiRe = null;
    viewIntegralRe.setOnClickListener(null);
    viewIntegralRe = null;
    viewCollectRe.setOnClickListener(null);
    viewCollectRe = null;
    viewSettingRe.setOnClickListener(null);
    viewSettingRe = null;

    // Cleared last, after every use of the target above, so the check at the top catches any later
    // call.
    this.target = null;
  }
}
