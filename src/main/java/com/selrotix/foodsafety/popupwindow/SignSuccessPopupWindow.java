/*
 * Shows a full-screen popup that puts the caller's text into the score label, and closes only
 * through the cancel button, a touch outside or back. The constructor displays it at once, centred
 * over the given view's window.
 */
package com.selrotix.foodsafety.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrotix.foodsafety.R;

/**
 * 文件名:  SignSuccessPopupWindow.java
 */

public class SignSuccessPopupWindow extends PopupWindow {
    private TextView cancel;
    private TextView sign_success_score;

    public SignSuccessPopupWindow(final Context context, View view,String str) {
        super();
        View v = View.inflate(context, R.layout.pop_sign_success, null);
        cancel = (TextView) v.findViewById(R.id.cancel);
        sign_success_score = (TextView) v.findViewById(R.id.sign_success_score);
        sign_success_score.setText(str);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 0x66000000 is ARGB black with alpha 0x66 (102/255, about 40%), so the screen behind
        // shows through dimmed.
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(v);
        this.showAtLocation(view, Gravity.CENTER,0,0);
        this.update();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
