/*
 * Declares the server endpoints as Retrofit methods: each POSTs to a path relative to the base URL
 * that HttpManager gives Retrofit, and returns an Observable of HttpResult wrapping a response
 * model. All methods except avatarClient send their arguments as form-encoded fields named by
 * @Field; avatarClient is multipart. Retrofit builds the implementation in HttpManager's
 * constructor. HttpManager's wrapper methods call these methods, unwrap HttpResult and choose
 * threads. Nothing is sent until a returned Observable is subscribed.
 */
package com.selrotix.foodsafety.http;

import com.selrotix.core.http.api.HttpResult;
import com.selrotix.foodsafety.main.code.home.model.AuthorDetailModel;
import com.selrotix.foodsafety.main.code.home.model.BreakAnswerResultModel;
import com.selrotix.foodsafety.main.code.home.model.BreakDetailResultModel;
import com.selrotix.foodsafety.main.code.home.model.BreakListModel;
import com.selrotix.foodsafety.main.code.home.model.CateModel;
import com.selrotix.foodsafety.main.code.home.model.HomeTeacherModel;
import com.selrotix.foodsafety.main.code.home.model.RankingModel;
import com.selrotix.foodsafety.main.code.home.model.SearchResultModel;
import com.selrotix.foodsafety.main.code.knowledge.model.NewsDetailModel;
import com.selrotix.foodsafety.main.code.login.model.ComTypeModel;
import com.selrotix.foodsafety.main.code.login.model.CompanyModel;
import com.selrotix.foodsafety.main.code.login.model.PositionModel;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.login.model.UserModel;
import com.selrotix.foodsafety.main.code.news.model.NewsMainModel;
import com.selrotix.foodsafety.main.code.train.model.TrainDetailModel;
import com.selrotix.foodsafety.main.code.train.model.TrainMainModel;
import com.selrotix.foodsafety.main.code.vip.model.bean.HelpModel;
import com.selrotix.foodsafety.main.code.vip.model.bean.IntergralModel;
import com.selrotix.foodsafety.main.code.vip.model.bean.MycollectModel;
import com.selrotix.foodsafety.main.code.vip.model.bean.TransctiptModel;
import com.selrotix.foodsafety.main.code.vip.model.bean.VersionModel;
import com.selrotix.foodsafety.main.code.vip.model.bean.VipPayModel;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface Service {

    /**
     * 反馈意见
     */
    @FormUrlEncoded
    @POST("user/feedback")
    Observable<HttpResult<ResultMode>> feedbackClient(@Field("ssid") String ssid, @Field("content") String content);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("ident/rcode")
    Observable<HttpResult<ResultMode>> rcode(@Field("mobile") String mobile,@Field("type") String type);

    /**
     * 获取职位信息
     */
    @FormUrlEncoded
    @POST("pub/position")
    Observable<HttpResult<PositionModel>> GetPositionClient(@Field("default") String d);

    /**
     * 获取公司类型
     */
    @FormUrlEncoded
    @POST("pub/companytype")
    Observable<HttpResult<ComTypeModel>> GetCompanytypeClient(@Field("default") String d);

    /**
     * 查询公司信息
     */
    @FormUrlEncoded
    @POST("pub/company")
    Observable<HttpResult<CompanyModel>> GetCompanyClient(@Field("keyword") String keyword);

    /**
     * 提交p信息
     */
    @FormUrlEncoded
    @POST("ident/reg")
    Observable<HttpResult<UserModel>> pRegClient(@Field("mobile") String mobile
            , @Field("passwd") String passwd
            , @Field("device") String device
            , @Field("tocken") String tocken
            , @Field("rcode") String rcode
            , @Field("uuid") String uuid);

    /**
     * 后面信息填写
     */
    @FormUrlEncoded
    @POST("ident/comreg")
    Observable<HttpResult<UserModel>> comRegClient(@Field("mobile") String mobile
            , @Field("passwd") String passwd
            , @Field("device") String device
            , @Field("tocken") String tocken
            , @Field("rcode") String rcode
            , @Field("name") String name
            , @Field("company") String company
            , @Field("company_type") String company_type
            , @Field("position") String position
            , @Field("uuid") String  uuid
    );

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("ident/login")
    Observable<HttpResult<UserModel>> loginClient(@Field("mobile") String mobile
            , @Field("passwd") String passwd
            , @Field("device") String device
            , @Field("tocken") String tocken
            , @Field("uuid") String  uuid
            );


    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("ident/forget")
    Observable<HttpResult<UserModel>> forgetClient(@Field("mobile") String mobile
            , @Field("passwd") String passwd
            , @Field("device") String device
            , @Field("tocken") String tocken
            , @Field("rcode") String rcode
            ,@Field("uuid") String uuid
    );


    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/chpasswd")
    Observable<HttpResult<ResultMode>> chpasswdClient(@Field("ssid") String ssid, @Field("oripasswd") String oripasswd, @Field("passwd") String passwd);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("user/info")
    Observable<HttpResult<UserModel>> infoClient(@Field("ssid") String ssid);

    /**
     * 修改姓名
     */
    @FormUrlEncoded
    @POST("user/chname")
    Observable<HttpResult<ResultMode>> chnameClient(@Field("ssid") String ssid, @Field("name") String name);

    /**
     * 修改头像
     */
    @Multipart
    @POST("user/avatar")
    Observable<HttpResult<UserModel>> avatarClient(@Query("ssid") String ssid, @Part MultipartBody.Part file);


    /**
     * 升级
     */
    @FormUrlEncoded
    @POST("user/upgrade")
    Observable<HttpResult<ResultMode>> upgradeClient(@Field("ssid") String ssid, @Field("name") String name, @Field("company") String company, @Field("company_type") String company_type, @Field("position") String position);

    /**
     * 视频分类加载
     */
    @FormUrlEncoded
    @POST("video/cate")
    Observable<HttpResult<TrainMainModel>> cateClient(@Field("ssid") String ssid);


    /**
     * 购买会员价格
     */
    @FormUrlEncoded
    @POST("user/getVipPrice")
    Observable<HttpResult<ResultMode>> getVipPriceClient(@Field("ssid") String ssid, @Field("type") String type);


    /**
     * 购买会员
     */
    @FormUrlEncoded
    @POST("recharge/vip")
    Observable<HttpResult<VipPayModel>> getVipClient(@Field("ssid") String ssid, @Field("pay_type") String pay_type);

    /**
     * 是否会员
     */
    @FormUrlEncoded
    @POST("user/isvip")
    Observable<HttpResult<ResultMode>> isVipClient(@Field("ssid") String ssid);


    /**
     * 获取视频学习单元
     */
    @FormUrlEncoded
    @POST("video/unit")
    Observable<HttpResult<TrainDetailModel>> getUnitClient(@Field("ssid") String ssid,@Field("cate")String cate);

    /**
     * 保存停留点
     */
    @FormUrlEncoded
    @POST("video/position")
    Observable<HttpResult<ResultMode>> lastPositionClient(@Field("ssid") String ssid,@Field("vid")String vid,@Field("vtime")String vtime,@Field("state")String state);

    /**
     * 收藏视频
     */
    @FormUrlEncoded
    @POST("video/favor")
    Observable<HttpResult<ResultMode>> favorClient(@Field("ssid") String ssid, @Field("vid")String vid);

    /**
     * 取消收藏视频
     */
    @FormUrlEncoded
    @POST("video/unfavor")
    Observable<HttpResult<ResultMode>> unfavorClient(@Field("ssid") String ssid, @Field("vid")String vid);

    /**
     * 收藏新闻
     */
    @FormUrlEncoded
    @POST("news/favor")
    Observable<HttpResult<ResultMode>> newsFavorClient(@Field("ssid") String ssid, @Field("id")String id);

    /**
     * 取消收藏新闻
     */
    @FormUrlEncoded
    @POST("news/unfavor")
    Observable<HttpResult<ResultMode>> unnewsFavorClient(@Field("ssid") String ssid, @Field("id")String id);

    /**
     * 更新点击率
     */
    @FormUrlEncoded
    @POST("video/click")
    Observable<HttpResult<ResultMode>> clickClient(@Field("ssid") String ssid, @Field("vid")String vid);

    /**
     * 取消更新点击率
     */
    @FormUrlEncoded
    @POST("video/unclick")
    Observable<HttpResult<ResultMode>> unclickClient(@Field("ssid") String ssid, @Field("vid")String vid);

    /**
     * 讲师详情
     */
    @FormUrlEncoded
    @POST("video/author")
    Observable<HttpResult<AuthorDetailModel>> authorClient(@Field("ssid") String ssid, @Field("aid") String aid);

    /**
     * 讲师列表
     */
    @FormUrlEncoded
    @POST("video/authors")
    Observable<HttpResult<HomeTeacherModel>> authorsClient(@Field("ssid") String ssid);

    /**
     * 获取考试排行榜
     */
    @FormUrlEncoded
    @POST("exam/mylist")
    Observable<HttpResult<RankingModel>> mylistClient(@Field("ssid") String ssid, @Field("page") String page);

    /**
     * 获取模拟闯关信息
     */
    @FormUrlEncoded
    @POST("exam/setting")
    Observable<HttpResult<BreakListModel>> getBreakClient(@Field("ssid") String ssid);

    /**
     * 搜索
     */
    @FormUrlEncoded
    @POST("pub/search")
    Observable<HttpResult<SearchResultModel>> searchClient(@Field("ssid") String ssid, @Field("page") String page, @Field("keyword") String keyword,@Field("type") String type);
    /**
     * 获取真题详情
     */
    @FormUrlEncoded
    @POST("exam/exam")
    Observable<HttpResult<BreakDetailResultModel>> examClient(@Field("ssid") String ssid, @Field("no") String no);

    /**
     * 提交答案
     */
    @FormUrlEncoded
    @POST("exam/answer")
    Observable<HttpResult<BreakAnswerResultModel>> answerClient(@Field("ssid") String ssid, @Field("eid") String eid, @Field("answer") String answer);

    /**
     * 新闻二级分类加载
     */
    @FormUrlEncoded
    @POST("news/cate")
    Observable<HttpResult<CateModel>> getCateClient(@Field("ssid") String ssid, @Field("cate") String cate);

    /**
     * 新闻首页接口
     */
    @FormUrlEncoded
    @POST("news/index")
    Observable<HttpResult<NewsMainModel>> getIndexClient(@Field("ssid") String ssid , @Field("cate") String cate , @Field("page") String page);

    /**
     * 新闻首页请求
     */
    @FormUrlEncoded
    @POST("news/home")
    Observable<HttpResult<NewsMainModel>> getHomeClient(@Field("ssid") String ssid , @Field("cate") String cate , @Field("page") String page);

    /**
     * 新闻详情
     */
    @FormUrlEncoded
    @POST("news/detail")
    Observable<HttpResult<NewsDetailModel>> getDetailClient(@Field("ssid") String ssid , @Field("id") String id);

    /**
     * 我的积分
     */
    @FormUrlEncoded
    @POST("user/mysigin")
    Observable<HttpResult<IntergralModel>> mysiginClient(@Field("ssid") String ssid , @Field("page") String page);

    /**
     * 签到获得积分
     */
    @FormUrlEncoded
    @POST("user/sigin")
    Observable<HttpResult<ResultMode>> siginClient(@Field("ssid") String ssid);

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("ident/logout")
    Observable<HttpResult<ResultMode>> logoutClient(@Field("ssid") String ssid);

    /**
     * 获得帮助信息
     */
    @FormUrlEncoded
    @POST("help/one")
    Observable<HttpResult<HelpModel>> helpOneClient(@Field("name") String name);

    /**
     * 我的模拟闯关成绩单
     */
    @FormUrlEncoded
    @POST("exam/myresult")
    Observable<HttpResult<TransctiptModel>> myresultClient(@Field("ssid") String ssid);

    /**
     * 我的收藏
     */
    @FormUrlEncoded
    @POST("user/mycollection")
    Observable<HttpResult<MycollectModel>> mycollectionClient(@Field("ssid") String ssid , @Field("cate") String cate , @Field("page") String page);

    /**
     * 获取版本更新
     */
    @FormUrlEncoded
    @POST("pub/version")
    Observable<HttpResult<VersionModel>> versionClient(@Field("default") String d);

    /**
     * 获取分享信息
     */
    @FormUrlEncoded
    @POST("pub/share")
    Observable<HttpResult<ResultMode>> shareClient(@Field("default") String d);
}
