/*
 * Wires HomeSearchActivity's layout into its fields and clicks. Each required view is looked up by
 * id in source, cast to its field type and assigned. Eight of these views also get a listener that
 * hands the clicked view to target.onViewClicked. Because that one method handles back, search,
 * the three category tabs and the three "more" links, it has to branch on the view id. The eight
 * clickable views are also kept in this binding's private fields, so unbind can strip their
 * listeners after nulling all fourteen target fields.
 */
package com.selrotix.foodsafety.main.code.home.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrotix.foodsafety.R;
import com.selrotix.foodsafety.base.ToolBarActivity_ViewBinding;
import com.selrotix.foodsafety.view.ClearEditText;
import com.selrotix.foodsafety.view.MListView;

/**
 * Binds HomeSearchActivity's search bar, result groups and their "more" links, and sends their
 * clicks to onViewClicked. Its own back field is bound here as well as the toolbar one.
 */
public class HomeSearchActivity_ViewBinding<T extends HomeSearchActivity> extends ToolBarActivity_ViewBinding<T> {
  /**
   * Clickable views are held here apart from the target's fields, so unbind can still reach them
   * after those fields are nulled.
   */
  private View viewBack;

  private View viewSearchBtn;

  private View viewVideo;

  private View viewNews;

  private View viewArticle;

  private View viewVideoMore;

  private View viewNewsMore;

  private View viewArticleMore;

  @UiThread
  public HomeSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the id is absent from source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView then checks the type: back must be an ImageView, or the constructor throws.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search input is bound without a listener, so typing never reaches onViewClicked; only
    // the search button does.
    target.searchText = Utils.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.video, "field 'video' and method 'onViewClicked'");
    target.video = Utils.castView(view, R.id.video, "field 'video'", TextView.class);
    viewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news, "field 'news' and method 'onViewClicked'");
    target.news = Utils.castView(view, R.id.news, "field 'news'", TextView.class);
    viewNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article, "field 'article' and method 'onViewClicked'");
    target.article = Utils.castView(view, R.id.article, "field 'article'", TextView.class);
    viewArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three result containers take no clicks here: videos sit in a RecyclerView, while news
    // and articles sit in MListView lists.
    target.videoRecycler = Utils.findRequiredViewAsType(source, R.id.video_recycler, "field 'videoRecycler'", RecyclerView.class);
    target.newsListview = Utils.findRequiredViewAsType(source, R.id.news_listview, "field 'newsListview'", MListView.class);
    target.articleListview = Utils.findRequiredViewAsType(source, R.id.article_listview, "field 'articleListview'", MListView.class);
    // Like the tabs, each "more" link is required; a missing view, or one that is not a
    // LinearLayout, makes binding fail.
    view = Utils.findRequiredView(source, R.id.video_more, "field 'videoMore' and method 'onViewClicked'");
    target.videoMore = Utils.castView(view, R.id.video_more, "field 'videoMore'", LinearLayout.class);
    viewVideoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.news_more, "field 'newsMore' and method 'onViewClicked'");
    target.newsMore = Utils.castView(view, R.id.news_more, "field 'newsMore'", LinearLayout.class);
    viewNewsMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.article_more, "field 'articleMore' and method 'onViewClicked'");
    target.articleMore = Utils.castView(view, R.id.article_more, "field 'articleMore'", LinearLayout.class);
    viewArticleMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two background containers are bound with different types, a LinearLayout and a ScrollView,
    // and each must match the layout exactly.
    target.searchBgOne = Utils.findRequiredViewAsType(source, R.id.search_bg_one, "field 'searchBgOne'", LinearLayout.class);
    target.searchBgTwo = Utils.findRequiredViewAsType(source, R.id.search_bg_two, "field 'searchBgTwo'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is taken first so the local survives whatever super.unbind() clears.
    super.unbind();

    target.back = null;
    target.searchBtn = null;
    target.searchText = null;
    target.video = null;
    target.news = null;
    target.article = null;
    target.videoRecycler = null;
    target.newsListview = null;
    target.articleListview = null;
    target.videoMore = null;
    target.newsMore = null;
    target.articleMore = null;
    target.searchBgOne = null;
    target.searchBgTwo = null;

    // Removing each listener drops the view's reference to the anonymous listener that holds
    // target, and then the field is nulled. A second unbind would therefore throw on the first
    // setOnClickListener call, so unbind must run at most once.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewVideo.setOnClickListener(null);
    viewVideo = null;
    viewNews.setOnClickListener(null);
    viewNews = null;
    viewArticle.setOnClickListener(null);
    viewArticle = null;
    viewVideoMore.setOnClickListener(null);
    viewVideoMore = null;
    viewNewsMore.setOnClickListener(null);
    viewNewsMore = null;
    viewArticleMore.setOnClickListener(null);
    viewArticleMore = null;
  }
}
