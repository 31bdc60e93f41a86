/*
 * Checks how an HttpToolBarActivity screen reacts to server errors. The login-required message
 * clears the stored session keys, finishes the open main screen and opens login, while any other
 * message is only toasted. Both tests write the preferences directly instead of logging in through
 * the UI.
 */
package com.selrotix.foodsafety;

import android.content.Intent;

import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.main.code.login.view.activity.LoginActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.OneHelpActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.TranscriptActivity;
import com.selrotix.foodsafety.main.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server's "请先登录" on an HttpToolBarActivity screen. */
public class SessionTest extends AppTestBase {

    /** A session the server no longer knows clears the stored keys but first_time and shows the login page. */
    @Test
    public void expiredSessionClearsKeysAndShowsLogin() {
        String mobile = newUser();
        String answer = post("ident/login", "mobile=" + mobile + "&passwd=" + PASSWORD);
        // Pulls the hex ssid out of the JSON login answer; if the pattern does not match,
        // replaceAll leaves the whole answer unchanged.
        String ssid = answer.replaceAll(".*\"ssid\":\"([0-9a-f]+)\".*", "$1");
        post("ident/logout", "ssid=" + ssid); // the session ends on the server
        // The stored keys point at the ended session, so the app acts as logged in until the
        // server refuses.
        SharedPreferencesUtils.put(MyApplication.app, "first_time", false);
        SharedPreferencesUtils.put(MyApplication.app, "session_id", ssid);
        SharedPreferencesUtils.put(MyApplication.app, "userId", "5");
        SharedPreferencesUtils.put(MyApplication.app, "user_mobile", mobile);
        // Started only so the test can check that the login redirect finishes it.
        MainActivity main = start(new Intent(MyApplication.app, MainActivity.class).putExtra("from", "login"));

        TranscriptActivity screen = start(TranscriptActivity.class);
        awaitStarted(screen, LoginActivity.class);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
        assertEquals("", pref("session_id"));
        assertEquals("", pref("userId"));
        assertEquals("", pref("user_mobile"));
        // The value is read with a default of true, so false here proves the stored value survived
        // the clearing.
        assertEquals(false, SharedPreferencesUtils.get(MyApplication.app, "first_time", true));
    }

    /** Any other server message is only shown; the keys stay and no login page opens. */
    @Test
    public void otherMessagesKeepTheSession() {
        SharedPreferencesUtils.put(MyApplication.app, "session_id", "abc");
        SharedPreferencesUtils.put(MyApplication.app, "userId", "5");
        // The unknown "from" value makes the server answer with a message other than the login
        // one.
        Intent intent = new Intent(MyApplication.app, OneHelpActivity.class).putExtra("from", "nosuchpage");
        OneHelpActivity screen = start(intent);
        awaitToast("内容不存在");
        // No activity was started, so the screen did not redirect.
        assertNull(nextIntent(screen));
        assertEquals("abc", pref("session_id"));
        assertFalse(screen.isFinishing());
    }
}
