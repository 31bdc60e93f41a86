// Stand-in for GSYVideoPlayer (shuyu, support-library era, not served): full-screen lock button callback.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
