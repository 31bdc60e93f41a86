/*
 * Binds a training-detail screen that plays video through WebViews rather than a dedicated player
 * view, filling fields of TrainDetailTwoActivity and sending clicks from eight views to its
 * onViewClicked handler. The constructor lets the toolbar binding superclass bind first, then
 * resolves every id in source, casts it to its widget type and assigns it to the target. Each
 * clickable view is also kept in a private field. unbind() clears every target field first, then
 * uses those saved views to remove listeners, so the constructor and unbind() must pair one to
 * one.
 */
package com.selrotix.foodsafety.main.code.train.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oubowu.stickyitemdecoration.StickyHeadContainer;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class TrainDetailTwoActivity_ViewBinding<T extends TrainDetailTwoActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public TrainDetailTwoActivity_ViewBinding(T target, View source) {
        // The superclass binds its views before this class touches source.
        super(target, source);

        // One local is reused for each clickable view, so the same instance is cast into the
        // target, saved here and given a listener without a second lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.zan, "field 'zan' and method 'onViewClicked'");
        target.zan = Utils.castView(view, R.id.zan, "field 'zan'", ImageView.class);
        // The saved copy lets unbind() reach the view after target.zan has already been set to
        // null.
        zanView = view;
        // The debouncing listener ignores a click that comes while a click from any debounced view
        // is still pending, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view funnels into this one method, so onViewClicked has to
                // branch on the id of p0.
                target.onViewClicked(p0);
            }
        });
        target.zanText = Utils.findRequiredViewAsType(source, R.id.zan_text, "field 'zanText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
        target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each tab is a text plus an underline inside a clickable LinearLayout; only the layout
        // gets a listener.
        target.tabOneText = Utils.findRequiredViewAsType(source, R.id.tab_one_text, "field 'tabOneText'", TextView.class);
        target.tabOneLine = Utils.findRequiredViewAsType(source, R.id.tab_one_line, "field 'tabOneLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_one_lv, "field 'tabOneLv' and method 'onViewClicked'");
        target.tabOneLv = Utils.castView(view, R.id.tab_one_lv, "field 'tabOneLv'", LinearLayout.class);
        tabOneLvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabTwoText = Utils.findRequiredViewAsType(source, R.id.tab_two_text, "field 'tabTwoText'", TextView.class);
        target.tabTwoLine = Utils.findRequiredViewAsType(source, R.id.tab_two_line, "field 'tabTwoLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_two_lv, "field 'tabTwoLv' and method 'onViewClicked'");
        target.tabTwoLv = Utils.castView(view, R.id.tab_two_lv, "field 'tabTwoLv'", LinearLayout.class);
        tabTwoLvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleOne = Utils.findRequiredViewAsType(source, R.id.title_one, "field 'titleOne'", TextView.class);
        target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
        target.introduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'introduce'", ScrollView.class);
        target.lecturerRe = Utils.findRequiredViewAsType(source, R.id.lecturer_re, "field 'lecturerRe'", RelativeLayout.class);
        target.tabThreeText = Utils.findRequiredViewAsType(source, R.id.tab_three_text, "field 'tabThreeText'", TextView.class);
        target.tabThreeLine = Utils.findRequiredViewAsType(source, R.id.tab_three_line, "field 'tabThreeLine'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tab_three_lv, "field 'tabThreeLv' and method 'onViewClicked'");
        target.tabThreeLv = Utils.castView(view, R.id.tab_three_lv, "field 'tabThreeLv'", LinearLayout.class);
        tabThreeLvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the lookups bind fields only, with no listeners, until the player controls.
        target.catalogueRecycler = Utils.findRequiredViewAsType(source, R.id.catalogue_recycler, "field 'catalogueRecycler'", RecyclerView.class);
        target.shc = Utils.findRequiredViewAsType(source, R.id.shc, "field 'shc'", StickyHeadContainer.class);
        target.catalogue = Utils.findRequiredViewAsType(source, R.id.catalogue, "field 'catalogue'", RelativeLayout.class);
        target.lecturerRecycler = Utils.findRequiredViewAsType(source, R.id.lecturer_recycler, "field 'lecturerRecycler'", RecyclerView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        // Two WebViews are bound: webview_player here and web_intro_view at the end, each into its
        // own field.
        target.webviewPlayer = Utils.findRequiredViewAsType(source, R.id.webview_player, "field 'webviewPlayer'", WebView.class);
        target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
        // The id has a mixed-case name, and the target field is imageViewPlayer. The quoted
        // description must name that field for the error message to point at the right member.
        view = Utils.findRequiredView(source, R.id.imageView_player, "field 'imageViewPlayer' and method 'onViewClicked'");
        target.imageViewPlayer = Utils.castView(view, R.id.imageView_player, "field 'imageViewPlayer'", ImageView.class);
        imageViewPlayerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // playerBack shares the same handler as all the other clickable views.
        view = Utils.findRequiredView(source, R.id.player_back, "field 'playerBack' and method 'onViewClicked'");
        target.playerBack = Utils.castView(view, R.id.player_back, "field 'playerBack'", ImageView.class);
        playerBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.playerRe = Utils.findRequiredViewAsType(source, R.id.player_re, "field 'playerRe'", RelativeLayout.class);
        // This is the last required lookup. A missing id anywhere above throws first and leaves
        // the target only partly bound.
        target.webIntro = Utils.findRequiredViewAsType(source, R.id.web_intro_view, "field 'webIntro'", WebView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the target reachable for the clearing below, whatever
        // super.unbind() does with its own reference.
        T target = this.target;

        super.unbind();

        // Every field set in the constructor is cleared, so the activity no longer holds these
        // views after unbinding.
        target.zan = null;
        target.zanText = null;
        target.collect = null;
        target.share = null;
        target.tabOneText = null;
        target.tabOneLine = null;
        target.tabOneLv = null;
        target.tabTwoText = null;
        target.tabTwoLine = null;
        target.tabTwoLv = null;
        target.titleOne = null;
        target.context = null;
        target.introduce = null;
        target.lecturerRe = null;
        target.tabThreeText = null;
        target.tabThreeLine = null;
        target.tabThreeLv = null;
        target.catalogueRecycler = null;
        target.shc = null;
        target.catalogue = null;
        target.lecturerRecycler = null;
        target.parent = null;
        // The player-related fields are cleared like the rest. Any later code in the activity that
        // reads them after unbinding sees null.
        target.webviewPlayer = null;
        target.flVideo = null;
        target.imageViewPlayer = null;
        target.playerBack = null;
        target.playerRe = null;
        target.webIntro = null;

        // Listeners are removed only after the target fields are cleared. This needs the saved
        // views, and it works only on the first call, since each saved field is nulled right after
        // use.
        zanView.setOnClickListener(null);
        zanView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        tabOneLvView.setOnClickListener(null);
        tabOneLvView = null;
        tabTwoLvView.setOnClickListener(null);
        tabTwoLvView = null;
        tabThreeLvView.setOnClickListener(null);
        tabThreeLvView = null;
        // The two player controls are detached last, in the same order they were bound.
        imageViewPlayerView.setOnClickListener(null);
        imageViewPlayerView = null;
        playerBackView.setOnClickListener(null);
        playerBackView = null;
    }

    /**
     * These hold only the eight views that got click listeners, and they are read only by
     * unbind().
     */
    private View zanView;
    private View collectView;
    private View shareView;
    private View tabOneLvView;
    private View tabTwoLvView;
    private View tabThreeLvView;
    private View imageViewPlayerView;
    private View playerBackView;
}
