package com.selrotix.foodsafety.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The course player (detail_player in TrainDetailActivity): the standard GSY player with its
 * controls, created from the layout.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
