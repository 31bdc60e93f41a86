/*
 * Keeps the running Application in a static field, set in onCreate, for code that holds no
 * Context.
 */
package com.selrotix.core.base;

import android.app.Application;

/**
 * Description: Application 基类,app 供没有 Context 的地方使用(HttpManager、NetUtil)
 */
public class BaseApplication extends Application {
    public static BaseApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
