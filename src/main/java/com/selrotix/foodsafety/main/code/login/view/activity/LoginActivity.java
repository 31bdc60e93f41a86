/*
 * Login screen. A tap on the login button checks both fields with validate, and only then does
 * loginClient send the phone and password, the fixed client tag, the device id and the stored
 * "uuid" preference (empty when unset). A successful reply is copied field by field into
 * SharedPreferences, and the app moves to MainActivity in a fresh task while this screen ends. The
 * register button opens RegisterActivity instead. Both fields and both clicks are wired by
 * LoginActivity_ViewBinding, so clicks reach onClick only while that binding is in place.
 */
package com.selrotix.foodsafety.main.code.login.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrotix.core.base.HttpActivity;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.AndroidBug5497Workaround;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.MyApplication;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.UserModel;
import com.selrotix.foodsafety.main.view.activity.MainActivity;
import com.selrotix.foodsafety.utils.AppUtil;
import com.selrotix.foodsafety.view.ClearEditText;

/**
 * Describe:登录界面
 */

public class LoginActivity extends HttpActivity {

    /**
     * Assigned by LoginActivity_ViewBinding and set to null by its unbind, so it must not be read
     * after unbinding.
     */
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.password)
    ClearEditText password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this);
        setFullScreen();
    }

    /**
     * Both ids reach this method through the binding's debouncing listeners, and the view id picks
     * the branch.
     */
    @OnClick({R.id.login, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                // An empty field only shows a message; no request is sent.
                if (validate()) {
                    loginClient();
                }
                break;
            case R.id.register:
                // This screen is not finished here, so pressing back in RegisterActivity returns
                // to the login form.
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
        }
    }

    //登录请求
    private void loginClient() {
        // A wrong password comes back as the server's message through BaseSubscriber -> showMsg.
        HttpManager.getInstance().loginClient(phone.getText().toString(), password.getText().toString(), "andr", AppUtil.getDeviceId(this), (String) SharedPreferencesUtils.get(MyApplication.app, "uuid", ""))
                .compose(this.<UserModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<UserModel>() {
                    @Override
                    public void onNext(UserModel model) {
                        loadingFinished();
                        // The same user keys RegisterActivity stores; session_id is stored by HttpManager.
                        SharedPreferencesUtils.put(LoginActivity.this, "userId", model.getId());
                        SharedPreferencesUtils.put(LoginActivity.this, "user_cp", model.getType());
                        SharedPreferencesUtils.put(LoginActivity.this, "user_name", model.getName());
                        SharedPreferencesUtils.put(LoginActivity.this, "user_mobile", model.getMobile());
                        // The stored value is the fixed prefix joined with the avatar path from
                        // the reply: path "a/b.png" is stored as the prefix followed by "a/b.png".
                        // A null avatar would be joined as the text "null".
                        SharedPreferencesUtils.put(LoginActivity.this, "user_avatar", "http://files.example/" + model.getAvatar());
                        SharedPreferencesUtils.put(LoginActivity.this, "is_vip", model.getIs_vip());
                        SharedPreferencesUtils.put(LoginActivity.this, "company_type", model.getCompany_type());//公司主体业态
                        // MainActivity adds no fragment for from=login and shows the home tab once in
                        // onResume because login_from is "1".
                        SharedPreferencesUtils.put(LoginActivity.this, "login_from", "1");

                        //进入主页; the cleared task drops a MainActivity left behind by a logout.
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("from", "login");
                        // CLEAR_TASK only takes effect together with NEW_TASK, which is why both
                        // flags are set.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        // Ends the login screen after the new task starts, so nothing brings the
                        // login form back.
                        finish();
                    }
                }, this));
    }

    //登录预校验
    public Boolean validate() {
        // Only the first empty field is reported: with both fields empty, only the phone toast
        // shows. TextUtils.isEmpty is false for whitespace, so "  " passes the check.
        Boolean isValidata = true;
        if (TextUtils.isEmpty(phone.getText())) {
            Toast.makeText(this, "请填写手机号!", Toast.LENGTH_SHORT).show();
            isValidata = false;
        } else if (TextUtils.isEmpty(password.getText())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            isValidata = false;
        }
        return isValidata;
    }
}
