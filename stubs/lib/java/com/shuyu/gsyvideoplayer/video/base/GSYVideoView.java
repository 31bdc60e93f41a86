// Stand-in for GSYVideoPlayer (shuyu, support-library era, not served). It plays nothing: it keeps the url,
// title and start position it is given, for the start-error callback and the play position.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;

public class GSYVideoView extends FrameLayout {

    protected String mUrl;
    protected String mTitle;
    protected long mSeekOnStart;
    protected StandardVideoAllCallBack mVideoAllCallBack;

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        return true;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /** Nothing plays, so the position stays where playback would have started. */
    public int getCurrentPositionWhenPlaying() {
        return (int) mSeekOnStart;
    }

    // Nothing plays, so there is nothing to pause, resume or free.
    public void onVideoPause() {
    }

    public void onVideoResume() {
    }

    public void release() {
    }
}
