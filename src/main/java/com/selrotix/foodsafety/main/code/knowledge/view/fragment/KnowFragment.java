/*
 * Shows a horizontal strip of categories above a paged, pull-to-refresh list of entries for the
 * selected category. initView wires both lists and the refresh layout, then getCateClient fetches
 * the categories, selects the first one and calls getIndexClient for its list. Tab taps, pull-down
 * refresh and load-more all set page (and the tab tap also sets cateId) before calling
 * getIndexClient. Its reply either replaces the list at page 1 or appends to it, and it reads page
 * and isRefresh only when the reply arrives. Tapping a list entry opens NewsDetailActivity with
 * that entry's id and type.
 */
package com.selrotix.foodsafety.main.code.knowledge.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarFragment;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.model.CateModel;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.main.code.knowledge.view.adapter.KnowMainAdapter;
import com.selrotix.foodsafety.main.code.news.model.NewsMainModel;
import com.selrotix.foodsafety.refresh.LoadBottomView;
import com.selrotix.foodsafety.refresh.RefreshHeadView;
import com.selrotix.foodsafety.refresh.RefreshUtil;

import java.util.ArrayList;

public class KnowFragment extends HttpToolBarFragment implements RefreshUtil.OnRefreshListener{

    private KnowMainAdapter mAdapter;
    /**
     * Owned here and handed to the adapter without copying; getIndexClient changes it in place and
     * then notifies the adapter.
     */
    private ArrayList<NewsMainModel.CatelistBean> dataList;

