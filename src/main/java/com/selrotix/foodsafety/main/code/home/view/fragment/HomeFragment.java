/*
 * Builds the home screen: a pull-to-refresh news list whose header holds a banner carousel, a
 * horizontal teacher strip, shortcut buttons and three category tabs. Startup runs a chain of
 * requests. cateClient fills the banner list and posts message 1, so authorsClient fills the
 * teacher list, sets isTopRefresh and posts message 2, so getHomeClient loads page one of the
 * current cateId. The header views are found and wired only on a header bind that finds
 * isTopRefresh set; the chain and pull-to-refresh set it, while tab switches and load-more clear
 * it. The fields page, cateId, isRefresh and the three lists are shared by the request callbacks,
 * the refresh callbacks and the tab switch. A separate version check may show an update dialog.
 */
package com.selrotix.foodsafety.main.code.home.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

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
import com.selrotix.foodsafety.base.HttpToolBarFragment;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.model.HomeTeacherModel;
import com.selrotix.foodsafety.main.code.home.view.activity.BreakThroughActivity;
import com.selrotix.foodsafety.main.code.home.view.activity.HomeSearchActivity;
import com.selrotix.foodsafety.main.code.home.view.activity.RankingActivity;
import com.selrotix.foodsafety.main.code.home.view.activity.TeachersDetailActivity;
import com.selrotix.foodsafety.main.code.home.view.activity.TeachersTeamActivity;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.news.model.NewsMainModel;
import com.selrotix.foodsafety.main.code.train.model.TrainMainModel;
import com.selrotix.foodsafety.main.code.train.view.activity.NoVipActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailTwoActivity;
import com.selrotix.foodsafety.main.code.vip.model.bean.VersionModel;
import com.selrotix.foodsafety.main.code.vip.view.activity.IntegralActivity;
import com.selrotix.foodsafety.refresh.LoadBottomView;
import com.selrotix.foodsafety.refresh.RefreshHeadView;
import com.selrotix.foodsafety.refresh.RefreshUtil;
import com.selrotix.foodsafety.utils.AppUtil;
import com.selrotix.foodsafety.utils.TimeUtil;
import com.selrotix.foodsafety.view.MyDialog;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends HttpToolBarFragment implements RefreshUtil.OnRefreshListener {
    /**
     * Set by the constructor of HomeFragment_ViewBinding, which clears it again in unbind.
     */
    @BindView(R.id.main_recycler)
    RecyclerView mainRecycler;
    @BindView(R.id.twinklingRefresh)
    TwinklingRefreshLayout twinklingRefresh;
    Unbinder unbinder;
    /**
     * Header views from here down stay null until the header is first bound with isTopRefresh set,
     * which is why onPause and onResume check banner for null.
     */
    private MZBannerView banner;
    private RecyclerView teacheRecycler;
    private BaseRecyclerAdapter<NewsMainModel.CatelistBean> mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Banner pages from cateClient; the banner click position indexes this list directly.
     */
    private List<TrainMainModel.CateBean> bannerList;
    /**
     * News rows of the current tab, backing mAdapter; cleared when page 1 arrives and appended to
     * for later pages.
     */
    private ArrayList<NewsMainModel.CatelistBean> dataList;
    private LinearLayoutManager sLinearLayoutManager;
    //专家团队
    private BaseRecyclerAdapter<HomeTeacherModel.AuthorBean> sAdapter;
    /**
     * Teachers from authorsClient, backing the horizontal strip in the header.
     */
    private ArrayList<HomeTeacherModel.AuthorBean> sDataList;
    /**
     * One-based page number sent by getHomeClient; onLoad raises it before the request, and the
     * callbacks lower it again when a load-more returns nothing or fails.
     */
    private int page = 1;
    private LinearLayout tabOneLv;
    private LinearLayout tabTwoLv;
    private LinearLayout tabThreeLv;

    private TextView tabOneText;
    private TextView tabTwoText;
    private TextView tabThreeText;
    private TextView tabOneLine;
    private TextView tabTwoLine;
    private TextView tabThreeLine;
    /**
     * Chooses whether a finished getHomeClient ends the pull-down refresh animation or the
     * load-more one; setTab leaves it as it was.
     */
    private boolean isRefresh = false;
    /**
     * One-shot gate for onBindHeaderView: when true, the next header bind finds and wires every
     * header view, rebuilds the teacher adapter and starts the banner, then clears it.
     */
    private boolean isTopRefresh = false;
    private RelativeLayout searchRe;
    private LinearLayout signLv;
    private LinearLayout rankingLv;
    private LinearLayout breakthroughLv;
    private RelativeLayout teachersTeam;
    /**
     * Category sent with getHomeClient; setTab switches it to "100", "101" or "102" for tabs one
     * to three.
     */
    private String cateId = "100";
    /**
     * Kept as a field so the dialog's button handlers can dismiss it.
     */
    private MyDialog updateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Fits the refresh layout with its own header and footer and routes its callbacks to onRefresh
     * and onLoad through RefreshUtil. It then builds the list and starts both the request chain
     * and the version check, whose responses are handled independently.
     */
    @Override
    protected void initView() {
        setTitle("尚·食安");
        twinklingRefresh.setBottomView(new LoadBottomView(getActivity()));
        twinklingRefresh.setHeaderView(new RefreshHeadView(getActivity()));
        twinklingRefresh.setOnRefreshListener(new RefreshUtil(this).refreshListenerAdapter());
        initAdapter();
        cateClient();
        versionClient();
    }

    /**
     * Creates the three backing lists before any adapter reads them, then builds the main adapter
     * with its header and an item click that opens a news detail.
     */
    private void initAdapter() {
        bannerList = new ArrayList<>();
        sDataList = new ArrayList<>();
        dataList = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter<NewsMainModel.CatelistBean>(getActivity(), dataList, R.layout.item_fragment_home) {
            @Override
            protected void convert(BaseViewHolder holder, NewsMainModel.CatelistBean item, int position) {
                holder.setText(R.id.name, item.getTitle());
                holder.setText(R.id.time, TimeUtil.getDateTimeFromsecond(new Long(item.getAdd_time())));
                // Thumbnail paths come back relative, so the static host is prefixed; banner and
                // teacher images are built the same way.
                holder.setImageUrl(R.id.img, "http://static.example/" + item.getThumb());
            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {
                // Header binds happen on every notifyDataSetChanged. Without this gate, each bind
                // would find the views again, add new listeners and rebuild the teacher adapter.
                // With the flag false, the header keeps what the last wired bind set up.
                if (isTopRefresh) {
                    isTopRefresh = false;
                    banner = (MZBannerView) holder.getView(R.id.banner);
                    teacheRecycler = (RecyclerView) holder.getView(R.id.item_recycler);
                    tabOneLv = (LinearLayout) holder.getView(R.id.tab_one_lv);
                    tabTwoLv = (LinearLayout) holder.getView(R.id.tab_two_lv);
                    tabThreeLv = (LinearLayout) holder.getView(R.id.tab_three_lv);
                    tabOneText = (TextView) holder.getView(R.id.tab_one_text);
                    tabTwoText = (TextView) holder.getView(R.id.tab_two_text);
                    tabThreeText = (TextView) holder.getView(R.id.tab_three_text);
                    tabOneLine = (TextView) holder.getView(R.id.tab_one_line);
                    tabTwoLine = (TextView) holder.getView(R.id.tab_two_line);
                    tabThreeLine = (TextView) holder.getView(R.id.tab_three_line);
                    tabOneLv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTab(1);
                        }
                    });
                    tabTwoLv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTab(2);
                        }
                    });
                    tabThreeLv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setTab(3);
                        }
                    });
                    searchRe = (RelativeLayout) holder.getView(R.id.search_re);
                    searchRe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), HomeSearchActivity.class));
                        }
                    });
                    signLv = (LinearLayout) holder.getView(R.id.sign_lv);
                    signLv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), IntegralActivity.class));
                        }
                    });
                    rankingLv = (LinearLayout) holder.getView(R.id.ranking_lv);
                    rankingLv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getActivity(), RankingActivity.class);
                            startActivity(intent);
                        }
                    });
                    breakthroughLv = (LinearLayout) holder.getView(R.id.breakthrough_lv);
                    breakthroughLv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getActivity(), BreakThroughActivity.class);
                            startActivity(intent);
                        }
                    });
                    teachersTeam = (RelativeLayout) holder.getView(R.id.teachers_team);
                    teachersTeam.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getActivity(), TeachersTeamActivity.class);
                            startActivity(intent);
                        }
                    });
                    // The teacher adapter is recreated over sDataList on each wired bind, so it
                    // shows whatever authorsClient last loaded.
                    setTeacherAdapter();
                    // setPages is skipped while bannerList is empty, but the carousel is still
                    // started.
                    if (bannerList.size() != 0) {
                        setBanner();
                    }
                    banner.start();
                }
            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {

            }
        };
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mainRecycler.setLayoutManager(linearLayoutManager);
        //创建头部
        addHeaderView();
        mainRecycler.setAdapter(mAdapter);
        // The click position indexes dataList directly; the row's id and type go to
        // NewsDetailActivity as the extras "id" and "from".
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                intent.putExtra("id", dataList.get(position).getId());
                intent.putExtra("from", dataList.get(position).getType());
                startActivity(intent);
            }
        });

    }

    /**
     * Inflates the header with no parent, so it gets explicit full-width, wrap-content layout
     * params; initAdapter adds it before attaching the adapter to the list.
     */
    private void addHeaderView() {
        View headerView = getLayoutInflater().inflate(R.layout.fragment_home_head, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mAdapter.addHeaderView(headerView);
    }


    /**
     * Binds the horizontal teacher strip to sDataList, and a tapped teacher's id opens
     * TeachersDetailActivity. It uses teacheRecycler as just found in the header, so it is only
     * called from the wired header bind.
     */
    private void setTeacherAdapter() {
        sAdapter = new BaseRecyclerAdapter<HomeTeacherModel.AuthorBean>(getActivity(), sDataList, R.layout.item_home_teacher) {
            @Override
            protected void convert(BaseViewHolder holder, HomeTeacherModel.AuthorBean item, int position) {
                holder.setText(R.id.intro, item.getDescription());
                holder.setImageUrl(R.id.img, "http://static.example/" + item.getAvatar());
            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {

            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {

            }
        };
        sLinearLayoutManager = new LinearLayoutManager(getActivity());
        sLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置为横向滑动
        teacheRecycler.setLayoutManager(sLinearLayoutManager);
        teacheRecycler.setAdapter(sAdapter);
        sAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), TeachersDetailActivity.class);
                intent.putExtra("id", sDataList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * First step of the load chain: fetches banner categories with the stored session id (an empty
     * string if none is stored), replaces bannerList and posts message 1 to start authorsClient.
     * On no network, a click on the no-net view reruns this step and so the whole chain.
     */
    private void cateClient() {
        HttpManager.getInstance()
                .cateClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", ""))
                .compose(this.<TrainMainModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<TrainMainModel>() {
                    @Override
                    public void onNext(TrainMainModel model) {
                        loadingFinished();
                        setNoNet();
                        bannerList.clear();
                        bannerList.addAll(model.getCate());
                        Message msgs = mHandler.obtainMessage();
                        msgs.what = 1;
                        msgs.sendToTarget();
                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cateClient();
                            }
                        });
                    }
                }, this));
    }


    /**
     * Second step: replaces the teacher list, sets isTopRefresh and posts message 2 to load the
     * news. The page-one notifyDataSetChanged in getHomeClient then rebinds the header, which is
     * when the new teachers and banner pages reach the screen.
     */
    public void authorsClient() {
        HttpManager.getInstance()
                .authorsClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", ""))
                .compose(this.<HomeTeacherModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<HomeTeacherModel>() {
                    @Override
                    public void onNext(HomeTeacherModel model) {
                        loadingFinished();
                        sDataList.clear();
                        sDataList.addAll(model.getAuthor());
                        isTopRefresh = true;
                        Message msgs = mHandler.obtainMessage();
                        msgs.what = 2;
                        msgs.sendToTarget();
                    }
                }, this));
    }

    /**
     * Loads page number page of category cateId, then ends the refresh or load-more animation
     * picked by isRefresh.
     */
    public void getHomeClient() {
        HttpManager.getInstance()
                .getHomeClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", "")
                        , cateId, page + "")
                .compose(this.<NewsMainModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<NewsMainModel>() {
                    @Override
                    public void onNext(NewsMainModel model) {
                        loadingFinished();
                        setNoNet();
                        if (isRefresh) {
                            twinklingRefresh.finishRefreshing();
                        } else {
                            twinklingRefresh.finishLoadmore();
                        }
                        // A load-more that returns nothing keeps the list, shows a toast and steps
                        // page back. For example, if page 3 comes back empty, page becomes 2 and
                        // the next load-more asks for 3 again. Otherwise page 1 replaces the list
                        // and later pages are appended.
                        if (model.getCatelist().size() == 0 && page > 1) {
                            ToastUtils.showToast(getActivity(), "只有这么多了~");
                            page = page - 1;
                        } else {
                            if (page == 1) {
                                dataList.clear();
                            }
                            dataList.addAll(model.getCatelist());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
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
                                page = 1;
                                cateClient();
                            }
                        });
                    }
                }, this));
    }


    /**
     * 顶部轮播图
     */
    private void setBanner() {
        // A tap checks VIP status before opening anything; position is the page index into
        // bannerList.
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                isVipClient(position);
            }
        });

        // Each page is drawn by a fresh BannerViewHolder over the items of bannerList.
        banner.setPages(bannerList, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
    }

    /**
     * Asks the server for VIP status on every banner tap, stores it under "is_vip" and reads it
     * back. The value "1" opens the training detail with the tapped banner item's id and title;
     * any other value opens NoVipActivity.
     */
    private void isVipClient(final int position) {
        HttpManager.getInstance()
                .isVipClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", ""))
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        SharedPreferencesUtils.put(getActivity(), "is_vip", model.getIs_vip());
                        if ("1".equals((String) SharedPreferencesUtils.get(getActivity(), "is_vip", ""))) {
                            Intent intent = new Intent(getActivity(), TrainDetailTwoActivity.class);
                            intent.putExtra("cateId", bannerList.get(position).getId());
                            intent.putExtra("title", bannerList.get(position).getTitle());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), NoVipActivity.class);
                            startActivity(intent);
                        }
                    }
                }, this));
    }


    /**
     * Pull-down restarts at page 1 of the current tab and sets isTopRefresh so the header is
     * rewired when the list is rebound. Banners and teachers are not fetched again, so the header
     * shows the lists already held.
     */
    @Override
    public void onRefresh() {
        page = 1;
        isTopRefresh = true;
        isRefresh = true;
        getHomeClient();
    }

    /**
     * Load-more advances page before the request, and the callbacks of getHomeClient undo the step
     * if nothing came back or the call failed. Clearing isTopRefresh keeps the header as it is.
     */
    @Override
    public void onLoad() {
        page++;
        isTopRefresh = false;
        isRefresh = false;
        getHomeClient();
    }


    /**
     * 轮播图实现类
     */
    public static class BannerViewHolder implements MZViewHolder<TrainMainModel.CateBean> {
        /**
         * Found in createView and used in onBind, so onBind relies on createView having run on the
         * same holder first.
         */
        private RoundedImageView mImageView;
        private TextView title;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView = (RoundedImageView) view.findViewById(R.id.banner_image);
            title = (TextView) view.findViewById(R.id.title);
            return view;
        }

        @Override
        public void onBind(Context context, int position, TrainMainModel.CateBean data) {
            // The banner image path is relative to the static host, like the list thumbnails.
            ImageLoader.getInstance().initGlide(context).loadImage("http://static.example/" + data.getUrl(), mImageView);
            title.setText(data.getTitle());
        }
    }

    /**
     * Runs the next step of the load chain from a posted message: 1 calls authorsClient, 2 calls
     * getHomeClient, and other codes are ignored. The no-argument Handler constructor ties it to
     * the looper of the thread that creates the fragment.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    authorsClient();
                    break;
                case 2:
                    getHomeClient();
                    break;
            }
        }
    };

    /**
     * Switches the news tab. Every tab is reset to the plain color with its underline hidden, the
     * chosen one is highlighted, cateId is set, and message 2 loads page 1. A value of i outside 1
     * to 3 leaves no tab highlighted and cateId unchanged.
     */
    private void setTab(int i) {
        page = 1;
        // Cleared so the header bind caused by the reload keeps the existing header views;
        // isRefresh is left alone, so the animation that gets ended follows the last refresh or
        // load-more.
        isTopRefresh = false;
        tabOneText.setTextColor(getResources().getColor(R.color.text_color));
        tabTwoText.setTextColor(getResources().getColor(R.color.text_color));
        tabThreeText.setTextColor(getResources().getColor(R.color.text_color));
        tabOneLine.setVisibility(View.INVISIBLE);
        tabTwoLine.setVisibility(View.INVISIBLE);
        tabThreeLine.setVisibility(View.INVISIBLE);
        if (i == 1) {
            tabOneText.setTextColor(getResources().getColor(R.color.theme_color));
            tabOneLine.setVisibility(View.VISIBLE);
            cateId = "100";
        } else if (i == 2) {
            tabTwoText.setTextColor(getResources().getColor(R.color.theme_color));
            tabTwoLine.setVisibility(View.VISIBLE);
            cateId = "101";
        } else if (i == 3) {
            tabThreeText.setTextColor(getResources().getColor(R.color.theme_color));
            tabThreeLine.setVisibility(View.VISIBLE);
            cateId = "102";
        }
        Message msgs = mHandler.obtainMessage();
        msgs.what = 2;
        msgs.sendToTarget();
    }

    /**
     * Compares the installed version name with the server's version string. Any difference, not
     * only a newer server version, shows the update dialog.
     */
    public void versionClient() {
        HttpManager.getInstance().versionClient()
                .compose(this.<VersionModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<VersionModel>() {
                    @Override
                    public void onNext(VersionModel model) {
                        loadingFinished();
                        if (!AppUtil.getVersionName(getActivity()).equals(model.getVersion().getVersion())) {
                            showUpdateDialog(model);
                        }
                    }
                }, this));
    }

    /**
     * Sizes the dialog at three quarters of the display width, for example 810 px on a 1080 px
     * display. Outside taps do not close it. Download closes it and opens the package address with
     * ACTION_VIEW; cancel only closes it.
     */
    protected void showUpdateDialog(final VersionModel model) {
        updateDialog = new MyDialog(getActivity(),
                getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3 / 4, 0,
                R.layout.update_dialog, R.style.my_dialog);
        updateDialog.setCanceledOnTouchOutside(false);
        TextView download = (TextView) updateDialog.findViewById(R.id.download);
        TextView cancel = (TextView) updateDialog.findViewById(R.id.cancel);
        TextView versionTextView = (TextView) updateDialog.findViewById(R.id.version);
        TextView contentTextView = (TextView) updateDialog.findViewById(R.id.content);
        versionTextView.setText("发现新版本" + model.getVersion().getVersion());
        contentTextView.setText(model.getVersion().getDescription());
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                Uri uri = Uri.parse("https://static.example/" + model.getVersion().getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }
        });
        updateDialog.show();
    }


    @Override
    public void onPause() {
        super.onPause();
        // banner stays null until the header has been wired; pausing stops the carousel while the
        // fragment is not in front.
        if (banner != null) {
            banner.pause();  //暂停轮播
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the carousel paused in onPause; this can also run before the header exists,
        // while banner is still null.
        if (banner != null) {
            banner.start();  //开始轮播
        }
    }
}
