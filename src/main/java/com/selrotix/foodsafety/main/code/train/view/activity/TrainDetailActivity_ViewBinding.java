/*
 * Connects the views of a training-detail screen to fields of TrainDetailActivity and sends clicks
 * from six of those views to the activity's single onViewClicked handler. The constructor lets the
 * toolbar binding superclass bind first. It then looks up each id inside source, casts the view to
 * its declared widget type and stores it on the target. Clickable views are also kept in private
 * fields here, so unbind() can detach their listeners after it has cleared the target's fields.
 */
package com.selrotix.foodsafety.main.code.train.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.selrotix.foodsafety.video.LandLayoutVideo;

public class TrainDetailActivity_ViewBinding<T extends TrainDetailActivity> extends ToolBarActivity_ViewBinding<T> {
    @UiThread
    public TrainDetailActivity_ViewBinding(T target, View source) {
        // The superclass runs first, so its own lookups in source happen before any field below is
        // set.
        super(target, source);

        // findRequiredViewAsType throws IllegalStateException if the id is absent from source or
        // the view is not a LandLayoutVideo. The quoted description goes into that exception
        // message, so a layout mismatch fails here rather than as a later NullPointerException.
        target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
        // This one local is reused for every clickable view. The same instance has to be cast into
        // the target field, saved in this binding and given a listener, so it is fetched only
        // once.
        View view;
        view = Utils.findRequiredView(source, R.id.zan, "field 'zan' and method 'onViewClicked'");
        target.zan = Utils.castView(view, R.id.zan, "field 'zan'", ImageView.class);
        // The target field is nulled in unbind() before listeners are removed, so this binding
        // keeps its own reference to reach the view at that point.
        zanView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // debounced view is still pending, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views share this one handler, so onViewClicked has to tell
                // them apart by the id of p0.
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
        // Each tab has a text, an underline and a container LinearLayout; only the container takes
        // clicks.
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
        // From here on the views are bound as fields only and get no listeners.
        target.catalogueRecycler = Utils.findRequiredViewAsType(source, R.id.catalogue_recycler, "field 'catalogueRecycler'", RecyclerView.class);
        target.shc = Utils.findRequiredViewAsType(source, R.id.shc, "field 'shc'", StickyHeadContainer.class);
        target.catalogue = Utils.findRequiredViewAsType(source, R.id.catalogue, "field 'catalogue'", RelativeLayout.class);
        target.lecturerRecycler = Utils.findRequiredViewAsType(source, R.id.lecturer_recycler, "field 'lecturerRecycler'", RecyclerView.class);
        // If any earlier required lookup throws, the constructor stops and the target is left with
        // only the fields bound before that point.
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields below can still be
        // cleared whatever the superclass does with its own reference.
        T target = this.target;

        super.unbind();

        // Nulling each field lets the activity drop its view references once the binding is
        // undone, even if the activity object itself stays alive.
        target.detailPlayer = null;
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

        // Listeners are removed and the saved views dropped only after the target fields are
        // cleared. unbind() must run just once: a second call would dereference these now-null
        // fields.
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
    }

    /**
     * These are set only for views that received a click listener, and they are used only by
     * unbind().
     */
    private View zanView;
    private View collectView;
    private View shareView;
    private View tabOneLvView;
    private View tabTwoLvView;
    private View tabThreeLvView;
}
