package com.selrotix.foodsafety.main.code.train.view.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.VipActivity;

/**
 * Shown when a course needs membership (the caller has just stored is_vip != "1"). The button
 * leads to VipActivity, the purchase screen.
 */
public class NoVipActivity extends ToolBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_vip;
    }

    @Override
    protected void initView() {
        setTitle("会员课程");
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.open_vip)
    public void onViewClicked(View view) {
        startActivity(new Intent(this, VipActivity.class));
        finish();
    }
}
