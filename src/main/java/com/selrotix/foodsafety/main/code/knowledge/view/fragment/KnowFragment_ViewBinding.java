/*
 * Looks up the fragment's four views by id when binding, in addition to the fields the toolbar
 * base binding handles, and clears them again on unbind. Each lookup fails with the quoted field
 * name if no view with that id exists or the view is of another type.
 */
package com.selrotix.foodsafety.main.code.knowledge.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarFragment_ViewBinding;

public class KnowFragment_ViewBinding<T extends KnowFragment> extends ToolBarFragment_ViewBinding<T> {
    @UiThread
    public KnowFragment_ViewBinding(T target, View source) {
        super(target, source);

        target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
        target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'tabRecycler'", RecyclerView.class);
        target.twinklingRefresh = Utils.findRequiredViewAsType(source, R.id.twinklingRefresh, "field 'twinklingRefresh'", TwinklingRefreshLayout.class);
        target.emptyLv = Utils.findRequiredViewAsType(source, R.id.empty_lv, "field 'emptyLv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // After unbind these fields are null, so fragment code must not use them once its view is
        // gone.
        target.mainRecycler = null;
        target.tabRecycler = null;
        target.twinklingRefresh = null;
        target.emptyLv = null;
    }
}
