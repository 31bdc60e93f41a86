/*
 * Plays a short scale-up bounce on an ImageView right after its image is switched, and notifies an
 * optional listener when the bounce ends.
 */
package com.selrotix.core.utils;

import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * 动画工具
 */
public class AnimalUtil {

    /**
     * Callback for the end of the animation; a null callback is allowed and simply skipped.
     */
    public interface OnAnimalFinished {
        void doSomething();
    }

    /**
     * Q弹动画: 图标换成 imageRes 后从 0.8 倍弹回原大小, 共 duration 毫秒.
     * 动画结束后先回调 doSomething(), 再设置一次 imageRes, 因为回调可能把所有图标重置为未选中.
     */
    public static void QTanAnimal(final ImageView view, final int imageRes, int duration,
                                  final OnAnimalFinished onAnimalFinished) {
        // The new image is set before the animation starts, so the whole bounce shows it.
        view.setImageResource(imageRes);
        // Scales from 80% to full size around the view's centre; the overshoot interpolator with
        // tension 3 carries it past 100% before it settles back.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setInterpolator(new OvershootInterpolator(3f));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (onAnimalFinished != null) {
                    onAnimalFinished.doSomething();
                }
                view.setImageResource(imageRes);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
