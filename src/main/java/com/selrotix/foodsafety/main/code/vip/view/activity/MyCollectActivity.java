/*
 * Shows the user's collected items in two tabs, videos and articles. Each tab is a paged list
 * fetched from the server with the session id from shared preferences. Pull-to-refresh and
 * load-more gestures on the TwinklingRefreshLayout reach onRefresh and onLoad through RefreshUtil.
 * Those methods set isRefresh, adjust the selected tab's page counter and call mycollectionClient.
 * Its callback fills videoList or otherList according to the request's category, and both tabs
 * share one empty-data layout and one isRefresh flag. Tapping a video first asks the server for
 * VIP status, while tapping an article opens the news detail directly.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.train.view.activity.NoVipActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailTwoActivity;
import com.selrotix.foodsafety.main.code.vip.model.bean.MycollectModel;
import com.selrotix.foodsafety.main.code.vip.view.adapter.MyCollectOtherAdapter;
import com.selrotix.foodsafety.refresh.LoadBottomView;
import com.selrotix.foodsafety.refresh.RefreshHeadView;
import com.selrotix.foodsafety.refresh.RefreshUtil;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyCollectActivity extends HttpToolBarActivity implements RefreshUtil.OnRefreshListener {


    /**
     * onViewClicked shows one of the two recyclers and hides the other, so only the selected tab's
     * list is on screen.
     */
    @BindView(R.id.video_recycler)
    RecyclerView videoRecycler;//视频
    @BindView(R.id.other_recycler)
    RecyclerView otherRecycler;
    @BindView(R.id.twinklingRefresh)
    TwinklingRefreshLayout twinklingRefresh;
    @BindView(R.id.tab_one_text)
    TextView tabOneText;
    @BindView(R.id.tab_one_line)
    TextView tabOneLine;
    @BindView(R.id.tab_one_lv)
    LinearLayout tabOneLv;
    @BindView(R.id.tab_two_text)
    TextView tabTwoText;
    @BindView(R.id.tab_two_line)
    TextView tabTwoLine;
    @BindView(R.id.tab_two_lv)
    LinearLayout tabTwoLv;
    /**
     * Both tabs share this layout, so it reflects whichever list the latest successful response
     * filled.
     */
    @BindView(R.id.empty_lv)
    LinearLayout emptyLv;//空数据布局

    /**
     * Each tab keeps its own page number starting at 1. onLoad raises it before the request, and
     * an empty page or a failed load-more steps it back.
     */
    private int videoPage = 1;//视频
    private int articlePage = 1;//文章
    /**
     * The adapter renders videoList itself, so the list must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private BaseRecyclerAdapter<MycollectModel.ListBean> videoAdapter;
    private ArrayList<MycollectModel.ListBean> videoList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Decides whether a response closes the refresh header or the load-more footer. onRefresh sets
     * it true and onLoad sets it false, while the first load and tab clicks leave it as it is,
     * starting from false.
     */
    private boolean isRefresh = false;
    private MyCollectOtherAdapter mAdapter;
    /**
     * Backs mAdapter with the article entries, changed in place like videoList.
     */
    private ArrayList<MycollectModel.ListBean> otherList;
    /**
     * Tells onRefresh, onLoad and the no-network retry which tab to reload.
     */
    private int tabSelect = 1;//1.视频2.文章

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        setTitle("我的收藏");
        getToolbarBack().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
        twinklingRefresh.setBottomView(new LoadBottomView(this));
        twinklingRefresh.setHeaderView(new RefreshHeadView(this));
        // RefreshUtil is given this activity as its listener, so pull and load gestures end in
        // onRefresh and onLoad.
        twinklingRefresh.setOnRefreshListener(new RefreshUtil(this).refreshListenerAdapter());

        initAdapter();
        initOtherAdapter();
        mycollectionClient("video", videoPage);
    }

    private void initAdapter() {
        videoList = new ArrayList<>();
        videoAdapter = new BaseRecyclerAdapter<MycollectModel.ListBean>(this, videoList, R.layout.item_mycollect_video) {
            @Override
            protected void convert(BaseViewHolder holder, MycollectModel.ListBean item, int position) {
                // Shows the title followed by the category title in brackets; for example, "Intro"
                // in category "Basics" displays as "Intro【Basics】".
                holder.setText(R.id.titles, item.getTitle() + "【" + item.getCatetitle() + "】");
            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {

            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {

            }
        };
        linearLayoutManager = new LinearLayoutManager(this);
        videoRecycler.setLayoutManager(linearLayoutManager);
        videoRecycler.setAdapter(videoAdapter);
        // A video row does not open directly; it goes through the VIP check in isVipClient.
        videoAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                isVipClient(position);
            }
        });
    }

    private void initOtherAdapter() {
        otherList = new ArrayList<>();
        mAdapter = new MyCollectOtherAdapter(otherList, this);
        otherRecycler.setLayoutManager(new LinearLayoutManager(this));
        otherRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyCollectOtherAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyCollectActivity.this, NewsDetailActivity.class);
                // The position indexes otherList, the same list the adapter was built on, and the
                // entry's type goes along as "from".
                intent.putExtra("id", otherList.get(position).getId());
                intent.putExtra("from", otherList.get(position).getType());
                startActivity(intent);
            }
        });
    }

    /**
     * Resets both tabs to the normal colour with hidden underlines, then highlights only the given
     * tab. A value other than 1 or 2 leaves both tabs plain.
     */
    private void setTab(int tabIndex) {
        tabOneText.setTextColor(getResources().getColor(R.color.text_color));
        tabTwoText.setTextColor(getResources().getColor(R.color.text_color));
        tabOneLine.setVisibility(View.INVISIBLE);
        tabTwoLine.setVisibility(View.INVISIBLE);
        if (tabIndex == 1) {
            tabOneText.setTextColor(getResources().getColor(R.color.theme_color));
            tabOneLine.setVisibility(View.VISIBLE);
        } else if (tabIndex == 2) {
            tabTwoText.setTextColor(getResources().getColor(R.color.theme_color));
            tabTwoLine.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tab_one_lv, R.id.tab_two_lv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_one_lv:
                tabSelect = 1;
                setTab(tabSelect);
                videoRecycler.setVisibility(View.VISIBLE);
                otherRecycler.setVisibility(View.GONE);
                // The tab starts again from page 1, so its list is replaced, not appended to.
                videoPage = 1;
                mycollectionClient("video", videoPage);
                break;
            case R.id.tab_two_lv:
                tabSelect = 2;
                setTab(tabSelect);
                videoRecycler.setVisibility(View.GONE);
                otherRecycler.setVisibility(View.VISIBLE);
                articlePage = 1;
                // Articles are requested with the category "article"; any category other than
                // "video" ends up in otherList.
                mycollectionClient("article", articlePage);
                break;
        }
    }

    /**
     * Sends the session id to the VIP check and stores the returned is_vip in shared preferences.
     * It then reads that value back to pick the screen: "1" opens TrainDetailTwoActivity with the
     * video's cate, category title and id, and any other value opens NoVipActivity.
     */
    private void isVipClient(final int position) {
        String id = (String) SharedPreferencesUtils.get(this, "session_id", "");
        final MycollectModel.ListBean video = videoList.get(position);
        HttpManager.getInstance().isVipClient(id).compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        SharedPreferencesUtils.put(MyCollectActivity.this, "is_vip", model.getIs_vip());
                        if ("1".equals((String) SharedPreferencesUtils.get(MyCollectActivity.this, "is_vip", ""))) {
                            Intent videoIntent = new Intent(MyCollectActivity.this, TrainDetailTwoActivity.class);
                            // The video was taken from videoList when the item was tapped, so a
                            // refresh before the response does not change it.
                            videoIntent.putExtra("cateId", video.getCate());
                            videoIntent.putExtra("title", video.getCatetitle());
                            videoIntent.putExtra("id", video.getId());
                            startActivity(videoIntent);
                        } else {
                            Intent intent = new Intent(MyCollectActivity.this, NoVipActivity.class);
                            startActivity(intent);
                        }
                    }
                }, this));
    }

    /*我的收藏列表*/
    public void mycollectionClient(final String cate, int page) {
        // Requests one page of collections for the given category, sending the page number as a
        // string. On success it closes the indicator chosen by isRefresh and then updates the list
        // that matches the category.
        HttpManager.getInstance().mycollectionClient((String) SharedPreferencesUtils.get(this, "session_id", ""), cate, page + "").compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<MycollectModel>() {
                    @Override
                    public void onNext(MycollectModel model) {
                        loadingFinished();
                        setNoNet();
                        if (isRefresh) {
                            twinklingRefresh.finishRefreshing();
                        } else {
                            twinklingRefresh.finishLoadmore();
                        }
                        // The request's own cate picks the list, even if the tab changed meanwhile.
                        if ("video".equals(cate)) {
                            // An empty page past the first means the end was reached. The counter
                            // is stepped back so the next load asks for the same page again. For
                            // example, page 3 coming back empty sets videoPage to 2, and the
                            // next onLoad asks for 3 again.
                            if (model.getList().size() == 0 && videoPage > 1) {
                                ToastUtils.showToast(MyCollectActivity.this, "只有这么多了~");
                                videoPage--;
                            } else {
                                // Page 1 clears the list before adding, while later pages append.
                                // For example, 5 items on page 1 and 5 more on page 2 give 10
                                // rows. An empty first page is not treated as the end: it empties
                                // the list and shows the empty layout.
                                if (videoPage == 1) {
                                    videoList.clear();
                                }
                                videoList.addAll(model.getList());
                                // The empty layout depends on the whole accumulated list, not only
                                // on the page just received.
                                if (videoList.size() == 0) {
                                    emptyLv.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLv.setVisibility(View.GONE);
                                }
                                videoAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // This follows the same end-of-list and replace-or-append rules as the
                            // video tab, using articlePage.
                            if (model.getList().size() == 0 && articlePage > 1) {
                                ToastUtils.showToast(MyCollectActivity.this, "只有这么多了~");
                                articlePage--;
                            } else {
                                if (articlePage == 1) {
                                    otherList.clear();
                                }
                                otherList.addAll(model.getList());
                                if (otherList.size() == 0) {
                                    emptyLv.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLv.setVisibility(View.GONE);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // This closes the same indicator as onNext so the spinner does not stay
                        // visible after a failure. A failed load-more gives its page back.
                        if (isRefresh) {
                            twinklingRefresh.finishRefreshing();
                        } else {
                            twinklingRefresh.finishLoadmore();
                            // The counter never drops below 1. For example, if loading page 4
                            // fails, articlePage goes back to 3 and the next onLoad retries page
                            // 4.
                            if ("video".equals(cate) && videoPage > 1) {
                                videoPage--;
                            } else if (!"video".equals(cate) && articlePage > 1) {
                                articlePage--;
                            }
                        }
                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tabSelect == 1) {
                                    videoPage = 1;
                                    mycollectionClient("video", videoPage);
                                } else {
                                    articlePage = 1;
                                    mycollectionClient("article", articlePage);
                                }
                            }
                        });
                    }
                }, this));
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        if (tabSelect == 1) {
            videoPage = 1;
            mycollectionClient("video", videoPage);
        } else {
            articlePage = 1;
            mycollectionClient("article", articlePage);
        }
    }

    @Override
    public void onLoad() {
        isRefresh = false;
        if (tabSelect == 1) {
            videoPage++;
            mycollectionClient("video", videoPage);
        } else {
            articlePage++;
            mycollectionClient("article", articlePage);
        }
    }
}
