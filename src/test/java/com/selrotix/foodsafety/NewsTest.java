/*
 * Checks the News tab inside MainActivity: it shows category tabs and a news list for the selected
 * category, with paging, pull-to-refresh and a detail launch. The fragment is found by its tag
 * once it has been added. The test then reads both RecyclerViews through the inherited row and
 * text helpers and drives paging through the TwinklingRefreshLayout. The last step calls the
 * fragment's getCateClient and checks that the category tabs are replaced, not appended.
 */
package com.selrotix.foodsafety;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.main.code.news.view.fragment.NewsFragment;
import com.selrotix.foodsafety.main.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The News tab (NewsFragment, sub-categories of cate 100), its paging and its end. */
public class NewsTest extends AppTestBase {

    @Test
    public void newsTabListsSubCategoriesPagesAndOpensDetail() {
        login(newUser());
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_three);
        // The fragment is added after the tab click, so the lookup waits for its tag.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("newsFragment") != null);
        View news = main.getSupportFragmentManager().findFragmentByTag("newsFragment").getView();
        RecyclerView tabs = news.findViewById(R.id.tab_recycler);
        RecyclerView list = news.findViewById(R.id.main_recycler);
        // The first category's page holds 7 items.
        await(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("行业动态", text(row(tabs, 0), R.id.tab_text));
        assertEquals("监管通报", text(row(tabs, 1), R.id.tab_text));
        assertEquals("视频：后厨鼠患如何防治", text(row(list, 0), R.id.title));
        assertEquals("视频", text(row(list, 0), R.id.type_text));

        // the first page holds all 7 of 行业动态: the next page is empty
        TwinklingRefreshLayout refresh = news.findViewById(R.id.twinklingRefresh);
        // Clears any older toast, so only the end-of-list message can end the wait.
        ShadowToast.reset();
        refresh.startLoadMore();
        awaitToast("只有这么多了~");
        assertEquals(7, list.getAdapter().getItemCount());
        // pulling down reloads page 1 in place of the list
        refresh.startRefresh();
        // The list is translated while the refresh header shows; a translation of 0 marks the
        // refresh as finished.
        await(() -> list.getTranslationY() == 0);
        // The refresh replaces page 1 and does not append it, so the count stays 7.
        assertEquals(7, list.getAdapter().getItemCount());

        row(tabs, 1).performClick();
        // Selecting the second category replaces the list with its 5 items, and the title check
        // rules out a stale first row.
        await(() -> list.getAdapter().getItemCount() == 5 && "农贸市场快检室开放".equals(text(row(list, 0), R.id.title)));
        row(list, 1).performClick();
        Intent detail = nextIntent(main);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The second row of that category is news 11, opened with from "a".
        assertEquals("11", detail.getStringExtra("id"));
        assertEquals("a", detail.getStringExtra("from"));

        // the retry after a lost connection loads the categories again: they replace the tabs
        NewsFragment fragment = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag("newsFragment");
        // Waits until calling getCateClient has changed the tab adapter's contents.
        awaitChange(tabs.getAdapter(), fragment::getCateClient);
        // Two categories again, not four, so the reloaded categories replaced the old ones.
        assertEquals(2, tabs.getAdapter().getItemCount());
    }
}
