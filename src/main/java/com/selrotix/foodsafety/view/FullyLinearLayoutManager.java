package com.selrotix.foodsafety.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical LinearLayoutManager whose RecyclerView is as tall as all its rows (unless its height is
 * fixed), for a list inside a ScrollView that does all the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    private final Rect decorInsets = new Rect();

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Measurement is done in onMeasure below.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(widthSize, heightSize);
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int width = 0;
        int height = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
            calculateItemDecorationsForChild(child, decorInsets);
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight() + p.leftMargin + p.rightMargin + decorInsets.left + decorInsets.right, p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(unspecified,
                    p.topMargin + p.bottomMargin + decorInsets.top + decorInsets.bottom, p.height);
            child.measure(childWidthSpec, childHeightSpec);
            width = Math.max(width, child.getMeasuredWidth() + p.leftMargin + p.rightMargin + decorInsets.left + decorInsets.right);
            height += child.getMeasuredHeight() + p.topMargin + p.bottomMargin + decorInsets.top + decorInsets.bottom;
            recycler.recycleView(child);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(widthMode == View.MeasureSpec.UNSPECIFIED ? width : widthSize,
                heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }
}
