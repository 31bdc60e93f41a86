/*
 * Builds a small popup, a third of the screen wide, with collect and share entries whose clicks
 * both go to one caller-supplied listener. The collect entry can be switched between a collected
 * and a not-collected look.
 */
package com.selrotix.foodsafety.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrotix.foodsafety.R;

public class NewsSharePopUpWindow extends PopupWindow {

    private View mainView;
    private LinearLayout collect, share;
    private ImageView collectImg;
    private TextView collectText;
    private Context context;

    /**
     * Takes an Activity rather than any Context because it reads the screen width through the
     * activity's window manager.
     */
    public NewsSharePopUpWindow(Activity context, View.OnClickListener onClickListener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        mainView = inflater.inflate(R.layout.popwin_news_share, null);
        collect = (LinearLayout) mainView.findViewById(R.id.collect);
        collectImg = (ImageView) mainView.findViewById(R.id.collect_img);
        collectText = (TextView) mainView.findViewById(R.id.collect_text);
        share = (LinearLayout) mainView.findViewById(R.id.share);

        // With a null listener the entries get no click handling; with one, the caller tells
        // collect from share by the clicked view's id.
        if (onClickListener != null) {
            collect.setOnClickListener(onClickListener);
            share.setOnClickListener(onClickListener);
        }

        this.setContentView(mainView);

        //获得屏幕的宽度
        WindowManager wm = context.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();

        //设置位置属性
        this.setWidth(width / 3);
        this.setAnimationStyle(R.style.AnimTools);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Only changes the entry's label and icon; the caller holds the real collected state and must
     * call this to keep the two in step.
     */
    public void setIsCollect(boolean isCollect) {
        if (isCollect) {
            collectText.setText("已收藏");
            collectImg.setImageResource(R.mipmap.icon_collect_red);
        } else {
            collectText.setText("收藏");
            collectImg.setImageResource(R.mipmap.icon_collect_gray);
        }
    }
}
