/*
 * Shows a news screen: a horizontal strip of categories above a pull-to-refresh list of news
 * entries for the chosen category, loaded in pages. initView wires both RecyclerViews and the
 * refresh layout, then requests the categories; on success the first category is selected, and a
 * handler message triggers the first list request. Tab clicks, pull-down and pull-up each set
 * cateId, page or isRefresh and then call getIndexClient, whose response replaces the list on page
 * 1 and appends to it on later pages. dataList is the same object the list adapter reads, so each
 * change to it is followed by a notify call.
 */
package com.selrotix.foodsafety.main.code.news.view.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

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
import com.selrotix.foodsafety.main.code.news.model.NewsMainModel;
import com.selrotix.foodsafety.main.code.news.view.adapter.NewsMainAdapter;
import com.selrotix.foodsafety.refresh.LoadBottomView;
import com.selrotix.foodsafety.refresh.RefreshHeadView;
import com.selrotix.foodsafety.refresh.RefreshUtil;

import java.util.ArrayList;

public class NewsFragment extends HttpToolBarFragment implements RefreshUtil.OnRefreshListener  {

    @BindView(R.id.tab_recycler)
    RecyclerView tabRecycler;
    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    @BindView(R.id.twinklingRefresh)
    TwinklingRefreshLayout twinklingRefresh;
    @BindView(R.id.empty_lv)
    LinearLayout emptyLv;
    private LinearLayoutManager tabLinearLayoutManager;
    private BaseRecyclerAdapter<CateModel.CateBean> tabAdapter;
    private ArrayList<CateModel.CateBean> tabDataList;
    private NewsMainAdapter mAdapter;
    /**
     * Owned here and handed to NewsMainAdapter by reference; change it here, then notify mAdapter.
     */
    private  ArrayList<NewsMainModel.CatelistBean> dataList;
    /**
     * Width in pixels of one category tab, a quarter of the screen width, set in initAdapter.
     */
    private  int viewWith;
    /**
     * Page sent with the next list request; it starts at 1 and is lowered again when a later page
     * comes back empty or fails.
     */
    private  int page = 1;
    /**
     * Id of the selected category; it stays null until the category request succeeds or a tab is
     * clicked.
     */
    private String cateId;
    /**
     * True after a pull-down and false after a pull-up; it decides which refresh-layout animation
     * a response finishes, and tab clicks leave it unchanged.
     */
    private boolean isRefresh = false;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView() {
        setTitle("资讯·小站");
        initAdapter();
        setTabAdapter();
        twinklingRefresh.setBottomView(new LoadBottomView(getActivity()));
        twinklingRefresh.setHeaderView(new RefreshHeadView(getActivity()));
        twinklingRefresh.setOnRefreshListener(new RefreshUtil(this).refreshListenerAdapter());
        // Categories load last, after both adapters and the refresh layout exist, because the
        // response writes to them.
        getCateClient();
    }

