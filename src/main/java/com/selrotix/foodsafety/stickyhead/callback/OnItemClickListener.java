package com.selrotix.foodsafety.stickyhead.callback;

import android.view.View;

/**
 * Tap on a data row of a RecyclerViewAdapter, with the row's data and adapter position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T data, int position);
}
