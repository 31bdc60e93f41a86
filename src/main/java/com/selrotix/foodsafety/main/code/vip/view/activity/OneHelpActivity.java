/*
 * Shows a single help-centre entry. The toolbar title comes from the launching intent, and the
 * "from" extra is the key for the detail request. The response's HTML content is wrapped in a
 * fixed stylesheet and rendered in the WebView.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.vip.model.bean.HelpModel;

public class OneHelpActivity extends HttpToolBarActivity {


    @BindView(R.id.web_view)//内容
    WebView webView;

    /**
     * Set in initView before helpOneClient reads it, so the request always uses the launching
     * intent's value.
     */
    private String from;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_one_help;
    }

    @Override
    protected void initView() {
        // The title is read from the "titel" extra, so the launching code must use exactly that
        // key.
        setTitle(getIntent().getStringExtra("titel"));
        from = getIntent().getStringExtra("from");
        getToolbarBack().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
        helpOneClient();
    }

    /*帮助中心分类详情*/
    public void helpOneClient() {
        // Fetches the entry named by from, then hands its detail content to setData once loading
        // has finished.
        HttpManager.getInstance().helpOneClient(from).compose(bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<HelpModel>() {
                    @Override
                    public void onNext(HelpModel model) {
                        loadingFinished();
                        setData(model.getDetail().getContent());
                    }
                }, this));
    }

    /**
     * 设置风格后的HTML
     */
    public void setData(String content) {
        // The template sets body text to 14px with 150% line height and scales images to the full
        // page width. Its "%@" marker sits inside the body and is swapped for the content, so
        // content "<p>Hi</p>" becomes the whole body.
        String head =
                "<html> \n" +
                        "<head> \n" +
                        "<style type=\"text/css\"> \n" +
                        "body {" +
                        "color: 696969;" +
                        "font-size:14px;" +
                        "line-height:150%;" +
                        "letter-spacing:0.5px" +
                        "}\n" +
                        "img{" +
                        "width:100%;" +
                        "} \n" +
                        "</style> \n" +
                        "</head> \n" +
                        "<body>%@" +
                        "</body> \n" +
                        "</html>";
        String htmlText = head.replace("%@", content);
        // With a null base URL, relative paths in the content have no site to resolve against.
        webView.loadDataWithBaseURL(null, htmlText, "text/html; charset=utf-8", "utf-8", null);
    }
}
