/*
 * Shows a search screen that sends one keyword query and splits the reply into three preview
 * sections: videos in a RecyclerView, and news and knowledge articles in two list views. initView
 * builds the three empty lists and their adapters once. searchClient later clears and refills
 * those same list objects, so each adapter keeps seeing current data. The keyword of the last
 * search is kept in a field and passed to the "more" screens. Tapping a video first asks the
 * server for VIP status, and the reply decides which screen opens.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.model.SearchResultModel;
import com.selrotix.foodsafety.main.code.home.view.adapter.HomeSearchArticleAdapter;
import com.selrotix.foodsafety.main.code.home.view.adapter.HomeSearchNewsAdapter;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.train.view.activity.NoVipActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailTwoActivity;
import com.selrotix.foodsafety.view.ClearEditText;
import com.selrotix.foodsafety.view.FullyLinearLayoutManager;
import com.selrotix.foodsafety.view.MListView;

import java.util.ArrayList;

public class HomeSearchActivity extends HttpToolBarActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.search_text)
    ClearEditText searchText;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.news)
    TextView news;
    @BindView(R.id.article)
    TextView article;
    @BindView(R.id.video_recycler)
    RecyclerView videoRecycler;
    @BindView(R.id.news_listview)
    MListView newsListview;
    @BindView(R.id.article_listview)
    MListView articleListview;
    @BindView(R.id.video_more)
    LinearLayout videoMore;
    @BindView(R.id.news_more)
    LinearLayout newsMore;
    @BindView(R.id.article_more)
    LinearLayout articleMore;
    @BindView(R.id.search_bg_one)
    LinearLayout searchBgOne;
    @BindView(R.id.search_bg_two)
    ScrollView searchBgTwo;
    private BaseRecyclerAdapter<SearchResultModel.VideoBean> videoAdapter;
    /**
     * Backing list shared with videoAdapter; it is cleared and refilled in place and never
     * replaced, so the adapter always reads the latest results.
     */
    private ArrayList<SearchResultModel.VideoBean> videoList;
    private HomeSearchNewsAdapter newsAdapter;
    private ArrayList<SearchResultModel.NewsBean> newsList;
    private HomeSearchArticleAdapter articleAdapter;
    private ArrayList<SearchResultModel.ArticleBean> articleList;
    /**
     * Keyword of the last search sent, set before the request returns; it stays null until the
     * first search, so a "more" link tapped before that passes a null extra.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    /**
     * The adapters are created before any search runs, wrapping the empty lists that searchClient
     * fills later.
     */
    @Override
    protected void initView() {
        //视频控件相关数据
        initVideoAdapter();
        //最新资讯控件相关数据
        initNewsAdapter();
        //安全知识控件相关数据
        initArticleAdapter();
    }

    private void initVideoAdapter() {
        videoList = new ArrayList<>();
        videoAdapter = new BaseRecyclerAdapter<SearchResultModel.VideoBean>(this, videoList, R.layout.item_home_search_video) {
            @Override
            protected void convert(BaseViewHolder holder, SearchResultModel.VideoBean item, final int position) {
                holder.setText(R.id.title,item.getTitle());
                // The second line joins category and unit with a dash, so cate "A" and unit "B"
                // show as "A-B".
                holder.setText(R.id.cate,item.getCate()+"-"+item.getUnit());
            }
            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {

            }
            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {
            }
        };
        videoRecycler.setLayoutManager(new FullyLinearLayoutManager(this));
        // Nested scrolling is turned off, so this recycler does not scroll on its own.
        videoRecycler.setNestedScrollingEnabled(false);
        videoRecycler.setAdapter(videoAdapter);
        videoAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // A tap does not open the video directly; isVipClient decides the target screen
                // after a server round trip.
                isVipClient(position);
            }
        });
    }

    private void initNewsAdapter() {
        newsList = new ArrayList<>();
        newsAdapter = new HomeSearchNewsAdapter(newsList,this);
        newsListview.setAdapter(newsAdapter);
        newsListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HomeSearchActivity.this, NewsDetailActivity.class);
                // position indexes newsList directly, which matches the rows because the adapter
                // wraps the same list.
                intent.putExtra("id",newsList.get(position).getId());
                intent.putExtra("from",newsList.get(position).getType());
                startActivity(intent);
            }
        });
    }

    private void initArticleAdapter() {
        articleList = new ArrayList<>();
        articleAdapter = new HomeSearchArticleAdapter(articleList,this);
        articleListview.setAdapter(articleAdapter);
        articleListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HomeSearchActivity.this, NewsDetailActivity.class);
                // Articles open in the same detail screen as news, with the item's own id and type
                // passed as extras.
                intent.putExtra("id",articleList.get(position).getId());
                intent.putExtra("from",articleList.get(position).getType());
                startActivity(intent);
            }
        });

    }

    /**
     * The three section titles open the search screens without a keyword, while the three "more"
     * links pass the last keyword so those screens search it at once.
     */
    @OnClick({R.id.back, R.id.search_btn, R.id.video, R.id.news, R.id.article, R.id.video_more, R.id.news_more, R.id.article_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.search_btn:
                // The trimmed text must be non-empty; a blank query only shows a toast and sends
                // no request.
                if (!TextUtils.isEmpty(searchText.getText().toString().trim())) {
                    searchClient(searchText.getText().toString().trim());
                }else {
                    ToastUtils.showToast(this,"请输入搜索内容");
                }
                break;
            case R.id.video:
                Intent videoIntent = new Intent(HomeSearchActivity.this,HomeSearchVideoActivity.class);
                startActivity(videoIntent);
                break;
            case R.id.news:
                Intent newsIntent = new Intent(HomeSearchActivity.this,HomeSearchNewsActivity.class);
                // The "type" extra selects which list HomeSearchNewsActivity builds: "news", or
                // articles for any other value.
                newsIntent.putExtra("type","news");
                startActivity(newsIntent);
                break;
            case R.id.article:
                Intent articleIntent = new Intent(HomeSearchActivity.this,HomeSearchNewsActivity.class);
                articleIntent.putExtra("type","article");
                startActivity(articleIntent);
                break;
            case R.id.video_more:
                Intent videoMoreIntent = new Intent(HomeSearchActivity.this,HomeSearchVideoActivity.class);
                // keyword may still be null here if no search has run yet.
                videoMoreIntent.putExtra("keyword",keyword);
                startActivity(videoMoreIntent);
                break;
            case R.id.news_more:
                Intent newsMoreIntent = new Intent(HomeSearchActivity.this,HomeSearchNewsActivity.class);
                newsMoreIntent.putExtra("type","news");
                newsMoreIntent.putExtra("keyword",keyword);
                startActivity(newsMoreIntent);
                break;
            case R.id.article_more:
                Intent articleMoreIntent = new Intent(HomeSearchActivity.this,HomeSearchNewsActivity.class);
                articleMoreIntent.putExtra("type","article");
                articleMoreIntent.putExtra("keyword",keyword);
                startActivity(articleMoreIntent);
                break;
        }
    }




    /**
     * Fetches the VIP flag using the stored session id and caches it in preferences, then opens
     * the training detail for the tapped video when the flag is "1", or the non-VIP screen
     * otherwise.
     */
    private void isVipClient(final int position) {
        final SearchResultModel.VideoBean video = videoList.get(position);
        HttpManager.getInstance().isVipClient((String) SharedPreferencesUtils.get(this, "session_id", ""))
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        SharedPreferencesUtils.put(HomeSearchActivity.this, "is_vip", model.getIs_vip());
                        // The flag is written to preferences and then read back, so the decision
                        // uses the stored value, compared as the string "1".
                        if ("1".equals((String) SharedPreferencesUtils.get(HomeSearchActivity.this, "is_vip", ""))) {//是vip
                            Intent intent = new Intent(HomeSearchActivity.this, TrainDetailTwoActivity.class);
                            // The video was taken from videoList when the row was tapped, so a new
                            // search before the reply does not change it.
                            intent.putExtra("cateId", video.getCid());
                            intent.putExtra("title", video.getCate());
                            intent.putExtra("id", video.getId());
                            startActivity(intent);
                        } else {//不是vip
                            Intent intent = new Intent(HomeSearchActivity.this, NoVipActivity.class);
                            startActivity(intent);
                        }
                    }
                }, this));
    }

    /**
     * 搜索结果
     *
     * @param keywords
     */
    public void searchClient(String keywords) {
        // The keyword is stored before the request is sent, so the "more" links use it even if the
        // reply has not arrived yet.
        this.keyword = keywords;
        // Empty strings are sent for the page and type arguments, unlike HomeSearchNewsActivity,
        // which sends a page number and a type.
        HttpManager.getInstance().searchClient((String) SharedPreferencesUtils.get(this, "session_id", ""), "", keywords, "")
                .compose(this.<SearchResultModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<SearchResultModel>() {
                    @Override
                    public void onNext(SearchResultModel model) {
                        loadingFinished();
                        setNoNet();
                        // All three lists are cleared before refilling, so a new search replaces
                        // the earlier results instead of adding to them.
                        videoList.clear();
                        newsList.clear();
                        articleList.clear();
                        //视频列表
                        if (model.getVideo().size()>3){
                            for (int i = 0; i < 3; i++) {
                                videoList.add(model.getVideo().get(i));
                            }
                        }else {
                            videoList.addAll(model.getVideo());
                        }
                        //新闻列表
                        newsList.addAll(model.getNews());
                        //知识列表
                        articleList.addAll(model.getArticle());
                        videoAdapter.notifyDataSetChanged();
                        newsAdapter.notifyDataSetChanged();
                        articleAdapter.notifyDataSetChanged();
                        // Swapping the panels shows the results area in place of the first panel;
                        // nothing switches them back afterwards.
                        searchBgOne.setVisibility(View.GONE);
                        searchBgTwo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        // On a network failure, a click on the no-network view retries with the
                        // text now in the box, not the stored keyword, and shows the same toast
                        // when the box is blank.
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(searchText.getText().toString().trim())) {
                                    searchClient(searchText.getText().toString().trim());
                                }else {
                                    ToastUtils.showToast(HomeSearchActivity.this,"请输入搜索内容");
                                }
                            }
                        });
                    }
                }, this));
    }
}
