/*
 * RxJava subscriber that connects a request to an HttpView and an HttpOnNextListener. onStart puts
 * the view into loading, and each value goes to the listener's onNext. An error goes to the
 * listener and then to the view as a message before loading ends.
 */
package com.selrotix.core.http.subscribers;

import com.selrotix.core.base.HttpView;
import com.selrotix.core.http.listener.HttpOnNextListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 在Http请求开始时通知视图进入加载状态
 * 出错时通知视图结束加载
 * 调用者自己对请求数据进行处理
 */
public class BaseSubscriber<T> extends Subscriber<T> {
    private HttpOnNextListener<T> mSubscriberOnNextListener;
    private HttpView mView;

    public BaseSubscriber(HttpOnNextListener<T> mSubscriberOnNextListener, HttpView view) {
        this.mSubscriberOnNextListener = mSubscriberOnNextListener;
        this.mView = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mView.onLoading();

    }

    /**
     * Nothing happens on completion; in this class loadingFinished is called from onError alone.
     */
    @Override
    public void onCompleted() {

    }

    //弹框异常处理
    @Override
    public void onError(Throwable e) {
        if (mSubscriberOnNextListener != null) {
            String str;
            mSubscriberOnNextListener.onError(e);
            // Timeouts, refused connections and unknown hosts count as no network: onNoNet runs
            // after onError, and a fixed message replaces the exception text.
            if (e instanceof SocketTimeoutException || e instanceof ConnectException || e instanceof UnknownHostException) {
                str = "网络中断，请检查您的网络状态";
                mSubscriberOnNextListener.onNoNet();
            } else {
                str = e.getMessage();
            }
            mView.showMsg(str);
            mView.loadingFinished();
        }
    }

    @Override
    public void onNext(final T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }
}
