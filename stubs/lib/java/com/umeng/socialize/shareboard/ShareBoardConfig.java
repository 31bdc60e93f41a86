// Stand-in for the Umeng share SDK (not served): share board look. No board is shown by the stand-in.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;

    private int mMenuItemBackgroundShape;
    private boolean mCancelButtonVisible;
    private boolean mIndicatorVisible = true;

    public void setMenuItemBackgroundShape(int shape) {
        mMenuItemBackgroundShape = shape;
    }

    public void setCancelButtonVisibility(boolean visible) {
        mCancelButtonVisible = visible;
    }

    public void setIndicatorVisibility(boolean visible) {
        mIndicatorVisible = visible;
    }
}
