/*
 * Shows the outcome of a quiz level from the "score" and "is_pass" intent extras. One of two
 * layouts is made visible with the score as a percentage, and every button, the toolbar arrow
 * included, simply closes the page.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.utils.AppUtil;

public class BreakThroughResultActivity extends HttpToolBarActivity {
    @BindView(R.id.succese_bg_img)
    ImageView succeseBgImg;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.succese_lv)
    LinearLayout succeseLv;
    @BindView(R.id.fail_lv)
    RelativeLayout failLv;
    @BindView(R.id.accuracy_one)
    TextView accuracyOne;
    @BindView(R.id.accuracy_two)
    TextView accuracyTwo;
    @BindView(R.id.next_btn_one)
    TextView nextBtnOne;
    private String score;
    private String is_pass;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_break_through_result;
    }

    @Override
    protected void initView() {
        setTitle("闯关");
        // Both extras are read as strings; a missing extra reads as null.
        score = getIntent().getStringExtra("score");
        is_pass = getIntent().getStringExtra("is_pass");
        // The toolbar back arrow only finishes, with no confirmation.
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        AppUtil.setViewParaObserver(this, succeseBgImg, 1, 1);
        // Only "0" counts as a fail; any other value, including null, shows the success layout. A
        // score of "80" reads "80%", and a missing score reads "null%".
        if ("0".equals(is_pass)) {
            succeseLv.setVisibility(View.GONE);
            failLv.setVisibility(View.VISIBLE);
            accuracyTwo.setText(score + "%");
        } else {
            succeseLv.setVisibility(View.VISIBLE);
            failLv.setVisibility(View.GONE);
            accuracyOne.setText(score + "%");
        }

    }

    @OnClick({R.id.next_btn, R.id.next_btn_one})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                finish();
                break;
            case R.id.next_btn_one:
                finish();
                break;
        }
    }
}
