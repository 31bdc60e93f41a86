package com.selrotix.foodsafety.main.view.activity;

import android.content.Intent;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrotix.core.base.BaseActivity;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.main.code.login.view.activity.LoginActivity;
import com.selrotix.foodsafety.utils.AppUtil;

/**
 * 首次启动引导页: a background and a foreground banner paged together. Entering or skipping ends
 * the guide for good and goes on the way SplashActivity would.
 */
public class FirstStartActivity extends BaseActivity {

    @BindView(R.id.banner_guide_background)
    BGABanner mBackgroundBanner;
    @BindView(R.id.banner_guide_foreground)
    BGABanner mForegroundBanner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_start;
    }

    @Override
    protected void initView() {
        setFullScreen();
        // Both banners sit in a BGAGuideLinkageLayout, which hands every touch to both, so they page together.
        // The foreground banner shows the enter button on the last page and the skip text before it; the ids go
        // first, as setData only listens for page changes when they are known.
        mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.guide_enter, R.id.guide_skip, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                enterApp();
            }
        });
        mBackgroundBanner.setData(R.drawable.screen_guide_1, R.drawable.screen_guide_2, R.drawable.screen_guide_3);
        mForegroundBanner.setData(R.drawable.screen_guide_fg, R.drawable.screen_guide_fg, R.drawable.screen_guide_fg);
    }

    private void enterApp() {
        // Splash reads first_time (default true); false stops the guide from showing again.
        SharedPreferencesUtils.put(this, "first_time", false);
        if (AppUtil.isExamine(this)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        overridePendingTransition(0, android.R.anim.fade_out);
        finish();
    }
}
