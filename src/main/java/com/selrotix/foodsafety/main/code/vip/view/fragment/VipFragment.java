/*
 * Shows the signed-in user's profile tab: a name, an avatar and a row of entries that open further
 * screens. All user data comes from values stored in SharedPreferences. setData copies them into
 * the views on first layout, on every resume, and after the profile screen started with request
 * code 1 returns. Taps on the entries start activities directly, except the membership entry. That
 * entry first asks the server about the stored session, saves the returned is_vip value, and only
 * then opens the membership screen.
 */
package com.selrotix.foodsafety.main.code.vip.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selrotix.core.base.HttpFragment;
import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.ImageLoader;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.vip.view.activity.IntegralActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.MyCollectActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.SettingActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.TranscriptActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.UserMessageActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.VipActivity;
import com.selrotix.foodsafety.utils.AppUtil;

/**
 * 我的
 */
public class VipFragment extends HttpFragment {

    @BindView(R.id.head_img)
    RoundedImageView headImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.vip_icon)
    ImageView vipIcon;
    @BindView(R.id.vip_re)
    RelativeLayout vipRe;
    @BindView(R.id.chengji_re)
    RelativeLayout chengjiRe;
    @BindView(R.id.integral_re)
    RelativeLayout integralRe;
    @BindView(R.id.collect_re)
    RelativeLayout collectRe;
    @BindView(R.id.setting_re)
    RelativeLayout settingRe;
    @BindView(R.id.mine_bg)
    ImageView mineBg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initView() {
        initUserMessage();
        // The 8 and 3 are passed through to AppUtil unchanged; their meaning lies in that helper.
        AppUtil.setViewParaObserver(getActivity(), mineBg, 8, 3);
    }

    private void initUserMessage() {
        setData();
    }

    @OnClick({R.id.head_img, R.id.vip_re, R.id.chengji_re, R.id.integral_re, R.id.collect_re, R.id.setting_re})
    public void onViewClicked(View view) {
        // Each branch does nothing when AppUtil.isFastDoubleClick(500) returns true, so such a tap
        // is dropped without opening anything.
        switch (view.getId()) {
            case R.id.head_img:
                if (!AppUtil.isFastDoubleClick(500)) {
                    // Request code 1 is the one onActivityResult matches to refresh the name and
                    // avatar.
                    startActivityForResult(new Intent(getActivity(), UserMessageActivity.class), 1);
                }
                break;
            case R.id.vip_re:
                if (!AppUtil.isFastDoubleClick(500)) {
                    isVipClient();
                }
                break;
            case R.id.chengji_re:
                if (!AppUtil.isFastDoubleClick(500)) {
                    startActivity(new Intent(getActivity(), TranscriptActivity.class));
                }
                break;
            case R.id.integral_re:
                if (!AppUtil.isFastDoubleClick(500)) {
                    startActivity(new Intent(getActivity(), IntegralActivity.class));
                }
                break;
            case R.id.collect_re:
                if (!AppUtil.isFastDoubleClick(500)) {
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                }
                break;
            case R.id.setting_re:
                if (!AppUtil.isFastDoubleClick(500)) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                }
                break;
        }
    }

    private void isVipClient() {
        // Sends the stored session_id with the request, or an empty string if none is stored.
        HttpManager.getInstance().isVipClient((String) SharedPreferencesUtils.get(getActivity(), "session_id", ""))
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        SharedPreferencesUtils.put(getActivity(), "is_vip", model.getIs_vip());
                        startActivity(new Intent(getActivity(), VipActivity.class));
                    }
                }, this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up changes made on any screen opened from this tab, not only the
        // profile screen.
        initUserMessage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so returning from the profile screen refreshes the views even
        // if that screen was cancelled.
        switch (requestCode) {
            case 1:
                setData();
                break;
        }
    }

    private void setData() {
        // A missing name or avatar value falls back to an empty string.
        name.setText((String) SharedPreferencesUtils.get(getActivity(), "user_name", ""));
        ImageLoader.getInstance().initGlide(getActivity()).loadImage((String) SharedPreferencesUtils.get(getActivity(), "user_avatar", ""), headImg);
        //成绩单 只有企业性质为10、11、12时显示
        if ("10".equals(SharedPreferencesUtils.get(getActivity(), "company_type", "")) ||
                "11".equals(SharedPreferencesUtils.get(getActivity(), "company_type", "")) ||
                "12".equals(SharedPreferencesUtils.get(getActivity(), "company_type", ""))) {
            chengjiRe.setVisibility(View.VISIBLE);
        } else {
            chengjiRe.setVisibility(View.GONE);
        }
    }
}
