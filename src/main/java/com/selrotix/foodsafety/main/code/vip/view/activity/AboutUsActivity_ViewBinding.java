/*
 * Binds AboutUsActivity's webView field to the web_view view on top of the parent toolbar binding,
 * and clears it again on unbind after the parent's unbind.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public AboutUsActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws during binding if web_view is absent or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.webView = null;
    }
}
