/*
 * Plays the video units of one course, with a sticky-header catalogue, an introduction text and a
 * lecturer list that three tabs switch between. initView reads the course id, favourite id and
 * title from the intent, builds the player and both lists, and calls getUnitClient. Its response
 * fills the catalogue through initUnitData, which picks the first video for setVideo, and only
 * then does shareClient fetch the share link. setVideo stores the chosen unit in lastVideoId,
 * which the like, favourite and position-saving paths all read. Toolbar back, hardware back and
 * choosing another unit each post a non-zero play position through lastPositionClient first.
 */
package com.selrotix.foodsafety.main.code.train.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.oubowu.stickyitemdecoration.DividerHelper;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.oubowu.stickyitemdecoration.StickyItemDecoration;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.ImageLoader;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.listener.SampleListener;
import com.selrotix.foodsafety.main.code.home.view.activity.TeachersDetailActivity;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.train.model.TrainDetailModel;
import com.selrotix.foodsafety.stickyhead.adapter.StockAdapter;
import com.selrotix.foodsafety.stickyhead.callback.OnItemClickListener;
import com.selrotix.foodsafety.stickyhead.entity.StickyHeadEntity;
import com.selrotix.foodsafety.video.LandLayoutVideo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 课程视频详情
 */

public class TrainDetailActivity extends HttpToolBarActivity {

    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;
    @BindView(R.id.title_one)
    TextView titleOne;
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
    @BindView(R.id.tab_three_text)
    TextView tabThreeText;
    @BindView(R.id.tab_three_line)
    TextView tabThreeLine;
    @BindView(R.id.tab_three_lv)
    LinearLayout tabThreeLv;
    @BindView(R.id.zan_text)
    TextView zanText;
    @BindView(R.id.zan)
    ImageView zan;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.shc)
    StickyHeadContainer shc;
    @BindView(R.id.catalogue_recycler)
    RecyclerView catalogueRecycler;
    @BindView(R.id.catalogue)
    RelativeLayout catalogue;
    @BindView(R.id.lecturer_recycler)
    RecyclerView lecturerRecycler;
    @BindView(R.id.lecturer_re)
    RelativeLayout lecturerRe;
    @BindView(R.id.context)
    TextView context;
    @BindView(R.id.introduce)
    ScrollView introduce;
    /**
     * Course id from the "cateId" extra, sent with the unit request in getUnitClient.
     */
    private String cateId;
    /**
     * Favourite id from the "id" extra; when it is non-empty, initUnitData plays the unit with
     * this id instead of choosing by update time.
     */
    private String collectId;
    /**
     * Title view inside the sticky container, rewritten with the unit_title of whichever row the
     * container is pinned to.
     */
    private TextView headText;
    GSYVideoOptionBuilder gsyVideoOption;
    private OrientationUtils orientationUtils;
    private BaseRecyclerAdapter<TrainDetailModel.AuthorBean> authorAdapter;
    private ArrayList<TrainDetailModel.AuthorBean> authorList;
    private LinearLayoutManager authorlinearLayoutManager;
    /**
     * Last sampled play position; zero means there is nothing to save, so every exit path skips
     * the upload in that case.
     */
    private int currentTime;
    /**
     * isZan and isCollect hold "1" or "0" and decide whether a tap sends the undo request or the
     * do request; lastVideoId is the unit now loaded in the player and stays null until setVideo
     * first runs; shareUrl is only set when shareClient succeeds.
     */
    private String isZan, isCollect, zanNum, lastVideoId, shareUrl, shareTitle = "安心学堂";
    private UMImage image;
    private UMWeb web;
    private GSYVideoView videoView;
    /**
     * The same view as shc, found again by the same id in initStickyHead.
     */
    private StickyHeadContainer container;
    /**
     * Flat list of header rows and unit rows built by initUnitData; setVideo and the request
     * callbacks walk it to keep selection, position, like and favourite state in step with the
     * screen.
     */
    private List<StickyHeadEntity<TrainDetailModel.UnitBean>> dataList;
    private StockAdapter mAdapter;
    /**
     * Set from the unit's saved vtime each time setVideo runs, or 0 when the unit has none.
     */
    private int lastCurrentPosition = 0;//最后暂停的位置
    private boolean isSeek = false;//是否点击了进度条
    private boolean isSeekFirst = true;//第一次拖动进度条

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_detail;
    }

    /**
     * The player and both adapters are built before getUnitClient runs, because its response
     * writes straight into them.
     */
    @Override
    protected void initView() {
        //获取课程目录id
        cateId = getIntent().getStringExtra("cateId");
        //获取跳转过来的收藏id
        collectId = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("title"));
        //返回箭头点击事件（上传最后播放id及position）
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取当前时间
                currentTime = detailPlayer.getCurrentPositionWhenPlaying();
                if (currentTime != 0) {
                    lastPositionClient(lastVideoId, currentTime + "");
                }
                finish();
            }
        });
        initview();
        initAuthorAdapter();
        getUnitClient();
    }

    /**
     * Rotation help starts disabled and is only enabled in onPrepared, so turning the device
     * before a video is ready does not switch to full screen.
     */
    private void initview() {
        //隐藏title和返回按钮
        resolveNormalVideoUI();
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, detailPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        initStickyHead();
    }

    private void initStickyHead() {
        //吸顶控件
        container = (StickyHeadContainer) findViewById(R.id.shc);
        headText = (TextView) container.findViewById(R.id.head_text);
        //吸顶位置变化时更新吸顶标题
        container.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                // pos is an adapter position of the pinned row; header and unit rows both carry
                // unit_title, so either kind gives the group name.
                TrainDetailModel.UnitBean item = mAdapter.getData().get(pos).getData();
                headText.setText(item.getUnit_title());
            }
        });
        catalogueRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //将吸顶控件设置给RecyclerView
        catalogueRecycler.addItemDecoration(new StickyItemDecoration(container, 2));
        catalogueRecycler.addItemDecoration(new SpaceItemDecoration(catalogueRecycler.getContext()));
        // Created with no data and not yet attached; initUnitData sets the data and attaches the
        // adapter once the course arrives.
        mAdapter = new StockAdapter(null, this);
        mAdapter.setItemClickListener(new OnItemClickListener<TrainDetailModel.UnitBean>() {
            @Override
            public void onItemClick(View view, TrainDetailModel.UnitBean data, int position) {
                //获取当前时间
                currentTime = detailPlayer.getCurrentPositionWhenPlaying();
                if (currentTime != 0) {
                    lastPositionClient(lastVideoId, currentTime + "");
                }
                setVideo(data);
            }
        });
    }

    private void resolveNormalVideoUI() {
        //隐藏title和返回按钮
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Tabs 1 to 3 switch panes; like and favourite send the undo request when the flag is "1", and
     * otherwise send the do request only once a video has been chosen.
     */
    @OnClick({R.id.tab_one_lv, R.id.tab_two_lv, R.id.tab_three_lv, R.id.zan, R.id.collect, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_one_lv:
                setTab(1);
                break;
            case R.id.tab_two_lv:
                setTab(2);
                break;
            case R.id.tab_three_lv:
                setTab(3);
                break;
            case R.id.zan:
                // isZan was set from the current unit in setVideo, or flipped by the last
                // successful request, so it matches the icon on screen.
                if ("1".equals(isZan)) {
                    unclickClient(lastVideoId);
                } else if (lastVideoId != null) {
                    clickClient(lastVideoId);
                }
                break;
            case R.id.collect:
                if ("1".equals(isCollect)) {
                    unfavorClient(lastVideoId);
                } else if (lastVideoId != null) {
                    favorClient(lastVideoId);
                }
                break;
            case R.id.share:
                //第三方平台分享
                ShareBoardConfig config = new ShareBoardConfig();  //初始化对象
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);  //设置背景shape
                config.setCancelButtonVisibility(true);  //设置取消按钮是否显示
                config.setIndicatorVisibility(false);  //设置指示器是否显示
                image = new UMImage(this, R.mipmap.login_logo);
                web = new UMWeb(shareUrl);
                web.setTitle(shareTitle);//标题
                web.setThumb(image);  //缩略图
                web.setDescription("点击查看更多详情");//描述
                new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .withMedia(web)
                        .setCallback(umShareListener)
                        .open(config);
                break;
        }
    }

    /**
     * authorList is the adapter's backing list, so getUnitClient appends to it and calls
     * notifyDataSetChanged rather than giving the adapter a new list.
     */
    private void initAuthorAdapter() {
        authorList = new ArrayList<>();
        authorAdapter = new BaseRecyclerAdapter<TrainDetailModel.AuthorBean>(this, authorList, R.layout.item_train_detail_auther) {
            @Override
            protected void convert(BaseViewHolder holder, TrainDetailModel.AuthorBean item, int position) {
                // The avatar value is a relative path joined to the fixed file host prefix; the
                // title text is wrapped in brackets.
                holder.setImageUrl(R.id.img, "http://file.example/" + item.getAvatar());
                holder.setText(R.id.name, item.getName());
                holder.setText(R.id.professional, "(" + item.getTit() + ")");
                holder.setText(R.id.information, item.getDescription());
            }

            @Override
            public void onBindHeaderView(BaseViewHolder holder, View headerView) {
            }

            @Override
            public void onBindFooterView(BaseViewHolder holder, View footerView) {
            }
        };
        authorlinearLayoutManager = new LinearLayoutManager(this);
        lecturerRecycler.setLayoutManager(authorlinearLayoutManager);
        lecturerRecycler.setAdapter(authorAdapter);
        authorAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(TrainDetailActivity.this, TeachersDetailActivity.class);
                // The tapped lecturer's id is passed as the "id" extra to the teacher detail
                // screen.
                intent.putExtra("id", authorList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Every tab is first reset to the plain colour with its underline hidden, and all three panes
     * are hidden; then only the chosen one is lit: 1 shows the catalogue, 2 the introduction, 3
     * the lecturers. Any other value leaves all panes hidden.
     */
    private void setTab(int i) {
        tabOneText.setTextColor(getResources().getColor(R.color.text_color));
        tabTwoText.setTextColor(getResources().getColor(R.color.text_color));
        tabThreeText.setTextColor(getResources().getColor(R.color.text_color));
        tabOneLine.setVisibility(View.INVISIBLE);
        tabTwoLine.setVisibility(View.INVISIBLE);
        tabThreeLine.setVisibility(View.INVISIBLE);
        introduce.setVisibility(View.GONE);
        lecturerRe.setVisibility(View.GONE);
        catalogue.setVisibility(View.GONE);
        if (i == 1) {
            tabOneText.setTextColor(getResources().getColor(R.color.theme_color));
            tabOneLine.setVisibility(View.VISIBLE);
            catalogue.setVisibility(View.VISIBLE);
        } else if (i == 2) {
            tabTwoText.setTextColor(getResources().getColor(R.color.theme_color));
            tabTwoLine.setVisibility(View.VISIBLE);
            introduce.setVisibility(View.VISIBLE);
        } else if (i == 3) {
            tabThreeText.setTextColor(getResources().getColor(R.color.theme_color));
            tabThreeLine.setVisibility(View.VISIBLE);
            lecturerRe.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isPlay becomes true once a video is prepared; isPause follows onPause and onResume. Together
     * they gate rotation handling and release.
     */
    private boolean isPlay;
    private boolean isPause;

    /**
     * Makes the given unit current: marks it in the catalogue, loads its like and favourite state,
     * then rebuilds the player options and applies them to the same player view.
     */
    private void setVideo(final TrainDetailModel.UnitBean model) {
        lastVideoId = model.getId();
        // Every row whose id equals the new unit id gets isSelect "1" and all others "0", and the
        // adapter redraws so the highlight moves.
        int jsize = dataList.size();
        //控制recycler点击状态
        for (int i = 0; i < jsize; i++) {
            dataList.get(i).getData().setIsSelect("0");
            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                dataList.get(i).getData().setIsSelect("1");
            }
        }
        mAdapter.notifyDataSetChanged();
        // The like count comes from the unit's click value as text.
        zanText.setText(model.getClick() + "人点赞");
        // An empty is_click and any value other than "1" both count as not liked; isZan follows
        // the icon so the next tap sends the matching request.
        if (TextUtils.isEmpty(model.getIs_click())) {
            zan.setImageResource(R.mipmap.icon_zan_gray);
            isZan = "0";
        } else {
            if ("1".equals(model.getIs_click())) {
                zan.setImageResource(R.mipmap.icon_zan_red);
                isZan = "1";
            } else {
                zan.setImageResource(R.mipmap.icon_zan_gray);
                isZan = "0";
            }
        }

        // Same rule for favourites: only "1" shows the red icon and sets isCollect to "1".
        if (TextUtils.isEmpty(model.getIs_favor())) {
            collect.setImageResource(R.mipmap.icon_collect_gray);
            isCollect = "0";
        } else {
            if ("1".equals(model.getIs_favor())) {
                collect.setImageResource(R.mipmap.icon_collect_red);
                isCollect = "1";
            } else {
                collect.setImageResource(R.mipmap.icon_collect_gray);
                isCollect = "0";
            }
        }
        // A new thumbnail view is made for each unit; with no thumb path it shows the bundled
        // video placeholder, otherwise it loads the path under the file host prefix.
        final ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (TextUtils.isEmpty(model.getThumb())) {
            imageView.setImageResource(R.mipmap.icon_bitmap_video);
        } else {
            ImageLoader.getInstance().initGlide(TrainDetailActivity.this)
                    .loadImage("http://file.example/" + model.getThumb(), imageView);
        }
        final String url = "http://file.example/" + model.getVideo_url();
        // vtime is the saved position as decimal text; Integer.parseInt throws on non-numeric
        // text. For vtime "42000" the player seeks to 42000 at start, and currentTime and
        // lastCurrentPosition both become 42000.
        int seek = 0;
        if (!TextUtils.isEmpty(model.getVtime())) {
            seek = Integer.parseInt(model.getVtime());
            currentTime = Integer.parseInt(model.getVtime());
            lastCurrentPosition = currentTime;
        } else {
            currentTime = 0;
            lastCurrentPosition = 0;
        }
        // A fresh builder each call means no option from the previous unit carries over;
        // build(detailPlayer) reapplies everything to the same view.
        gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setThumbImageView(imageView)
                .setSeekOnStart(seek)
                .setIsTouchWiget(false)
                .setRotateViewAuto(false)
                .setIsTouchWigetFull(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1)
                .setUrl(url)
                .setCacheWithPlay(false)
                .setVideoTitle(model.getTitle())
                .setStandardVideoAllCallBack(new SampleListener() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // From here rotation is passed to the player, and onDestroy will release
                        // it.
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);

                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            // Locking the full-screen controls turns off rotation help so the orientation stays
            // put while locked.
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        }).build(detailPlayer);

        // Replaced on each setVideo: the screen is rotated to landscape first, then the window
        // full-screen player is opened over the activity.
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                detailPlayer.startWindowFullscreen(TrainDetailActivity.this, true, true);
            }
        });
    }

    /**
     * Orientation is set back to portrait first; if a window full-screen player was open,
     * backFromWindowFull closes it and the press ends there, otherwise the normal back handling
     * finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (StandardGSYVideoPlayer.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns the full-window player while it exists, else the embedded one, so pause, resume and
     * release act on whichever player is showing.
     */
    private GSYVideoPlayer getCurPlay() {
        return detailPlayer.getFullWindowPlayer() != null ? detailPlayer.getFullWindowPlayer() : detailPlayer;
    }

    /**
     * Rotation is only handed to the player once a video has been prepared and while the activity
     * is not paused.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils);
        }
        super.onConfigurationChanged(newConfig);
        Log.e("TAG", "onConfigurationChanged");
    }

    /**
     * The showing player is paused before the activity's own pause handling, and isPause then
     * blocks rotation handling until onResume.
     */
    @Override
    protected void onPause() {
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume();
        super.onResume();
        isPause = false;
    }

    /**
     * The player is only released when a video was prepared; the orientation helper's listener is
     * dropped in every case where the helper exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPlay) {
            getCurPlay().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    /**
     * @描述 获取分享网址
     */
    public void shareClient() {
        // On success shareUrl becomes the fixed app host prefix plus the returned url path; on no
        // network the retry view reruns this same request.
        HttpManager.getInstance().shareClient()
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        setNoNet();
                        shareUrl = "http://app.example/" + model.getUrl();
                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                shareClient();
                            }
                        });
                    }
                }, this));
    }

    /**
     * @描述 获取课程单元视频
     */
    public void getUnitClient() {
        // The session id is read from shared preferences with "" as the default and sent with the
        // course id.
        HttpManager.getInstance().getUnitClient((String) SharedPreferencesUtils.get(this, "session_id", ""),
                cateId)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<TrainDetailModel>() {
                    @Override
                    public void onNext(TrainDetailModel model) {
                        loadingFinished();
                        setNoNet();
                        // The catalogue is built first, which also starts a video; the
                        // introduction and lecturers follow, and the share link is fetched only
                        // after the course has loaded.
                        initUnitData(model.getUnit());
                        //课程简介
                        context.setText(model.getIntr());
                        // Appends rather than replaces, so a second successful load would list
                        // each lecturer again.
                        authorList.addAll(model.getAuthor());
                        authorAdapter.notifyDataSetChanged();
                        shareClient();
                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        // Tapping the no-network view reruns the whole course request.
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getUnitClient();
                            }
                        });
                    }
                }, this));
    }

    /**
     * @描述 上传最后播放id及位置
     */
    public void lastPositionClient(final String lastVideoId, final String currentTime) {
        // The matching rows' vtime is updated locally before the upload, so picking that unit
        // again in this activity resumes from here. Leaving unit 7 at 42000 stores "42000", and
        // setVideo later parses it back to 42000.
        int jsize = dataList.size();
        for (int i = 0; i < jsize; i++) {
            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                dataList.get(i).getData().setVtime(currentTime);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Posts the session id, unit id and position, with an empty fourth argument; success only
        // logs.
        HttpManager.getInstance()
                .lastPositionClient((String) SharedPreferencesUtils.get(this, "session_id", ""), lastVideoId, currentTime, "")
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        Log.e("msg", "上传成功");
                    }
                }, this));
    }

    /**
     * @描述 视频收藏
     */
    public void favorClient(final String lastVideoId) {
        // All state changes wait for the server's success: isCollect, the matching rows' is_favor
        // (so setVideo shows red when the unit is chosen again), the icon and a toast.
        HttpManager.getInstance().favorClient((String) SharedPreferencesUtils.get(this, "session_id", ""),
                lastVideoId)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        isCollect = "1";
                        int jsize = dataList.size();
                        for (int i = 0; i < jsize; i++) {
                            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                                dataList.get(i).getData().setIs_favor(isCollect);
                            }
                        }
                        collect.setImageResource(R.mipmap.icon_collect_red);
                        ToastUtils.showToast(TrainDetailActivity.this, "已收藏");
                    }
                }, this));
    }

    /**
     * @描述 取消视频收藏
     */
    public void unfavorClient(final String lastVideoId) {
        // Mirror of favorClient: on success isCollect and the matching rows' is_favor become "0",
        // and the grey icon is shown.
        HttpManager.getInstance().unfavorClient((String) SharedPreferencesUtils.get(this, "session_id", ""),
                lastVideoId)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        isCollect = "0";
                        int jsize = dataList.size();
                        for (int i = 0; i < jsize; i++) {
                            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                                dataList.get(i).getData().setIs_favor(isCollect);
                            }
                        }
                        collect.setImageResource(R.mipmap.icon_collect_gray);
                        ToastUtils.showToast(TrainDetailActivity.this, "取消收藏");
                    }
                }, this));
    }

    /**
     * @描述 点赞
     */
    public void clickClient(final String lastVideoId) {
        // On success the first row whose id matches has its text click count parsed, raised by one
        // and shown; "12" becomes "13". The break stops after that first match.
        HttpManager.getInstance().clickClient((String) SharedPreferencesUtils.get(this, "session_id", ""),
                lastVideoId)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        isZan = "1";
                        int jsize = dataList.size();
                        for (int i = 0; i < jsize; i++) {
                            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                                dataList.get(i).getData().setIs_click(isZan);
                                dataList.get(i).getData().setClick(Integer.parseInt(dataList.get(i).getData().getClick()) + 1 + "");
                                zanText.setText(dataList.get(i).getData().getClick() + "人点赞");
                                break;
                            }
                        }
                        zan.setImageResource(R.mipmap.icon_zan_red);
                        ToastUtils.showToast(TrainDetailActivity.this, "已点赞");
                    }
                }, this));
    }

    /**
     * @描述 取消点赞
     */
    public void unclickClient(final String lastVideoId) {
        // On success every row whose id matches has its click count lowered by one and shown, so
        // "13" becomes "12"; is_click becomes "0" and the grey icon is shown.
        HttpManager.getInstance().unclickClient((String) SharedPreferencesUtils.get(this, "session_id", ""),
                lastVideoId)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        isZan = "0";
                        int jsize = dataList.size();
                        for (int i = 0; i < jsize; i++) {
                            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                                dataList.get(i).getData().setIs_click(isZan);
                                dataList.get(i).getData().setClick(Integer.parseInt(dataList.get(i).getData().getClick()) - 1 + "");
                                zanText.setText(dataList.get(i).getData().getClick() + "人点赞");
                            }
                        }
                        zan.setImageResource(R.mipmap.icon_zan_gray);
                        ToastUtils.showToast(TrainDetailActivity.this, "取消点赞");
                    }
                }, this));
    }

    /**
     * Builds the catalogue rows, then picks the video to play: the favourite when collectId is
     * set, otherwise the unit with the newest update_time, otherwise the first unit.
     */
    private void initUnitData(List<TrainDetailModel.UnitBean> unitList) {
        //数据
        dataList = new ArrayList<>();
        //去重title（类型）
        ArrayList<String> headNameList = new ArrayList<>();
        ArrayList<TrainDetailModel.UnitBean> infolist = new ArrayList<>();
        // The first unit with a given unit value gets a header row (type 2, same unit and
        // unit_title) placed before it; later units with that value are added without one. Units
        // in groups A, A, B give [header A, A1, A2, header B, B1].
        int j = unitList.size();
        for (int i = 0; i < j; i++) {
            TrainDetailModel.UnitBean model = unitList.get(i);
            if (!headNameList.contains(model.getUnit())) {
                headNameList.add(model.getUnit());
                TrainDetailModel.UnitBean head = new TrainDetailModel.UnitBean();
                //以下为新增栏目标题及分类（new的纯类型数据）
                head.setItemType(2);
                head.setUnit(model.getUnit());
                head.setUnit_title(model.getUnit_title());
                infolist.add(head);
                //以下为原始数据
                model.setItemType(StickyHeadEntity.TYPE_DATA);
                infolist.add(model);
            } else {
                //以下为原始数据
                model.setItemType(StickyHeadEntity.TYPE_DATA);
                infolist.add(model);
            }
        }
        //以下为多布局（StickyHeadEntity类型，item类型，显示）
        for (TrainDetailModel.UnitBean info : infolist) {
            // Each row is wrapped with its item type and unit title; the title is what the sticky
            // header shows for that row.
            dataList.add(new StickyHeadEntity(
                    info,
                    info.getItemType(),
                    info.getUnit_title()));
        }

        //以下为展示多布局数据
        mAdapter.setData(dataList);
        // The adapter is attached only here, after its data is set.
        catalogueRecycler.setAdapter(mAdapter);

        //如果为跳转过来的收藏视频（根据收藏id）
        if (!TextUtils.isEmpty(collectId)) {
            int size = unitList.size();
            for (int i = 0; i < size; i++) {
                if (collectId.equals(unitList.get(i).getId())) {
                    setVideo(unitList.get(i));
                    return;
                }
            }
        } else {
            //根据update_time来判断播放哪一个视频
            final List<Long> longList = new ArrayList<>();
            final Map<Long, TrainDetailModel.UnitBean> unitMap = new HashMap<>();
            int size = unitList.size();
            for (int i = 0; i < size; i++) {
                if (!TextUtils.isEmpty(unitList.get(i).getUpdate_time())) {
                    longList.add(new Long(unitList.get(i).getUpdate_time()));
                    unitMap.put(new Long(unitList.get(i).getUpdate_time()), unitList.get(i));
                }
            }
            // The comparator orders largest first, so index 0 is the newest. Times 100, 300, 200
            // sort to [300, 200, 100] and the unit with 300 is played.
            if (longList.size() != 0) {
                //降序排列
                Collections.sort(longList, new Comparator<Long>() {
                    @Override
                    public int compare(Long o1, Long o2) {
                        if (o1 < o2) {
                            return 1;
                        } else if (o1 > o2) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
                setVideo(unitMap.get(longList.get(0)));
            } else if (unitList.size() != 0) {
                // No row has an update_time, so the first row is played. An empty unit list plays
                // nothing.
                setVideo(unitList.get(0));
            }
        }
    }

    /**
     * The hardware back key leaves window full screen through onBackPressed. Otherwise it saves a
     * non-zero position for the current video and then closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键：上传最后播放id及position后关闭
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the window full-screen player is open, back only leaves full screen and the
            // key is consumed.
            if (detailPlayer.getFullWindowPlayer() != null) {
                onBackPressed();
                return true;
            }
            currentTime = detailPlayer.getCurrentPositionWhenPlaying();
            if (currentTime != 0) {
                lastPositionClient(lastVideoId, currentTime + "");
            }
            finish();
        }
        // False leaves the event unconsumed for every other key, and for back once finish has been
        // called.
        return false;
    }

    /**
     * =============================================分享配置===========================================
     **/
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each result of the share board ends in a toast; success also logs the platform.
            Log.d("plat", "platform" + platform);
            ToastUtils.showToast(TrainDetailActivity.this, "分享成功");
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(TrainDetailActivity.this, "分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(TrainDetailActivity.this, "分享取消");
        }
    };

    /**
     * @描述 目录列表分割线Decoration
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Reads the theme's listDivider drawable, which onDraw uses for every line.
         */
        private final int[] ATTRS = new int[]{android.R.attr.listDivider};
        private Drawable mDivider;

        public SpaceItemDecoration(Context context) {
            // The TypedArray is recycled as soon as the drawable is taken from it.
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            mDivider = a.getDrawable(0);
            a.recycle();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // A divider is drawn under each visible child, header rows included.
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // 在每个item底部绘制分割线
                DividerHelper.drawBottomAlignItem(c, mDivider, child, params);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item type gets a zero offset, so no extra space is kept between rows for the
            // divider.
            int itemType = parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view));
            if (itemType == 1 || itemType == 3) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
