/*
 * Builds one shared Retrofit client on OkHttp and gives one method per server call, each turning a
 * Service request into an Observable that emits only the response's data. Every call method
 * follows the same path: call the matching Service method, map the HttpResult through
 * HttpResultFunc, then pass it to initObservable. HttpResultFunc turns a nonzero state into an
 * ApiException and saves any returned session id. initObservable runs the request on the IO
 * scheduler and delivers results on the Android main thread. The instance is built lazily by
 * getInstance, and the OkHttp settings are fixed when that first call runs.
 */
package com.selrotix.foodsafety.http;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selrotix.core.base.BaseApplication;
import com.selrotix.core.http.api.HttpResult;
import com.selrotix.core.http.cookie.CacheInterceptor;
import com.selrotix.core.http.exception.ApiException;
import com.selrotix.core.utils.NetUtil;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.MyApplication;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Callers reach the single instance only through getInstance, since the constructor is private.
 */
public class HttpManager {
    /**
     * Read once when the class initializes: the system property foodsafety.host overrides HOST.
     * Retrofit rejects a base URL whose path does not end in "/", so an override must keep the
     * trailing slash, as HOST does. HOST can be named here before its declaration because it is a
     * compile-time constant.
     */
    public static final String BASE_URL = System.getProperty("foodsafety.host", HttpManager.HOST);//setting: -Dfoodsafety.host
    public static final String HOST = "https://app.foodapp.example/";
    public static final String UPLOADS_URL = "http://file.foodapp.example/";
    public static final String UOLOAD_URL = "http://file.foodapp.example/";
    public static final String AVATAR_URL = "http://file.foodapp.example/";//头像
    public static final String AVATAR_HOST = "http://file.foodapp.example/";//头像
    /**
     * 连接时间
     */
    public static int CONNECTION_TIME = 6;
    /**
     * The Retrofit-generated implementation of Service, created once in the constructor. Every
     * call method below sends its request through it.
     */
    private Service httpService;
    /**
     * Written only inside the synchronized block in getInstance. Being volatile, the fully built
     * instance becomes visible to threads that read it without taking the lock.
     */
    private static volatile HttpManager INSTANCE;  //Lazy 线程安全
    /**
     * 有网络时不使用缓存
     */
    private static final String CACHE_CONTROL_AGE = "max-age=0";
    /**
     * 2天 过期
     */
    private static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=" + HttpManager.CACHE_STALE_SEC;
    /**
     * 缓存过期时间
     */
    private static final long CACHE_STALE_SEC = 60 * 60 * 24 * 2;

    @NonNull
    private String getCacheControl() {
        // Returns "max-age=0" when the network is up, and otherwise "only-if-cached,
        // max-stale=172800" (60*60*24*2 seconds, two days). Offline, a cached response up to two
        // days stale may therefore be used. Both are compile-time constants, so
        // CACHE_CONTROL_CACHE can name CACHE_STALE_SEC even though it is declared after it.
        return NetUtil.isNetworkAvailable() ? CACHE_CONTROL_AGE : CACHE_CONTROL_CACHE;
    }

