/*
 * Adapts a list to a RecyclerView with one row per element, plus an optional header row before
 * them and an optional footer row after, each taken from a layout resource id. getItemCount,
 * getItemViewType and onBindViewHolder all branch the same way on whether headerViewId and
 * footerViewId are non-zero, so a header shifts every data row down by one adapter position.
 * Subclasses fill data rows in convert and the header and footer in onBindHeaderView and
 * onBindFooterView. They may also give data rows their own types through getViewType. The attached
 * RecyclerView is kept so click handlers can find a row's position at click time.
 */
package com.selrotix.core.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrotix.core.R;

import java.util.List;

/**
 * Description:通用的 RecyclerView Adapter
 */
public abstract class BaseRecyclerHFAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    //头部
    private static final int HEAD_TYPE = -100;
    //底部
    private static final int FOOT_TYPE = -101;
    private Context context;
    private List<T> list;
    private int itemLayoutId;
    private LayoutInflater inflater;
    private View headerView;
    private View footerView;
    /**
     * Zero means no header. The row count, row types and binding all test this id, not headerView,
     * so a header exists as soon as the id is set.
     */
    private int headerViewId = 0;
    private int footerViewId = 0;
    private OnItemClickListener listener;
    private OnItemLongClickListener longClickListener;
    /**
     * Set while the adapter is attached and cleared on detach; click and long-click handlers do
     * nothing while it is null.
     */
    private RecyclerView recyclerView;
    private boolean isScrolling;

    public BaseRecyclerHFAdapter(Context context, List<T> list, int itemLayoutId) {
        this.context = context;
        this.list = list;
        this.itemLayoutId = itemLayoutId;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    //插入数据的方法
    public void insert(T item, int position) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    //删除数据的方法
    public void delete(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Only records the id. getItemCount counts the extra row at once, and the layout is inflated
     * later, when onCreateViewHolder receives HEAD_TYPE.
     */
    public void addHeaderView(int headerViewId) {
        this.headerViewId = headerViewId;
    }

    public void addFooterView(int footerViewId) {
        this.footerViewId = footerViewId;
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerHolder recyclerHolder = null;
        // viewType comes from getItemViewType. Every type other than the two negative ones
        // inflates itemLayoutId, so all types from getViewType share the one row layout.
        if (viewType == HEAD_TYPE) {
            // The field keeps the most recently inflated header, which onBindViewHolder hands to
            // onBindHeaderView.
            headerView = inflater.inflate(headerViewId, parent, false);
            recyclerHolder = BaseRecyclerHolder.getRecyclerHolder(context, headerView);
        } else if (viewType == FOOT_TYPE) {
            footerView = inflater.inflate(footerViewId, parent, false);
            recyclerHolder = BaseRecyclerHolder.getRecyclerHolder(context, footerView);
        } else {
            View view = inflater.inflate(itemLayoutId, parent, false);
            recyclerHolder = BaseRecyclerHolder.getRecyclerHolder(context, view);
        }
        return recyclerHolder;
    }

    /**
     * @param currPosition 当前item的位置
     */
    protected int getViewType(int currPosition) {
        // Receives the list index, already shifted past any header; the default of 0 gives every
        // data row the same type.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with both ids set and 3 elements: getItemCount is 5, position 0 is HEAD_TYPE,
        // position 4 is FOOT_TYPE, and positions 1 to 3 map to getViewType(0) through
        // getViewType(2).
        int itemType = 0;
        if (headerViewId != 0 && footerViewId == 0) {//有头
            itemType = HEAD_TYPE;
            if (position != 0) {
                itemType = getViewType(position - 1);
            }
        } else if (footerViewId != 0 && headerViewId == 0) {//有尾
            itemType = FOOT_TYPE;
            // Footer only: the last position, equal to list.size(), is the footer, and earlier
            // positions are already list indexes.
            if (position != getItemCount() - 1) {
                itemType = getViewType(position);
            }
        } else if (footerViewId != 0 && headerViewId != 0) {//有头有尾
            itemType = HEAD_TYPE;
            if (position != 0) {
                if (position == getItemCount() - 1) {
                    itemType = FOOT_TYPE;
                } else {
                    itemType = getViewType(position - 1);
                }
            }
        } else {
            itemType = getViewType(position);
        }
        return itemType;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        // Branches on the layout ids, as getItemViewType and getItemCount do. With a header, data
        // rows start at position 1, so the list is read at position - 1.
        if (headerViewId != 0 && footerViewId == 0) {            //有头无尾
            if (position == 0) {//直接绑定头布局
                onBindHeaderView(holder, headerView);
            } else {//绑定其它布局
                onBindView(holder, position - 1);
            }
        } else if (headerViewId == 0 && footerViewId != 0) {            //有尾无头
            if (position == getItemCount() - 1) {      //绑定尾布局
                onBindFooterView(holder, footerView);
            } else {//绑定其它布局
                onBindView(holder, position);
            }
        } else if (headerViewId != 0 && footerViewId != 0) {            //有头有尾
            if (position == 0) {//直接绑定头布局
                onBindHeaderView(holder, headerView);
            } else if (position == getItemCount() - 1) {//绑定尾布局
                onBindFooterView(holder, footerView);
            } else {//绑定其它布局
                onBindView(holder, position - 1);
            }
        } else {//无头无尾
            onBindView(holder, position);
        }
    }

    /**
     * 绑定头部的数据(抽象方法)
     */
    public abstract void onBindHeaderView(BaseRecyclerHolder holder, View headerView);

    /**
     * 绑定尾部的数据(抽象方法)
     */
    public abstract void onBindFooterView(BaseRecyclerHolder holder, View footerView);

    /**
     * 绑定数据
     */
    private void onBindView(BaseRecyclerHolder holder, int position) {
        // The background drawable is applied only when a click listener was set before this bind.
        if (listener != null) {
            holder.itemView.setBackgroundResource(R.drawable.base_recycler_bg);//设置Item的背景
        }
        // Handlers are set again on each bind and read the row's position from the RecyclerView at
        // click time instead of capturing it, so the value stays current after inserts and
        // removals. That value is an adapter position, which is one above the list index when a
        // header is shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && view != null && recyclerView != null) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    listener.onItemClick(recyclerView, view, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (longClickListener != null && view != null && recyclerView != null) {
                    int position = recyclerView.getChildAdapterPosition(view);
                    longClickListener.onItemLongClick(recyclerView, view, position);
                    // The long press is consumed whenever the listener runs, whatever
                    // onItemLongClick returns.
                    return true;
                }
                return false;
            }
        });

        // Here position is the list index, since onBindViewHolder has already subtracted the
        // header row.
        convert(holder, list.get(position), position);
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position);

    @Override
    public int getItemCount() {
        // A null list gives 0 rows even with header or footer ids set; otherwise each set id adds
        // one row to list.size().
        if (headerViewId != 0 && footerViewId == 0) { //有头无尾
            return list != null ? list.size() + 1 : 0;
        } else if (headerViewId == 0 && footerViewId != 0) { //有尾无头
            return list != null ? list.size() + 1 : 0;
        } else if (headerViewId != 0 && footerViewId != 0) {//有头有尾
            return list != null ? list.size() + 2 : 0;
        } else {//无头无尾
            return list != null ? list.size() : 0;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView parent, View view, int position);
    }
}
