/*
 * Sells a membership. On start it looks up the price for the user type cached as user_cp, and the
 * commit button opens a payment popup with that price. The popup calls back OnPayListener with the
 * chosen method, which requests an order from the server and hands it to WeChat Pay for method "1"
 * or to Alipay otherwise. Alipay runs on a worker thread and reports through mHandler, which on
 * success sets is_vip and hides the button; onResume shows or hides the button from that flag.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.vip.model.bean.VipPayModel;
import com.selrotix.foodsafety.popupwindow.PayPopupWindow;
import com.selrotix.foodsafety.utils.PayResult;

import java.util.Map;

public class VipActivity extends HttpToolBarActivity implements PayPopupWindow.OnPayListener{

    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.commit)
    TextView commit;

    /**
     * Price text from the server. It stays null until the lookup returns, or for good if user_cp
     * is neither "p" nor "c", and is passed to the popup as it is.
     */
    private String price;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        setTitle("会员");
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // user_cp is the type UserMessageActivity caches; "p" and "c" map to separate price keys,
        // and any other value skips the request.
        if ("p".equals(SharedPreferencesUtils.get(this, "user_cp", ""))) {
            getVipPriceClient("p_vip_price");
        } else if ("c".equals(SharedPreferencesUtils.get(this, "user_cp", ""))) {
            getVipPriceClient("c_vip_price");
        }

    }

    private void getVipPriceClient(String type) {
        HttpManager.getInstance().getVipPriceClient((String) SharedPreferencesUtils.get(this, "session_id", ""), type)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<ResultMode>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode resultMode) {
                        loadingFinished();
                        price = resultMode.getPrice();
                        money.setText(price);

                    }
                }, this));
    }

    @OnClick(R.id.commit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // The popup gets this activity as its listener, so the chosen payment method comes
                // back through OnPayListener below.
                new PayPopupWindow(this, parent, this,price);
                break;
        }
    }

    @Override
    public void OnPayListener(String payStyle) {
        getVipClient(payStyle);

    }

    /**
     * Asks the server for a payment order for the chosen method; the same type string then decides
     * which SDK receives the returned model.
     */
    private void getVipClient(String type) {
        HttpManager.getInstance().getVipClient((String) SharedPreferencesUtils.get(this, "session_id", ""), type)
                .compose(bindRecycler())
                .subscribe(new BaseSubscriber<VipPayModel>(new HttpOnNextListener<VipPayModel>() {
                    @Override
                    public void onNext(VipPayModel model) {
                        loadingFinished();
                        // Only "1" goes to WeChat; every other value is treated as Alipay and uses
                        // just the order string.
                        if("1".equals(type)){
                            wxPay(model);
                        }else{
                            aliPay(model.getOrderString());
                        }
                    }
                }, this));
    }

    /**
     * 微信支付
     */
    private void wxPay(VipPayModel model) {
        // The API is created and registered with the app id from the server response, and the
        // signed fields of that same response are copied into the request.
        IWXAPI mWxApi = WXAPIFactory.createWXAPI(VipActivity.this, model.getAppid(), true);
        mWxApi.registerApp(model.getAppid());
        // The request is sent when either check passes; the install prompt appears only when both
        // fail.
        if (!(mWxApi.isWXAppInstalled() || mWxApi.isWXAppSupportAPI())) {
            ToastUtils.showToast(this, "请您先安装微信客户端！");

        } else {
            PayReq req = new PayReq();
            req.appId = model.getAppid();// 应用APPID
            req.partnerId = model.getPartnerid();// 商户号
            req.prepayId = model.getPrepayid();// 预支付订单号
            req.nonceStr = model.getNoncestr();// 随机字符串
            req.timeStamp = model.getTimestamp();// 时间戳
            req.packageValue = model.getPackageX();
            req.sign = model.getSign();// 签名
            //发送请求
            mWxApi.sendReq(req);
        }
    }

    /**
     * 调用支付宝支付功能
     */
    private void aliPay(final String payInfo) {
        // payV2 waits for the payment outcome, so it runs on a new thread and the result map is
        // handed back through mHandler, where views and toasts are touched.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(VipActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                // obtainMessage ties the message to mHandler, so sendToTarget delivers it there
                // with what set to 1.
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                msg.obj = result;
                msg.sendToTarget();
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * on the main thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showToast(VipActivity.this, "支付成功");
                        // onResume checks this flag, so the button stays hidden on later visits
                        // too.
                        SharedPreferencesUtils.put(VipActivity.this,"is_vip","1");
                        commit.setVisibility(View.GONE);
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showToast(VipActivity.this, "支付取消");
                        } else {
                            ToastUtils.showToast(VipActivity.this, "支付失败");
                        }
                    }
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on each resume; any value other than "1", a missing key included, shows the
        // button.
        if("1".equals(SharedPreferencesUtils.get(this,"is_vip",""))){
            commit.setVisibility(View.GONE);
        }else{
            commit.setVisibility(View.VISIBLE);
        }
    }
}
