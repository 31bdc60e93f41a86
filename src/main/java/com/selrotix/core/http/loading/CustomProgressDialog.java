/*
 * Modal loading dialog with the library's loading style and layout; createDialog builds it and
 * shows it at once, and touches outside it do not cancel it.
 */
package com.selrotix.core.http.loading;

import android.app.Dialog;
import android.content.Context;

import com.selrotix.core.R;

/**
 * 网络请求时的加载框
 */
public class CustomProgressDialog extends Dialog {

    private CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 创建并显示加载框, 调用者在请求结束后 dismiss()
     */
    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.core_loading_dialog);
        dialog.setContentView(R.layout.core_dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }
}
