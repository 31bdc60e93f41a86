/*
 * Binds TranscriptActivity's four view fields from the source view and sends taps on konw_btn to
 * onViewClicked through ButterKnife's DebouncingOnClickListener. unbind undoes this by clearing
 * the fields and detaching the listener.
 */
package com.selrotix.foodsafety.main.code.vip.view.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;

public class TranscriptActivity_ViewBinding<T extends TranscriptActivity> extends ToolBarActivity_ViewBinding<T> {
  private View viewKonwBtn;

  @UiThread
  public TranscriptActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.transcriptRe = Utils.findRequiredViewAsType(source, R.id.transcript_re, "field 'transcriptRe'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.konw_btn, "field 'konwBtn' and method 'onViewClicked'");
    target.konwBtn = Utils.castView(view, R.id.konw_btn, "field 'konwBtn'", TextView.class);
    // The button view is kept here so unbind can remove its listener, which holds a reference to
    // the activity.
    viewKonwBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.knowRe = Utils.findRequiredViewAsType(source, R.id.know_re, "field 'knowRe'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the fields below are cleared
    // on that reference whatever the superclass does with its own copy.
    T target = this.target;
    super.unbind();
    target.content = null;
    target.transcriptRe = null;
    target.konwBtn = null;
    target.knowRe = null;

    // Clearing the listener drops the anonymous class's hold on the target before the view
    // reference itself is released.
    viewKonwBtn.setOnClickListener(null);
    viewKonwBtn = null;
  }
}
