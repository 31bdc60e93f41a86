/*
 * Fragment counterpart of ToolBarActivity, with the same toolbar and no-network panel fields,
 * filled by ToolBarFragment_ViewBinding. Setters show an optional view before filling it and
 * getters return it. getToolbarBack and getNoNet also make their view visible.
 */
package com.selrotix.foodsafety.base;

import android.support.annotation.ColorRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selrotix.core.base.BaseFragment;
import com.selrotix.foodsafety.R;

/**
 * Description: 通用的ToolBarFragment
 */

public abstract class ToolBarFragment extends BaseFragment {
    /**
     * Package-private so that ToolBarFragment_ViewBinding, in this package, can assign these
     * fields.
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

    public ImageView getToolbarBack() {
        back.setVisibility(View.VISIBLE);
        return back;
    }
    /**
     * Fragment has no setTitle of its own, so this only changes the toolbar text view.
     */
    public void setTitle(String titles){
        main_title.setText(titles);
    }
    public void setSubTitle(String title){
        if (sub_title!=null){
            sub_title.setVisibility(View.VISIBLE);
            sub_title.setText(title);
        }
    }

    /**
     * setNoNet hides the panel; getNoNet shows it before returning it.
     */
    public void setNoNet(){
        noNetLayout.setVisibility(View.GONE);
    }
    public LinearLayout getNoNet(){
        noNetLayout.setVisibility(View.VISIBLE);
        return noNetLayout;
    }
    public void setSubTitle(String title,@ColorRes int id){
        if (sub_title!=null){
            sub_title.setVisibility(View.VISIBLE);
            sub_title.setText(title);
            // getResources needs the fragment to be attached to a host, and getColor with a
            // resource id reads the color from those resources.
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
