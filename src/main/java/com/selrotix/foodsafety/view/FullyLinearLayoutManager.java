package com.selrotix.foodsafety.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a list inside a ScrollView that does all the scrolling. A wrap_content
 * RecyclerView is as tall as all its rows through recyclerview's own auto-measure.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
