/*
 * Looks up TeachersDetailActivity's ImageView and two TextViews after the toolbar bindings are
 * done. unbind nulls all three fields so the activity stops reaching them.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

/**
 * Binds TeachersDetailActivity's photo, name and introduction.
 */
public class TeachersDetailActivity_ViewBinding<T extends TeachersDetailActivity> extends ToolBarActivity_ViewBinding<T> {
  @UiThread
  public TeachersDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup throws if the id is missing or the view has another type, so the layout and the
    // field types must stay in step.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.context = Utils.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.img = null;
    target.name = null;
    target.context = null;
  }
}
