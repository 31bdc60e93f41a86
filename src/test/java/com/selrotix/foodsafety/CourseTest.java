package com.selrotix.foodsafety;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailTwoActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The course page with the web player (TrainDetailTwoActivity). */
public class CourseTest extends AppTestBase {

    @Test
    public void showsUnitsPlaysChosenVideoAndRecordsActions() {
        login(newUser());
        TrainDetailTwoActivity course = open(null);
        ShadowWebView player = player(course);
        await(() -> url(1, 1, 0).equals(player.getLastLoadedUrl()));
        assertEquals("食品安全基础", text(course, R.id.main_title));
        RecyclerView units = course.findViewById(R.id.catalogue_recycler);
        assertEquals(6, units.getAdapter().getItemCount());
        assertEquals("第一章 食品安全概述", row(units, 0, R.id.head_text));
        assertEquals("什么是食品安全", row(units, 1, R.id.titles));
        assertEquals("第二章 食源性疾病", row(units, 3, R.id.head_text));
        RecyclerView authors = course.findViewById(R.id.lecturer_recycler);
        assertEquals(1, authors.getAdapter().getItemCount());
        assertEquals("陈明", row(authors, 0, R.id.name));
        assertTrue(Shadows.shadowOf((WebView) course.findViewById(R.id.web_intro_view)).getLastLoadDataWithBaseURL().data.contains("常见危害"));

        // the player page, loaded over https, gets the user through the bridge; the same page over http gets nothing
        WebView web = course.findViewById(R.id.webview_player);
        player.getWebViewClient().onPageStarted(web, url(1, 1, 0), null);
        assertTrue(page(player).getUserInfo().contains("\"phone\":\"" + pref("userId") + "\""));
        player.getWebViewClient().onPageStarted(web, url(1, 1, 0).replace("https:", "http:"), null);
        assertEquals("{}", page(player).getUserInfo());

        // the page reports the play time through its JavaScript bridge; choosing another video saves it
        page(player).getVideoPlayTime(42);
        tap(units, 2);
        assertEquals(url(1, 2, 0), player.getLastLoadedUrl());
        await(() -> "42".equals(unit("1").get("vtime").getAsString()));

        click(course, R.id.collect);
        awaitToast("已收藏");
        click(course, R.id.zan);
        awaitToast("已点赞");
        assertEquals("9人点赞", text(course, R.id.zan_text));
        JsonObject video = unit("2");
        assertEquals("1", video.get("is_favor").getAsString());
        assertEquals("1", video.get("is_click").getAsString());
        assertEquals("9", video.get("click").getAsString());

        click(course, R.id.share);
        awaitToast("分享失败");
    }

    /** Resume of the latest video, a favour/like toggled back, and a finished video's state. */
    @Test
    public void resumesLatestTogglesBackAndMarksFinished() {
        login(newUser());
        TrainDetailTwoActivity first = open(null);
        ShadowWebView player = player(first);
        await(() -> player.getLastLoadedUrl() != null);
        page(player).getVideoPlayTime(30);
        tap(first.findViewById(R.id.catalogue_recycler), 5);
        click(first, R.id.collect);
        awaitToast("已收藏");
        click(first, R.id.zan);
        awaitToast("已点赞");
        await(() -> "30".equals(unit("1").get("vtime").getAsString()));

        // without an id the video with the latest saved position plays, from that position
        TrainDetailTwoActivity again = open(null);
        ShadowWebView player2 = player(again);
        await(() -> url(1, 1, 30).equals(player2.getLastLoadedUrl()));

        // with an id that video plays; the server's favour and like flags come back, so taps undo them
        TrainDetailTwoActivity chosen = open("4");
        ShadowWebView player3 = player(chosen);
        await(() -> url(1, 4, 0).equals(player3.getLastLoadedUrl()));
        assertEquals("4人点赞", text(chosen, R.id.zan_text));
        click(chosen, R.id.collect);
        awaitToast("取消收藏");
        click(chosen, R.id.zan);
        awaitToast("取消点赞");
        assertEquals("3人点赞", text(chosen, R.id.zan_text));
        JsonObject video = unit("4");
        assertEquals("0", video.get("is_favor").getAsString());
        assertEquals("0", video.get("is_click").getAsString());
        assertEquals("3", video.get("click").getAsString());

        // the page reports the end: state 1 is saved and the finished player page (2.html) reloads from 0
        page(player3).videoFinished();
        await(() -> "1".equals(unit("4").get("state").getAsString()));
        assertEquals(url(2, 4, 0), player3.getLastLoadedUrl());

        // leaving by the toolbar back saves the reported time; the finished state stays
        page(player3).getVideoPlayTime(55);
        click(chosen, R.id.back);
        assertTrue(chosen.isFinishing());
        await(() -> "55".equals(unit("4").get("vtime").getAsString()));
        assertEquals("1", unit("4").get("state").getAsString());
    }

    /** The player page address the app loads: page 1 plays, page 2 is a finished video. */
    private static String url(int page, int video, int start) {
        return "https://player.media.example/" + page + ".html?video_url=http://files.media.example/video/" + video
                + ".mp4&start_time=" + start;
    }

    /** The app's JavaScript bridge, as the player page calls it. */
    private static TrainDetailTwoActivity.JavaScriptObject page(ShadowWebView player) {
        return (TrainDetailTwoActivity.JavaScriptObject) player.getJavascriptInterface("AppInterface");
    }

    private static TrainDetailTwoActivity open(String id) {
        Intent intent = new Intent(MyApplication.app, TrainDetailTwoActivity.class)
                .putExtra("cateId", "1").putExtra("title", "食品安全基础");
        if (id != null) intent.putExtra("id", id);
        return start(intent);
    }

    private static ShadowWebView player(TrainDetailTwoActivity course) {
        return Shadows.shadowOf((WebView) course.findViewById(R.id.webview_player));
    }

    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        item(list, position).performClick();
    }

    /** The server's current video/unit row of one video for this user. */
    private static JsonObject unit(String vid) {
        JsonArray rows = new JsonParser().parse(post("video/unit", "ssid=" + pref("session_id") + "&cate=1"))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonArray("unit");
        for (JsonElement row : rows) {
            if (vid.equals(row.getAsJsonObject().get("id").getAsString())) return row.getAsJsonObject();
        }
        throw new AssertionError("no video " + vid);
    }
}
