/*
 * Shows a course's detail screen with three tabs: a catalogue of video units grouped under sticky
 * unit headers, an HTML introduction, and a lecturer list, plus a WebView that plays the selected
 * unit. initView sets up the views and calls getUnitClient. Its response goes to initUnitData,
 * which builds the grouped list and picks the first unit for setVideo. setVideo loads the player
 * page at the saved start time and sets the like and favorite icons. The page reports playback
 * progress through the JavaScriptObject bridge into currentTimeAll. Switching units, leaving
 * fullscreen or leaving the screen uploads that position through lastPositionClient, and a finish
 * signal reaches mHandler, which marks the unit finished. The like, favorite and share buttons act
 * on the unit held in lastVideoId.
 */
package com.selrotix.foodsafety.main.code.train.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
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
import com.google.gson.JsonObject;
import com.oubowu.stickyitemdecoration.DividerHelper;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.oubowu.stickyitemdecoration.StickyItemDecoration;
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
import com.selrotix.foodsafety.main.code.home.view.activity.TeachersDetailActivity;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.train.model.TrainDetailModel;
import com.selrotix.foodsafety.stickyhead.adapter.StockAdapter;
import com.selrotix.foodsafety.stickyhead.callback.OnItemClickListener;
import com.selrotix.foodsafety.stickyhead.entity.StickyHeadEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 课程详情页面
* */
public class TrainDetailTwoActivity extends HttpToolBarActivity {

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
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.lecturer_re)
    RelativeLayout lecturerRe;
    @BindView(R.id.catalogue)
    RelativeLayout catalogue;
    @BindView(R.id.catalogue_recycler)
    RecyclerView catalogueRecycler;
    @BindView(R.id.web_intro_view)
    WebView webIntro;
    @BindView(R.id.lecturer_recycler)
    RecyclerView lecturerRecycler;
    @BindView(R.id.introduce)
    ScrollView introduce;
    @BindView(R.id.context)
    TextView context;
    @BindView(R.id.player_re)
    RelativeLayout playerRe;
    @BindView(R.id.webview_player)
    WebView webviewPlayer;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;
    @BindView(R.id.player_back)
    ImageView playerBack;
    @BindView(R.id.imageView_player)
    ImageView imageViewPlayer;
    @BindView(R.id.parent)
    RelativeLayout parent;
    private LinearLayoutManager authorlinearLayoutManager;
    private BaseRecyclerAdapter<TrainDetailModel.AuthorBean> authorAdapter;
    @BindView(R.id.zan)
    ImageView zan;
    @BindView(R.id.zan_text)
    TextView zanText;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.share)
    ImageView share;
    private ArrayList<TrainDetailModel.AuthorBean> authorList;
    private String collectId;//当前视频id
    /**
     * Set only by setVideo. It stays null until a unit is chosen, so the like and favorite
     * branches that would add a like or favorite check for null first.
     */
    private String lastVideoId;//最后一次播放视频的id
    private String duration;   // 总 时长
    private int currentTime;//当前播放时间
    /**
     * Written by the JavaScript bridge thread as the page reports progress. Each upload path first
     * copies it into currentTime, and a value of 0 means there is nothing to save.
     */
    private int currentTimeAll = 0;//最后停的时间缓存;
    /**
     * Holds "1" when the current unit is liked and "0" otherwise; isCollect below works the same
     * way. Both stay null until setVideo runs.
     */
    private String isZan;  //0,1;
    private String isCollect;  //0,1;
    /**
     * Flat catalogue list of header and unit entries, built by initUnitData. It is null until the
     * course request succeeds, and the loops in setVideo, lastPositionClient and the like and
     * favorite callbacks read it.
     */
    private List<StickyHeadEntity<TrainDetailModel.UnitBean>> dataList;
    private String cateId;    //课程分类
    private String zanNum;
    @BindView(R.id.shc)
    StickyHeadContainer shc;
    /**
     * The same view as shc, looked up again by id in initStickyHead so its header text view can be
     * found.
     */
    private StickyHeadContainer container;      // 粘性头部外层容器
    private StockAdapter mAdapter;
    private TextView headText;
    private String shareUrl;
    private String shareTitle = "示例应用";    //分享标题
    /**
     * True while the fullscreen player overlay is shown. onKeyDown uses it to decide whether back
     * closes the overlay or the screen.
     */
    private boolean isful = false ;
    /**
     * getUserInfo hands user details only to a page on this host.
     */
    private static final String PLAYER_HOST = "player.media.example";
    /**
     * Volatile because onPageStarted writes it on the UI thread while getUserInfo reads it on the
     * WebView's JavaScript bridge thread.
     */
    private volatile String pageHost;   // 当前播放页面(https)的主机

    private UMImage image;
    private UMWeb web;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_detail_two;
    }

    /**
     * The "cateId" extra selects the course to fetch, and the "id" extra, when present, names the
     * unit to open first.
     */
    @Override
    protected void initView() {
        cateId = getIntent().getStringExtra("cateId");
        collectId = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("title"));
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads the latest reported position of the current unit before closing, so the
                // next visit can resume there. A position of 0 skips the upload.
                currentTime = currentTimeAll;
                if (currentTime != 0) {
                    lastPositionClient(lastVideoId, currentTime + "", false, "0");
                }
                finish();
            }
        });
        // Adapters and views must exist before the request starts, because its callback fills
        // mAdapter and authorAdapter.
        initview();
        initAuthorAdapter();
        getUnitClient();
    }

    private void initview() {
        initStickyHead();
        initWebView();
    }

    public void initWebView() {
        WebSettings webSettings = webviewPlayer.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);

        webSettings.setLoadWithOverviewMode(true);
        // Every load fetches the player page fresh instead of from cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        String ua = webSettings.getUserAgentString();
        // Appends a fixed suffix to the default user agent, so every request from this player
        // carries it.
        webSettings.setUserAgentString(ua + "; fjsf84jeo8o5oio3jo((*&%^Ofsfhs");

        WebViewClient wvc = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps every navigation inside the player WebView instead of handing it to
                // another app.
                webviewPlayer.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Only a page loaded over https counts, so a plain http page gets no user info.
                pageHost = url == null || !url.startsWith("https://") ? null : Uri.parse(url).getHost();
                super.onPageStarted(view, url, favicon);
            }
        };

        webviewPlayer.setWebViewClient(wvc);

        //设置嵌入视频播放时的等待画面。
        webviewPlayer.setWebChromeClient(new WebChromeClient() {
            @Override
            public View getVideoLoadingProgressView() {
                FrameLayout frameLayout = new FrameLayout(TrainDetailTwoActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {

            }

            @Override
            public void onHideCustomView() {

            }
        });

        // Exposes JavaScriptObject to the page as window.AppInterface. The page calls it to report
        // progress, to signal the end of a video and to ask for user info.
        webviewPlayer.addJavascriptInterface(new JavaScriptObject(), "AppInterface");
    }

    /**
     * The container callback shows the title of the header entry at the position it reports. The 2
     * passed to StickyItemDecoration matches the item type that initUnitData gives header entries.
     */
    private void initStickyHead() {
        container = (StickyHeadContainer) findViewById(R.id.shc);
        headText = (TextView) container.findViewById(R.id.head_text);
        container.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int pos) {
                TrainDetailModel.UnitBean item = mAdapter.getData().get(pos).getData();
                headText.setText(item.getUnit_title());
            }
        });
        catalogueRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        catalogueRecycler.addItemDecoration(new StickyItemDecoration(container, 2));
        catalogueRecycler.addItemDecoration(new SpaceItemDecoration(catalogueRecycler.getContext()));
        // Starts with no data and is not yet attached. initUnitData supplies the list and sets it
        // on catalogueRecycler.
        mAdapter = new StockAdapter(null, this);
        mAdapter.setItemClickListener(new OnItemClickListener<TrainDetailModel.UnitBean>() {
            @Override
            public void onItemClick(View view, TrainDetailModel.UnitBean data, int position) {
                // Saves the outgoing unit's position before setVideo replaces lastVideoId and
                // resets currentTimeAll to the new unit's saved time.
                currentTime = currentTimeAll;
                if (currentTime != 0) {
                    lastPositionClient(lastVideoId, currentTime + "", false, "0");
                }
                setVideo(data);
            }
        });
    }

    @OnClick({R.id.tab_one_lv, R.id.tab_two_lv, R.id.tab_three_lv,
            R.id.zan, R.id.collect, R.id.share, R.id.imageView_player, R.id.player_back})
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
                // Acts as a toggle. When isZan is "1" it removes the like, otherwise it adds one,
                // but only after a unit has been loaded. The collect case below works the same way
                // with isCollect.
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
                // Builds a share board with round item backgrounds, a cancel button and no page
                // indicator. It shares a web link to shareUrl, taken from the course response,
                // with a fixed title, the app logo as thumbnail and a fixed description. The share
                // targets are the four listed below.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                config.setCancelButtonVisibility(true);
                config.setIndicatorVisibility(false);
                image = new UMImage(this, R.mipmap.login_logo);//资源文件

                web = new UMWeb(shareUrl);
                web.setTitle(shareTitle);//标题
                web.setThumb(image);  //缩略图
                web.setDescription("点击查看更多详情");//描述


                new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)

                        .withMedia(web)
                        .setCallback(umShareListener).open(config);
                break;
            case R.id.imageView_player:
                showCustomViews();
                break;
            case R.id.player_back:
                hideCustomViews();
                break;
        }
    }

    /**
     * Asks the page to start playback, raises the overlay above the other views, then forces
     * landscape and fullscreen.
     */
    private void showCustomViews() {
        isful = true;
        webviewPlayer.loadUrl("javascript:window.playVideo()");
        playerRe.setVisibility(View.VISIBLE);
        playerRe.bringToFront();

        TrainDetailTwoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Pauses through the page first, then uploads the position it last reported. It then hides the
     * overlay, restores portrait, and clears the fullscreen flag through the window attributes as
     * well as the no-limits layout flag.
     */
    private void hideCustomViews() {
        isful = false;
        webviewPlayer.loadUrl("javascript:window.pauseVideo()");
        currentTime = currentTimeAll;
        if (currentTime != 0) {
            lastPositionClient(lastVideoId, currentTime + "", false, "0");
        }
        playerRe.setVisibility(View.GONE);
        TrainDetailTwoActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns true, so the system never handles it here. In fullscreen it only
        // closes the overlay; otherwise it saves the position like the toolbar back button and
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isful){
                hideCustomViews();
            }else {
                currentTime = currentTimeAll;
                if (currentTime != 0) {
                    lastPositionClient(lastVideoId, currentTime + "", false, "0");
                }
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each row joins the avatar path to a fixed file-host prefix and wraps the title in
     * parentheses, so a tit of "Lecturer" shows as "(Lecturer)". Tapping a row opens
     * TeachersDetailActivity with that author's id.
     */
    private void initAuthorAdapter() {
        authorList = new ArrayList<>();
        authorAdapter = new BaseRecyclerAdapter<TrainDetailModel.AuthorBean>(this, authorList, R.layout.item_train_detail_auther) {
            @Override
            protected void convert(BaseViewHolder holder, TrainDetailModel.AuthorBean item, int position) {
                holder.setImageUrl(R.id.img, "http://files.media.example/" + item.getAvatar());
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
                Intent intent = new Intent(TrainDetailTwoActivity.this, TeachersDetailActivity.class);
                intent.putExtra("id", authorList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Resets all three tabs to plain text with hidden underlines and hides every panel, then
     * highlights one. Tab 1 shows the catalogue, 2 the introduction and 3 the lecturers; any other
     * value leaves every panel hidden.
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
     * Marks only the chosen unit as selected in the catalogue. Header entries are also reset to
     * "0", and since they carry no id they never match.
     */
    private void setVideo(TrainDetailModel.UnitBean model) {
        lastVideoId = model.getId();
        for (int i = 0, j = dataList.size(); i < j; i++) {
            dataList.get(i).getData().setIsSelect("0");
            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                dataList.get(i).getData().setIsSelect("1");
            }
        }
        mAdapter.notifyDataSetChanged();
        // An empty or missing is_click, or any value other than "1", shows the gray icon and sets
        // isZan to "0". is_favor below follows the same rule for isCollect.
        zanText.setText(model.getClick() + "人点赞");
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

        if (TextUtils.isEmpty(model.getThumb())) {
            imageViewPlayer.setImageResource(R.mipmap.icon_bitmap_video);
        } else {
            ImageLoader.getInstance().initGlide(this).loadImage("http://files.media.example/" + model.getThumb(), imageViewPlayer);
        }

        // vtime is the saved resume position and must be a decimal integer string, since
        // Integer.parseInt throws otherwise. An empty value starts from 0.
        int startTime;
        //播放时长
        if (!TextUtils.isEmpty(model.getVtime())) {
            startTime = Integer.parseInt(model.getVtime());
            currentTime = Integer.parseInt(model.getVtime());
            currentTimeAll = Integer.parseInt(model.getVtime());
        } else {
            startTime = 0;
            currentTime = 0;
            currentTimeAll = 0;
        }
        duration = model.getDuration();


        String url;
        // State "1", which lastPositionClient sets once the page reports the video finished,
        // selects player page 2; any other state uses page 1. For example, video_url "a/b.mp4"
        // with vtime "120" and state "0" loads page 1 with start_time=120.
        if ("1".equals(model.getState())) {
            url = "https://player.media.example/2.html?video_url=http://files.media.example/" + model.getVideo_url() + "&start_time=" + startTime;
        } else {
            url = "https://player.media.example/1.html?video_url=http://files.media.example/" + model.getVideo_url() + "&start_time=" + startTime;
        }
        webviewPlayer.loadUrl(url);
    }

    /**
     * Sends the saved session id and cateId. A successful reply fills the catalogue, the
     * introduction, the lecturers and the share link in one pass.
     */
    public void getUnitClient() {
        HttpManager.getInstance().getUnitClient((String) SharedPreferencesUtils.get(this, "session_id", ""), cateId)
                .compose(this.<TrainDetailModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<TrainDetailModel>() {
                    @Override
                    public void onNext(TrainDetailModel model) {
                        loadingFinished();
                        setNoNet();
                        initUnitData(model.getUnit());
                        // Wraps the introduction fragment in a page whose style sets the text size
                        // and line spacing and stretches images to full width. The %@ marker is
                        // replaced with the course's intr text.
                        String html = "<html> \n" +
                                "<head> \n" +
                                "<style type=\"text/css\"> \n" +
                                "body {color: 696969;font-size:14px;line-height:150%;letter-spacing:0.5px}\n" +
                                "img{width:100%;} \n" +
                                "</style> \n" +
                                "</head> \n" +
                                "<body>%@</body> \n" +
                                "</html>";
                        html = html.replace("%@", model.getIntr());
                        webIntro.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
                        // Appends to the existing list. authorList starts empty and is only filled
                        // here.
                        authorList.addAll(model.getAuthor());
                        authorAdapter.notifyDataSetChanged();
                        shareUrl = model.getShare_url();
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
     * First updates the matching unit's vtime locally, so selecting it again resumes there, then
     * always posts the position and state to the server. When isState is true, which only mHandler
     * passes, the unit is also marked state "1" and its page 2 is reloaded from 0. For example,
     * the finish path passes ("0", true, "1").
     */
    public void lastPositionClient(final String lastVideoId, String currentTime, boolean isState, String state) {
        for (int i = 0, j = dataList.size(); i < j; i++) {
            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                dataList.get(i).getData().setVtime(currentTime);
                if (isState) {
                    dataList.get(i).getData().setState("1");
                    String url;
                    url = "https://player.media.example/2.html?video_url=http://files.media.example/" + dataList.get(i).getData().getVideo_url() + "&start_time=" + 0;
                    webviewPlayer.loadUrl(url);
                }

            }
        }
        mAdapter.notifyDataSetChanged();
        HttpManager.getInstance().lastPositionClient((String) SharedPreferencesUtils.get(this, "session_id", ""), lastVideoId, currentTime, state)
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        Log.e("msg", "上传成功");
                    }
                }, this));
    }

    /**
     * Nothing changes locally until the server replies. Then isCollect and the unit's is_favor
     * become "1", so reselecting the unit keeps the red icon. unfavorClient below mirrors this
     * with "0".
     */
    public void favorClient(final String lastVideoId) {
        HttpManager.getInstance().favorClient((String) SharedPreferencesUtils.get(this, "session_id", ""), lastVideoId)
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        isCollect = "1";
                        for (int i = 0, j = dataList.size(); i < j; i++) {
                            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                                dataList.get(i).getData().setIs_favor(isCollect);
                            }
                        }
                        collect.setImageResource(R.mipmap.icon_collect_red);
                        ToastUtils.showToast(TrainDetailTwoActivity.this, "已收藏");
                    }
                }, this));
    }

    public void unfavorClient(final String lastVideoId) {
        HttpManager.getInstance().unfavorClient((String) SharedPreferencesUtils.get(this, "session_id", ""), lastVideoId)
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        isCollect = "0";
                        for (int i = 0, j = dataList.size(); i < j; i++) {
                            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                                dataList.get(i).getData().setIs_favor(isCollect);
                            }
                        }
                        collect.setImageResource(R.mipmap.icon_collect_gray);
                        ToastUtils.showToast(TrainDetailTwoActivity.this, "取消收藏");
                    }
                }, this));
    }

    /**
     * On success it raises the unit's click count, a decimal string, by one, for example "12"
     * becomes "13", and the label becomes "13人点赞". The loop stops at the first matching unit.
     * unclickClient below lowers the count by one.
     */
    public void clickClient(final String lastVideoId) {
        HttpManager.getInstance().clickClient((String) SharedPreferencesUtils.get(this, "session_id", ""), lastVideoId)
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        isZan = "1";
                        for (int i = 0, j = dataList.size(); i < j; i++) {
                            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                                dataList.get(i).getData().setIs_click(isZan);
                                dataList.get(i).getData().setClick((Integer.parseInt(dataList.get(i).getData().getClick()) + 1) + "");
                                zanText.setText(dataList.get(i).getData().getClick() + "人点赞");
                                break;
                            }
                        }
                        zan.setImageResource(R.mipmap.icon_zan_red);
                        ToastUtils.showToast(TrainDetailTwoActivity.this, "已点赞");
                    }
                }, this));
    }

    public void unclickClient(final String lastVideoId) {
        HttpManager.getInstance().unclickClient((String) SharedPreferencesUtils.get(this, "session_id", ""), lastVideoId)
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        isZan = "0";
                        for (int i = 0, j = dataList.size(); i < j; i++) {
                            if (lastVideoId.equals(dataList.get(i).getData().getId())) {
                                dataList.get(i).getData().setIs_click(isZan);
                                dataList.get(i).getData().setClick((Integer.parseInt(dataList.get(i).getData().getClick()) - 1) + "");
                                zanText.setText(dataList.get(i).getData().getClick() + "人点赞");
                            }
                        }
                        zan.setImageResource(R.mipmap.icon_zan_gray);
                        ToastUtils.showToast(TrainDetailTwoActivity.this, "取消点赞");
                    }
                }, this));
    }

    /**
     * Builds the flat sticky list. A header entry of type 2 is added the first time each unit key
     * appears, followed by the unit as a data entry. Units A1 and A2 in u1 and B1 in u2 become
     * [head u1, A1, A2, head u2, B1]. Keys are not regrouped: the order u1, u2, u1 gives [head u1,
     * a, head u2, b, c], with c under the u2 header.
     */
    private void initUnitData(List<TrainDetailModel.UnitBean> unitList) {
        dataList = new ArrayList<>();
        ArrayList<String> headNameList = new ArrayList<>();
        ArrayList<TrainDetailModel.UnitBean> infolist = new ArrayList<>();
        for (int i = 0, j = unitList.size(); i < j; i++) {
            TrainDetailModel.UnitBean model = unitList.get(i);
            if (!headNameList.contains(model.getUnit())) {
                headNameList.add(model.getUnit());

                TrainDetailModel.UnitBean head = new TrainDetailModel.UnitBean();
                head.setItemType(2);
                head.setUnit(model.getUnit());
                head.setUnit_title(model.getUnit_title());
                infolist.add(head);

                model.setItemType(StickyHeadEntity.TYPE_DATA);
                infolist.add(model);
            } else {
                model.setItemType(StickyHeadEntity.TYPE_DATA);
                infolist.add(model);
            }
        }
        for (TrainDetailModel.UnitBean info : infolist) {
            dataList.add(new StickyHeadEntity<>(info, info.getItemType(), info.getUnit_title()));
        }
        mAdapter.setData(dataList);
        catalogueRecycler.setAdapter(mAdapter);

        // A unit whose id matches collectId opens first. If collectId is set but matches no unit,
        // nothing is selected.
        if (!TextUtils.isEmpty(collectId)) {
            for (int i = 0, j = unitList.size(); i < j; i++) {
                if (collectId.equals(unitList.get(i).getId())) {
                    setVideo(unitList.get(i));
                    return;
                }
            }
        } else {
            // Without collectId, the unit with the largest update_time opens. Units with no
            // update_time are skipped, and new Long requires a decimal string. Two units with the
            // same time leave the later one in the map.
            List<Long> longList = new ArrayList<>();
            final Map<Long, TrainDetailModel.UnitBean> unitMap = new HashMap<>();
            for (int i = 0, j = unitList.size(); i < j; i++) {
                if (!TextUtils.isEmpty(unitList.get(i).getUpdate_time())) {
                    longList.add(new Long(unitList.get(i).getUpdate_time()));
                    unitMap.put(new Long(unitList.get(i).getUpdate_time()), unitList.get(i));
                }
            }
            if (longList.size() != 0) {
                // Sorts in descending order, so index 0 is the newest: [100, 300, 200] becomes
                // [300, 200, 100], and the unit stamped 300 is chosen.
                Collections.sort(longList, new Comparator<Long>() {
                    public int compare(Long o1, Long o2) {
                        //降序
                        return o1 < o2 ? 1 : (o1 > o2 ? -1 : 0);
                    }
                });
                setVideo(unitMap.get(longList.get(0)));
            }else if (unitList.size() != 0) {
                setVideo(unitList.get(0));
            }
        }
    }

    /**
     * Asks the page to pause playback whenever the activity leaves the screen.
     */
    @Override
    protected void onStop() {
        super.onStop();
        webviewPlayer.loadUrl("javascript:window.pauseVideo()");
    }

    /**
     * Removes queued handler messages so a pending finish message cannot run lastPositionClient,
     * which may load a page, after the WebView is destroyed and set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        webviewPlayer.stopLoading();
        webviewPlayer.setWebChromeClient(null);
        webviewPlayer.setWebViewClient(null);
        webviewPlayer.destroy();
        mHandler.removeCallbacksAndMessages(null);
        webviewPlayer = null;
    }

    /**
     * Its methods are called from the page on the WebView's bridge thread, not the UI thread.
     * Progress and finish only write fields or post a message, leaving UI work to mHandler.
     */
    public class JavaScriptObject {

        @JavascriptInterface
        public void getVideoPlayTime(int time) {
            // Stores the position exactly as the page reports it. The upload paths later send it
            // as the unit's vtime.
            currentTimeAll = time;
        }

        @JavascriptInterface
        public void videoFinished() {
            // Clears the cached position so the next save does not resume a finished video, then
            // hands the finish work to the UI thread through message 1.
            currentTimeAll = 0;
            Message msgs = mHandler.obtainMessage();
            msgs.what = 1;
            msgs.sendToTarget();
        }

        @JavascriptInterface
        public String getUserInfo() {
            JsonObject userJson = new JsonObject();
            // Returns "{}" unless the loaded page's host equals PLAYER_HOST, ignoring case.
            // pageHost is null for pages that are not https, so those pages also get "{}".
            if (!PLAYER_HOST.equalsIgnoreCase(pageHost)) {
                return userJson.toString();
            }
            String phone = (String) SharedPreferencesUtils.get(TrainDetailTwoActivity.this, "userId", "");
            String token = (String) SharedPreferencesUtils.get(TrainDetailTwoActivity.this, "userId", "");
            userJson.addProperty("phone", phone);
            userJson.addProperty("token", token);
            return userJson.toString();
        }
    }

    /**
     * Created when the activity is built on the main thread, so handleMessage runs there. Message
     * 1 marks the current unit finished with position 0 and state "1".
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    lastPositionClient(lastVideoId, "0", true, "1");
                    break;
            }
        }
    };


    /**
     * Only reports the share outcome as a toast; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtils.showToast(TrainDetailTwoActivity.this, "分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(TrainDetailTwoActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(TrainDetailTwoActivity.this, "分享取消");
        }
    };

    /**
     * 自定义分割线
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int[] ATTRS = new int[]{
                android.R.attr.listDivider
        };

        private Drawable mDivider;

        public SpaceItemDecoration(Context context) {
            // Reads the listDivider drawable from the context's theme. The TypedArray is recycled
            // right after, once the drawable has been taken.
            final TypedArray a = context.obtainStyledAttributes(ATTRS);
            mDivider = a.getDrawable(0);
            a.recycle();
        }

        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                DividerHelper.drawBottomAlignItem(c, mDivider, child, params);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The view type comes from the adapter at the child's position, but neither branch
            // reserves any space.
            int type = parent.getAdapter().getItemViewType(parent.getChildAdapterPosition(view));
            if (type == 1 || type == 3) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }

}
