/*
 * Builds a dimmed full-screen popup in code: a white rounded card, four fifths of the screen wide
 * and centred in a FrameLayout. The card holds the message, a one-pixel divider and a row of two
 * equal-width buttons. The constructor assembles the views, configures the window and shows it
 * over parent at once, so creating an instance is what displays it. The caller's listeners receive
 * only the tapped view.
 */
package com.selrotix.foodsafety.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrotix.foodsafety.R;

/**
 * Full-screen dimmed popup with a message and two buttons, built in code. It shows itself when
 * built. The left button (leftText) runs leftClick and the right one (rightText) runs rightClick;
 * the listeners dismiss it themselves. The back key also closes it.
 */
public class TextPopUpWindow extends PopupWindow {

    public TextPopUpWindow(Activity context, View parent, String message, String leftText, String rightText,
                           View.OnClickListener leftClick, View.OnClickListener rightClick) {
        super();
        // 16 dp in pixels from the activity's display metrics; at density 2.0 it is 32 px, and the
        // message's vertical padding pad * 3 / 2 becomes 48 px.
        int pad = dp(context, 16);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // GradientDrawable takes the radius in pixels, hence the 8 dp conversion.
        bg.setCornerRadius(dp(context, 8));
        card.setBackground(bg);
        // Taps on the card must not fall through to the dimmed area around it.
        card.setClickable(true);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(context.getResources().getColor(R.color.text_color));
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
        card.addView(messageView);

        View divider = new View(context);
        divider.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
        // Height 1 is raw pixels, not dp, so the divider stays one physical pixel thick on every
        // density.
        card.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView left = new TextView(context);
        left.setText(leftText);
        left.setTextColor(context.getResources().getColor(R.color.text_color));
        left.setOnClickListener(leftClick);
        TextView right = new TextView(context);
        right.setText(rightText);
        right.setTextColor(context.getResources().getColor(R.color.theme_color));
        right.setOnClickListener(rightClick);
        // Both buttons get width 0 and weight 1, so they split the row evenly, each 46 dp tall.
        for (TextView button : new TextView[]{left, right}) {
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            buttons.addView(button, new LinearLayout.LayoutParams(0, dp(context, 46), 1));
        }
        card.addView(buttons);

        FrameLayout root = new FrameLayout(context);
        // widthPixels * 4 / 5 in integer math; a 1080 px screen gives an 864 px card, with its
        // height wrapping the content.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        root.addView(card, cardParams);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 0x66000000 is black at alpha 0x66, filling the whole match-parent window to dim the
        // activity behind the card.
        this.setBackgroundDrawable(new ColorDrawable(0x66000000));
        // Focusable lets the window take input focus and key events from the activity while it is
        // shown.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(root);
        // Showing from the constructor means parent must already be attached to a window when the
        // popup is created.
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // Re-applies the properties set above to the window that is now showing.
        this.update();
    }

    /**
     * The cast truncates; 46 dp at density 2.75 is 126.5, which becomes 126 px.
     */
    private static int dp(Activity context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
