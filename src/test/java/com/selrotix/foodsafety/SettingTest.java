/*
 * Exercises the settings screen against the test server. It covers cache size and clearing, the
 * about-us link, the version check with a newer release briefly published, feedback, and log-out
 * with its confirm dialog. Further tests cover the logged-out variant, the help page's server HTML
 * and the about-us activity. Taps are checked through the next started intent or the latest toast
 * or dialog. The server is queried directly to confirm that log-out ended the session.
 */
package com.selrotix.foodsafety;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrotix.foodsafety.main.code.login.view.activity.LoginActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.AboutUsActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.FeedbackActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.OneHelpActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.SettingActivity;
import com.selrotix.foodsafety.view.MyDialog;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import foodserver.Release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Settings (cache, about us, feedback, version, log out) and the help pages (help/one). */
public class SettingTest extends AppTestBase {

    @Test
    public void settingsWork() throws IOException {
        String mobile = newUser();
        login(mobile);
        String ssid = pref("session_id");
        // A 3 MiB file in the cache directory makes the shown size large enough to be given in MB.
        try (RandomAccessFile junk = new RandomAccessFile(new File(MyApplication.app.getCacheDir(), "junk"), "rw")) {
            junk.setLength(3 * 1024 * 1024);
        }
        SettingActivity setting = start(SettingActivity.class);
        TextView size = setting.findViewById(R.id.caches_size);
        assertTrue(size.getText().toString(), size.getText().toString().endsWith("MB"));
        click(setting.findViewById(R.id.clear_cache));
        // The label updates asynchronously, hence the wait, and it reads 0B once the cache is
        // empty.
        await(() -> "0B".equals(size.getText().toString()));

        click(setting.findViewById(R.id.about_us));
        Intent about = nextIntent(setting);
        assertEquals(OneHelpActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("aboutus", about.getStringExtra("from"));
        // The extra key is spelled "titel", the same key the help page test passes.
        assertEquals("关于我们", about.getStringExtra("titel"));

        click(setting.findViewById(R.id.update));
        // The server's release matches the installed version, so only the toast appears and no
        // dialog.
        awaitToast("当前版本已为最新版本");
        // a newer version on the server: the dialog's download opens the package over https
        String current = Release.publish(server, "9.9");
        try {
            click(setting.findViewById(R.id.update));
            await(() -> ShadowDialog.getLatestDialog() instanceof MyDialog);
        } finally {
            Release.publish(server, current);
        }
        // The dialog was filled before the restore, so its download button still carries the newer
        // release.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.download));
        // The next started intent carries the package address as its data string.
        assertEquals("https://files.app.example/apk/foodsafety-1.0.apk", nextIntent(setting).getDataString());

        click(setting.findViewById(R.id.feedback));
        Intent feedbackIntent = nextIntent(setting);
        assertEquals(FeedbackActivity.class.getName(), feedbackIntent.getComponent().getClassName());
        FeedbackActivity feedback = start(feedbackIntent);
        type(feedback, R.id.message, "视频加载有点慢");
        // The toast count before posting; an error message would raise it.
        int toasts = ShadowToast.shownToastCount();
        click(feedback.findViewById(R.id.post));
        // Taken right after the click, this is the loading dialog the post shows, and its closing
        // marks the end of the request.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals("feedback ends without an error message", toasts, ShadowToast.shownToastCount());

        click(setting.findViewById(R.id.exit));
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirm button is found by its text inside the dialog's view tree.
        click(withText(ask.getWindow().getDecorView(), "确定"));
        awaitStarted(setting, LoginActivity.class);
        assertFalse(ask.isShowing());
        assertTrue("back does not return to the logged-in screens", setting.isFinishing());
        assertEquals("", pref("session_id"));
        assertEquals("", pref("userId"));
        // The server refuses the old ssid, so log-out ended the session there too, not only in the
        // preferences.
        assertTrue(post("user/info", "ssid=" + ssid).contains("请先登录"));
    }

    /** Logged out: no log-out button and feedback sends to log in; empty feedback is refused before any request. */
    @Test
    public void feedbackNeedsLoginAndText() {
        // No login happens first, so the exit button is hidden.
        SettingActivity setting = start(SettingActivity.class);
        assertEquals(View.GONE, setting.findViewById(R.id.exit).getVisibility());
        click(setting.findViewById(R.id.feedback));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextIntent(setting).getComponent().getClassName());

        FeedbackActivity feedback = start(FeedbackActivity.class);
        // Nothing was typed, so the post is refused with a toast.
        click(feedback.findViewById(R.id.post));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpPageShowsServerHtml() {
        OneHelpActivity help = start(new Intent(MyApplication.app, OneHelpActivity.class)
                .putExtra("from", "aboutus").putExtra("titel", "关于我们"));
        assertEquals("关于我们", help.getToolbarTitle().getText().toString());
        ShadowWebView web = Shadows.shadowOf((WebView) help.findViewById(R.id.web_view));
        // The HTML arrives asynchronously, and the shadow records loadDataWithBaseURL only once it
        // is set.
        await(() -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<body><h3>关于我们</h3><p>我们致力于"));
        // The page wraps the server HTML with a style rule that stretches images to full width.
        assertTrue(html.contains("img{width:100%;}"));
    }

    @Test
    public void aboutUsIsRegisteredAndStarts() {
        Intent intent = new Intent(MyApplication.app, AboutUsActivity.class);
        // A non-null result means the activity is declared in the manifest.
        assertNotNull(MyApplication.app.getPackageManager().resolveActivity(intent, 0));
        AboutUsActivity about = start(intent);
        assertEquals("关于我们", about.getToolbarTitle().getText().toString());
    }

    /**
     * Searches depth-first from view for a TextView whose text equals text exactly. Children are
     * visited in index order and the first match wins; the result is null when nothing matches. A
     * view that is not a ViewGroup ends the loop at once.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
