/*
 * Checks the home screen (MainActivity) for a member and for a non-member. The first test waits
 * for eleven list rows and three experts, then follows an expert tap and confirms no update
 * dialog. It pages the news list from 11 to 13 rows until the end toast, refreshes back to 11,
 * switches tabs, opens a news item, and taps a banner that leads to TrainDetailTwoActivity. The
 * second test publishes version 9.9 on the test server to raise the update dialog, restoring the
 * earlier release in a finally block. It then shows that a load-more sent with a broken session is
 * refused and the same page loads on retry. bannerPage and update locate the views being tapped.
 */
package com.selrotix.foodsafety;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.main.code.home.view.activity.TeachersDetailActivity;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.NoVipActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailTwoActivity;
import com.selrotix.foodsafety.main.view.activity.MainActivity;
import com.selrotix.foodsafety.view.MyDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import foodserver.Release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HomeTest extends AppTestBase {

    /** Banner, experts strip, news tabs with paging and refresh, no update dialog (same version), a member's banner tap. */
    @Test
    public void homeShowsCoursesExpertsAndNewsTabs() {
        login(VIP);
        MainActivity main = start(MainActivity.class);
        RecyclerView list = main.findViewById(R.id.main_recycler);
        // item_recycler is looked up through the activity and can be null until the main list
        // binds the row that holds it, hence the null check before its count.
        await(() -> list.getAdapter().getItemCount() == 11 && main.findViewById(R.id.item_recycler) != null
                && ((RecyclerView) main.findViewById(R.id.item_recycler)).getAdapter().getItemCount() == 3);
        // newest news of cate 100 first
        assertEquals("农贸市场快检室开放", text(row(list, 1), R.id.name));
        RecyclerView experts = main.findViewById(R.id.item_recycler);
        assertEquals("食品科学博士，从事食品安全教学二十年。", text(row(experts, 0), R.id.intro));
        row(experts, 1).performClick();
        Intent teacher = nextIntent(main);
        assertEquals(TeachersDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("2", teacher.getStringExtra("id"));
        // update() returns only a shown MyDialog, so null here means the version check raised no
        // dialog.
        assertNull(update()); // no update dialog: the server has the same version

        TwinklingRefreshLayout refresh = main.findViewById(R.id.twinklingRefresh);
        refresh.startLoadMore();
        // One load-more adds two rows (11 to 13), the next finds no more and keeps 13, and refresh
        // drops back to the first page's 11.
        await(() -> list.getAdapter().getItemCount() == 13);
        refresh.startLoadMore();
        awaitToast("只有这么多了~");
        assertEquals(13, list.getAdapter().getItemCount());
        refresh.startRefresh();
        await(() -> list.getAdapter().getItemCount() == 11);

        click(main, R.id.tab_two_lv);
        await(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("膳食纤维的作用", text(row(list, 1), R.id.name));
        click(main, R.id.tab_three_lv);
        await(() -> list.getAdapter().getItemCount() == 4);
        row(list, 1).performClick();
        Intent news = nextIntent(main);
        assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("20", news.getStringExtra("id"));

        await(() -> bannerPage(main, "餐饮服务规范") != null);
        bannerPage(main, "餐饮服务规范").performClick();
        awaitStarted(main, TrainDetailTwoActivity.class);
        Intent course = nextIntent(main);
        assertEquals("2", course.getStringExtra("cateId"));
        assertEquals("餐饮服务规范", course.getStringExtra("title"));
    }

    /** A newer version offers its download over https; a failed load-more asks for its page again. */
    @Test
    public void newerVersionAndFailedLoadMore() {
        login(VIP);
        String ssid = pref("session_id");
        // publish returns the release it replaced, and the finally block puts it back even if
        // start or the wait fails, so later tests see the old version.
        String current = Release.publish(server, "9.9");
        MainActivity main;
        try {
            main = start(MainActivity.class);
            await(() -> update() != null);
        } finally {
            Release.publish(server, current);
        }
        update().findViewById(R.id.download).performClick();
        // The download button fires an intent whose data is the apk's https address.
        assertEquals("https://static.example/apk/foodsafety-1.0.apk", nextIntent(main).getDataString());

        RecyclerView list = main.findViewById(R.id.main_recycler);
        await(() -> list.getAdapter().getItemCount() == 11);
        TwinklingRefreshLayout refresh = main.findViewById(R.id.twinklingRefresh);
        // An invalid session_id makes the next page request fail with the login toast. Restoring
        // it and retrying reaches 13 rows, so the failed attempt did not advance the page counter.
        SharedPreferencesUtils.put(MyApplication.app, "session_id", "expired");
        refresh.startLoadMore();
        awaitToast("请先登录");
        SharedPreferencesUtils.put(MyApplication.app, "session_id", ssid);
        refresh.startLoadMore();
        await(() -> list.getAdapter().getItemCount() == 13);
    }

    private static Dialog update() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MyDialog) return d;
        return null;
    }

    /** A non-member's banner tap leads to NoVipActivity. */
    @Test
    public void bannerNeedsMembership() {
        login(PLAIN);
        MainActivity main = start(MainActivity.class);
        await(() -> main.findViewById(R.id.banner) != null && bannerPage(main, "食品安全基础") != null);
        bannerPage(main, "食品安全基础").performClick();
        awaitStarted(main, NoVipActivity.class);
    }

    /** The banner page showing the given course title, or null before it is made. */
    private static View bannerPage(Activity main, String title) {
        // The banner's first child is its ViewPager. When no page child matches the title, the
        // pager moves one page forward and null is returned, so callers polling through await step
        // through the pages until the title is made.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (title.equals(text(pager.getChildAt(i), R.id.title))) return pager.getChildAt(i);
        }
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        return null;
    }
}
