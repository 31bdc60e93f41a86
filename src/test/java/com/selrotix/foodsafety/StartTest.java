package com.selrotix.foodsafety;

import android.app.Activity;
import android.view.View;

import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.main.code.login.view.activity.LoginActivity;
import com.selrotix.foodsafety.main.view.activity.FirstStartActivity;
import com.selrotix.foodsafety.main.view.activity.MainActivity;
import com.selrotix.foodsafety.main.view.activity.SplashActivity;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The splash screen picks the next screen, the first-launch guide ends for good. */
public class StartTest extends AppTestBase {

    /** A fresh install waits on the splash, then shows the guide and leaves the splash. */
    @Test
    public void firstLaunchShowsGuideAfterSplash() {
        long begin = System.currentTimeMillis();
        SplashActivity splash = start(SplashActivity.class);
        awaitStarted(splash, FirstStartActivity.class);
        assertTrue(System.currentTimeMillis() - begin >= 1900);
        assertTrue(splash.isFinishing());
    }

    /** After the guide, a stored session and user open the tabs, anything less the login page. */
    @Test
    public void laterLaunchGoesToMainOnlyWithSessionAndUser() {
        SharedPreferencesUtils.put(MyApplication.app, "first_time", false);
        SharedPreferencesUtils.put(MyApplication.app, "session_id", "s");
        assertEquals(LoginActivity.class, afterSplash());
        SharedPreferencesUtils.put(MyApplication.app, "userId", "7");
        assertEquals(MainActivity.class, afterSplash());
    }

    /** Skipping the guide marks first_time false and goes on to log in (nobody logged in). */
    @Test
    public void guideSkipMarksFirstTimeAndOpensLogin() {
        FirstStartActivity guide = start(FirstStartActivity.class);
        click(guide, R.id.guide_skip);
        awaitStarted(guide, LoginActivity.class);
        assertEquals(false, SharedPreferencesUtils.get(MyApplication.app, "first_time", true));
        assertTrue(guide.isFinishing());
    }

    /** The last page swaps skip for enter; entering with a stored session goes straight to the tabs. */
    @Test
    public void guideEnterWhenLoggedInOpensMain() {
        SharedPreferencesUtils.put(MyApplication.app, "session_id", "s");
        SharedPreferencesUtils.put(MyApplication.app, "userId", "7");
        FirstStartActivity guide = start(FirstStartActivity.class);
        ((BGABanner) guide.findViewById(R.id.banner_guide_foreground)).setCurrentItem(2);
        await(() -> guide.findViewById(R.id.guide_enter).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, guide.findViewById(R.id.guide_skip).getVisibility());
        click(guide, R.id.guide_enter);
        awaitStarted(guide, MainActivity.class);
        assertFalse((boolean) SharedPreferencesUtils.get(MyApplication.app, "first_time", true));
    }

    private static Class<?> afterSplash() {
        Activity splash = start(SplashActivity.class);
        await(() -> splash.isFinishing());
        try {
            return Class.forName(nextIntent(splash).getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
