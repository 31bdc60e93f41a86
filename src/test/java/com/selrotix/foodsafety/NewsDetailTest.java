/*
 * Checks the news detail screen for item 3 opened with from "v". It checks the title, the web body
 * and the collect toggle, whose server state news reads back through news/detail with the stored
 * session. open starts a detail screen with the id and from extras, and menu taps the toolbar
 * image and returns the newest popup. A second screen is opened after collecting, so its menu
 * label comes from the server's favourite flag and not from state kept in the first screen.
 */
package com.selrotix.foodsafety;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.popupwindow.NewsSharePopUpWindow;
import com.selrotix.foodsafety.popupwindow.SharePopUpWindow;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** News detail (NewsDetailActivity), collect/uncollect via NewsSharePopUpWindow, share via SharePopUpWindow. */
public class NewsDetailTest extends AppTestBase {

    @Test
    public void showsDetailCollectsUncollectsAndShares() {
        login(newUser());
        // Opened with from "v", the screen's main title reads as a video detail.
        NewsDetailActivity detail = open("3", "v");
        await(() -> "视频：一分钟看懂食品标签".equals(text(detail, R.id.news_title)));
        assertEquals("视频详情", text(detail, R.id.main_title));
        // The body is loaded as data with a base URL; the shadow keeps the last such call so its
        // HTML can be searched.
        assertTrue(Shadows.shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("<body><p>食品标签包含名称"));

        PopupWindow menu = menu(detail);
        assertTrue(menu instanceof NewsSharePopUpWindow && menu.isShowing());
        assertEquals("收藏", text(menu, R.id.collect_text));
        menu.getContentView().findViewById(R.id.collect).performClick();
        awaitToast("已收藏");
        // The toast alone is not enough: the server must now report is_favor "1".
        assertEquals("1", news("3").get("is_favor").getAsString());

        // a second load shows the server's flag, and the same entry now uncollects
        NewsDetailActivity again = open("3", "v");
        await(() -> !text(again, R.id.news_title).isEmpty());
        PopupWindow menu2 = menu(again);
        assertEquals("已收藏", text(menu2, R.id.collect_text));
        menu2.getContentView().findViewById(R.id.collect).performClick();
        awaitToast("取消收藏");
        // Tapping the same entry removes the favourite on the server.
        assertEquals("0", news("3").get("is_favor").getAsString());

        // share: the share board opens, a platform is chosen, the share stand-in reports failure
        menu(again).getContentView().findViewById(R.id.share).performClick();
        PopupWindow board = Shadows.shadowOf(MyApplication.app).getLatestPopupWindow();
        assertTrue(board instanceof SharePopUpWindow && board.isShowing());
        board.getContentView().findViewById(R.id.wechat).performClick();
        // Advances the main looper's clock 600 ms, so work posted with a delay after choosing a
        // platform runs before the toast is awaited.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        awaitToast("分享失败");
    }

    private static NewsDetailActivity open(String id, String from) {
        // Both extras are strings; the detail screen reads id and from from the intent.
        return start(new Intent(MyApplication.app, NewsDetailActivity.class).putExtra("id", id).putExtra("from", from));
    }

    /** Taps the toolbar's more image and answers the popup it shows. */
    private static PopupWindow menu(NewsDetailActivity detail) {
        click(detail, R.id.subimg);
        return Shadows.shadowOf(MyApplication.app).getLatestPopupWindow();
    }

    /**
     * Posts news/detail with the current session and returns its data object, where is_favor is a
     * string.
     */
    private static JsonObject news(String id) {
        return new JsonParser().parse(post("news/detail", "ssid=" + pref("session_id") + "&id=" + id))
                .getAsJsonObject().getAsJsonObject("data");
    }
}
