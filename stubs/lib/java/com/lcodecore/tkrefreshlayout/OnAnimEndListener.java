// Stand-in for TwinklingRefreshLayout (lcodecore, not served): a header tells the layout its finish animation ended.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
