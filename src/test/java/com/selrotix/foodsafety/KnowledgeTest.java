/*
 * Opens the fourth tab of MainActivity and finds KnowFragment by the tag "knowFragment". It checks
 * the category tabs and the first category's three items, then a load-more that ends with the end
 * toast. Choosing the second tab reloads two items, and tapping one queues NewsDetailActivity with
 * id 16 and from "a". Asking the fragment to load its categories again replaces the tabs, leaving
 * two.
 */
package com.selrotix.foodsafety;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.main.code.knowledge.view.fragment.KnowFragment;
import com.selrotix.foodsafety.main.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The Knowledge tab (KnowFragment, sub-categories of cate 101), its paging and its end. */
public class KnowledgeTest extends AppTestBase {

    @Test
    public void knowledgeTabListsSubCategoriesPagesAndOpensDetail() {
        login(newUser());
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_four);
        // The fragment is attached only after the tab click, so the lookup waits before reading
        // its view.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("knowFragment") != null);
        View know = main.getSupportFragmentManager().findFragmentByTag("knowFragment").getView();
        RecyclerView tabs = know.findViewById(R.id.tab_recycler);
        RecyclerView list = know.findViewById(R.id.main_recycler);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("食品常识", text(row(tabs, 0), R.id.tab_text));
        assertEquals("营养健康", text(row(tabs, 1), R.id.tab_text));
        assertEquals("视频：正确洗手六步法", text(row(list, 0), R.id.title));
        assertEquals("视频", text(row(list, 0), R.id.type_text));

        // the first page holds all 3 of 食品常识: the next page is empty
        ShadowToast.reset();
        ((TwinklingRefreshLayout) know.findViewById(R.id.twinklingRefresh)).startLoadMore();
        // Toasts were cleared just before, so this matches the end toast from this load-more and
        // not an earlier one.
        awaitToast("只有这么多了~");
        assertEquals(3, list.getAdapter().getItemCount());

        row(tabs, 1).performClick();
        await(() -> list.getAdapter().getItemCount() == 2 && "膳食纤维的作用".equals(text(row(list, 0), R.id.title)));
        row(list, 1).performClick();
        Intent detail = nextIntent(main);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("16", detail.getStringExtra("id"));
        assertEquals("a", detail.getStringExtra("from"));

        // the retry after a lost connection loads the categories again: they replace the tabs
        KnowFragment fragment = (KnowFragment) main.getSupportFragmentManager().findFragmentByTag("knowFragment");
        awaitChange(tabs.getAdapter(), fragment::getCateClient);
        // The tab count stays at 2 after the reload, so the new categories replace the old ones
        // instead of being appended.
        assertEquals(2, tabs.getAdapter().getItemCount());
    }
}
