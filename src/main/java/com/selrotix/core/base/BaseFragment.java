/*
 * Fragment base that inflates the subclass layout without attaching it, binds views with
 * ButterKnife and then calls initView, so bound fields are ready inside initView.
 */
package com.selrotix.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Description: Fragment 基类
 * 加载布局、ButterKnife 绑定,然后 initView()
 */
public abstract class BaseFragment extends RxFragment {
    /**
     * Set in onCreateView and used in onDestroyView, so bound fields are released when the
     * fragment's view is destroyed.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
