/*
 * Activity base implementing HttpView: onLoading counts a started request and shows one shared
 * progress dialog, loadingFinished counts a finished one, and the dialog closes when both counts
 * match.
 */
package com.selrotix.core.base;

import android.widget.Toast;

import com.selrotix.core.http.loading.CustomProgressDialog;
import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * Description: 带网络请求的 Activity 基类
 */
public abstract class HttpActivity extends BaseActivity implements HttpView {
    CustomProgressDialog pd = null;

    protected int postCount = 0;//请求次数

    protected int finishCount = 0;//完成次数

    @Override
    public void onLoading() {
        postCount++;
        if (pd == null) pd = CustomProgressDialog.createDialog(this); else pd.show();
    }

    @Override
    public void loadingFinished() {
        // With two overlapping requests, postCount is 2; the first finish makes finishCount 1 and
        // keeps the dialog, and the second makes it 2 and dismisses it.
        finishCount++;
        // 所有请求都完成后关闭加载框
        if (finishCount == postCount && null != pd) {
            pd.dismiss();
        }
    }

    /**
     * Description: RecyclerView 绑定Activity生命周期
     */
    @Override
    public <T> LifecycleTransformer<T> bindRecycler() {
        return this.<T>bindToLifecycle();
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
