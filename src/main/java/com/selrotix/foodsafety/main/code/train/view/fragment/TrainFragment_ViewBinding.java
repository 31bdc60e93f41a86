/*
 * Connects TrainFragment's mainRecycler field to the main_recycler view after the parent toolbar
 * binding runs, and on unbind clears that field after the parent's unbind.
 */
package com.selrotix.foodsafety.main.code.train.view.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarFragment_ViewBinding;

public class TrainFragment_ViewBinding<T extends TrainFragment> extends ToolBarFragment_ViewBinding<T> {

    @UiThread
    public TrainFragment_ViewBinding(T target, View source) {
        super(target, source);

        // Required lookup: a missing main_recycler view, or one that is not a RecyclerView, fails
        // here, and the quoted text names the field in the error.
        target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mainRecycler = null;
    }
}
