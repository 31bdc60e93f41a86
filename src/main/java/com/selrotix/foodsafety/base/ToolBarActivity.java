/*
 * Base activity giving subclasses a toolbar with a title, subtitle, back button and two images,
 * plus a no-network panel. ToolBarActivity_ViewBinding fills the view fields, so each method needs
 * that binding to have run first. Setters make an optional view visible before filling it, and
 * getters return the view for further changes.
 */
package com.selrotix.foodsafety.base;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrotix.core.base.BaseActivity;
import com.selrotix.foodsafety.R;

/**
 * Description:通用的ToolBar
 */

public abstract class ToolBarActivity extends BaseActivity {
    /**
     * Package-private rather than private because ToolBarActivity_ViewBinding, in this package,
     * assigns these fields directly.
     */
    @BindView(R.id.main_title)
    TextView main_title;
    @BindView(R.id.sub_title)
    TextView sub_title;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.subimg)
    ImageView subimg;
    @BindView(R.id.subimg_two)
    ImageView subimg_two;
    @BindView(R.id.no_net_layout)
    LinearLayout noNetLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fetching the back button also makes it visible.
     */
    public ImageView getToolbarBack() {
        back.setVisibility(View.VISIBLE);
        return back;
    }

    /**
     * setNoNet hides the panel, while getNoNet shows it before returning it.
     */
    public void setNoNet(){
        noNetLayout.setVisibility(View.GONE);
    }
    public LinearLayout getNoNet(){
        noNetLayout.setVisibility(View.VISIBLE);
        return noNetLayout;
    }

    /**
     * This overloads Activity.setTitle(CharSequence), so a call with a String sets the toolbar
     * text view rather than the window title.
     */
    public void setTitle(String titles){
        main_title.setText(titles);
    }

    public void setSubTitle(String title){
        // The null check covers calls made before binding or after unbind, which sets the field to
        // null.
        if (sub_title!=null){
            sub_title.setVisibility(View.VISIBLE);
            sub_title.setText(title);
        }
    }

    public void setSubTitle(String title,@ColorRes int id){
        if (sub_title!=null){
            sub_title.setVisibility(View.VISIBLE);
            sub_title.setText(title);
            sub_title.setTextColor(getResources().getColor(id));
        }
    }

    public TextView getToolbarTitle() {
        return main_title;
    }

    public TextView getSubTitle(){
        return sub_title;
    }

    public void setSubImg(int res){
        subimg.setVisibility(View.VISIBLE);
        subimg.setImageResource(res);
    }
    public ImageView getSubImg(){
        return subimg;
    }

    public void setSubImgTwo(int res){
        subimg_two.setVisibility(View.VISIBLE);
        subimg_two.setImageResource(res);
    }
    public ImageView getSubImgTwo(){
        return subimg_two;
    }
}
