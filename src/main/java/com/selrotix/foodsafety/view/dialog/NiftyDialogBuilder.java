/*
 * Builds a confirmation dialog wholly in code: a white rounded card holding a centred message, a
 * divider and a row of two equal-width buttons. Each with/set method changes one of these views
 * and returns the same instance, so callers chain them after getInstance and then call show(). The
 * window is four fifths of the screen wide with a transparent background, and the chosen
 * Effectstype, if any, plays on the card when the dialog is shown, using the duration stored by
 * withDuration.
 */
package com.selrotix.foodsafety.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirmation dialog built by chained calls: a message and up to two buttons (hidden until given a
 * text), shown with an entrance effect. Built in code.
 */
public class NiftyDialogBuilder extends Dialog {

    private LinearLayout content;
    private TextView message;
    private TextView button1;
    private TextView button2;
    /**
     * With no effect set, the dialog appears without animation; duration stays 0 until
     * withDuration is called, so an effect given without a duration ends at once.
     */
    private Effectstype type = null;
    private int duration;

    public static NiftyDialogBuilder getInstance(Context context) {
        return new NiftyDialogBuilder(context);
    }

    private NiftyDialogBuilder(Context context) {
        super(context);
        // Must come before setContentView, as Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        content.setBackground(bg);

        message = new TextView(context);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        message.setGravity(Gravity.CENTER);
        // Vertical padding is one and a half times the side padding, e.g. at density 3 the 48px
        // pad gives 72px above and below the message.
        message.setPadding(pad, pad * 3 / 2, pad, pad * 3 / 2);
        content.addView(message);

        View divider = new View(context);
        divider.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
        // The height 1 is in raw pixels, not dp, so the line stays one pixel thick on every
        // screen.
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        button1 = newButton(context);
        button2 = newButton(context);
        // Zero width with weight 1 splits the row between visible buttons; a GONE button takes no
        // space, so one shown button fills the whole row.
        buttons.addView(button1, new LinearLayout.LayoutParams(0, dp(46), 1));
        buttons.addView(button2, new LinearLayout.LayoutParams(0, dp(46), 1));
        content.addView(buttons);

        setContentView(content);
        Window window = getWindow();
        // Without a transparent window background the default frame would show around the card's
        // rounded corners.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // For example a 1080px wide screen gives an 864px wide dialog; the height follows the
        // content.
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);

        // type and duration are read when the dialog shows, so withEffect and withDuration still
        // apply if called any time before show().
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (type != null) {
                    type.start(content, duration);
                }
            }
        });
    }

    private TextView newButton(Context context) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Buttons start hidden and only withButton1Text or withButton2Text shows them, so a button
        // given just a click listener stays invisible.
        button.setVisibility(View.GONE);
        return button;
    }

    /**
     * The result is truncated, e.g. 46dp at density 2.75 is 126.5 and becomes 126px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /** The dialog has no title (no caller sets one), so there is nothing to colour. */
    public NiftyDialogBuilder withTitleColor(String colorString) {
        return this;
    }

    public NiftyDialogBuilder withMessage(CharSequence msg) {
        message.setText(msg);
        return this;
    }

    public NiftyDialogBuilder withMessageColor(String colorString) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as a
        // colour name it does not know.
        message.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder isCancelableOnTouchOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public NiftyDialogBuilder withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    /**
     * Shows the left button with text, coloured with the colour resource colorRes.
     */
    public NiftyDialogBuilder withButton1Text(CharSequence text, int colorRes) {
        button1.setVisibility(View.VISIBLE);
        button1.setText(text);
        // getColor expects a resource id; passing a colour value itself throws
        // Resources.NotFoundException.
        button1.setTextColor(getContext().getResources().getColor(colorRes));
        return this;
    }

    /**
     * Shows the right button with text, coloured with the colour resource colorRes.
     */
    public NiftyDialogBuilder withButton2Text(CharSequence text, int colorRes) {
        button2.setVisibility(View.VISIBLE);
        button2.setText(text);
        button2.setTextColor(getContext().getResources().getColor(colorRes));
        return this;
    }

    public NiftyDialogBuilder setButton1Click(View.OnClickListener click) {
        // Nothing here dismisses the dialog on a tap, so the listener must call dismiss itself if
        // the dialog should close.
        button1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder setButton2Click(View.OnClickListener click) {
        button2.setOnClickListener(click);
        return this;
    }
}
