/*
 * Runs the phone-number registration screen: the user enters a phone number, asks for an SMS code,
 * types the code and a password, then confirms. Asking for a code checks the number, disables the
 * button and calls sendSMSClient(). On success, a countdown is restarted through mHandler, and
 * CountDownTimerUtil reports each tick and the end back through the two listener methods, which
 * update the button and finally enable it again. Confirming runs validates() and then, by the
 * stored "user_type" (default "1"), either passes phone, password and code to
 * RegisterCompanyActivity or registers directly with Register(), which saves the returned user and
 * opens MainActivity.
 */
package com.selrotix.foodsafety.main.code.login.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.AndroidBug5497Workaround;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.MyApplication;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.login.model.UserModel;
import com.selrotix.foodsafety.main.code.vip.view.activity.OneHelpActivity;
import com.selrotix.foodsafety.main.view.activity.MainActivity;
import com.selrotix.foodsafety.utils.AppUtil;
import com.selrotix.foodsafety.utils.CountDownTimerUtil;
import com.selrotix.foodsafety.view.ClearEditText;

/**
 * Describe:注册界面
 */

public class RegisterActivity extends HttpActivity implements CountDownTimerUtil.CountDownTimerListener {

    /**
     * Pattern used by validate(): exactly 11 digits starting with 1. For example, "13800000000"
     * passes and "23800000000" fails. The length check before it catches wrong lengths with its
     * own message.
     */
    private final static String mobile = "^1\\d{10}$";
    @BindView(R.id.top_bg)
    ImageView topBg;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.validate_code)
    ClearEditText validateCode;
    @BindView(R.id.password)
    ClearEditText password;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.confirm)
    TextView confirm;
    //发送验证码倒计时
    private CountDownTimerUtil util;

    /**
     * Created as a field initialiser, so it is bound to the thread that builds the activity.
     * Message 1 restarts the send-code countdown; message 2 is accepted and ignored.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // util is created in initView(), so it is set before any response can post
                    // this message.
                    util.restart();
                    break;
                case 2:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_verification;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setFullScreen();
        // This activity is both context and listener, so each tick arrives in
        // countDownTimerListener() and the end arrives in countDownTimerFinish().
        util = new CountDownTimerUtil(this, this);
        //设置textview不同字段不同颜色
        AppUtil.setTextViewColor(agreement, "《用户协议》", this.getResources().getColor(R.color.text_color_red));
        AppUtil.setViewParaObserver(this, topBg, 8, 5);
    }

    @OnClick({R.id.agreement, R.id.back, R.id.get_code, R.id.confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agreement:
                Intent intent = new Intent(RegisterActivity.this, OneHelpActivity.class);
                // Opens the agreement screen, passing a content selector and the title under the
                // keys "from" and "titel", spelled exactly as given.
                intent.putExtra("from", "contract");
                intent.putExtra("titel", "用户协议");
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.get_code:
                // The button is disabled before the request so repeated taps cannot send a second
                // SMS. A failed request or countDownTimerFinish() enables it again.
                if (!AppUtil.isFastDoubleClick(500) && validate()) {
                    getCode.setEnabled(false);
                    sendSMSClient();
                }
                break;
            case R.id.confirm:
                // Both checks must pass. A second tap within 500 ms is dropped, and validates()
                // shows a toast for the first missing field.
                if (!AppUtil.isFastDoubleClick(500) && validates()) {
                    // When no "user_type" is stored, the default "1" applies, so such users go
                    // through company registration; any other stored value registers here
                    // directly.
                    if ("1".equals(SharedPreferencesUtils.get(RegisterActivity.this, "user_type", "1"))) {
                        //普通会员进入企业认证页
                        Intent intents = new Intent(RegisterActivity.this, RegisterCompanyActivity.class);
                        // "from" = "1" makes RegisterCompanyActivity keep these three extras and
                        // send a new registration rather than an upgrade.
                        intents.putExtra("from", "1");//普通用户注册
                        intents.putExtra("phone", phone.getText().toString());
                        intents.putExtra("password", password.getText().toString());
                        intents.putExtra("code", validateCode.getText().toString());
                        startActivity(intents);
                        // Finishing means Back from the company screen does not return here; the
                        // entered values live on only in the extras.
                        finish();
                    } else {
                        Register();
                    }
                }
                break;
        }
    }

    //发送验证码
    private void sendSMSClient() {
        // Asks the server to send a code for the "reg" purpose to the number currently in the
        // field.
        HttpManager.getInstance().sendSMSClient(phone.getText().toString(), "reg")
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode resultMode) {
                        loadingFinished();
                        // Greys out the button while the countdown runs; countDownTimerFinish()
                        // restores the theme colour and outline.
                        getCode.setTextColor(Color.rgb(81, 87, 104));
                        getCode.setBackgroundResource(R.drawable.corners5_solidblack);
                        ToastUtils.showToast(RegisterActivity.this, "已发送");
                        // The countdown restart goes through mHandler as message 1 rather than
                        // being called here directly.
                        Message msgs = mHandler.obtainMessage();
                        msgs.what = 1;
                        msgs.sendToTarget();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only enables the button again; the countdown is not started, so the user
                        // can request a code again at once.
                        getCode.setEnabled(true);
                    }
                }, this));
    }

    //注册请求
    private void Register() {
        // Sends phone, password, the platform tag "andr", the device id, the SMS code and the
        // stored "uuid" (an empty string when none is saved).
        HttpManager.getInstance().pRegClient(phone.getText().toString(), password.getText().toString(), "andr", AppUtil.getDeviceId(this), validateCode.getText().toString(), (String) SharedPreferencesUtils.get(MyApplication.app, "uuid", ""))
                .compose(this.<UserModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<UserModel>() {
                    @Override
                    public void onNext(UserModel model) {
                        loadingFinished();
                        // Saves the returned user under the same keys
                        // RegisterCompanyActivity.Register() writes, so later screens read one set
                        // of values whichever path registered the user.
                        SharedPreferencesUtils.put(RegisterActivity.this, "userId", model.getId());
                        SharedPreferencesUtils.put(RegisterActivity.this, "user_cp", model.getType());
                        SharedPreferencesUtils.put(RegisterActivity.this, "user_name", model.getName());
                        SharedPreferencesUtils.put(RegisterActivity.this, "user_mobile", model.getMobile());
                        // The avatar is saved with a fixed prefix, so the preference holds a full
                        // address rather than the raw path from the server.
                        SharedPreferencesUtils.put(RegisterActivity.this, "user_avatar", "http://files.example/" + model.getAvatar());
                        SharedPreferencesUtils.put(RegisterActivity.this, "is_vip", model.getIs_vip());
                        SharedPreferencesUtils.put(RegisterActivity.this, "company_type", model.getCompany_type());//公司主体业态
                        ToastUtils.showToast(RegisterActivity.this, "注册成功");

                        //进入主页
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the registration screen, so Back from MainActivity
                        // does not return to it.
                        finish();
                    }
                }, this));
    }

    /**
     * Checks only the phone number, for the send-code button. The checks run in order and stop at
     * the first failure, so at most one toast appears. For example, an empty field gives the
     * fill-in message and "1380000" gives the 11-digit message.
     */
    public Boolean validate() {
        Boolean isValidata = true;
        if (phone.getText().toString().length() == 0) {
            Toast.makeText(this, "请填写手机号!", Toast.LENGTH_SHORT).show();
            isValidata = false;
        } else if (phone.getText().toString().length() != 11) {
            Toast.makeText(this, "请填写11位手机号!", Toast.LENGTH_SHORT).show();
            isValidata = false;
        } else if (!phone.getText().toString().matches(mobile)) {
            Toast.makeText(this, "电话格式不对！", Toast.LENGTH_SHORT).show();
            isValidata = false;
        }
        return isValidata;
    }

    //注册预校验
    public Boolean validates() {
        Boolean isValidata = true;
        if (phone.getText().toString().length() == 0) {
            Toast.makeText(this, "请填写手机号!", Toast.LENGTH_SHORT).show();
            isValidata = false;
        } else if (phone.getText().toString().length() != 11) {
            Toast.makeText(this, "请填写11位手机号!", Toast.LENGTH_SHORT).show();
            isValidata = false;
        } else if (TextUtils.isEmpty(validateCode.getText())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            isValidata = false;
        } else if (TextUtils.isEmpty(password.getText())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            isValidata = false;
        }
        return isValidata;
    }

    //计时时间
    @Override
    public void countDownTimerListener(String time) {
        // time is shown exactly as CountDownTimerUtil passes it, inside the countdown label.
        getCode.setText("倒计时(" + time + ")");
    }

    @Override
    public void countDownTimerFinish() {
        // Undoes what the get_code click and sendSMSClient() success did: enables the button and
        // restores the theme text colour and the outlined background.
        getCode.setEnabled(true);
        getCode.setTextColor(getResources().getColor(R.color.theme_color));
        getCode.setBackgroundResource(R.drawable.corners5_stroke1theme);
    }
}
