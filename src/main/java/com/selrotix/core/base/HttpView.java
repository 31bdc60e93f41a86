/*
 * Callbacks a request uses on its screen: loading start and end, a message, and a transformer that
 * ties the request to the screen's lifecycle.
 */
package com.selrotix.core.base;

import com.trello.rxlifecycle.LifecycleTransformer;

/**
 * 网络请求的视图回调(加载中/加载完成/提示信息/绑定生命周期)
 */
public interface HttpView {

    /**
     * 请求开始,由 BaseSubscriber.onStart 调用
     */
    void onLoading();

    /**
     * 请求结束;成功时由调用者自己调用,出错时由 BaseSubscriber.onError 调用
     */
    void loadingFinished();

    void showMsg(String msg);

    /**
     * 请求绑定视图的生命周期
     */
    <T> LifecycleTransformer<T> bindRecycler();
}
