/*
 * Connects TeachersTeamActivity's mainRecycler field to the main_recycler view, on top of the
 * toolbar bindings done by the parent binding class. unbind clears the field again after the
 * parent has unbound.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class TeachersTeamActivity_ViewBinding<T extends TeachersTeamActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public TeachersTeamActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Throws if main_recycler is missing or is not a RecyclerView. The error message names the
        // field.
        target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Runs after super.unbind, so the parent's fields are released first.
        target.mainRecycler = null;
    }
}
