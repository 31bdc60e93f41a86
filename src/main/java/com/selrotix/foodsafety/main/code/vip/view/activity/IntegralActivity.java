/*
 * Shows the user's points total in a list header and their sign-in records as paged rows below it,
 * with pull-to-refresh and load-more through TwinklingRefreshLayout. RefreshUtil turns the
 * layout's callbacks into onRefresh and onLoad, which set page and isRefresh before calling
 * mysiginClient. That request's handlers read the same two fields to decide which indicator to
 * stop and whether to replace or extend dataList. A header tap calls siginClient, which on success
 * resets to page 1 and reloads. worth is filled from each response and shown when the header is
 * bound.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.vip.model.bean.IntergralModel;
import com.selrotix.foodsafety.popupwindow.SignSuccessPopupWindow;
import com.selrotix.foodsafety.refresh.LoadBottomView;
import com.selrotix.foodsafety.refresh.RefreshHeadView;
import com.selrotix.foodsafety.refresh.RefreshUtil;

import java.util.ArrayList;

/**
 * 我的积分
 */

public class IntegralActivity extends HttpToolBarActivity implements RefreshUtil.OnRefreshListener {
    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.twinklingRefresh)
    TwinklingRefreshLayout twinklingRefresh;
    @BindView(R.id.empty_lv)
    LinearLayout emptyLv;

    private BaseRecyclerAdapter<IntergralModel.SiginBean> mAdapter;

    private LinearLayoutManager linearLayoutManager;
    private ArrayList<IntergralModel.SiginBean> dataList;
    /**
     * Page number sent to the server. It starts at 1, is raised before a load-more, and is lowered
     * again when that page comes back empty or the call fails.
     */
    private int page = 1;
    /**
     * Chooses which indicator a response stops. It starts false and keeps its last value for loads
     * started by sign-in or the no-net retry, so those stop whichever indicator the last pull
     * chose.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {
        setTitle("我的积分");

        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        twinklingRefresh.setBottomView(new LoadBottomView(this));
        twinklingRefresh.setHeaderView(new RefreshHeadView(this));
        // RefreshUtil gets this activity as its listener, so pulls and load-more gestures call
        // onRefresh and onLoad below.
        twinklingRefresh.setOnRefreshListener(new RefreshUtil(this).refreshListenerAdapter());

        initAdapter();

        mysiginClient();
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter<IntergralModel.SiginBean>(this, dataList, R.layout.item_integral) {
            @Override
            protected void convert(BaseViewHolder holder, IntergralModel.SiginBean item, int position) {
                holder.setText(R.id.title, item.getType());
                holder.setText(R.id.date, item.getDay());
                holder.setText(R.id.score, item.getWorth());
            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {
                // The header shows whatever worth holds when it is bound, which is null before the
                // first response arrives.
                holder.setText(R.id.score, worth);
                // The sign-in tap listener is set again each time the header is bound.
                holder.getView(R.id.signed_lv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        siginClient();
                    }
                });
            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {

            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        mainRecycler.setLayoutManager(linearLayoutManager);
        addHeaderView();
        mainRecycler.setAdapter(mAdapter);
    }

    private void addHeaderView() {
        // Inflated with no parent, so layout params are set by hand to fill the width and wrap the
        // height.
        View headerView = getLayoutInflater().inflate(R.layout.activity_integral_head, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addHeaderView(headerView);
    }

    /**
     * Points total from the latest response, read by the header binding.
     */
    private String worth;

    /**
     * 签到记录
     */
    public void mysiginClient() {
        // The page goes to the server as a decimal string; for example, page 3 is sent as "3".
        HttpManager.getInstance().mysiginClient((String) SharedPreferencesUtils.get(this, "session_id", ""), page + "")
                .compose(this.<IntergralModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<IntergralModel>() {
                    @Override
                    public void onNext(IntergralModel model) {
                        loadingFinished();
                        setNoNet();
                        // worth is updated before the list changes, so in the branches that call
                        // notifyDataSetChanged the header shows the new total.
                        worth = model.getMyworth().getWorth();

                        // Stops only the indicator that matches how the load started.
                        if (isRefresh) {
                            twinklingRefresh.finishRefreshing();
                        } else {
                            twinklingRefresh.finishLoadmore();
                        }

                        // An empty page after the first marks the end of the records. For example,
                        // if page 3 returns no rows, a toast shows and page goes back to 2, so the
                        // next load-more asks for 3 again; the list is left unchanged.
                        if (model.getSigin().size() == 0 && page > 1) {
                            ToastUtils.showToast(IntegralActivity.this, "只有这么多了~");
                            page -= 1;
                        } else {
                            // Page 1 replaces the list, so refreshes and reloads after sign-in do
                            // not duplicate rows; later pages append.
                            if (page == 1 ){
                                dataList.clear();
                            }
                            dataList.addAll(model.getSigin());
                            // The empty view can only appear on page 1, because an empty later
                            // page takes the branch above and a non-empty one leaves rows in the
                            // list.
                            if (dataList.size() == 0){
                                emptyLv.setVisibility(View.VISIBLE);
                            }else {
                                emptyLv.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure also stops the matching indicator; a failed refresh leaves
                        // page at 1.
                        if (isRefresh) {
                            twinklingRefresh.finishRefreshing();
                        } else {
                            twinklingRefresh.finishLoadmore();
                            // a failed load-more gives its page back, so the next one asks for it again
                            if (page > 1) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry starts over from page 1 but leaves isRefresh as it
                                // was.
                                page = 1;
                                mysiginClient();
                            }
                        });
                    }
                }, this));
    }

    /**
     * 签到
     */
    public void siginClient() {
        HttpManager.getInstance().siginClient((String) SharedPreferencesUtils.get(this, "session_id", ""))
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        // Shows a popup anchored on parent with fixed text, then reloads from page
                        // 1 so the new record and total appear.
                        new SignSuccessPopupWindow(IntegralActivity.this, parent, "+10积分");
                        page = 1;
                        mysiginClient();
                    }

                }, this));
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and marks the load as a refresh, so the response clears the list and
        // stops the refresh header.
        page = 1;
        isRefresh = true;
        mysiginClient();
    }

    @Override
    public void onLoad() {
        // Advances the page before the request; mysiginClient's handlers step it back when the
        // page is empty or the call fails.
        page++;
        isRefresh = false;
        mysiginClient();
    }
}