    //单例,返回HttpManager对象
    public static HttpManager getInstance() {
        // This first check runs without the lock, which keeps the common path cheap once the
        // instance exists.
        if (INSTANCE == null) {
            synchronized (HttpManager.class) {
                // This second check, made under the lock, stops two threads that both saw null
                // from each building a client.
                if (INSTANCE == null) {
                    // The base URL is always BASE_URL; this class offers no way to build an
                    // instance for another host.
                    INSTANCE = new HttpManager(BASE_URL);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Final and true, so the constructor always adds the logging interceptor.
     */
    private static final Boolean SHOW_LOG = true;


    private HttpManager(String baseUrl) {
        // Every client setting is applied to this builder before build() is called below. Changing
        // CONNECTION_TIME after the first getInstance call does not reach the built client.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //log信息拦截器
        if (SHOW_LOG) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs the request line and the response status with timing, but not headers or
            // bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC); //设置日志打印级别
            // As an application interceptor, it sees each call once, including calls answered from
            // the cache.
            builder.addInterceptor(loggingInterceptor);  //设置OkHttpClient拦截器
        }

        // Only the connect timeout comes from CONNECTION_TIME (6 seconds); read and write timeouts
        // keep OkHttp's defaults.
        builder.connectTimeout(CONNECTION_TIME, TimeUnit.SECONDS);

        // A network interceptor runs only for requests that actually reach the network, so
        // CacheInterceptor does not see responses served from the disk cache.
        builder.addNetworkInterceptor(new CacheInterceptor());    //设置在线缓存策略
        // The disk cache holds 10 * 1024 * 1024 = 10485760 bytes in the app cache directory.
        // BaseApplication.app must already be set when getInstance is first called.
        builder.cache(new Cache(BaseApplication.app.getCacheDir(), 10 * 1024 * 1024));   //设置缓存路径和缓存大小

        // Gson turns JSON response bodies into the HttpResult types Service declares, and the
        // RxJava adapter lets Service methods return Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())   //配置OkHttpClient对象
                .addConverterFactory(GsonConverterFactory.create())  //设置gson解析
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())//设置使用Rxjava
                .baseUrl(baseUrl)   //设置Host
                .build();
        httpService = retrofit.create(Service.class);   //设置网络请求接口实体类
    }

    /***
     * @param <T>:泛型类，通过T获取json的data字段
     * 注意:HttpResult是自定义的!
     */
    private class HttpResultFunc<T> implements Func1<HttpResult<T>, T> {
        /**
         * Runs inside map, on the IO thread, because initObservable places observeOn after it. An
         * exception thrown here ends the stream through onError instead of onNext.
         */
        @Override
        public T call(HttpResult<T> httpResult) {

            // Any state other than 0, such as 1, throws before the session id is saved or data is
            // returned, so a failed response never updates session_id.
            if (httpResult.getState() != 0) { //state 非0 表示接口返回错误
                throw new ApiException(httpResult.getMsg());
            }
            //sessionid
            final String ssid = httpResult.getSsid();
            if (!TextUtils.isEmpty(ssid)) {
                // Overwrites the stored session_id whenever a response carries a non-empty ssid. A
                // null or empty ssid leaves the stored value as it was.
                SharedPreferencesUtils.put(MyApplication.app, "session_id", ssid);
            }

            // Only the data payload reaches the subscriber; state, msg and ssid stop here.
            return httpResult.getData();   //返回结构中的data字段
        }
    }

    //统一线程处理
    public Observable initObservable(Observable observable) {
        // subscribeOn runs the HTTP call and the HttpResultFunc mapping on an IO thread, and
        // unsubscribeOn moves cancelling an in-flight call off the unsubscribing thread. observeOn
        // hands onNext, onError and onCompleted to the main thread. Operators a caller chains onto
        // the returned Observable also run on the main thread.
        return observable.
                subscribeOn(Schedulers.io()) // 指定 subscribe() 发生在 IO 线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) // 指定 Subscriber 的回调发生在主线程
                ;
    }

    /***
     * 生成json格式的请求体
     * @param str
     * @return
     */
    public RequestBody initRequestBody(String str) {

        // The string is sent exactly as given with a JSON UTF-8 content type, so the caller must
        // pass already-serialized JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), str);
    }

    /**
     * 生成pic文件上传对象
     *
     * @param file
     * @return
     */
    public MultipartBody.Part getRequestBody(File file) {
        // A null file gives back a null part rather than throwing.
        if (file == null) return null;
        RequestBody fileRQ = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named "picture", and the filename sent is the file's own name, for
        // example "a.png" for a file at /sdcard/a.png.
        return MultipartBody.Part.createFormData("picture", file.getName(), fileRQ);
    }

    /**
     * 发送验证码
     */
    public Observable sendSMSClient(String mobile, String type) {
        // The request is built here but not sent until someone subscribes. The Observable from the
        // RxJava adapter is cold, so subscribing twice sends the request twice.
        Observable observable = httpService.rcode(mobile, type)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 获取职位信息
     */
    public Observable GetPositionClient() {
        // Passes null for the default form field, the only parameter this Service method has;
        // Retrofit leaves null field values out of the body.
        Observable observable = httpService.GetPositionClient(null)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 获取公司类型
     */
    public Observable GetCompanytypeClient() {
        // The default field is null here too, so the form carries no fields.
        Observable observable = httpService.GetCompanytypeClient(null)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 查询公司信息
     */
    public Observable GetCompanyClient(String keyword) {
        // The keyword is sent unchanged as the "keyword" form field; no trimming or empty check
        // happens here.
        Observable observable = httpService.GetCompanyClient(keyword)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 提交p信息
     */
    public Observable pRegClient(String mobile, String passwd, String device, String tocken, String rcode, String uuid) {
        // The arguments are passed in the order the Service method declares its form fields.
        // Swapping two of these String arguments would send them under the wrong field names
        // without any compile error.
        Observable observable = httpService.pRegClient(mobile, passwd, device, tocken, rcode, uuid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 登陆
     */
    public Observable loginClient(String mobile, String passwd, String device, String tocken, String uuid) {
        // On success, the response's ssid is stored as session_id before the UserModel data
        // reaches the subscriber, so that is already in place when onNext runs.
        Observable observable = httpService.loginClient(mobile, passwd, device, tocken, uuid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 获取用户信息
     */
    public Observable infoClient(String ssid) {
        // The ssid is taken from the caller. This class writes session_id but never reads it, so
        // callers must load it themselves.
        Observable observable = httpService.infoClient(ssid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 忘记密码
     */
    public Observable forgetClient(String mobile, String passwd, String device, String tocken, String rcode, String uuid) {
        // Takes the same arguments in the same order as pRegClient, but posts them to a different
        // endpoint.
        Observable observable = httpService.forgetClient(mobile, passwd, device, tocken, rcode, uuid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }


    /**
     * 修改密码
     */
    public Observable chpasswdClient(String ssid, String oripasswd, String passwd) {
        // Both the old and new password go as plain form fields in the same request; any check
        // that they match is the caller's job.
        Observable observable = httpService.chpasswdClient(ssid, oripasswd, passwd)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 修改姓名
     */
    public Observable chnameClient(String ssid, String name) {
        Observable observable = httpService.chnameClient(ssid, name)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 后面信息填写
     */
    public Observable comRegClient(String mobile, String passwd, String device, String tocken, String rcode, String name, String company, String company_type, String position, String uuid) {
        // Ten positional String arguments map one-to-one onto the Service form fields in this
        // order, so a misordered call still compiles.
        Observable observable = httpService.comRegClient(mobile, passwd, device, tocken, rcode, name, company, company_type, position, uuid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 修改头像
     */
    public Observable avatarClient(String ssid, File file) {
        // Stays null when file is null, and that null is passed on as the part.
        MultipartBody.Part body = null;
        if (file != null) {
            // The part is always typed image/jpg, whatever the file's real format.
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/jpg"), file);

            // MultipartBody.Part is used to send also the actual file name
            body =
                    MultipartBody.Part.createFormData("avatar", file.getName(), requestFile);
        }
        // Here the ssid goes in the URL query string, not the body, because this Service method is
        // multipart.
        Observable observable = httpService.avatarClient(ssid, body)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 升级
     */
    public Observable upgradeClient(String ssid, String name, String company, String company_type, String position) {
        Observable observable = httpService.upgradeClient(ssid, name, company, company_type, position)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 视频分类加载
     */
    public Observable cateClient(String ssid) {
        Observable observable = httpService.cateClient(ssid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 购买会员价格
     */
    public Observable getVipPriceClient(String ssid, String type) {
        Observable observable = httpService.getVipPriceClient(ssid, type)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 购买会员
     */
    public Observable getVipClient(String ssid, String pay_type) {
        // pay_type is passed through unchecked, and the VipPayModel data comes back as the emitted
        // item.
        Observable observable = httpService.getVipClient(ssid, pay_type)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 是否会员
     */
    public Observable isVipClient(String ssid) {
        Observable observable = httpService.isVipClient(ssid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 获取视频学习单元
     */
    public Observable getUnitClient(String ssid, String cate) {
        Observable observable = httpService.getUnitClient(ssid, cate)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 保存停留点
     */
    public Observable lastPositionClient(String ssid, String vid, String vtime, String state) {
        // All four values go as strings, so any formatting of numbers such as vtime is up to the
        // caller.
        Observable observable = httpService.lastPositionClient(ssid, vid, vtime, state)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 收藏视频
     */
    public Observable favorClient(String ssid, String vid) {
        Observable observable = httpService.favorClient(ssid, vid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 取消收藏视频
     */
    public Observable unfavorClient(String ssid, String vid) {
        Observable observable = httpService.unfavorClient(ssid, vid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 收藏新闻
     */
    public Observable newsFavorClient(String ssid, String id) {
        Observable observable = httpService.newsFavorClient(ssid, id)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 取消收藏新闻
     */
    public Observable unnewsFavorClient(String ssid, String id) {
        Observable observable = httpService.unnewsFavorClient(ssid, id)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 更新点击率
     */
    public Observable clickClient(String ssid, String vid) {
        // Each call is a separate request; repeated calls are not merged or deduplicated here.
        Observable observable = httpService.clickClient(ssid, vid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 取消更新点击率
     */
    public Observable unclickClient(String ssid, String vid) {
        Observable observable = httpService.unclickClient(ssid, vid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 讲师详情
     */
    public Observable authorClient(String ssid, String aid) {
        Observable observable = httpService.authorClient(ssid, aid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 讲师列表
     */
    public Observable authorsClient(String ssid) {
        Observable observable = httpService.authorsClient(ssid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 获取考试排行榜
     */
    public Observable mylistClient(String ssid, String page) {
        // The page is a String form field, so numeric pages must be converted by the caller.
        Observable observable = httpService.mylistClient(ssid, page)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 获取模拟闯关信息
     */
    public Observable getBreakClient(String ssid) {
        Observable observable = httpService.getBreakClient(ssid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 搜索
     */
    public Observable searchClient(String ssid, String page, String keyword, String type) {
        // The four arguments map in order onto the ssid, page, keyword and type form fields.
        Observable observable = httpService.searchClient(ssid, page, keyword, type)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 获取真题详情
     */
    public Observable examClient(String ssid, String no) {
        Observable observable = httpService.examClient(ssid, no)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 提交答案
     */
    public Observable answerClient(String ssid, String eid, String answer) {
        Observable observable = httpService.answerClient(ssid, eid, answer)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 新闻二级分类加载
     */
    public Observable getCateClient(String ssid, String cate) {
        Observable observable = httpService.getCateClient(ssid, cate)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 新闻首页接口
     */
    public Observable getIndexClient(String ssid, String cate, String page) {
        Observable observable = httpService.getIndexClient(ssid, cate, page)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 新闻首页请求
     */
    public Observable getHomeClient(String ssid, String cate, String page) {
        // Takes the same three arguments as getIndexClient but posts to news/home instead of
        // news/index.
        Observable observable = httpService.getHomeClient(ssid, cate, page)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 新闻详情
     */
    public Observable getDetailClient(String ssid, String id) {
        Observable observable = httpService.getDetailClient(ssid, id)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 我的积分
     */
    public Observable mysiginClient(String ssid, String page) {
        Observable observable = httpService.mysiginClient(ssid, page)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 签到获得积分
     */
    public Observable siginClient(String ssid) {
        Observable observable = httpService.siginClient(ssid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 我的模拟闯关成绩单
     */
    public Observable myresultClient(String ssid) {
        Observable observable = httpService.myresultClient(ssid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 注销
     */
    public Observable logoutClient(String ssid) {
        // Does not clear the stored session_id, since HttpResultFunc only ever writes it, and only
        // when a response carries a non-empty ssid.
        Observable observable = httpService.logoutClient(ssid)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 获得帮助信息
     */
    public Observable helpOneClient(String name) {
        // Sends only name, with no ssid.
        Observable observable = httpService.helpOneClient(name)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 反馈意见
     */
    public Observable feedbackClient(String ssid, String content) {
        Observable observable = httpService.feedbackClient(ssid, content)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 我的收藏
     */
    public Observable mycollectionClient(String ssid, String cate, String page) {
        Observable observable = httpService.mycollectionClient(ssid, cate, page)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 获取版本更新
     */
    public Observable versionClient() {
        // Sends null for its single default field, like GetPositionClient.
        Observable observable = httpService.versionClient(null)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }

    /**
     * 获取分享信息
     */
    public Observable shareClient() {
        // Sends null for its single default field; the data is returned as a ResultMode.
        Observable observable = httpService.shareClient(null)
                .map(new HttpResultFunc<>());
        return initObservable(observable);
    }
}
