/*
 * Finds NewsDetailActivity's title TextView, time TextView and WebView in source after the toolbar
 * bindings, and assigns them to the activity's fields. unbind nulls all three again.
 */
package com.selrotix.foodsafety.main.code.knowledge.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

/**
 * Binds the title, time and content views of NewsDetailActivity on top of the toolbar.
 */
public class NewsDetailActivity_ViewBinding<T extends NewsDetailActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public NewsDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.newsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'newsTitle'", TextView.class);
        target.newsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'newsTime'", TextView.class);
        // setData and getDetailClient's response handler write into these fields, so binding has
        // to be finished before either runs.
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is cached before the base unbind so the three fields can still be cleared
        // afterwards.
        super.unbind();

        target.newsTitle = null;
        target.newsTime = null;
        target.webView = null;
    }
}
