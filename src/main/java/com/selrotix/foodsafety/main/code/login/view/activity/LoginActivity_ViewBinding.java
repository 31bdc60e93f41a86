/*
 * Wires LoginActivity's two input fields and routes the login and register clicks to its onClick
 * through ButterKnife's debouncing listeners. The constructor sets everything up, and unbind
 * undoes it. The view for each click is kept so its listener can be removed later.
 */
package com.selrotix.foodsafety.main.code.login.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.view.ClearEditText;

/**
 * Binds the two login fields and the login / register clicks. HttpActivity has no bindings, so this
 * implements Unbinder itself.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Non-null while bound. unbind clears it, and it is the value that later unbind calls check.
     */
    protected T target;

    private View viewLogin;

    private View viewRegister;

    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a ClearEditText,
        // so a layout change shows up at bind time.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ClearEditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        viewLogin = view;
        // A debouncing listener drops a repeated tap that arrives before the first one is handled,
        // so a double tap does not send two login requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.phone = null;
        target.password = null;

        // Removing the listener drops the inner class's reference to the activity, and clearing
        // the field releases the view.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;

        this.target = null;
    }
}
