/*
 * Shows a full-screen splash for two seconds, then opens one of three screens and closes itself. A
 * first-launch flag in shared preferences selects the first-start screen; otherwise a check in
 * AppUtil chooses between the main screen and login.
 */
package com.selrotix.foodsafety.main.view.activity;

import android.content.Intent;

import com.selrotix.core.base.BaseActivity;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.main.code.login.view.activity.LoginActivity;
import com.selrotix.foodsafety.utils.AppUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // The fade-in is set before the screen goes full screen and the timer starts.
        overridePendingTransition(android.R.anim.fade_in, 0);
        setFullScreen();
        finishActivity();
    }

    private void finishActivity() {
        // Waits 2000 ms, then picks the next screen on the main thread. Bound to the lifecycle, so
        // leaving the splash before then (destroy) cancels it.
        Observable.timer(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.
                io()).observeOn(AndroidSchedulers.mainThread()).compose(this.<Long>bindToLifecycle()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // The default of true means a missing key counts as a first launch, so a fresh
                // install always goes to FirstStartActivity.
                boolean isFirst = (boolean) SharedPreferencesUtils.get(SplashActivity.this,
                        "first_time", true);
                if (isFirst) {
                    startActivity(new Intent(SplashActivity.this, FirstStartActivity.class));
                } else {
                    if (AppUtil.isExamine(SplashActivity.this)) {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        overridePendingTransition(0, android.R.anim.fade_out);
                    } else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                        overridePendingTransition(0, android.R.anim.fade_out);
                    }
                }
                // Finishing right after startActivity takes the splash off the back stack, so
                // pressing back on the next screen does not return here.
                finish();
            }
        });
    }

}
