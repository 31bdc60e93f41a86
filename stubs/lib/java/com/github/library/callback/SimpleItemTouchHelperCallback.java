// Stand-in for the com.github.library recycler adapter library (no served artifact): vertical drag
// reordering of a BaseRecyclerAdapter's items.
package com.github.library.callback;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.github.library.BaseRecyclerAdapter;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final BaseRecyclerAdapter mAdapter;
    private final boolean mDragEnabled;

    public SimpleItemTouchHelperCallback(BaseRecyclerAdapter adapter, boolean dragEnabled) {
        mAdapter = adapter;
        mDragEnabled = dragEnabled;
    }

    /** Drags are started by the adapter's long-press listener, through the helper it was given last. */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        boolean header = viewHolder.getAdapterPosition() < mAdapter.getHeaderViewCount();
        return makeMovementFlags(mDragEnabled && !header ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        if (target.getAdapterPosition() < mAdapter.getHeaderViewCount()) {
            return false;
        }
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
