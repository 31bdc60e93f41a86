/*
 * Full-screen payment-method popup that shows itself as soon as it is built. Tapping either method
 * row records its code, "1" or "2", in pay and swaps the selected and unselected icons. Tapping
 * commit hands the recorded code to the listener and closes, while tapping the scrn view closes
 * without a callback.
 */
package com.selrotix.foodsafety.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrotix.foodsafety.R;

public class PayPopupWindow extends PopupWindow implements View.OnClickListener{
    private RelativeLayout pay_wechat_re, pay_allipay_re;
    private ImageView payWechatIcon,payAllipayIcon;
    private OnPayListener listener;
    private TextView commit;

    /**
     * Defaults to "1", so committing without tapping either row reports the first method.
     */
    private String pay = "1";

    public PayPopupWindow(Context context, View parent, OnPayListener onPayListener, String price) {
        this.listener = onPayListener;
        View view = View.inflate(context, R.layout.pop_pay, null);
        payWechatIcon = (ImageView) view.findViewById(R.id.pay_wechat_icon);
        payAllipayIcon= (ImageView) view.findViewById(R.id.pay_allipay_icon);
        pay_wechat_re = (RelativeLayout) view.findViewById(R.id.pay_wechat_re);
        pay_allipay_re = (RelativeLayout) view.findViewById(R.id.pay_allipay_re);
        commit = (TextView) view.findViewById(R.id.commit);
        // The price string is inserted as given, with no formatting, between the two fixed labels.
        commit.setText("确认支付"+price+"元");
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // ARGB with alpha 0x66, about 40 percent black over the content behind the popup.
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(view);
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        this.update();

        pay_wechat_re.setOnClickListener(this);
        pay_allipay_re.setOnClickListener(this);
        commit.setOnClickListener(this);
        view.findViewById(R.id.scrn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener must be non-null, since commit calls it without a check; it runs before
            // dismiss, while the popup is still showing.
            case R.id.commit:
                listener.OnPayListener(pay);
                dismiss();
                break;
            case R.id.scrn:
                dismiss();
                break;
            case R.id.pay_wechat_re:
                pay = "1";
                payWechatIcon.setImageResource(R.mipmap.icon_pay_select);
                payAllipayIcon.setImageResource(R.mipmap.icon_pay_noselect);
                break;
            case R.id.pay_allipay_re:
                pay = "2";
                payWechatIcon.setImageResource(R.mipmap.icon_pay_noselect);
                payAllipayIcon.setImageResource(R.mipmap.icon_pay_select);
                break;
        }
    }

    public interface OnPayListener {
        void OnPayListener(String payType);
    }
}
