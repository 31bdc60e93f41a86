/*
 * Screen with a title and a WebView that shows caller-supplied HTML inside a fixed page template.
 * The template's style sets the body text size, line height and spacing, and makes images as wide
 * as the page.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;

/**
 * 关于我们
 */

public class AboutUsActivity extends HttpToolBarActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        setTitle("关于我们");
    }

    /**
     * Places data into the template by replacing the %@ marker, then loads the page with no base
     * URL. data must not be null, because String.replace throws on a null replacement.
     */
    public void setData(String data) {
        String model = "<html> \n" +
                "<head> \n" +
                "<style type=\"text/css\"> \n" +
                "body {color: 696969;font-size:14px;line-height:150%;letter-spacing:0.5px}\n" +
                "img{width:100%;} \n" +
                "</style> \n" +
                "</head> \n" +
                "<body>" +
                "%@" +
                "</body> \n" +
                "</html>";
        model = model.replace("%@", data);
        webView.loadDataWithBaseURL(null, model, "text/html; charset=utf-8", "utf-8", null);
    }
}
