package com.selrotix.foodsafety.refresh;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Turns TwinklingRefreshLayout's pull-down and pull-up into the screen's onRefresh and onLoad.
 * The screen ends the animations itself (finishRefreshing / finishLoadmore) when its data
 * arrives.
 */
public class RefreshUtil {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoad();
    }

    private OnRefreshListener listener;

    public RefreshUtil(OnRefreshListener listener) {
        this.listener = listener;
    }

    public RefreshListenerAdapter refreshListenerAdapter() {
        return new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                listener.onLoad();
            }
        };
    }
}
