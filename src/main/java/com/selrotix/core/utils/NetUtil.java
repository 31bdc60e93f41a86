/*
 * Connectivity check that takes no Context parameter; it returns false when no network is active
 * or the active one is not connected, and it needs BaseApplication.app to be set first.
 */
package com.selrotix.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selrotix.core.base.BaseApplication;

public class NetUtil {

    /**
     * 当前是否有可用网络(通过 BaseApplication.app 获取 ConnectivityManager)
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
