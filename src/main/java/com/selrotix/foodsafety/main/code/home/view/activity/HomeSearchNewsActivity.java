/*
 * Runs a paged search over either news or knowledge articles, chosen by the "type" intent extra,
 * and shows the results in one RecyclerView inside a pull-to-refresh layout. The page counter and
 * the isRefresh flag are shared state. onRefresh and onLoad set them, the search button resets the
 * page, and the reply handler reads both to decide whether to clear the list, append to it, or
 * undo a page step. Every request takes its keyword from the search box at the moment it is sent.
 * If the starting intent carries a keyword, it is put into the box and searched right away.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.model.SearchResultModel;
import com.selrotix.foodsafety.main.code.home.view.adapter.HomeSearchArticleOAdapter;
import com.selrotix.foodsafety.main.code.home.view.adapter.HomeSearchNewsOAdapter;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.refresh.LoadBottomView;
import com.selrotix.foodsafety.refresh.RefreshHeadView;
import com.selrotix.foodsafety.refresh.RefreshUtil;
import com.selrotix.foodsafety.view.ClearEditText;

import java.util.ArrayList;

public class HomeSearchNewsActivity extends HttpToolBarActivity implements RefreshUtil.OnRefreshListener {

    @BindView(R.id.backs)
    ImageView backs;
    @BindView(R.id.search_text)
    ClearEditText searchText;
    @BindView(R.id.search_btn)
    TextView searchBtn;
    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    @BindView(R.id.empty_lv)
    LinearLayout emptyLv;
    @BindView(R.id.twinklingRefresh)
    TwinklingRefreshLayout twinklingRefresh;
    /**
     * "news" selects news; any other value, including null, builds the article list. The value is
     * also sent to the server as the search type.
     */
    private String type;
    private HomeSearchNewsOAdapter newsAdapter;
    private ArrayList<SearchResultModel.NewsBean> newsList;
    private HomeSearchArticleOAdapter articleAdapter;
    private ArrayList<SearchResultModel.ArticleBean> articleList;
    private String keyword;
    /**
     * page starts at 1; onLoad increments it before the request, and the reply handler decrements
     * it again when a later page comes back empty.
     */
    private int page = 1;//标识页数
    /**
     * Tells the reply which indicator to stop: the pull-down header when true, the load-more
     * footer when false.
     */
    private boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search_news;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        keyword = getIntent().getStringExtra("keyword");
        // Only one of the two lists and adapters is created, so code that touches newsList or
        // articleList must stay inside the branch for the matching type.
        if ("news".equals(type)) {
            searchText.setHint("搜索最新资讯");
            initNewsAdapter();
        } else {
            searchText.setHint("搜索食安知识");
            initArticleAdapter();
        }
        twinklingRefresh.setBottomView(new LoadBottomView(this));
        twinklingRefresh.setHeaderView(new RefreshHeadView(this));
        // Pull gestures are routed through RefreshUtil, which is given this activity as its
        // OnRefreshListener.
        twinklingRefresh.setOnRefreshListener(new RefreshUtil(this).refreshListenerAdapter());
        // Arriving with a keyword, as from a "more" link, fills the box and searches page 1
        // without a tap.
        if (!TextUtils.isEmpty(keyword)){
            searchText.setText(keyword);
            searchClient();
        }
    }

    private void initNewsAdapter() {
        newsList = new ArrayList<>();
        newsAdapter = new HomeSearchNewsOAdapter(newsList, this);
        mainRecycler.setLayoutManager(new LinearLayoutManager(this));
        mainRecycler.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new HomeSearchNewsOAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(HomeSearchNewsActivity.this, NewsDetailActivity.class);
                // position indexes newsList directly, since the adapter wraps the same list.
                intent.putExtra("id", newsList.get(position).getId());
                intent.putExtra("from", newsList.get(position).getType());
                startActivity(intent);
            }
        });
    }

    private void initArticleAdapter() {
        articleList = new ArrayList<>();
        articleAdapter = new HomeSearchArticleOAdapter(articleList, this);
        mainRecycler.setLayoutManager(new LinearLayoutManager(this));
        mainRecycler.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(new HomeSearchArticleOAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(HomeSearchNewsActivity.this, NewsDetailActivity.class);
                intent.putExtra("id", articleList.get(position).getId());
                intent.putExtra("from", articleList.get(position).getType());
                startActivity(intent);
            }
        });

    }
    @OnClick({R.id.search_btn, R.id.backs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                if (!TextUtils.isEmpty(searchText.getText().toString().trim())) {
                    // A new search starts from page 1, so its results replace the old ones.
                    page = 1;
                    searchClient();
                } else {
                    ToastUtils.showToast(this, "请输入搜索内容");
                }
                break;
            case R.id.backs:
                finish();
                break;
        }
    }

    //搜索
    public void searchClient() {
        // page is sent as a string, so page 2 becomes "2", together with the trimmed box text and
        // the type.
        HttpManager.getInstance().searchClient((String) SharedPreferencesUtils.get(this, "session_id", ""), page + "", searchText.getText().toString().trim(), type)
                .compose(this.<SearchResultModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<SearchResultModel>() {
                    @Override
                    public void onNext(SearchResultModel model) {
                        loadingFinished();
                        setNoNet();
                        if (isRefresh) {
                            twinklingRefresh.finishRefreshing();
                        } else {
                            twinklingRefresh.finishLoadmore();
                        }
                        if ("news".equals(type)) {
                            // An empty reply past page 1 means there is nothing more to load:
                            // page-- undoes onLoad's increment, so an empty page 3 steps back to 2
                            // and the next load asks for 3 again, while the list stays as it is.
                            if (model.getNews().size() == 0 && page > 1) {
                                ToastUtils.showToast(HomeSearchNewsActivity.this, "只有这么多了~");
                                page--;
                            } else {
                                // A page-1 reply replaces the list; later pages are appended to
                                // it.
                                if (page == 1) {
                                    newsList.clear();
                                }
                                newsList.addAll(model.getNews());
                                // An empty list after page 1 hides the refresh layout and shows
                                // the empty view; any results swap the two back.
                                if (newsList.size() == 0) {
                                    twinklingRefresh.setVisibility(View.GONE);
                                    emptyLv.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLv.setVisibility(View.GONE);
                                    twinklingRefresh.setVisibility(View.VISIBLE);
                                }
                                newsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Articles follow the same paging and empty-view rules as the news
                            // branch.
                            if (model.getArticle().size() == 0 && page > 1) {
                                ToastUtils.showToast(HomeSearchNewsActivity.this, "只有这么多了~");
                                page--;
                            } else {
                                if (page == 1) {
                                    articleList.clear();
                                }
                                articleList.addAll(model.getArticle());
                                if (articleList.size() == 0) {
                                    twinklingRefresh.setVisibility(View.GONE);
                                    emptyLv.setVisibility(View.VISIBLE);
                                } else {
                                    emptyLv.setVisibility(View.GONE);
                                    twinklingRefresh.setVisibility(View.VISIBLE);
                                }
                                articleAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onNoNet() {
                        // A click on the no-network view re-sends the current page with the text
                        // now in the box.
                        super.onNoNet();
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(searchText.getText().toString().trim())) {
                                    searchClient();
                                } else {
                                    ToastUtils.showToast(HomeSearchNewsActivity.this, "请输入搜索内容");
                                }
                            }
                        });
                    }
                }, this));
    }

    //加载刷新执行内容
    @Override
    public void onRefresh() {
        // A refresh restarts from page 1, so the reply clears the list before adding results.
        page = 1;
        isRefresh = true;
        searchClient();
    }

    @Override
    public void onLoad() {
        // Load-more asks for the next page; if that page comes back empty, the reply steps page
        // back by one.
        page++;
        isRefresh = false;
        searchClient();
    }

}
