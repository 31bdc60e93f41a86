/*
 * Header shown by TwinklingRefreshLayout above the list while it is pulled down: a 20 dp spinner
 * beside a grey label, centred in this FrameLayout. The layout drives it through IHeaderView.
 * Pulling and releasing only change the label, and startAnim shows the spinner while the refresh
 * runs. onFinish hides the spinner and tells the layout at once that the finish animation has
 * ended.
 */
package com.selrotix.foodsafety.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * Pull-down header: a text that follows the pull ("下拉刷新" / "释放刷新"), and a spinner while
 * refreshing. Built in code.
 */
public class RefreshHeadView extends FrameLayout implements IHeaderView {

    private TextView refreshText;
    private ProgressBar progressBar;

    public RefreshHeadView(Context context) {
        super(context);
        // 20 dp in pixels, used for the spinner's square size and, halved, as the label's left
        // padding; at density 2.0 that is 40 px and 20 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new ProgressBar(context);
        // The spinner stays GONE until startAnim, so the idle label is centred by itself.
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        refreshText = new TextView(context);
        refreshText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        refreshText.setTextColor(Color.GRAY);
        refreshText.setPadding(size / 2, 0, 0, 0);
        refreshText.setText("下拉刷新");
        content.addView(refreshText);
        addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // fraction reaches 1 when the pull is deep enough to refresh on release.
        refreshText.setText(fraction < 1f ? "下拉刷新" : "释放刷新");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // A short release, such as fraction 0.4, restores the pull prompt; a release past 1 keeps
        // the release text for startAnim to replace.
        if (fraction < 1f) {
            refreshText.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        // The text and the spinner change together here, and onFinish and reset undo both, so the
        // two widgets stay in step.
        refreshText.setText("正在刷新...");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        refreshText.setText("刷新完成");
        progressBar.setVisibility(View.GONE);
        // Called immediately, with no animation of its own, so the layout's listener learns the
        // finish animation is already over.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        // Returns both widgets to their constructor state for the next pull.
        refreshText.setText("下拉刷新");
        progressBar.setVisibility(View.GONE);
    }
}