    @BindView(R.id.twinklingRefresh)
    TwinklingRefreshLayout twinklingRefresh;
    private int viewWith;//tab item的宽度
    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    @BindView(R.id.tab_recycler)
    RecyclerView tabRecycler;
    private BaseRecyclerAdapter<CateModel.CateBean> tabAdapter;
    private ArrayList<CateModel.CateBean> tabDataList;
    private LinearLayoutManager tabLinearLayoutManager;
    /**
     * Category id sent with every list request. It is null until the categories arrive or a tab is
     * tapped.
     */
    private String cateId;
    Unbinder unbinder, unbinder1;
    @BindView(R.id.empty_lv)
    LinearLayout emptyLv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_know;
    }

    @Override
    protected void initView() {
        setTitle("尚·食安");
        // initAdapter must run before setTabAdapter because it computes viewWith, which every tab
        // row reads when it is bound.
        initAdapter();
        setTabAdapter();

        twinklingRefresh.setBottomView(new LoadBottomView(getActivity()));
        twinklingRefresh.setHeaderView(new RefreshHeadView(getActivity()));
        // This fragment is handed to RefreshUtil as its OnRefreshListener; its onRefresh resets
        // the page and its onLoad advances it.
        twinklingRefresh.setOnRefreshListener(new RefreshUtil(this).refreshListenerAdapter());


        getCateClient();
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int with = dm.widthPixels;
        // Half the screen width, so two tabs fill the strip: on a 1080-pixel-wide screen each tab
        // is 540 pixels, and any further tabs scroll.
        viewWith = with * 1 / 2;
        mAdapter = new KnowMainAdapter(dataList, getActivity());
        mainRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new KnowMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // position is the tag read in the adapter's onClick, which matches the dataList
                // index that was bound to that row.
                intent.putExtra("id", dataList.get(position).getId());
                intent.putExtra("from", dataList.get(position).getType());
                startActivity(intent);
            }
        });
    }

    private void setTabAdapter() {
        tabDataList = new ArrayList<>();
        tabAdapter = new BaseRecyclerAdapter<CateModel.CateBean>(getActivity(), tabDataList, R.layout.item_news_tab) {
            @Override
            protected void convert(BaseViewHolder holder, CateModel.CateBean item, int position) {
                View view = holder.getConvertView();
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Forces every tab to viewWith instead of the width the layout declares.
                layoutParams.width = viewWith;
                view.setLayoutParams(layoutParams);

                holder.setText(R.id.tab_text, item.getTitle());
                // Only "0" counts as unselected. Any other value, such as the "1" set on a tap,
                // draws the theme colour and shows the underline.
                if ("0".equals(item.getIsClick())) {
                    holder.setTextColor(R.id.tab_text, R.color.text_color);
                    holder.getView(R.id.tab_line).setVisibility(View.INVISIBLE);
                } else {
                    holder.setTextColor(R.id.tab_text, R.color.theme_color);
                    holder.getView(R.id.tab_line).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {

            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {

            }
        };
        tabLinearLayoutManager = new LinearLayoutManager(getActivity());
        tabLinearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        tabRecycler.setLayoutManager(tabLinearLayoutManager);
        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every selection first, so exactly one tab is marked after the tap.
                int j = tabDataList.size();
                for (int i = 0; i < j; i++) {
                    tabDataList.get(i).setIsClick("0");
                }
                tabDataList.get(position).setIsClick("1");
                cateId = tabDataList.get(position).getId();
                // Redraws all tabs because the previously selected tab changed as well.
                tabAdapter.notifyDataSetChanged();
                // A new category starts from page 1, so its list replaces the old one.
                page = 1;
                getIndexClient();

            }
        });
    }

    public void getCateClient() {
        // Sends the session id stored in shared preferences, or an empty string when none is
        // stored.
        HttpManager.getInstance().getCateClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", ""), "101")
                .compose(this.<CateModel>bindRecycler())
                .subscribe(new BaseSubscriber<CateModel>(new HttpOnNextListener<CateModel>() {
                    @Override
                    public void onNext(CateModel model) {
                        loadingFinished();
                        setNoNet();
                        // Replaced, so a retry does not repeat the tabs. The first category is
                        // selected by default and its list is loaded.
                        tabDataList.clear();
                        tabDataList.addAll(model.getCate());
                        tabDataList.get(0).setIsClick("1");
                        tabAdapter.notifyDataSetChanged();

                        cateId = tabDataList.get(0).getId();
                        getIndexClient();

                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        // The no-network view retries the category request itself, and its reply
                        // then reloads the list too.
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getCateClient();
                            }
                        });
                    }
                }, this));
    }

    private int page = 1;//页码

    /**
     * Requests page number page of cateId. The reply handler below uses page to decide whether to
     * replace the list or append to it.
     */
    public void getIndexClient() {
        HttpManager.getInstance().getIndexClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", ""), cateId, "" + page)
                .compose(this.<NewsMainModel>bindRecycler())
                .subscribe(new BaseSubscriber<NewsMainModel>(new HttpOnNextListener<NewsMainModel>() {
                    @Override
                    public void onNext(NewsMainModel model) {
                        loadingFinished();
                        setNoNet();
                        // isRefresh starts false, so the first load after the categories arrive
                        // stops the load-more indicator rather than the refresh one.
                        if (isRefresh) {
                            twinklingRefresh.finishRefreshing();
                        } else {
                            twinklingRefresh.finishLoadmore();
                        }

                        // Example: at page 3 an empty reply shows the toast and sets page back to
                        // 2, so the next load-more asks for 3 again. An empty page 1 falls through
                        // instead and shows the empty view.
                        if (model.getCatelist().size() == 0 && page > 1) {
                            ToastUtils.showToast(getActivity(), "只有这么多了~");
                            page--;
                        } else {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(model.getCatelist());

                            // Swaps the refresh layout for the empty view only when the whole list
                            // is empty, and swaps back once entries exist.
                            if (dataList.size() == 0) {
                                twinklingRefresh.setVisibility(View.GONE);
                                emptyLv.setVisibility(View.VISIBLE);
                            } else {
                                emptyLv.setVisibility(View.GONE);
                                twinklingRefresh.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh leaves page at 1; only a failed load-more is stepped
                        // back.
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
                                // Retry starts over from the categories, at page 1.
                                page = 1;
                                getCateClient();
                            }
                        });
                    }
                }, this));
    }

    /**
     * Read by the reply handlers to choose which indicator to stop. Only onRefresh and onLoad set
     * it, so tab taps and the first load keep whichever value was set last.
     */
    private boolean isRefresh = false;

    @Override
    public void onRefresh() {
        // Page 1 makes the reply replace dataList instead of appending to it.
        page = 1;
        isRefresh = true;
        getIndexClient();
    }

    @Override
    public void onLoad() {
        // Advanced before the request is sent; onNext steps it back when the page comes back
        // empty, and onError steps it back when the request fails.
        page++;
        isRefresh = false;
        getIndexClient();
    }
}
