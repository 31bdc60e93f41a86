package com.selrotix.foodsafety;

import com.selrotix.core.base.BaseApplication;

/**
 * The app's Application. app is the context used where no screen is at hand (e.g. HttpManager
 * storing session_id, and uuid being read around a preferences clear).
 */
public class MyApplication extends BaseApplication {

    public static MyApplication app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
