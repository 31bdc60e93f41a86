package com.selrotix.foodsafety.base;

import android.content.Intent;
import android.widget.Toast;

import com.trello.rxlifecycle.LifecycleTransformer;
import com.selrotix.core.base.HttpView;
import com.selrotix.core.http.loading.CustomProgressDialog;
import com.selrotix.core.utils.AppManager;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.main.code.login.view.activity.LoginActivity;
import com.selrotix.foodsafety.main.view.activity.MainActivity;

/**
 * The fragment counterpart of HttpToolBarActivity: loading dialog by request counters, requests
 * bound to the fragment lifecycle, and the relogin on "请先登录".
 */
public abstract class HttpToolBarFragment extends ToolBarFragment implements HttpView {
    CustomProgressDialog pd = null;

    protected int postCount = 0;//请求次数

    protected int finishCount = 0;//完成次数

    @Override
    public void onLoading() {
        postCount++;
        if (pd == null) pd = CustomProgressDialog.createDialog(getActivity()); else pd.show();
    }

    @Override
    public void loadingFinished() {
        finishCount++;
        // The dialog closes once every started request has finished.
        if (finishCount == postCount && null != pd) {
            pd.dismiss();
        }
    }

    /**
     * Description: RecyclerView 绑定Fragment生命周期
     */
    @Override
    public <T> LifecycleTransformer<T> bindRecycler() {
        return this.<T>bindToLifecycle();
    }

    @Override
    public void showMsg(String msg) {
        //未登录时清空本地数据并跳转登录页
        if ("请先登录".equals(msg)) {
            boolean isFirst = (boolean) SharedPreferencesUtils.get(getActivity(), "first_time", true);
            SharedPreferencesUtils.clear(getActivity());
            SharedPreferencesUtils.put(getActivity(), "first_time", isFirst);
            Intent backIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(backIntent);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            // These fragments live in MainActivity, so this also ends the host activity.
            AppManager.finishActivity(MainActivity.class);
        } else {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
