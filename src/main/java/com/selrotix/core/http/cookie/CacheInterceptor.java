/*
 * Network interceptor that rewrites the Cache-Control of each response according to current
 * connectivity, so stored responses are revalidated while online and served from cache while
 * offline.
 */
package com.selrotix.core.http.cookie;

import com.selrotix.core.utils.NetUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 在线缓存策略(网络拦截器): 按网络状态改写响应的 Cache-Control,
 * 有网络时不使用缓存(max-age=0), 无网络时只读缓存, 缓存2天过期
 */
public class CacheInterceptor implements Interceptor {
    /**
     * Two days in seconds: 60 * 60 * 24 * 2 = 172800.
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String cacheControl = NetUtil.isNetworkAvailable()
                ? "public, max-age=0"
                : "public, only-if-cached, max-stale=" + CACHE_STALE_SEC;
        return response.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    }
}
