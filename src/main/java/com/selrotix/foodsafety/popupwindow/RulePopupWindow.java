/*
 * Full-screen popup that shows a title and an HTML fragment and closes from its cancel icon. The
 * fragment is wrapped in a fixed styled page and loaded into a WebView before the window is shown.
 */
package com.selrotix.foodsafety.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.utils.AppUtil;

public class RulePopupWindow extends PopupWindow {

    private ImageView break_rule_top;
    private ImageView break_rule_bottom;

    private WebView web_view;
    private TextView titles;

    private ImageView cancel;

    public RulePopupWindow(Context context, View parent, String content, String title) {
        View view = View.inflate(context, R.layout.pop_rules, null);
        break_rule_top = (ImageView) view.findViewById(R.id.break_rule_top);
        break_rule_bottom = (ImageView) view.findViewById(R.id.break_rule_bottom);
        titles = (TextView) view.findViewById(R.id.title);
        titles.setText(title);
        AppUtil.setViewParaObserver(context, break_rule_top, 18, 5);
        AppUtil.setViewParaObserver(context, break_rule_bottom, 6, 1);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        web_view = (WebView) view.findViewById(R.id.web_view);
        // The content replaces the %@ marker as literal text, so any markup in it is rendered;
        // null content throws from replace. The img rule stretches every image to the WebView's
        // width.
        String data = "<html> \n<head> \n<style type=\"text/css\"> \nbody {color: 696969;font-size:14px;line-height:150%;letter-spacing:0.5px}\nimg{width:100%;} \n</style> \n</head> \n<body>%@</body> \n</html>"
                .replace("%@", content);
        // With a null base URL, relative links and image paths in the content have no page address
        // to resolve against.
        web_view.loadDataWithBaseURL(null, data, "text/html; charset=utf-8", "utf-8", null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        this.update();
        // Attached after the popup is shown; besides the window's focus and outside-touch
        // settings, this is the only close path the class adds.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
