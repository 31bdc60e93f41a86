// Stand-in for StickyItemDecoration (oubowu, not served): pins the section head (items of the given view type)
// that the top visible row belongs to, shown in a StickyHeadContainer laid over the RecyclerView.
package com.oubowu.stickyitemdecoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer mContainer;
    private final int mHeadType;
    private RecyclerView.Adapter mAdapter;
    private int mStickyPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Same position may now hold other data: report it again on the next draw.
            mStickyPosition = RecyclerView.NO_POSITION;
        }
    };

    public StickyItemDecoration(StickyHeadContainer container, int headType) {
        mContainer = container;
        mHeadType = headType;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != mAdapter) {
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mObserver);
            }
            mAdapter = adapter;
            mStickyPosition = RecyclerView.NO_POSITION;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(mObserver);
            }
        }
        int first = parent.getChildCount() > 0 ? parent.getChildAdapterPosition(parent.getChildAt(0)) : RecyclerView.NO_POSITION;
        int sticky = RecyclerView.NO_POSITION;
        for (int i = first; i >= 0 && adapter != null; i--) {
            if (adapter.getItemViewType(i) == mHeadType) {
                sticky = i;
                break;
            }
        }
        if (sticky == RecyclerView.NO_POSITION) {
            mStickyPosition = RecyclerView.NO_POSITION;
            mContainer.setVisibility(View.INVISIBLE);
            return;
        }
        if (sticky != mStickyPosition) {
            mStickyPosition = sticky;
            mContainer.onDataChange(sticky);
        }
        // The next head pushes the pinned one up as it reaches it.
        float translation = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == mHeadType) {
                translation = Math.min(0, child.getTop() - mContainer.getHeight());
                break;
            }
        }
        mContainer.setTranslationY(translation);
        mContainer.setVisibility(View.VISIBLE);
    }
}
