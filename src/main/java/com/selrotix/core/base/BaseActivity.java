package com.selrotix.core.base;

import android.os.Bundle;
import android.view.WindowManager;

import com.selrotix.core.utils.AppManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Description: Activity 基类
 * 设置布局、ButterKnife 绑定、加入 AppManager 栈,然后 initView()
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The bindings are not unbound in onDestroy: subclasses (TrainDetailTwoActivity) still use
        // bound views after super.onDestroy().
        ButterKnife.bind(this);
        AppManager.addActivity(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 全屏(隐藏状态栏)
     */
    protected void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
