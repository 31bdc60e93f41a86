// Stand-in for the com.github.library recycler adapter library (no served artifact): a RecyclerView adapter
// over the caller's own list, with an optional header view, item clicks and drag reordering.
package com.github.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.library.listener.OnRecyclerItemClickListener;

import java.util.Collections;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_HEADER = -1;
    private static final int TYPE_ITEM = 0;

    protected Context mContext;
    protected List<T> mData;
    private int mLayoutId;
    private View mHeaderView;
    private OnRecyclerItemClickListener mClickListener;
    private ItemTouchHelper mItemTouchHelper;

    /** The list is kept, not copied: callers change it and then call notifyDataSetChanged(). */
    public BaseRecyclerAdapter(Context context, List<T> data, int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    /** convert's position is the adapter position, so it counts the header row. */
    protected abstract void convert(BaseViewHolder holder, T item, int position);

    public abstract void onBindHeaderView(BaseViewHolder holder, View headerView);

    /** There is no footer here; kept because every caller implements it. */
    public abstract void onBindFooterView(BaseViewHolder holder, View footerView);

    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerItemClickListener listener) {
        mClickListener = listener;
    }

    /** A long press on an item starts a drag through this helper (its callback decides whether dragging is allowed). */
    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper) {
        mItemTouchHelper = itemTouchHelper;
    }

    /** Moves one data item between two adjacent adapter positions, in the caller's list. */
    public void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(mData, fromPosition - getHeaderViewCount(), toPosition - getHeaderViewCount());
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public int getItemCount() {
        return (mData == null ? 0 : mData.size()) + getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderViewCount() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseViewHolder(mHeaderView);
        }
        final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mClickListener != null && position != RecyclerView.NO_POSITION) {
                    mClickListener.onItemClick(v, position - getHeaderViewCount());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mItemTouchHelper == null) {
                    return false;
                }
                mItemTouchHelper.startDrag(holder);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            onBindHeaderView(holder, mHeaderView);
        } else {
            convert(holder, mData.get(position - getHeaderViewCount()), position);
        }
    }
}
