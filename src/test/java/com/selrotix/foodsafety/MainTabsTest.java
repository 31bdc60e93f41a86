/*
 * Checks MainActivity's five-tab bar and its exit on back. TABS, TEXTS, PAGES and TAGS are
 * parallel arrays: index i in each describes the same tab, so their order has to match. The tab
 * test clicks each tab, then finds every fragment by tag to check which ones are hidden, and reads
 * every label's colour. The back test calls onKeyDown directly and sleeps the thread, so the
 * two-second exit window is measured in real time.
 */
package com.selrotix.foodsafety;

import android.content.Intent;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.selrotix.foodsafety.main.code.home.view.fragment.HomeFragment;
import com.selrotix.foodsafety.main.code.knowledge.view.fragment.KnowFragment;
import com.selrotix.foodsafety.main.code.news.view.fragment.NewsFragment;
import com.selrotix.foodsafety.main.code.train.view.fragment.TrainFragment;
import com.selrotix.foodsafety.main.code.vip.view.fragment.VipFragment;
import com.selrotix.foodsafety.main.view.activity.MainActivity;

import org.junit.Test;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The five tabs of MainActivity and leaving with back twice. */
public class MainTabsTest extends AppTestBase {

    /**
     * Order is home, train, news, knowledge, mine; index 0 is the tab MainActivity opens on.
     */
    private static final int[] TABS = {R.id.tab_one, R.id.tab_two, R.id.tab_three, R.id.tab_four, R.id.tab_five};
    private static final int[] TEXTS = {R.id.tab_one_txt, R.id.tab_two_txt, R.id.tab_three_txt, R.id.tab_four_txt,
            R.id.tab_five_txt};
    private static final Class<?>[] PAGES = {HomeFragment.class, TrainFragment.class, NewsFragment.class,
            KnowFragment.class, VipFragment.class};
    /**
     * Fragment manager tags under which MainActivity adds each tab's fragment; the lookup below
     * uses them.
     */
    private static final String[] TAGS = {"homeFragment", "trainFragment", "newsFragment", "knowFragment", "vipFragment"};

    /** Each tab shows its fragment, hides the others and alone has the theme colour; a fragment is made once. */
    @Test
    public void tabsShowTheirFragmentAndHighlight() {
        MainActivity main = start(login(PLAIN));
        assertTrue(main.currentFragment instanceof HomeFragment);
        Fragment home = main.currentFragment;
        // Visits the other four tabs and ends on home, so the last check can show the home
        // fragment was reused and not made again.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            click(main, TABS[i]);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the tab icon's 200 ms animation
            assertEquals(PAGES[i], main.currentFragment.getClass());
            for (String tag : TAGS) {
                Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
                // A tab not yet opened has no fragment (null) and is skipped. An existing fragment
                // must be visible exactly when it is the current one. For example, on index 2 the
                // news fragment is shown while home and train are hidden.
                assertTrue(f == null || (f == main.currentFragment) == !f.isHidden());
            }
            for (int t = 0; t < TEXTS.length; t++) {
                // Only the label at the clicked index uses theme_color; the other four use the
                // hint colour.
                int colour = main.getResources().getColor(t == i ? R.color.theme_color : R.color.text_hint_middle_color);
                assertEquals(colour, ((TextView) main.findViewById(TEXTS[t])).getCurrentTextColor());
            }
        }
        assertSame(home, main.currentFragment);
    }

    /** The first back only warns; a second within 2 s exits; after 2 s the warning starts over. */
    @Test
    public void backTwiceExits() throws InterruptedException {
        MainActivity main = start(new Intent(MyApplication.app, MainActivity.class).putExtra("from", "login"));
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Sleeps past the two-second window, so the next back press counts as a first press again.
        Thread.sleep(2200);
        // Clears the earlier toast, so the check below proves a new warning was shown.
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press inside the window finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
    }

    /**
     * Calls onKeyDown with a key-down event for back, without going through the view hierarchy's
     * key dispatch.
     */
    private static void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
