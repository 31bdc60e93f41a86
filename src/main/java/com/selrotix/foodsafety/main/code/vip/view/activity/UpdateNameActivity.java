/*
 * Nickname editor that prefills the field from the "name" intent extra and uses the toolbar
 * subtitle as a save button. A save tap passes the double-tap guard and the non-empty check, then
 * sends the session id and the new name through chnameClient. On success it stores the name under
 * "user_name", writes it back into the launching intent, returns result code 1 and finishes.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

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

public class UpdateNameActivity extends HttpToolBarActivity {

    @BindView(R.id.name)
    ClearEditText name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    protected void initView() {
        getToolbarTitle().setText("修改昵称");
        name.setText(getIntent().getStringExtra("name"));
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setSubTitle("保存", R.color.theme_color);
        getSubTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtil.isFastDoubleClick(500)) {
                    // The request is sent only when validates() passes and the tap is not a
                    // repeated one within 500 ms.
                    if (validates())
                        chnameClient();
                }
            }
        });
    }

    private void chnameClient() {
        HttpManager.getInstance().chnameClient((String) SharedPreferencesUtils.get(this, "session_id", ""), name.getText().toString())
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        ToastUtils.showToast(UpdateNameActivity.this, "修改成功");
                        // The value saved and returned is re-read from the field when the response
                        // arrives, not captured at the moment of the tap.
                        SharedPreferencesUtils.put(UpdateNameActivity.this, "user_name", name.getText().toString());
                        // The launching intent is reused, so the result carries its original
                        // extras plus the updated "name". Callers distinguish this outcome by
                        // result code 1.
                        Intent intent = getIntent();
                        intent.putExtra("name", name.getText().toString());
                        setResult(1, intent);
                        finish();
                    }
                }, this));
    }

    public Boolean validates() {
        // Only an empty field is rejected; a name made only of spaces, such as " ", passes and is
        // sent.
        if (name.getText().toString().length() == 0) {
            Toast.makeText(this, "请填写昵称!", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
