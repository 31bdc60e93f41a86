/*
 * Password change screen that checks the phone number, the old password and the new password
 * entered twice, and then sends the session id, old password and new password through
 * chpasswdClient. On success it shows a toast and finishes; the phone number and the confirmation
 * are only checked locally and never sent.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.utils.AppUtil;
import com.selrotix.foodsafety.view.ClearEditText;

public class UpdatePswActivity extends HttpToolBarActivity {

    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.password)
    ClearEditText password;
    @BindView(R.id.confirm_password)
    ClearEditText confirmPassword;
    @BindView(R.id.ole_password)
    ClearEditText olePassword;
    @BindView(R.id.confirm)
    TextView confirm;
    /**
     * The pattern accepts exactly 11 digits where the first is 1.
     */
    private static final String mobile = "^1\\d{10}$";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_psw;
    }

    @Override
    protected void initView() {
        getToolbarTitle().setText("修改密码");
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                if (!AppUtil.isFastDoubleClick(500)) {
                    // The request is sent only when the tap is not a repeated one within 500 ms
                    // and every check in validates() passes.
                    if (validates())
                        chpasswdClient();
                }
                break;
        }
    }

    private void chpasswdClient() {
        HttpManager.getInstance().chpasswdClient((String) SharedPreferencesUtils.get(this, "session_id", "")
                , olePassword.getText().toString(), password.getText().toString())
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        ToastUtils.showToast(UpdatePswActivity.this, "修改成功");
                        finish();
                    }
                }, this));
    }

    public Boolean validates() {
        // The checks run in order, and the first failure shows its message and stops. For example,
        // "1380013800" (10 digits) gets the 11-digit message, while "23800138000" passes the
        // length check and fails the pattern.
        if (phone.getText().toString().length() == 0) {
            Toast.makeText(this, "请填写手机号!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (phone.getText().toString().length() != 11) {
            Toast.makeText(this, "请填写11位手机号!", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!phone.getText().toString().matches(mobile)) {
            Toast.makeText(this, "电话格式不对！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(olePassword.getText())) {
            Toast.makeText(this, "请输入旧密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(password.getText())) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(confirmPassword.getText())) {
            Toast.makeText(this, "请确认新密码", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!password.getText().toString().equals(confirmPassword.getText().toString())) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
