/*
 * Binds the two banner views of FirstStartActivity by id and releases them again. The constructor
 * looks up both views in source and assigns them to the activity's fields. unbind nulls those
 * fields and drops the target, so a second unbind throws IllegalStateException.
 */
package com.selrotix.foodsafety.main.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.selrotix.foodsafety.R;

public class FirstStartActivity_ViewBinding<T extends FirstStartActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FirstStartActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mBackgroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBackgroundBanner'", BGABanner.class);
        target.mForegroundBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_foreground, "field 'mForegroundBanner'", BGABanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackgroundBanner = null;
        target.mForegroundBanner = null;

        this.target = null;
    }
}
