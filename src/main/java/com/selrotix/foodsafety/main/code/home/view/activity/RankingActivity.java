/*
 * Shows a paged leaderboard with a header row that opens the ranking rules, plus a fixed panel
 * with the signed-in user's own avatar, name, score and rank. At start, initView fires two
 * independent requests: helpOneClient loads the rule text into ruleString and mylistClient loads
 * page 1 of the list. Pull-down and load-more gestures reach onRefresh and onLoad, which set page
 * and isRefresh before calling mylistClient again. The response and error handlers rely on those
 * two fields to stop the right animation and to step page back when a later page is empty or
 * fails.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.ImageLoader;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.model.RankingModel;
import com.selrotix.foodsafety.main.code.vip.model.bean.HelpModel;
import com.selrotix.foodsafety.popupwindow.RulePopupWindow;
import com.selrotix.foodsafety.refresh.LoadBottomView;
import com.selrotix.foodsafety.refresh.RefreshHeadView;
import com.selrotix.foodsafety.refresh.RefreshUtil;

import java.util.ArrayList;

public class RankingActivity extends HttpToolBarActivity implements RefreshUtil.OnRefreshListener {

    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    @BindView(R.id.twinklingRefresh)
    TwinklingRefreshLayout twinklingRefresh;
    @BindView(R.id.my_img)
    RoundedImageView myImg;
    @BindView(R.id.my_nick)
    TextView myNick;
    @BindView(R.id.my_score)
    TextView myScore;
    @BindView(R.id.my_randing)
    TextView myRanding;
    @BindView(R.id.my_ranking)
    LinearLayout myRanking;
    @BindView(R.id.parent)
    RelativeLayout parent;
    /**
     * Adapter over dataList that also carries the header view with the rules button.
     */
    private BaseRecyclerAdapter<RankingModel.MylistBean> mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows of the leaderboard, filled in place by mylistClient and rendered by mAdapter.
     */
    private ArrayList<RankingModel.MylistBean> dataList;
    /**
     * Page sent with the next leaderboard request; 1 clears the list before adding rows.
     */
    private int page = 1;
    private boolean isRefresh=false;
    /**
     * Rule text from helpOneClient; it stays null until that response arrives, and the popup
     * receives whatever value it holds at click time.
     */
    private String ruleString;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initView() {
        setTitle("排行榜");
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAdapter();
        twinklingRefresh.setBottomView(new LoadBottomView(this));
        twinklingRefresh.setHeaderView(new RefreshHeadView(this));
        twinklingRefresh.setOnRefreshListener(new RefreshUtil(this).refreshListenerAdapter());
        // The two requests run independently, so the list may arrive before the rule text or after
        // it.
        helpOneClient();
        mylistClient();
    }

    private void initAdapter() {
        dataList = new ArrayList<>();
        mAdapter=new BaseRecyclerAdapter<RankingModel.MylistBean>(this, dataList, R.layout.item_ranking) {
            @Override
            protected void convert(BaseViewHolder holder, RankingModel.MylistBean item, int position) {
                if (!TextUtils.isEmpty(item.getAvatar())){
                    // Avatar paths from the server are relative and are appended to the file host
                    // prefix; a missing or empty path shows the bundled default avatar instead.
                    holder.setImageUrl(R.id.img,"http://file.appserver.example/"+item.getAvatar());
                }else {
                    ((ImageView)holder.getView(R.id.img)).setImageResource(R.mipmap.defaultavatar);
                }
                if (!TextUtils.isEmpty(item.getName())) {
                    holder.setText(R.id.name, item.getName());
                }else {
                    holder.setText(R.id.name, "用户");
                }
                // Rank and score are shown as the server's strings, with no number formatting.
                holder.setText(R.id.ranking,item.getRowno());
                holder.setText(R.id.score,item.getScore());
                ImageView ranking_img= (ImageView) holder.getView(R.id.ranking_img);
                // Ranks "1" to "3" are compared as strings and shown as medal images in place of
                // the number; every branch sets both views' visibility because recycled holders
                // keep the state of their previous row.
                if ("1".equals(item.getRowno())||"2".equals(item.getRowno())||"3".equals(item.getRowno())){
                    holder.getView(R.id.ranking).setVisibility(View.GONE);
                    holder.getView(R.id.ranking_img).setVisibility(View.VISIBLE);
                    if ("1".equals(item.getRowno())){

                        ranking_img.setImageResource(R.mipmap.icon_ranking_frist);
                    }else if ("2".equals(item.getRowno())){

                        ranking_img.setImageResource(R.mipmap.icon_ranking_second);
                    }else if ("3".equals(item.getRowno())){

                        ranking_img.setImageResource(R.mipmap.icon_ranking_third);
                    }
                }else {
                    holder.getView(R.id.ranking).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ranking_img).setVisibility(View.GONE);
                }

            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {
                // The listener is reattached on each header bind and reads ruleString only when
                // tapped, so it picks up rule text that arrives after the header was first drawn.
                holder.getView(R.id.rule).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new RulePopupWindow(RankingActivity.this,parent,ruleString,"排行规则");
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
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
    }
    private void addHeaderView() {
        // Inflating with a null parent drops the layout's root parameters, so they are set
        // explicitly to make the header full width and as tall as its content.
        View headerView = getLayoutInflater().inflate(R.layout.activity_ranking_head, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addHeaderView(headerView);
    }
    /**
     * 排行榜
     */
    public void mylistClient() {
        HttpManager.getInstance().mylistClient((String) SharedPreferencesUtils.get(this,"session_id",""),page+"")
                .compose(this.<RankingModel>bindRecycler())
                .subscribe(new BaseSubscriber<RankingModel>(new HttpOnNextListener<RankingModel>() {
                    @Override
                    public void onNext(RankingModel model) {
                        loadingFinished();
                        setNoNet();
                        // The own-rank panel appears on any successful response and is hidden
                        // again in onNoNet.
                        myRanking.setVisibility(View.VISIBLE);
                        if (isRefresh){
                            twinklingRefresh.finishRefreshing();
                        }else {
                            twinklingRefresh.finishLoadmore();
                        }
                        // Same paging rule as the list: an empty later page shows the end toast
                        // and gives its page number back, while an empty first page still clears
                        // the list.
                        if (model.getMylist().size() == 0 && page > 1) {
                            ToastUtils.showToast(RankingActivity.this, "只有这么多了~");
                            page = page - 1;
                        } else {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(model.getMylist());
                            // The user's own entry is read from the first element of myposition on
                            // every accepted page, so the bottom panel is refreshed together with
                            // the list.
                            if (!TextUtils.isEmpty(model.getMyposition().get(0).getAvatar())){
                                ImageLoader.getInstance().initGlide(RankingActivity.this).loadImage("http://file.appserver.example/"+model.getMyposition().get(0).getAvatar(),myImg);
                            }else {
                                myImg.setImageResource(R.mipmap.defaultavatar);
                            }
                            if (!TextUtils.isEmpty(model.getMyposition().get(0).getName())){
                                myNick.setText(model.getMyposition().get(0).getName());
                            }else {
                                myNick.setText("用户");
                            }
                            myScore.setText(model.getMyposition().get(0).getScore());
                            // An empty rank string means the user is not on the board, and the
                            // not-ranked label is shown instead.
                            if (!TextUtils.isEmpty(model.getMyposition().get(0).getRowno())){
                                myRanding.setText(model.getMyposition().get(0).getRowno());
                            }else {
                                myRanding.setText("未入榜");
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Whichever animation started this request is stopped, so a failed request
                        // does not leave the layout spinning.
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
                        // The own-rank panel is hidden while the no-network view is up; retry
                        // restarts the list from page 1.
                        myRanking.setVisibility(View.GONE);
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                page=1;
                                mylistClient();
                            }
                        });
                    }
                }, this));
    }
    public void helpOneClient() {
        // Fetches the help entry keyed "listrule"; its content becomes the text of the rules
        // popup.
        HttpManager.getInstance().helpOneClient("listrule")
                .compose(this.<HelpModel>bindRecycler())
                .subscribe(new BaseSubscriber<HelpModel>(new HttpOnNextListener<HelpModel>() {
                    @Override
                    public void onNext(HelpModel model) {
                        loadingFinished();
                        ruleString=model.getDetail().getContent();
                        // Rebinds the list, including the header, after the rule text changes.
                        mAdapter.notifyDataSetChanged();
                    }
                }, this));
    }
    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, so the response clears the old rows.
        page = 1;
        isRefresh=true;
        mylistClient();
    }

    @Override
    public void onLoad() {
        // The page is advanced before the request; an empty or failed page steps it back.
        page++;
        isRefresh=false;
        mylistClient();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields of this activity after the base onCreate has run.
        ButterKnife.bind(this);
    }
}
