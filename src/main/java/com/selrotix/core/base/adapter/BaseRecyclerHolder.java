/*
 * Plain ViewHolder wrapping one item view with no extra state; the constructor is private, so
 * holders are made through getRecyclerHolder.
 */
package com.selrotix.core.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Description: BaseRecyclerHFAdapter 使用的 ViewHolder
 */
public class BaseRecyclerHolder extends RecyclerView.ViewHolder {

    private BaseRecyclerHolder(View itemView) {
        super(itemView);
    }

    public static BaseRecyclerHolder getRecyclerHolder(Context context, View itemView) {
        return new BaseRecyclerHolder(itemView);
    }
}
