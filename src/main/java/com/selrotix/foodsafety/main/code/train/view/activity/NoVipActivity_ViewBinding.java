/*
 * Wires NoVipActivity on top of the toolbar bindings from ToolBarActivity_ViewBinding. Only the
 * open_vip button is bound, and it calls onViewClicked. The superclass binds first and unbinds
 * first.
 */
package com.selrotix.foodsafety.main.code.train.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

/**
 * Binds the toolbar and the "open membership" click of NoVipActivity.
 */
public class NoVipActivity_ViewBinding<T extends NoVipActivity> extends ToolBarActivity_ViewBinding<T> {
    private View viewOpenVip;

    @UiThread
    public NoVipActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // open_vip gets only a listener. The activity has no field for it.
        View view = Utils.findRequiredView(source, R.id.open_vip, "method 'onViewClicked'");
        viewOpenVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The base bindings are released before this class removes its own listener.
        super.unbind();

        viewOpenVip.setOnClickListener(null);
        viewOpenVip = null;
    }
}
