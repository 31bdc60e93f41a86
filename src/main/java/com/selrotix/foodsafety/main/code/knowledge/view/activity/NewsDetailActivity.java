/*
 * Shows one news item or article. initView reads the id and the item type from the intent, sets
 * the title, wires the toolbar and then requests the detail. The detail response fills the title,
 * time and WebView, and sets isCollect, shareUrl and shareTitle, which the popup and share paths
 * read later. The toolbar image opens NewsSharePopUpWindow, whose clicks come back to onClick to
 * toggle the favourite or open SharePopUpWindow. A chosen platform then arrives at
 * onShareListener, which shares through the Umeng share API and reports the outcome via
 * umShareListener.
 */
package com.selrotix.foodsafety.main.code.knowledge.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.knowledge.model.NewsDetailModel;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.popupwindow.NewsSharePopUpWindow;
import com.selrotix.foodsafety.popupwindow.SharePopUpWindow;
import com.selrotix.foodsafety.utils.TimeUtil;

/**
 * 新闻/文章详情. Extras: "id" (news id) and "from" (item type, "a" = article). The toolbar image
 * opens the collect / share popup.
 */
public class NewsDetailActivity extends HttpToolBarActivity implements View.OnClickListener, SharePopUpWindow.OnShareListener {

    @BindView(R.id.news_title)
    TextView newsTitle;
    @BindView(R.id.news_time)
    TextView newsTime;
    @BindView(R.id.web_view)//内容
    WebView webView;

    private String id;
    /**
     * Null until the detail loads. The "1".equals checks treat null like "0", so the popup shows
     * the item as not collected and a collect click sends a favour request.
     */
    private String isCollect;  //0,1
    /**
     * Both share fields stay null until getDetailClient succeeds, so sharing before that builds
     * the share with null values.
     */
    private String shareUrl;
    private String shareTitle;
    private NewsSharePopUpWindow popUpWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {
        // Used by the detail and both favour requests; it is null if the extra is absent.
        id = getIntent().getStringExtra("id");
        // The lists label type "a" as 文章 and anything else as 视频.
        setTitle("a".equals(getIntent().getStringExtra("from")) ? "文章详情" : "视频详情");
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        popUpWindow = new NewsSharePopUpWindow(this, this);
        setSubImg(R.drawable.screen_icon_more);
        getSubImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's state is refreshed from isCollect each time it opens, so it reflects
                // the latest favour result.
                popUpWindow.setIsCollect("1".equals(isCollect));
                popUpWindow.showAsDropDown(getSubImg());
            }
        });
        // Called last so the popup and toolbar exist before any response handler touches them.
        getDetailClient();
    }

    /**
     * Clicks from NewsSharePopUpWindow.
     */
    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so it closes whichever item was tapped, including ids the
        // switch ignores.
        popUpWindow.dismiss();
        switch (v.getId()) {
            case R.id.collect:
                // Toggles the favourite: a collected item is unfavoured, and anything else
                // (including null) is favoured.
                if ("1".equals(isCollect)) {
                    unnewsFavorClient();
                } else {
                    newsFavorClient();
                }
                break;
            case R.id.share:
                // This activity is passed as the listener, so the chosen platform comes back
                // through onShareListener.
                new SharePopUpWindow(this, webView, this);
                break;
        }
    }

    @Override
    public void onShareListener(SHARE_MEDIA share) {
        // shareUrl is used exactly as the detail returned it, and the thumbnail and description
        // are fixed for every share.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(this, R.mipmap.login_logo));  //缩略图
        web.setDescription("点击查看更多详情");//描述
        new ShareAction(this).setPlatform(share).withMedia(web).setCallback(umShareListener).share();
    }

    /*新闻详情*/
    public void getDetailClient() {
        // The session id comes from preferences, with "" when none is stored, and the request is
        // composed with bindRecycler before subscribing.
        HttpManager.getInstance().getDetailClient((String) SharedPreferencesUtils.get(this, "session_id", ""), id)
                .compose(this.<NewsDetailModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<NewsDetailModel>() {
                    @Override
                    public void onNext(NewsDetailModel model) {
                        loadingFinished();
                        setNoNet();
                        newsTitle.setText(model.getTitle());
                        // new Long parses the text, so "1500000000" becomes 1500000000L for
                        // TimeUtil, while a null or non-numeric add_time throws
                        // NumberFormatException inside onNext.
                        newsTime.setText(TimeUtil.getDateTimeFromsecond(new Long(model.getAdd_time())));
                        // Refreshed from the server on every load, so a favour made in another
                        // screen shows up on reload.
                        isCollect = model.getIs_favor();
                        shareUrl = model.getShare_url();
                        shareTitle = model.getTitle();
                        setData(model.getContent());
                    }

                    @Override
                    public void onNoNet() {
                        super.onNoNet();
                        // After the base handling, a tap on the no-network view repeats the whole
                        // detail request.
                        getNoNet().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDetailClient();
                            }
                        });
                    }
                }, this));
    }

    /*收藏*/
    public void newsFavorClient() {
        HttpManager.getInstance().newsFavorClient((String) SharedPreferencesUtils.get(this, "session_id", ""), id)
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        // State changes only in onNext, so a failed request leaves isCollect and
                        // the popup as they were.
                        isCollect = "1";
                        popUpWindow.setIsCollect(true);
                        ToastUtils.showToast(NewsDetailActivity.this, "已收藏");
                    }
                }, this));
    }

    /*取消收藏*/
    public void unnewsFavorClient() {
        HttpManager.getInstance().unnewsFavorClient((String) SharedPreferencesUtils.get(this, "session_id", ""), id)
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        // This mirrors newsFavorClient: "0" makes the next collect tap favour the
                        // item again.
                        isCollect = "0";
                        popUpWindow.setIsCollect(false);
                        ToastUtils.showToast(NewsDetailActivity.this, "取消收藏");
                    }
                }, this));
    }

    /**
     * 设置风格后的HTML
     */
    public void setData(String content) {
        String html = "<html> \n" +
                "<head> \n" +
                "<style type=\"text/css\"> \n" +
                "body {color: 696969;font-size:14px;line-height:150%;letter-spacing:0.5px}\n" +
                "img{width:100%;} \n" +
                "</style> \n" +
                "</head> \n" +
                "<body>%@</body> \n" +
                "</html>";
        // String.replace swaps the single "%@" in the template and does not rescan the inserted
        // text, so a "%@" inside content stays as written. A null content makes replace throw
        // NullPointerException.
        html = html.replace("%@", content);
        // With a null base URL, relative src or href values in content have no host to resolve
        // against. The MIME type and encoding make the WebView decode the page as UTF-8.
        webView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
    }

    /**
     * Reports each share outcome as a toast; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast(NewsDetailActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(NewsDetailActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(NewsDetailActivity.this, "分享取消");
        }
    };
}
