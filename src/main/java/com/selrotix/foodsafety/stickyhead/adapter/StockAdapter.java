/*
 * Binds a sticky-header list of training units in a RecyclerView. The base adapter asks
 * getItemLayoutId for each view type's layout, then calls bindData per row. Type 2 rows are
 * section headers showing the unit title and spanning the full width via FullSpanUtil. Data rows
 * show a title coloured by selection state and a line with duration and study progress.
 */
package com.selrotix.foodsafety.stickyhead.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.oubowu.stickyitemdecoration.FullSpanUtil;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.main.code.train.model.TrainDetailModel;
import com.selrotix.foodsafety.stickyhead.entity.StickyHeadEntity;
import com.selrotix.foodsafety.stickyhead.holder.RecyclerViewHolder;
import com.selrotix.foodsafety.utils.TimeUtil;

import java.util.List;

public class StockAdapter extends RecyclerViewAdapter<TrainDetailModel.UnitBean, StickyHeadEntity<TrainDetailModel.UnitBean>> {

    private Context mContext;

    public StockAdapter(List<StickyHeadEntity<TrainDetailModel.UnitBean>> mAllData, Context context) {
        super(mAllData);
        this.mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // view type 2 (sticky head) spans the full row
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 2);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, this, 2);
    }

    /**
     * Any view type other than 2 or TYPE_DATA falls through and returns 0, which is not a valid
     * layout id.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        int id = 0;
        switch (viewType) {
            case 2:
                id = R.layout.item_stock_sticky_head;
                break;
            case StickyHeadEntity.TYPE_DATA:
                id = R.layout.item_stock_data;
                break;
        }
        return id;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int viewType, int position, TrainDetailModel.UnitBean data) {
        switch (holder.getItemViewType()) {
            case 2:
                holder.setText(R.id.head_text,data.getUnit_title());
                break;
            case StickyHeadEntity.TYPE_DATA:
                setData(holder, data);
                break;

        }
    }

    /**
     * Title colour depends on getIsSelect being exactly "1". Any other value, including null, gets
     * the normal text colour.
     */
    private void setData(RecyclerViewHolder holder, TrainDetailModel.UnitBean data) {
        holder.setText(R.id.titles, data.getTitle());
        if("1".equals(data.getIsSelect())){
            ((TextView) holder.getView(R.id.titles)).setTextColor(mContext.getResources().getColor(R.color.theme_color));
        }else{
            ((TextView) holder.getView(R.id.titles)).setTextColor(mContext.getResources().getColor(R.color.text_color));
        }
        // An empty or null update_time marks the unit as never studied, so no last-position text
        // is built. Durations and vtime are seconds strings converted to milliseconds, for example
        // "90" → 90000. A non-numeric value makes parseInt throw.
        if(TextUtils.isEmpty(data.getUpdate_time())){
            holder.setText(R.id.content, "时长："+ TimeUtil.getTimesFromMillisecond(new Long(Integer.parseInt(data.getDuration())*1000)) + "   ·   未开始学习");
        }else{
            holder.setText(R.id.content, "时长："+ TimeUtil.getTimesFromMillisecond(new Long(Integer.parseInt(data.getDuration())*1000)) + "   ·   上次已学习到："+TimeUtil.getTimesFromMillisecond(new Long(Integer.parseInt(data.getVtime())*1000)));
        }
    }

    /**
     * Converts dp to pixels by rounding to nearest. For example, 10 dp at density 2.0 gives 20 +
     * 0.5 = 20.5, which truncates to 20 px.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
