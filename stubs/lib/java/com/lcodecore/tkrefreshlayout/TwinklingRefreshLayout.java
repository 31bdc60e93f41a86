// Stand-in for TwinklingRefreshLayout (lcodecore, not served): a FrameLayout around one content view.
// Pulling down at the top shows the header and refreshes, pulling up at the end shows the bottom view and
// loads more; the owner ends each with finishRefreshing() / finishLoadmore().
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;

    private final float mHeadHeight, mMaxHeadHeight, mBottomHeight, mMaxBottomHeight;
    private final int mTouchSlop;
    private final FrameLayout mHeadLayout, mBottomLayout;
    private View mContent;
    private IHeaderView mHeaderView;
    private IBottomView mBottomView;
    private RefreshListenerAdapter mListener;
    private int mState = IDLE;
    private float mDownY;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Both heights are fixed here at 60dp for a full pull and 120dp as the pull limit, and the
        // attrs only go to FrameLayout; the library's own layout instead reads these heights from
        // its custom XML attributes, which this stub ignores.
        mHeadHeight = mBottomHeight = 60 * density;
        mMaxHeadHeight = mMaxBottomHeight = 120 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadLayout = new FrameLayout(context);
        mBottomLayout = new FrameLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        addView(mHeadLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mMaxHeadHeight, Gravity.TOP));
        addView(mBottomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, (int) mMaxBottomHeight, Gravity.BOTTOM));
        setOffset(0);
    }

    public void setHeaderView(IHeaderView headerView) {
        mHeaderView = headerView;
        mHeadLayout.removeAllViews();
        mHeadLayout.addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) mHeadHeight, Gravity.BOTTOM));
    }

    public void setBottomView(IBottomView bottomView) {
        mBottomView = bottomView;
        mBottomLayout.removeAllViews();
        mBottomLayout.addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) mBottomHeight, Gravity.TOP));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        mListener = listener;
    }

    /** Starts a refresh as a full pull-down would (also for tests). */
    public void startRefresh() {
        if (mState == REFRESHING || mState == LOADING) {
            return;
        }
        mState = REFRESHING;
        setOffset(mHeadHeight);
        mHeaderView.startAnim(mMaxHeadHeight, mHeadHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /** Starts loading more as a full pull-up would (also for tests). */
    public void startLoadMore() {
        if (mState == REFRESHING || mState == LOADING) {
            return;
        }
        mState = LOADING;
        setOffset(-mBottomHeight);
        mBottomView.startAnim(mMaxBottomHeight, mBottomHeight);
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        if (mState != REFRESHING) {
            return;
        }
        mHeaderView.onFinish(new OnAnimEndListener() {
            @Override
            public void onAnimEnd() {
                setOffset(0);
                mHeaderView.reset();
                mState = IDLE;
            }
        });
    }

    public void finishLoadmore() {
        if (mState != LOADING) {
            return;
        }
        mBottomView.onFinish();
        setOffset(0);
        mBottomView.reset();
        mState = IDLE;
    }

    /** offset > 0: content moved down showing the header; offset < 0: moved up showing the bottom view. */
    private void setOffset(float offset) {
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        mHeadLayout.setTranslationY(Math.max(offset, 0) - mMaxHeadHeight);
        mBottomLayout.setTranslationY(mMaxBottomHeight + Math.min(offset, 0));
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Decides from a move whether a pull starts; returns true if it does. */
    private boolean beginPull(float dy) {
        if (mState != IDLE || mContent == null) {
            return false;
        }
        if (dy > mTouchSlop && mHeaderView != null && !canScroll(mContent, -1)) {
            mState = PULL_DOWN;
        } else if (dy < -mTouchSlop && mBottomView != null && !canScroll(mContent, 1)) {
            mState = PULL_UP;
        }
        return mState != IDLE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return beginPull(ev.getY() - mDownY);
        }
        return mState == PULL_DOWN || mState == PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == IDLE) {
                    beginPull(dy);
                }
                if (mState == PULL_DOWN) {
                    float offset = Math.max(0, Math.min(dy / 2, mMaxHeadHeight));
                    setOffset(offset);
                    mHeaderView.onPullingDown(offset / mHeadHeight, mMaxHeadHeight, mHeadHeight);
                } else if (mState == PULL_UP) {
                    float offset = Math.max(0, Math.min(-dy / 2, mMaxBottomHeight));
                    setOffset(-offset);
                    mBottomView.onPullingUp(offset / mBottomHeight, mMaxBottomHeight, mBottomHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == PULL_DOWN) {
                    float fraction = Math.max(0, Math.min(dy / 2, mMaxHeadHeight)) / mHeadHeight;
                    mHeaderView.onPullReleasing(fraction, mMaxHeadHeight, mHeadHeight);
                    mState = IDLE;
                    if (fraction >= 1 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        setOffset(0);
                        mHeaderView.reset();
                    }
                } else if (mState == PULL_UP) {
                    float fraction = Math.max(0, Math.min(-dy / 2, mMaxBottomHeight)) / mBottomHeight;
                    mBottomView.onPullReleasing(fraction, mMaxBottomHeight, mBottomHeight);
                    mState = IDLE;
                    if (fraction >= 1 && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        setOffset(0);
                        mBottomView.reset();
                    }
                }
                return true;
        }
        return true;
    }
}
