/*
 * Wires RankingActivity's view fields: the constructor looks each one up by id in the source view
 * and assigns it with a checked type, and unbind sets them back to null. Both methods let the
 * toolbar base binding run first, so the base class's fields are handled before these eight.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class RankingActivity_ViewBinding<T extends RankingActivity> extends ToolBarActivity_ViewBinding<T> {
  @UiThread
  public RankingActivity_ViewBinding(T target, View source) {
    // The base binding runs first so the toolbar fields are set before the ranking fields.
    super(target, source);

    // findRequiredViewAsType fails with the given field description if the id is absent or the
    // view has a different type.
    target.mainRecycler = Utils.findRequiredViewAsType(source, R.id.main_recycler, "field 'mainRecycler'", RecyclerView.class);
    target.myImg = Utils.findRequiredViewAsType(source, R.id.my_img, "field 'myImg'", RoundedImageView.class);
    target.myNick = Utils.findRequiredViewAsType(source, R.id.my_nick, "field 'myNick'", TextView.class);
    target.myRanding = Utils.findRequiredViewAsType(source, R.id.my_randing, "field 'myRanding'", TextView.class);
    target.myScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'myScore'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.twinklingRefresh = Utils.findRequiredViewAsType(source, R.id.twinklingRefresh, "field 'twinklingRefresh'", TwinklingRefreshLayout.class);
    target.myRanking = Utils.findRequiredViewAsType(source, R.id.my_ranking, "field 'myRanking'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is held in a local so its fields can still be cleared after the base unbind runs.
    T target = this.target;
    super.unbind();

    target.mainRecycler = null;
    target.myImg = null;
    target.myNick = null;
    target.myRanding = null;
    target.myScore = null;
    target.parent = null;
    target.twinklingRefresh = null;
    target.myRanking = null;
  }
}
