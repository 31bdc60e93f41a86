/*
 * Drives the home search screen against the test server. A logged-in user types a keyword and
 * presses search, and the test waits until the video, news and article groups each hold three
 * rows. It then taps rows and "more" links and checks each started intent's target and extras. The
 * second test covers a blank keyword refused before searching, the video "more" page paged to its
 * end and gated for a non-member, and a news page whose keyword has no hits. assertOpened reads
 * the next started intent, so each tap is checked before the following one.
 */
package com.selrotix.foodsafety;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.main.code.home.view.activity.HomeSearchActivity;
import com.selrotix.foodsafety.main.code.home.view.activity.HomeSearchNewsActivity;
import com.selrotix.foodsafety.main.code.home.view.activity.HomeSearchVideoActivity;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.NoVipActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailTwoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class SearchTest extends AppTestBase {

    /** One search fills the video/news/article groups; results open; "more" pages the article group. */
    @Test
    public void searchShowsGroupsAndOpensResults() {
        login(VIP);
        HomeSearchActivity search = start(HomeSearchActivity.class);
        // The keyword is typed with spaces around it, and the "more" intent later carries "食品"
        // without them, so the search trims it.
        type(search, R.id.search_text, " 食品 ");
        click(search, R.id.search_btn);
        RecyclerView videos = search.findViewById(R.id.video_recycler);
        ListView news = search.findViewById(R.id.news_listview);
        ListView articles = search.findViewById(R.id.article_listview);
        // Videos are counted through the adapter and the two ListViews through their laid-out
        // child rows, so the wait also covers layout.
        await(() -> videos.getAdapter().getItemCount() == 3 && news.getChildCount() == 3 && articles.getChildCount() == 3);
        assertEquals(View.GONE, search.findViewById(R.id.search_bg_one).getVisibility());
        assertEquals("什么是食品安全", text(row(videos, 0), R.id.title));
        assertEquals("节日期间食品安全专项检查", text(news.getChildAt(0), R.id.title));
        news.performItemClick(news.getChildAt(0), 0, 0);
        assertOpened(search, NewsDetailActivity.class, "id", "10");
        row(videos, 1).performClick();
        awaitStarted(search, TrainDetailTwoActivity.class);
        // The second video row opens the course screen with cateId 1 and id 2, taken from the
        // search answer.
        Intent course = nextIntent(search);
        assertEquals("1", course.getStringExtra("cateId"));
        assertEquals("2", course.getStringExtra("id"));

        // The third article row, at position 2, carries id 18.
        articles.performItemClick(articles.getChildAt(2), 2, 2);
        assertOpened(search, NewsDetailActivity.class, "id", "18");

        // the overview shows 3 of the 5 news; "more" lists them all, and a further page is the end
        click(search, R.id.news_more);
        Intent more = nextIntent(search);
        assertEquals("news", more.getStringExtra("type"));
        assertEquals("食品", more.getStringExtra("keyword"));
        HomeSearchNewsActivity page = start(more);
        RecyclerView list = page.findViewById(R.id.main_recycler);
        await(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("冷链食品追溯体系建设加快", text(row(list, 4), R.id.title));
        ((TwinklingRefreshLayout) page.findViewById(R.id.twinklingRefresh)).startLoadMore();
        // The load-more call finds no further page: the end toast appears and the count stays at
        // five.
        awaitToast("只有这么多了~");
        assertEquals(5, list.getAdapter().getItemCount());
        row(list, 4).performClick();
        assertOpened(page, NewsDetailActivity.class, "id", "2");
    }

    /** Empty keyword refused, overview keeps 3 videos of 4, the video page pages to its end, non-members meet the gate, no hits show the empty view. */
    @Test
    public void emptyKeywordVideoPagingAndNoHits() {
        login(PLAIN);
        HomeSearchActivity search = start(HomeSearchActivity.class);
        // The keyword is only two spaces, which is empty after trimming, so the toast appears and
        // the second background stays hidden.
        type(search, R.id.search_text, "  ");
        click(search, R.id.search_btn);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.search_bg_two).getVisibility());
        type(search, R.id.search_text, "的");
        click(search, R.id.search_btn);
        RecyclerView videos = search.findViewById(R.id.video_recycler);
        // Four videos match but the overview keeps three; the fourth first appears on the video
        // page at position 3.
        await(() -> videos.getAdapter().getItemCount() == 3);
        click(search, R.id.video_more);
        HomeSearchVideoActivity page = start(nextIntent(search));
        RecyclerView list = page.findViewById(R.id.main_recycler);
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("违法行为的处罚", text(row(list, 3), R.id.title));
        ((TwinklingRefreshLayout) page.findViewById(R.id.twinklingRefresh)).startLoadMore();
        awaitToast("只有这么多了~");
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // The PLAIN user is not a member, so a video row leads to the members-only page instead of
        // the course.
        awaitStarted(page, NoVipActivity.class);

        // Started directly with the same extras the "more" link sets, using a keyword that matches
        // nothing.
        HomeSearchNewsActivity none = start(new Intent(MyApplication.app, HomeSearchNewsActivity.class)
                .putExtra("type", "news").putExtra("keyword", "没有这个词"));
        await(() -> none.findViewById(R.id.empty_lv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.twinklingRefresh).getVisibility());
    }

    /**
     * Takes the next started intent of from and checks its component class and one string extra.
     * If no intent was started, the component lookup throws and the test fails.
     */
    private static void assertOpened(android.app.Activity from, Class<?> cls, String key, String value) {
        Intent i = nextIntent(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
    }
}
