// Stand-in for GSYVideoPlayer (shuyu, support-library era, not served): full-screen handling. There is no
// separate full-screen window: the player stays where it is.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class GSYBaseVideoPlayer extends GSYVideoView {

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Closes a full-screen window player if one is open; there never is one here. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return this;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, true, true);
        }
    }
}
