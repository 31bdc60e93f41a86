/*
 * Binds MainActivity's views from a root view and releases them again. The constructor looks up
 * each required view by id, stores it in the activity's fields, and wires the five tab containers
 * to the activity's single onclick method through debouncing listeners. The five tab views are
 * also kept in private fields so that unbind can later detach their listeners. The constructor
 * needs a root view that already holds these ids, and unbind can succeed only once per binding.
 */
package com.selrotix.foodsafety.main.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener after the activity's own field has been
   * nulled.
   */
  private View viewTabOne;

  private View viewTabTwo;

  private View viewTabThree;

  private View viewTabFour;

  private View viewTabFive;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing, so a layout without
    // any of these ids fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tab_one, "field 'tabOne' and method 'onclick'");
    target.tabOne = Utils.castView(view, R.id.tab_one, "field 'tabOne'", LinearLayout.class);
    viewTabOne = view;
    // All five tabs call the same target.onclick, so the activity must tell them apart by the
    // clicked view's id; the debouncing wrapper drops clicks that arrive before its re-enable,
    // posted to the main thread after each click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_two, "field 'tabTwo' and method 'onclick'");
    target.tabTwo = Utils.castView(view, R.id.tab_two, "field 'tabTwo'", LinearLayout.class);
    viewTabTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_three, "field 'tabThree' and method 'onclick'");
    target.tabThree = Utils.castView(view, R.id.tab_three, "field 'tabThree'", LinearLayout.class);
    viewTabThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_four, "field 'tabFour' and method 'onclick'");
    target.tabFour = Utils.castView(view, R.id.tab_four, "field 'tabFour'", LinearLayout.class);
    viewTabFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // These views get no listeners; the activity only reads or updates them.
    target.mainFrame = Utils.findRequiredViewAsType(source, R.id.main_frame, "field 'mainFrame'", FrameLayout.class);
    target.tabThreeImg = Utils.findRequiredViewAsType(source, R.id.tab_three_img, "field 'tabThreeImg'", ImageView.class);
    target.tabFourImg = Utils.findRequiredViewAsType(source, R.id.tab_four_img, "field 'tabFourImg'", ImageView.class);
    target.tabOneTxt = Utils.findRequiredViewAsType(source, R.id.tab_one_txt, "field 'tabOneTxt'", TextView.class);
    target.tabTwoTxt = Utils.findRequiredViewAsType(source, R.id.tab_two_txt, "field 'tabTwoTxt'", TextView.class);
    target.tabThreeTxt = Utils.findRequiredViewAsType(source, R.id.tab_three_txt, "field 'tabThreeTxt'", TextView.class);
    target.tabFourTxt = Utils.findRequiredViewAsType(source, R.id.tab_four_txt, "field 'tabFourTxt'", TextView.class);
    target.tabOneImg = Utils.findRequiredViewAsType(source, R.id.tab_one_img, "field 'tabOneImg'", ImageView.class);
    target.tabTwoImg = Utils.findRequiredViewAsType(source, R.id.tab_two_img, "field 'tabTwoImg'", ImageView.class);
    target.tabFiveImg = Utils.findRequiredViewAsType(source, R.id.tab_five_img, "field 'tabFiveImg'", ImageView.class);
    target.tabFiveTxt = Utils.findRequiredViewAsType(source, R.id.tab_five_txt, "field 'tabFiveTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_five, "field 'tabFive' and method 'onclick'");
    target.tabFive = Utils.castView(view, R.id.tab_five, "field 'tabFive'", LinearLayout.class);
    viewTabFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws here, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabOne = null;
    target.tabTwo = null;
    target.tabThree = null;
    target.tabFour = null;
    target.mainFrame = null;
    target.tabThreeImg = null;
    target.tabFourImg = null;
    target.tabOneTxt = null;
    target.tabTwoTxt = null;
    target.tabThreeTxt = null;
    target.tabFourTxt = null;
    target.tabOneImg = null;
    target.tabTwoImg = null;
    target.tabFiveImg = null;
    target.tabFiveTxt = null;
    target.tabFive = null;

    // The saved tab views still hold the listeners, whose anonymous classes reference the
    // activity; clearing them drops that reference.
    viewTabOne.setOnClickListener(null);
    viewTabOne = null;
    viewTabTwo.setOnClickListener(null);
    viewTabTwo = null;
    viewTabThree.setOnClickListener(null);
    viewTabThree = null;
    viewTabFour.setOnClickListener(null);
    viewTabFour = null;
    viewTabFive.setOnClickListener(null);
    viewTabFive = null;

    // Nulled last, after all other cleanup, so a repeat call fails at the check above.
    this.target = null;
  }
}
