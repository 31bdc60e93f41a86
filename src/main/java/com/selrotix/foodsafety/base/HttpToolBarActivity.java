/*
 * Toolbar activity that serves as the HttpView for request subscribers. It shows one progress
 * dialog while requests are pending and ties RecyclerView streams to the activity lifecycle.
 * Messages appear as toasts; when the message is the not-logged-in text, the user is first sent to
 * the login screen.
 */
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

public abstract class HttpToolBarActivity extends ToolBarActivity implements HttpView {
    CustomProgressDialog pd = null;

    /**
     * The two counters are never reset, so the dialog closes once the loadingFinished calls have
     * caught up with the onLoading calls.
     */
    protected int postCount = 0;//请求次数

    protected int finishCount = 0;//完成次数

    @Override
    public void onLoading() {
        postCount++;
        // One dialog is created once and shown again for every later request.
        if (pd == null) pd = CustomProgressDialog.createDialog(this); else pd.show();
    }

    @Override
    public void loadingFinished() {
        finishCount++;
        // Example: two requests started and one finished gives counts of 2 and 1, so the dialog
        // stays open until the second request finishes.
        if (finishCount == postCount && null != pd) {
            pd.dismiss();
        }
    }


    /**
     * Description: RecyclerView 绑定Activity生命周期
     */
    @Override
    public <T> LifecycleTransformer<T> bindRecycler() {
        return this.<T>bindToLifecycle();
    }


    @Override
    public void showMsg(String msg) {
        //未登录时清空本地数据并跳转登录页
        if ("请先登录".equals(msg)) {
            // The first_time flag is read before clear and written back afterwards, so it survives
            // the wipe of stored data.
            boolean isFirst = (boolean) SharedPreferencesUtils.get(this, "first_time", true);
            SharedPreferencesUtils.clear(this);
            SharedPreferencesUtils.put(this, "first_time", isFirst);
            Intent backIntent = new Intent(this, LoginActivity.class);
            startActivity(backIntent);
            AppManager.finishActivity(MainActivity.class);
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }


    }
}
