/*
 * Binds FeedbackActivity's message and post fields and routes taps on the post view to the
 * activity's OnClick method through a debouncing listener. The post view is also kept in postView,
 * so unbind can detach that listener as well as clear the fields.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends ToolBarActivity_ViewBinding<T> {
    private View postView;

    @UiThread
    public FeedbackActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
        // post is looked up once as a plain View, so the same reference serves both the typed
        // field and the click listener.
        View view = Utils.findRequiredView(source, R.id.post, "field 'post' and method 'OnClick'");
        target.post = Utils.castView(view, R.id.post, "field 'post'", TextView.class);
        postView = view;
        // The debouncing listener drops taps that arrive right after one it already handled,
        // before OnClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.message = null;
        target.post = null;
        // Removing the listener drops its reference to the activity, and nulling postView leaves
        // the binding holding no view.
        postView.setOnClickListener(null);
        postView = null;
    }
}
