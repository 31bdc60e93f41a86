/*
 * Feedback screen where the user types a message and taps post, which sends the message with the
 * stored session id to the server. Taps on post pass two filters, the debouncing listener in the
 * binding and a one-second fast-click check here, and an empty message shows a toast instead of
 * sending a request. The toolbar back button closes the screen.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.utils.AppUtil;

/**
 * 问题反馈
 */

public class FeedbackActivity extends HttpToolBarActivity {
    @BindView(R.id.message)
    EditText message;
    @BindView(R.id.post)
    TextView post;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTitle("问题反馈");

        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.post})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.post:
                // isFastDoubleClick(1000) screens out repeated taps within that window; the
                // message is checked only when it returns false.
                if (!AppUtil.isFastDoubleClick(1000)) {
                    // TextUtils.isEmpty treats null and zero-length text the same; text made only
                    // of spaces counts as filled and is sent.
                    if (TextUtils.isEmpty(message.getText())) {
                        Toast.makeText(this, "请填写反馈内容", Toast.LENGTH_SHORT).show();
                    } else {
                        feedbackClient();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 问题反馈接口
     */
    public void feedbackClient() {
        // Sends the message exactly as typed, without trimming; the session id falls back to an
        // empty string.
        HttpManager.getInstance().feedbackClient((String) SharedPreferencesUtils.get(this, "session_id", ""), message.getText().toString())
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        // On success only the loading state ends; the text field and the screen
                        // stay as they are.
                        loadingFinished();
                    }

                }, this));
    }
}
