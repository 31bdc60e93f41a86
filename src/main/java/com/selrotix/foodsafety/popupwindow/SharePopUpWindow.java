/*
 * Shows a full-screen share chooser whose four platform icons bounce in one after another, each
 * 100 ms after the last. Tapping an icon hides it at once and shrinks and dims the other three in
 * turn. After 500 ms it reports the matching SHARE_MEDIA to the listener and dismisses. Tapping
 * the backdrop `scrn` shrinks all four in the reverse of their entrance order, then dismisses
 * after 800 ms. The constructor shows the popup, so building an instance displays it. Every delay
 * uses `new Handler()`, which binds to the calling thread's Looper, so the constructor must run on
 * a thread that has one, such as the UI thread.
 */
package com.selrotix.foodsafety.popupwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrotix.foodsafety.R;

public class SharePopUpWindow extends PopupWindow implements View.OnClickListener {

    /**
     * Called once per icon tap from a delayed runnable without a null check, so it must be
     * non-null before any icon is clicked.
     */
    private OnShareListener listener;
    private Context context;
    private ImageView qq,wechat,wechat_circle,qzone;
    private FrameLayout scrn;

    public SharePopUpWindow(Activity context, View view, OnShareListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        View v = View.inflate(context, R.layout.popup_share, null);
        qq = (ImageView) v.findViewById(R.id.qq);
        wechat = (ImageView) v.findViewById(R.id.wechat);
        wechat_circle = (ImageView) v.findViewById(R.id.wechat_circle);
        qzone = (ImageView) v.findViewById(R.id.qzone);
        scrn = (FrameLayout) v.findViewById(R.id.scrn);

        qq.setOnClickListener(this);
        wechat.setOnClickListener(this);
        wechat_circle.setOnClickListener(this);
        qzone.setOnClickListener(this);

        // Entrance order is wechat at 0 ms, wechat_circle at 100, qzone at 200 and qq at 300. Each
        // start call also sets its icon VISIBLE, so until its delay fires an icon keeps the
        // visibility the layout gives it.
        setStartAnimator(wechat);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setStartAnimator(wechat_circle);
            }
        },100);

        new Handler().postDelayed(new Runnable() {
            @Override
                public void run() {
                    setStartAnimator(qzone);
                }
            }, 200);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setStartAnimator(qq);
            }
        },300);

        // Filling the screen lets `scrn` catch every tap that misses an icon, which is how the
        // backdrop-dismiss path below is reached.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // PopupWindow handles back-key and outside-touch dismissal through its background
        // drawable, so a non-null drawable is set together with focusable and outside-touchable.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setContentView(v);

        // Shrinks run qq at 0 ms, qzone at 100, wechat_circle at 200 and wechat at 300. Each
        // shrink takes 500 ms, so the last one ends at 300 + 500 = 800 ms, exactly when dismiss
        // fires.
        scrn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEndAnimator(qq);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(qzone);
                    }
                },100);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(wechat_circle);
                    }
                },200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(wechat);
                    }
                },300);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                },800);
            }
        });
        // The anchor view only provides the window to attach to. Gravity.CENTER with zero offsets
        // centres the full-screen content.
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
        this.update();
    }

    @Override
    public void onClick(View v) {
        // Each case follows one pattern. It makes the tapped icon INVISIBLE, starts shrinking the
        // other three at 0, 100 and 200 ms, and at 500 ms passes the matching platform to the
        // listener and dismisses. An id that matches no case does nothing.
        switch (v.getId()) {
            case R.id.wechat:
                wechat.setVisibility(View.INVISIBLE);
                setEndAnimator(wechat_circle);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(qzone);
                    }
                },100);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(qq);
                    }
                },200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The listener is notified before dismiss, so the chosen platform is
                        // delivered while the popup is still showing.
                        listener.onShareListener(SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                },500);
                break;
            case R.id.qq:
                qq.setVisibility(View.INVISIBLE);
                setEndAnimator(wechat);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(wechat_circle);
                    }
                },100);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(qzone);
                    }
                },200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShareListener(SHARE_MEDIA.QQ);
                        dismiss();
                    }
                },500);
                break;
            case R.id.wechat_circle:
                wechat_circle.setVisibility(View.INVISIBLE);
                setEndAnimator(wechat);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(qzone);
                    }
                },100);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(qq);
                    }
                },200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShareListener(SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                },500);
                break;
            case R.id.qzone:
                qzone.setVisibility(View.INVISIBLE);
                setEndAnimator(wechat);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(wechat_circle);
                    }
                },100);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setEndAnimator(qq);
                    }
                },200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onShareListener(SHARE_MEDIA.QZONE);
                        dismiss();
                    }
                },500);
                break;
        }
    }

    /**
     * Grows the view from 10% to full size on both axes over 700 ms with a bounce. The two
     * animators are added with separate play() calls and have no dependencies, so the set starts
     * them together.
     */
    private void setStartAnimator(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(view, "scaleX", 0.1f,1.0f);
        scaleAnimX.setDuration(700);
        scaleAnimX.setInterpolator(new BounceInterpolator());

        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(view, "scaleY", 0.1f,1.0f);
        scaleAnimY.setDuration(700);
        scaleAnimY.setInterpolator(new BounceInterpolator());

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.play(scaleAnimX);
        animationSet.play(scaleAnimY);
        animationSet.start();
    }

    /**
     * Forcing VISIBLE first makes the shrink show even on a view that was hidden. When the set
     * finishes, the view is still VISIBLE but has scale 0 and alpha 0, so it cannot be seen.
     */
    private void setEndAnimator(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f,0.0f);
        scaleAnimX.setDuration(500);
        scaleAnimX.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f,0.0f);
        scaleAnimY.setDuration(500);
        scaleAnimY.setInterpolator(new DecelerateInterpolator());

        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 0f);
        fadeAnim.setDuration(500);

        ObjectAnimator dimAnim = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.2f);
        dimAnim.setDuration(500);
        dimAnim.setInterpolator(new DecelerateInterpolator());

        // dimAnim takes alpha from 1 to 0.2 alongside both 500 ms shrinks. fadeAnim then holds
        // alpha at 0 for another 500 ms, so the whole set runs 1000 ms.
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.play(dimAnim).with(scaleAnimX);
        animationSet.play(dimAnim).with(scaleAnimY);
        animationSet.play(dimAnim).before(fadeAnim);
        animationSet.start();
    }

    /**
     * Receives the platform the user picked. It is invoked on the Handler's thread, 500 ms after
     * the tap, just before the popup closes.
     */
    public interface OnShareListener {
        void onShareListener(SHARE_MEDIA share);
    }
}
