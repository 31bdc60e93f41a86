/*
 * Base for request callbacks: subclasses must implement onNext, while the cache, error, cancel and
 * no-network hooks do nothing unless overridden.
 */
package com.selrotix.core.http.listener;

/**
 * 请求成功回调处理
 */
public abstract class HttpOnNextListener<T> {

    /**
     * 成功后回调方法
     */
    public abstract void onNext(T t);

    /**
     * 缓存回调结果
     */
    public void onCacheNext(String resulte) {

    }

    /**
     * 失败或者错误方法
     */
    public void onError(Throwable e) {

    }

    /**
     * 取消
     */
    public void onCancel() {

    }

    public void onNoNet() {
    }
}
