package com.selrotix.foodsafety.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Entrance animations for NiftyDialogBuilder.
 */
public enum Effectstype {
    /**
     * Drops in from above while fading in.
     */
    Slidetop {
        @Override
        public void start(View view, long duration) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(
                    ObjectAnimator.ofFloat(view, "translationY", -300, 0).setDuration(duration),
                    ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(duration * 3 / 2));
            set.start();
        }
    };

    /**
     * Runs the animation on view for duration ms.
     */
    public abstract void start(View view, long duration);
}
