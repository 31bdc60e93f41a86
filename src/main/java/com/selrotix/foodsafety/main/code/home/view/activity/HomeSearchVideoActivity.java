/*
 * Searches for videos by a keyword and lists the results in a pull-to-refresh, load-more list;
 * tapping a result asks the server whether the user is a VIP and opens the video detail screen or
 * the VIP prompt. The query starts from an intent extra or from the search box and always travels
 * through the box text, which searchClient reads on each call. The shared fields page, isRefresh
 * and videoList carry the paging state between the gesture callbacks (onRefresh, onLoad), the
 * search button and the response handler.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.selrotix.foodsafety.main.code.home.model.SearchResultModel;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.train.view.activity.NoVipActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailTwoActivity;
import com.selrotix.foodsafety.refresh.LoadBottomView;
import com.selrotix.foodsafety.refresh.RefreshHeadView;
import com.selrotix.foodsafety.refresh.RefreshUtil;
import com.selrotix.foodsafety.view.ClearEditText;
import com.selrotix.foodsafety.view.FullyLinearLayoutManager;

import java.util.ArrayList;

public class HomeSearchVideoActivity extends HttpToolBarActivity implements RefreshUtil.OnRefreshListener {

    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    @BindView(R.id.twinklingRefresh)
    TwinklingRefreshLayout twinklingRefresh;
    @BindView(R.id.backs)
    ImageView backs;
    @BindView(R.id.search_text)
    ClearEditText searchText;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.empty_lv)
    LinearLayout emptyLv;
    /**
     * Page number sent with the next search; page 1 makes the response replace the list, and a
     * later page that comes back empty steps this back down.
     */
    private int page = 1;
    /**
     * Tells the response handler which animation to stop: the pull-down refresh when true, the
     * bottom load-more otherwise.
     */
    private boolean isRefresh=false;
    /**
     * Backing list the adapter renders; it is changed in place and then followed by
     * notifyDataSetChanged, so it must never be reassigned after the adapter is built.
     */
    private ArrayList<SearchResultModel.VideoBean> videoList;
    private BaseRecyclerAdapter<SearchResultModel.VideoBean> videoAdapter;
    /**
     * Read only once in initView; later searches take the query from the search box instead.
     */
    private String keyword;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_video;
    }

    @Override
    protected void initView() {
        // The adapter and its list are built before any search, because a search response writes
        // into videoList.
        initVideoAdapter();

        twinklingRefresh.setBottomView(new LoadBottomView(this));
        twinklingRefresh.setHeaderView(new RefreshHeadView(this));
        // RefreshUtil is given this activity as its listener, so the refresh and load-more
        // gestures end up in onRefresh and onLoad below.
        twinklingRefresh.setOnRefreshListener(new RefreshUtil(this).refreshListenerAdapter());
        keyword=getIntent().getStringExtra("keyword");
        // isEmpty covers both a missing extra (null) and an empty string; the keyword goes into
        // the box first because searchClient reads the box, not this field.
        if (!TextUtils.isEmpty(keyword)){
            searchText.setText(keyword);
            searchClient();
        }
    }

    private void initVideoAdapter() {
        videoList = new ArrayList<>();
        videoAdapter=new BaseRecyclerAdapter<SearchResultModel.VideoBean>(this, videoList, R.layout.item_home_search_video) {
            @Override
            protected void convert(BaseViewHolder holder, SearchResultModel.VideoBean item, int position) {
                holder.setText(R.id.title,item.getTitle());
                // Second line joins category and unit with a hyphen, e.g. category "Meat" and unit
                // "Unit 2" show as "Meat-Unit 2".
                holder.setText(R.id.cate,item.getCate()+"-"+item.getUnit());
            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {

            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {

            }
        };
        mainRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        mainRecycler.setNestedScrollingEnabled(false);
        mainRecycler.setAdapter(videoAdapter);
        videoAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // isVipClient takes the video at this position before its request, so a new
                // search before the response does not change it.
                isVipClient(position);
            }
        });
    }

    @OnClick({R.id.search_btn, R.id.backs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // The text is trimmed, so input made only of spaces is treated as empty and only
                // raises the prompt toast.
                if (!TextUtils.isEmpty(searchText.getText().toString().trim())){
                    // A new search starts from page 1, so its results replace the old ones.
                    page = 1;
                    searchClient();
                }else {
                    ToastUtils.showToast(this,"请输入搜索内容");
                }
                break;
            case R.id.backs:
                finish();
                break;
        }
    }
    private void isVipClient(final int position) {
        final SearchResultModel.VideoBean video = videoList.get(position);
        // The session id comes from shared preferences, with an empty string when none is stored.
        HttpManager.getInstance().isVipClient((String) SharedPreferencesUtils.get(this,"session_id",""))
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        // The VIP flag is stored first and then read back, so the stored value is
                        // what decides; only the exact string "1" opens the detail screen, and any
                        // other value, including empty, opens the no-VIP screen.
                        SharedPreferencesUtils.put(HomeSearchVideoActivity.this,"is_vip",model.getIs_vip());
                        if ("1".equals((String) SharedPreferencesUtils.get(HomeSearchVideoActivity.this,"is_vip",""))){
                            Intent intent =new Intent(HomeSearchVideoActivity.this,TrainDetailTwoActivity.class);
                            // The detail screen gets the video's category id, its category name as
                            // the title, and the video id.
                            intent.putExtra("cateId",video.getCid());
                            intent.putExtra("title",video.getCate());
                            intent.putExtra("id",video.getId());
                            startActivity(intent);
                        }else{
                            Intent intent =new Intent(HomeSearchVideoActivity.this,NoVipActivity.class);
                            startActivity(intent);
                        }
                    }
                },this));
    }
    /**
     * 搜索
     */
    public void searchClient() {
        // Arguments are session id, page as a string, trimmed box text and the fixed result type
        // "video".
        HttpManager.getInstance().searchClient((String) SharedPreferencesUtils.get(this,"session_id",""),page+"",searchText.getText().toString().trim(),"video")
                .compose(this.<SearchResultModel>bindRecycler())
                .subscribe(new BaseSubscriber<SearchResultModel>(new HttpOnNextListener<SearchResultModel>() {
                    @Override
                    public void onNext(final SearchResultModel model) {
                        loadingFinished();
                        setNoNet();
                        if (isRefresh){
                            twinklingRefresh.finishRefreshing();
                        }else {
                            twinklingRefresh.finishLoadmore();
                        }
                        // Example: if page 3 comes back empty, the end-of-list toast shows, page
                        // drops back to 2 and the list is untouched, so the next load-more asks
                        // for page 3 again; an empty page 1 instead falls through and shows the
                        // empty view.
                        if (model.getVideo().size() == 0 && page > 1) {
                            ToastUtils.showToast(HomeSearchVideoActivity.this, "只有这么多了~");
                            page = page - 1;
                        } else {
                            if (page == 1) {
                                videoList.clear();
                            }
                            videoList.addAll(model.getVideo());
                            // With no results at all, the refresh layout is swapped for the empty
                            // view, and it is swapped back once any result arrives.
                            if (videoList.size()==0){
                                twinklingRefresh.setVisibility(View.GONE);
                                emptyLv.setVisibility(View.VISIBLE);
                            }else {
                                emptyLv.setVisibility(View.GONE);
                                twinklingRefresh.setVisibility(View.VISIBLE);
                            }
                            videoAdapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        // The retry button repeats the search with the current page and box text,
                        // but only when the box is not blank.
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(searchText.getText().toString().trim())){
                                    searchClient();
                                }else {
                                    ToastUtils.showToast(HomeSearchVideoActivity.this,"请输入搜索内容");
                                }
                            }
                        });
                    }
                }, this));
    }
    @Override
    public void onRefresh() {
        page = 1;
        isRefresh=true;
        searchClient();
    }

    @Override
    public void onLoad() {
        page++;
        isRefresh=false;
        searchClient();
    }
}
