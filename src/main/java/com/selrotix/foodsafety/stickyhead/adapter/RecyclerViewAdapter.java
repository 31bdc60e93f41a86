package com.selrotix.foodsafety.stickyhead.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrotix.foodsafety.stickyhead.callback.OnItemClickListener;
import com.selrotix.foodsafety.stickyhead.entity.StickyHeadEntity;
import com.selrotix.foodsafety.stickyhead.holder.RecyclerViewHolder;

import java.util.List;

/**
 * Base adapter for sticky-head lists. The view type of a row is its entity's item type, the
 * subclass gives the layout for each type and binds the row's data. Only data rows
 * (StickyHeadEntity.TYPE_DATA) report taps; section heads carry no playable data.
 */
public abstract class RecyclerViewAdapter<T, V extends StickyHeadEntity<T>> extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected List<V> mData;

    private OnItemClickListener<T> mItemClickListener;

    /**
     * data may be null; the list is then empty until setData.
     */
    public RecyclerViewAdapter(List<V> data) {
        mData = data;
    }

    public void setData(List<V> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<V> getData() {
        return mData;
    }

    public void setItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public abstract int getItemLayoutId(int viewType);

    public abstract void bindData(RecyclerViewHolder holder, int viewType, int position, T data);

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        V entity = mData.get(position);
        bindData(holder, holder.getItemViewType(), position, entity.getData());
        if (entity.getItemType() == StickyHeadEntity.TYPE_DATA) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getAdapterPosition();
                    if (mItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                        mItemClickListener.onItemClick(v, mData.get(pos).getData(), pos);
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
