/*
 * Connects SettingActivity's layout to its fields. The constructor finds each view by id under
 * source, casts it to the field's widget type and stores it on the target. For the five tappable
 * views it also keeps the view and attaches a debounced listener that forwards to target.onClick.
 * unbind reverses this by nulling the target's fields, then detaching and dropping every kept
 * view. Both run once per binding, the constructor after the layout exists.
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
 * Binds SettingActivity's rows; the clickable ones go to onClick.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Each tappable view is kept here only so unbind can remove its listener after the target's own
   * field has been nulled.
   */
  private View viewAboutUs;

  private View viewFeedback;

  private View viewClearCache;

  private View viewUpdate;

  private View viewExit;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is not
    // under source, so a layout without clear_cache fails here rather than later with a null
    // field.
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onClick'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", RelativeLayout.class);
    viewClearCache = view;
    // DebouncingOnClickListener drops taps that arrive before the previous debounced tap's
    // re-enable has run on the main thread, across all such listeners, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onClick'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", RelativeLayout.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onClick'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", RelativeLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "field 'exit' and method 'onClick'");
    target.exit = Utils.castView(view, R.id.exit, "field 'exit'", TextView.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two only show text, so they get a field but no listener and no kept view.
    target.cachesSize = Utils.findRequiredViewAsType(source, R.id.caches_size, "field 'cachesSize'", TextView.class);
    target.nowVersion = Utils.findRequiredViewAsType(source, R.id.now_version, "field 'nowVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so the fields below are cleared on the same activity, whatever
    // the base does with its own reference.
    T target = this.target;
    super.unbind();

    target.clearCache = null;
    target.update = null;
    target.aboutUs = null;
    target.feedback = null;
    target.exit = null;
    target.cachesSize = null;
    target.nowVersion = null;

    // Each listener is removed before its reference is dropped; these fields are null afterwards,
    // so unbind must run only once.
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
