/*
 * Settings screen that shows the cache size and installed version name and handles taps on the
 * about, feedback, clear-cache, update and logout rows. The update check asks the server for its
 * version and compares it with the installed version name; a mismatch opens a download dialog, and
 * a match shows a toast. Logout runs in three steps: a confirmation dialog, then logoutClient,
 * then a reset of preferences that keeps two values before LoginActivity opens. Both network calls
 * use the same chain: an HttpManager request, composed with bindRecycler, subscribed through a
 * BaseSubscriber tied to this activity, with loadingFinished called first in onNext.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.loading.CustomProgressDialog;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.core.utils.AppManager;
import com.selrotix.core.utils.DataCleanManager;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.MyApplication;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.HttpToolBarActivity;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.login.model.ResultMode;
import com.selrotix.foodsafety.main.code.login.view.activity.LoginActivity;
import com.selrotix.foodsafety.main.code.vip.model.bean.VersionModel;
import com.selrotix.foodsafety.main.view.activity.MainActivity;
import com.selrotix.foodsafety.utils.AppUtil;
import com.selrotix.foodsafety.view.MyDialog;
import com.selrotix.foodsafety.view.dialog.Effectstype;
import com.selrotix.foodsafety.view.dialog.NiftyDialogBuilder;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingActivity extends HttpToolBarActivity {

    @BindView(R.id.clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.update)
    RelativeLayout update;
    @BindView(R.id.about_us)
    RelativeLayout aboutUs;
    @BindView(R.id.feedback)
    RelativeLayout feedback;
    @BindView(R.id.exit)
    TextView exit;
    @BindView(R.id.caches_size)
    TextView cachesSize;
    /**
     * Progress dialog from the most recent clear-cache tap; each tap replaces it, and the
     * one-second timer callback dismisses whichever instance the field holds when it fires.
     */
    CustomProgressDialog pd;
    @BindView(R.id.now_version)
    TextView nowVersion;
    /**
     * Kept as a field so the download and cancel listeners can reach the dialog they close; every
     * showUpdateDialog call builds a new one.
     */
    private MyDialog updateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle("设置");
        getToolbarBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cache size is computed once here, on the main thread, and refreshed only after a
        // clear-cache tap.
        cachesSize.setText(DataCleanManager.getTotalCacheSize(this));
        // The logout control is made visible only when AppUtil.isExamine returns true; otherwise
        // it keeps the visibility set in the layout.
        if (AppUtil.isExamine(this)){
            exit.setVisibility(View.VISIBLE);
        }
        nowVersion.setText("版本 "+AppUtil.getVersionName(this));
    }

    @OnClick({R.id.about_us, R.id.feedback, R.id.clear_cache, R.id.update, R.id.exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_us:
                // Each guarded branch is skipped when AppUtil.isFastDoubleClick(500) reports a
                // repeated tap, so a quick double tap does not open two screens.
                if (!AppUtil.isFastDoubleClick(500)) {
                    Intent intent = new Intent(this, OneHelpActivity.class);
                    // These extra keys, spelled exactly as here including "titel", must match
                    // whatever the receiving screen reads.
                    intent.putExtra("from", "aboutus");
                    intent.putExtra("titel","关于我们");
                    startActivity(intent);
                }
                break;
            case R.id.feedback:
                if (!AppUtil.isFastDoubleClick(500)) {
                    // Feedback opens only when AppUtil.isExamined returns true; otherwise the tap
                    // has no effect.
                    if (AppUtil.isExamined(this)) {
                        startActivity(new Intent(this, FeedbackActivity.class));
                    }
                }
                break;
            case R.id.clear_cache:
                if (!AppUtil.isFastDoubleClick(500)) {
                    // The clear runs synchronously right after the dialog is created, so the size
                    // shown afterwards reflects the cleared state.
                    pd = CustomProgressDialog.createDialog(this);
                    DataCleanManager.clearAllCache(this);
                    // The timer emits once after 1000 ms and is observed on the main thread, so
                    // setText touches the view on the UI thread and the dialog stays for at least
                    // a second.
                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                    if (pd != null) {
                                        pd.dismiss();
                                    }
                                    cachesSize.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                                }
                            });
                }
                break;
            case R.id.update:
                // Unlike the other rows, this branch has no double-tap guard and starts the
                // request directly.
                versionClient();
                break;
            case R.id.exit:
                if (!AppUtil.isFastDoubleClick(500)) {
                    dialogShow();
                }
                break;
        }
    }

    public void versionClient() {
        HttpManager.getInstance().versionClient()
                .compose(this.<VersionModel>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<VersionModel>() {
                    @Override
                    public void onNext(VersionModel model) {
                        loadingFinished();
                        String versionName = AppUtil.getVersionName(SettingActivity.this);
                        // The versions are compared by exact string equality, not by order. For
                        // example, installed "1.2.0" against server "1.2" counts as different, and
                        // so does a lower server version; either one opens the dialog.
                        if (!versionName.equals(model.getVersion().getVersion())) {
                            showUpdateDialog(model);
                        }else{
                            ToastUtils.showToast(SettingActivity.this, "当前版本已为最新版本");
                        }
                    }
                }, this));
    }

    protected void showUpdateDialog(final VersionModel model) {
        // The dialog width is three quarters of the display width, for example 1080 px × 3 / 4 =
        // 810 px, and 0 is passed as the height.
        updateDialog = new MyDialog(SettingActivity.this, this.getWindowManager().getDefaultDisplay().getWidth() * 3 / 4, 0, R.layout.update_dialog, R.style.my_dialog);
        // Touches outside do not close the dialog, so the two buttons are the way to dismiss it.
        updateDialog.setCanceledOnTouchOutside(false);
        TextView download = (TextView) updateDialog.findViewById(R.id.download);
        TextView cancel = (TextView) updateDialog.findViewById(R.id.cancel);
        TextView version = (TextView) updateDialog.findViewById(R.id.version);
        TextView content = (TextView) updateDialog.findViewById(R.id.content);
        version.setText("发现新版本" + model.getVersion().getVersion());
        content.setText(model.getVersion().getDescription());
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
                // The download address is a fixed base with the server-supplied path appended;
                // ACTION_VIEW passes it to whichever app handles the URI.
                Uri uri = Uri.parse("https://files.app.example/" + model.getVersion().getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateDialog.isShowing()) {
                    updateDialog.dismiss();
                }
            }
        });
        updateDialog.show();
    }

    private com.selrotix.foodsafety.view.dialog.Effectstype effect;

    public void dialogShow() {
        // The builder comes from getInstance(this), and both button handlers dismiss that same
        // instance.
        final NiftyDialogBuilder dialogBuilder = com.selrotix.foodsafety.view.dialog.NiftyDialogBuilder
                .getInstance(this);
        effect = Effectstype.Slidetop;
        dialogBuilder
                .withTitleColor("#000000")
                .withMessage("确认退出登录?")
                .withMessageColor("#FF000000")
                .isCancelableOnTouchOutside(true)
                .withDuration(700).withEffect(effect)
                .withButton1Text("取消", R.color.text_hint_color)
                .withButton2Text("确定", R.color.theme_color)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilder.dismiss();
                    }
                }).setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the request starts, so it is already gone while
                // logout is in flight.
                dialogBuilder.dismiss();
                logoutClient();
            }
        })
                .show();
    }

    public void logoutClient() {
        // The session id is read from preferences, and an empty string is sent when none is
        // stored.
        HttpManager.getInstance().logoutClient((String) SharedPreferencesUtils.get(this, "session_id", ""))
                .compose(this.<ResultMode>bindRecycler())
                .subscribe(new BaseSubscriber<>(new HttpOnNextListener<ResultMode>() {
                    @Override
                    public void onNext(ResultMode model) {
                        loadingFinished();
                        // keep the first-launch flag and the device uuid across the cleared preferences
                        boolean first_time = (boolean) SharedPreferencesUtils.get(SettingActivity.this, "first_time", true);
                        String uuid = (String) SharedPreferencesUtils.get(MyApplication.app, "uuid", "");
                        // clear() wipes every preference, so both saved values must be read before
                        // it and written back after it; changing this order would lose them.
                        SharedPreferencesUtils.clear(SettingActivity.this);
                        SharedPreferencesUtils.put(SettingActivity.this,"first_time",first_time);
                        SharedPreferencesUtils.put(MyApplication.app, "uuid", uuid);
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // the logged-in screens close, so back does not return to them
                        AppManager.finishActivity(MainActivity.class);
                        // This screen also finishes, so the login screen is the only one left on
                        // top.
                        finish();
                    }
                }, this));
    }

}