    //根据返回的结果调用接口
    public Handler mHandler = new Handler() {
        // Bound to the thread that constructed the fragment, because the Handler was built with no
        // Looper argument; getCateClient sends what 1 once a category is selected.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    getIndexClient();//主数据接口
                    break;
                default:
                    break;
            }
        }
    };



    private void initAdapter() {
        dataList = new ArrayList<>();
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int with = dm.widthPixels;
        // E.g. a 1080 pixel wide screen gives 1080 * 1 / 4 = 270 pixels per tab, so four tabs fill
        // the width.
        viewWith = (with*1)/4;
        mAdapter = new NewsMainAdapter(dataList, getActivity());
        mainRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainRecycler.setAdapter(mAdapter);
        //跳转
        mAdapter.setOnItemClickListener(new NewsMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // The position is the one tagged on the row, an index into dataList; the entry's
                // id and type go to the detail screen as "id" and "from".
                intent.putExtra("id",dataList.get(position).getId());
                intent.putExtra("from",dataList.get(position).getType());
                startActivity(intent);
            }
        });

    }

    //tab
    private void setTabAdapter(){
        tabDataList = new ArrayList<>();
        tabAdapter = new BaseRecyclerAdapter<CateModel.CateBean>(getActivity(),tabDataList,R.layout.item_news_tab) {
            @Override
            protected void convert(BaseViewHolder holder, final CateModel.CateBean item, final int position) {
                View view = holder.getConvertView();//得到你每个item的view
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();//给你每个Item的view进行编辑获取其LayoutParams
                layoutParams.width = viewWith;//将宽度设为屏宽的四分之一
                view.setLayoutParams(layoutParams);//将修改后的LayoutParams添加到item中去
                holder.setText(R.id.tab_text,item.getTitle());
                // An isClick of "0" draws the tab unselected; any other value draws it in the
                // theme color with its underline shown.
                if ("0".equals(item.getIsClick())){
                    holder.setTextColor(R.id.tab_text,R.color.text_color);
                    holder.getView(R.id.tab_line).setVisibility(View.INVISIBLE);
                }else {
                    holder.setTextColor(R.id.tab_text,R.color.theme_color);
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
        tabLinearLayoutManager=new LinearLayoutManager(getActivity());
        tabLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabRecycler.setLayoutManager(tabLinearLayoutManager);
        tabRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every tab's mark is cleared before the clicked one is set, so after the redraw
                // exactly one tab is highlighted.
                int j = tabDataList.size();
                for (int i = 0;i<j;i++){
                    tabDataList.get(i).setIsClick("0");
                }
                tabDataList.get(position).setIsClick("1");
                cateId = tabDataList.get(position).getId();
                tabAdapter.notifyDataSetChanged();
                // A new category starts from page 1, so its list replaces the old one.
                page = 1;
                // Requests page 1 of the new category; isRefresh keeps its last value, so the
                // response finishes whichever animation that value names.
                getIndexClient();
            }
        });
    }


    //接口
    /**
     * 获取新闻栏目
     * */
    public void getCateClient(){
        // Sends the session id stored in shared preferences with the request.
        HttpManager.getInstance().getCateClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", ""),"100").compose(this.<CateModel>bindRecycler()).subscribe(new BaseSubscriber(new HttpOnNextListener<CateModel>() {
            @Override
            public void onNext(CateModel model) {
                loadingFinished();
                setNoNet();
                // Replaced, so a retry does not repeat the tabs.
                tabDataList.clear();
                tabDataList.addAll(model.getCate());
                // At least one category is expected: the first is selected and its id becomes
                // cateId, and with an empty list get(0) throws IndexOutOfBoundsException.
                tabDataList.get(0).setIsClick("1");
                tabAdapter.notifyDataSetChanged();
                cateId = tabDataList.get(0).getId();
                // The list request goes through mHandler as message what 1 instead of a direct
                // call; handleMessage then calls getIndexClient with the cateId set above.
                Message msgs = mHandler.obtainMessage();
                msgs.what = 1;
                msgs.sendToTarget();
            }
            @Override
            public void onNoNet() {
                super.onNoNet();
                // Clicking the no-network view repeats the whole category request.
                getNoNet().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getCateClient();
                    }
                });
            }
        },this));
    }

    /**
     * 获取新闻列表数据
     * */

    public void getIndexClient(){
        // Sends the session id, the selected cateId and the page as a string, e.g. page 2 becomes
        // "2".
        HttpManager.getInstance().getIndexClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", ""),cateId,page+"").compose(this.<NewsMainModel>bindRecycler()).subscribe(new BaseSubscriber(new HttpOnNextListener<NewsMainModel>() {
            @Override
            public void onNext(NewsMainModel model) {
                loadingFinished();
                setNoNet();
                // Stops the header animation after a pull-down and the footer animation otherwise.
                if (isRefresh){
                    twinklingRefresh.finishRefreshing();
                }else {
                    twinklingRefresh.finishLoadmore();
                }
                // An empty later page means the end was reached: a toast is shown and page drops
                // back, e.g. from 3 to 2, so the next pull-up asks for page 3 again. An empty page
                // 1 falls through to the else branch and shows the empty view.
                if (model.getCatelist().size() ==0&&page>1){
                    ToastUtils.showToast(getActivity(), "只有这么多了~");
                    page = page-1;
                }else {
                    // Page 1 replaces the list, so a refresh or tab switch does not keep old
                    // entries; later pages append to it.
                    if (page == 1){
                        dataList.clear();
                    }
                    dataList.addAll(model.getCatelist());
                    // Only one of the empty view and the refresh layout is visible at a time,
                    // chosen by whether the whole list is empty.
                    if (dataList.size() == 0){
                        twinklingRefresh.setVisibility(View.GONE);
                        emptyLv.setVisibility(View.VISIBLE);
                    }else {
                        emptyLv.setVisibility(View.GONE);
                        twinklingRefresh.setVisibility(View.VISIBLE);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isRefresh){
                    twinklingRefresh.finishRefreshing();
                }else {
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
                        // The retry starts again from the category request, at page 1, and that
                        // request then triggers the list load.
                        page = 1;
                        getCateClient();
                    }
                });
            }
        },this));
    }
    //刷新加载更多
    @Override
    public void onRefresh() {
        // Pull-down always restarts at page 1, and the list is cleared when that response arrives.
        page = 1;
        isRefresh = true;
        getIndexClient();
    }

    @Override
    public void onLoad() {
        // The page is raised before the request; getIndexClient's callbacks lower it again when
        // that page is empty or fails.
        page++;
        isRefresh = false;
        getIndexClient();

    }


}
