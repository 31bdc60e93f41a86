/*
 * Footer shown by TwinklingRefreshLayout when the list is pulled up: a 20 dp spinner beside a grey
 * label, centred in this FrameLayout. The layout drives it through the IBottomView calls as the
 * pull goes on. Each call only rewrites the label and shows or hides the spinner, so those two
 * widgets are its whole state.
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

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * Pull-up footer: a text that follows the pull ("上拉加载更多" / "释放加载"), and a spinner while
 * the next page loads. Built in code.
 */
public class LoadBottomView extends FrameLayout implements IBottomView {

    private TextView loadText;
    private ProgressBar progressBar;

    public LoadBottomView(Context context) {
        super(context);
        // 20 dp in pixels, used as the spinner's width and height and, halved, as the gap before
        // the label; at density 3.0 that is 60 px and 30 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        progressBar = new ProgressBar(context);
        // GONE rather than INVISIBLE, so while idle the label is centred on its own.
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        loadText = new TextView(context);
        loadText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        loadText.setTextColor(Color.GRAY);
        loadText.setPadding(size / 2, 0, 0, 0);
        loadText.setText("上拉加载更多");
        content.addView(loadText);
        addView(content, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public View getView() {
        // The widgets are added straight onto this FrameLayout, so the view itself is returned.
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        // fraction is the pull relative to the load threshold: 0.6 keeps the pull prompt, and 1.2
        // switches to the release prompt.
        loadText.setText(fraction < 1f ? "上拉加载更多" : "释放加载");
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        loadText.setText("正在加载...");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        // Only a release short of the threshold resets the text; a release at 1 or more keeps the
        // release prompt until startAnim replaces it.
        if (fraction < 1f) {
            loadText.setText("上拉加载更多");
        }
    }

    @Override
    public void onFinish() {
        // No end listener is passed in here; the spinner is hidden and the done text stays until
        // reset.
        loadText.setText("加载完成");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void reset() {
        // Puts both widgets back to their constructor state, ready for the next pull.
        loadText.setText("上拉加载更多");
        progressBar.setVisibility(View.GONE);
    }
}
