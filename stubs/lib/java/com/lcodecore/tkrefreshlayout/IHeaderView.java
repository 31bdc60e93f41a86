// Stand-in for TwinklingRefreshLayout (lcodecore, not served): the pull-down header contract.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** fraction = pulled distance / headHeight; 1 or more means releasing refreshes. */
    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    /** Must call animEndListener.onAnimEnd() when done; the layout then closes and calls reset(). */
    void onFinish(OnAnimEndListener animEndListener);

    void reset();
}
