/*
 * Binds OneHelpActivity's webView field to R.id.web_view after the base toolbar binding, and sets
 * it back to null in unbind. A missing view, or one that is not a WebView, fails when the binding
 * runs.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class OneHelpActivity_ViewBinding<T extends OneHelpActivity> extends ToolBarActivity_ViewBinding<T> {
  @UiThread
  public OneHelpActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.webView = null;
  }
}
