/*
 * Binds IntegralActivity's four view fields, the recycler, the parent layout, the refresh layout
 * and the empty view, after the parent toolbar binding, and clears them on unbind after the
 * parent's unbind. Each lookup is required, so a layout missing any of these ids fails during
 * binding rather than later when the view is used.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class IntegralActivity_ViewBinding<T extends IntegralActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public IntegralActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        // The view with id twinklingRefresh must be a TwinklingRefreshLayout or a subclass of it,
        // or this lookup fails.
        target.twinklingRefresh = Utils.findRequiredViewAsType(source, R.id.twinklingRefresh, "field 'twinklingRefresh'", TwinklingRefreshLayout.class);
        target.emptyLv = Utils.findRequiredViewAsType(source, R.id.empty_lv, "field 'emptyLv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Nulling the fields means the activity no longer holds these views once it is unbound.
        target.mainRecycler = null;
        target.parent = null;
        target.twinklingRefresh = null;
        target.emptyLv = null;
    }
}
