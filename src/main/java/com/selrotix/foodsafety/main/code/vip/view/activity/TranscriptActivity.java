/*
 * Transcript screen that requests the user's result as soon as it opens, sending the stored
 * session id. When is_pass is "0", it hides the transcript and shows a panel whose button leads to
 * BreakThroughActivity. For any other value, it builds one sentence from the name, company,
 * position, course type, study hours and score, and then underlines each of those values inside
 * the text.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.view.activity.BreakThroughActivity;
import com.selrotix.foodsafety.main.code.vip.model.bean.TransctiptModel;
import com.selrotix.foodsafety.utils.AppUtil;

import java.util.ArrayList;

public class TranscriptActivity extends HttpToolBarActivity {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.transcript_re)
    RelativeLayout transcriptRe;
    @BindView(R.id.konw_btn)
    TextView konwBtn;
    @BindView(R.id.know_re)
    LinearLayout knowRe;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transcript;
    }

    @Override
    protected void initView() {
        setTitle("成绩单");
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request starts during initView, so the layout shows its default visibility until the
        // response arrives.
        myresultClient();
    }

    @OnClick(R.id.konw_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.konw_btn:
                Intent intent = new Intent(this, BreakThroughActivity.class);
                startActivity(intent);
                // Finishing after startActivity removes this screen, so back from
                // BreakThroughActivity does not return here.
                finish();
                break;
        }
    }

    public void myresultClient() {
        HttpManager.getInstance().myresultClient((String) SharedPreferencesUtils.get(this, "session_id", ""))
                .compose(this.<TransctiptModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<TransctiptModel>() {
                    @Override
                    public void onNext(TransctiptModel model) {
                        loadingFinished();
                        // Only the exact string "0" counts as not passed; any other value, null
                        // included, shows the transcript.
                        if ("0".equals(model.getIs_pass())) {
                            transcriptRe.setVisibility(View.GONE);
                            knowRe.setVisibility(View.VISIBLE);
                        } else {
                            transcriptRe.setVisibility(View.VISIBLE);
                            knowRe.setVisibility(View.GONE);
                            content.setText(model.getName() + "是" + model.getCompany() + "的" + model.getPosition() + "，已经完成"
                                    + model.getType() + "课程的" + model.getVideo() + "学时的学习，并通过闯关考试，成绩为" + model.getScore() + "分");
                            // The list holds the same strings inserted into the sentence, in order
                            // of appearance, so setTextViewUnderline can find them. The hours
                            // entry adds "学时" so it matches the text as written.
                            ArrayList<String> strlist = new ArrayList<>();
                            strlist.add(model.getName());
                            strlist.add(model.getCompany());
                            strlist.add(model.getPosition());
                            strlist.add(model.getType());
                            strlist.add(model.getVideo() + "学时");
                            strlist.add(model.getScore());
                            AppUtil.setTextViewUnderline(content, strlist);
                        }
                    }
                }, this));
    }
}
