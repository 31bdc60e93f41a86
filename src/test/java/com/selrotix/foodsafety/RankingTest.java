/*
 * Checks the ranking screen. For a user with scores it checks their own rank, score and nickname,
 * then pages to the end and checks rank numbers, medals and score order. For a new user it checks
 * the unranked row and the rules popup. The loading dialog closing is the signal that a request
 * has finished.
 */
package com.selrotix.foodsafety;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.webkit.WebView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.main.code.home.view.activity.RankingActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RankingTest extends AppTestBase {

    /** Ranking by total score, medals for the top three, my own row, paging to the end. */
    @Test
    public void rankingListsScoresAndMyRow() {
        login(PLAIN);
        RankingActivity ranking = start(RankingActivity.class);
        RecyclerView list = ranking.findViewById(R.id.main_recycler);
        // Waits for more than three rows and for the loading dialog to close, so the user's own
        // row is filled in too.
        await(() -> list.getAdapter().getItemCount() > 3 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("李四", text(ranking, R.id.my_nick));
        assertEquals("40", text(ranking, R.id.my_score));
        TwinklingRefreshLayout refresh = ranking.findViewById(R.id.twinklingRefresh);
        ShadowToast.reset();
        // Keeps loading more until any toast appears. Each round waits for the count to grow or
        // for the end-of-list toast, so the loop stops once a page comes back empty.
        while (ShadowToast.getTextOfLatestToast() == null) {
            int n = list.getAdapter().getItemCount();
            refresh.startLoadMore();
            await(() -> list.getAdapter().getItemCount() > n || "只有这么多了~".equals(ShadowToast.getTextOfLatestToast()));
        }
        // Starts at the largest int so the first score always passes the order check.
        int last = Integer.MAX_VALUE;
        String mine = null;
        // Position 0 is skipped; from position 1 on, each row's rank text equals its position.
        for (int pos = 1; pos < list.getAdapter().getItemCount(); pos++) {
            View row = row(list, pos);
            assertEquals(String.valueOf(pos), text(row, R.id.ranking));
            // The medal image shows only at positions 1 to 3.
            assertEquals(pos <= 3 ? View.VISIBLE : View.GONE, row.findViewById(R.id.ranking_img).getVisibility());
            int score = Integer.parseInt(text(row, R.id.score));
            // Scores may tie but never rise: for example, 80, 80, 60 passes, while 60, 80 fails.
            assertTrue(score <= last);
            last = score;
            if ("李四".equals(text(row, R.id.name))) mine = String.valueOf(pos);
        }
        // The rank shown for the user must be the position where their name appeared in the full
        // list.
        assertEquals(mine, text(ranking, R.id.my_randing));
    }

    /** A user without attempts is not ranked; the rules come from help/one "listrule". */
    @Test
    public void unrankedUserAndRules() {
        login(newUser());
        RankingActivity ranking = start(RankingActivity.class);
        // Waits for the ranking request to finish before reading the user's row.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("未入榜", text(ranking, R.id.my_randing));
        assertEquals("0", text(ranking, R.id.my_score));
        assertEquals("用户", text(ranking, R.id.my_nick));

        click(ranking, R.id.rule);
        PopupWindow popup = Shadows.shadowOf(MyApplication.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The rules popup has its own title and loads the rule HTML into its web view.
        assertEquals("排行规则", text(popup.getContentView(), R.id.title));
        WebView web = popup.getContentView().findViewById(R.id.web_view);
        assertTrue(Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("排行榜按闯关总分从高到低排列"));
        // Cancel closes the popup.
        popup.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(popup.isShowing());
    }
}
