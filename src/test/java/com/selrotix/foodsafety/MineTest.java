/*
 * Covers the Mine tab and the screens it opens: membership purchase, transcript and collection.
 * Each test first shapes the user on the server with raw posts (profile upgrade, exam answers,
 * video progress, favourites), and Membership.grant changes membership while the app is running.
 * It then logs in and checks the visible text, the started intents and the stored preferences.
 * choosePay walks the payment popup of VipActivity, and json parses a response body with Gson. The
 * tests read server state through post, so the app's stored values and the server's can be
 * compared directly.
 */
package com.selrotix.foodsafety;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.main.code.home.view.activity.BreakThroughActivity;
import com.selrotix.foodsafety.main.code.knowledge.view.activity.NewsDetailActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.NoVipActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailTwoActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.IntegralActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.MyCollectActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.SettingActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.TranscriptActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.UserMessageActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.VipActivity;
import com.selrotix.foodsafety.main.code.vip.view.fragment.VipFragment;
import com.selrotix.foodsafety.main.view.activity.MainActivity;

import foodserver.Membership;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Mine tab (VipFragment), buying membership (VipActivity), the transcript and my collection. */
public class MineTest extends AppTestBase {

    /**
     * The profile upgrade supplies the name shown on the tab. Membership is granted after login,
     * so the stored is_vip flag is still "0" until the membership row's request returns, and that
     * same response starts VipActivity.
     */
    @Test
    public void mineTabShowsUserAndOpensItsRows() {
        String mobile = newUser();
        post("user/upgrade", "ssid=" + ssid(mobile) + "&name=赵六&company=3&company_type=12&position=1");
        login(mobile);
        // Granted after login, so the session begins as a non-member.
        Membership.grant(server, mobile);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_five));
        assertTrue(main.currentFragment instanceof VipFragment);
        View mine = main.currentFragment.getView();
        assertEquals("赵六", ((TextView) mine.findViewById(R.id.name)).getText().toString());
        // The profile has no avatar of its own, yet the image view still holds a drawable.
        assertNotNull(((ImageView) mine.findViewById(R.id.head_img)).getDrawable()); // the default avatar stays
        assertEquals("0", pref("is_vip"));
        click(mine.findViewById(R.id.vip_re));
        awaitStarted(main, VipActivity.class);
        assertEquals("1", pref("is_vip"));
        // Takes the VipActivity intent off the queue, so each loop step below reads only the
        // intent its own row started.
        nextIntent(main);
        // rows and screens are parallel: the avatar opens UserMessageActivity and each row opens
        // the screen at the same index.
        int[] rows = {R.id.chengji_re, R.id.integral_re, R.id.collect_re, R.id.setting_re, R.id.head_img};
        Class<?>[] screens = {TranscriptActivity.class, IntegralActivity.class, MyCollectActivity.class,
                SettingActivity.class, UserMessageActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertEquals(screens[i].getName(), nextIntent(main).getComponent().getClassName());
        }
    }

    /** The transcript row shows only for company types 10, 11 and 12, read again on every return to the tab. */
    @Test
    public void transcriptRowFollowsCompanyType() {
        login(PLAIN);
        // A controller is used instead of start so the same activity can be paused and resumed,
        // which makes the Mine fragment read company_type again.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get().findViewById(R.id.tab_five));
        View row = controller.get().currentFragment.getView().findViewById(R.id.chengji_re);
        assertEquals(View.GONE, row.getVisibility());
        // Writes the preference directly, with no server call; only the value 12 of the three
        // checked here shows the row.
        SharedPreferencesUtils.put(MyApplication.app, "company_type", "12");
        controller.pause().resume();
        assertEquals(View.VISIBLE, row.getVisibility());
        SharedPreferencesUtils.put(MyApplication.app, "company_type", "13");
        controller.pause().resume();
        assertEquals(View.GONE, row.getVisibility());
    }

    /**
     * Neither payment channel completes in the test environment, and the server still reports the
     * user as a non-member afterwards.
     */
    @Test
    public void ordersLeaveUserPlain() {
        login(newUser());
        VipActivity vip = start(VipActivity.class);
        // A new personal user is quoted 99.
        await(() -> "99".equals(text(vip, R.id.money)));
        PopupWindow pop = choosePay(vip, R.id.pay_wechat_re);
        awaitToast("请您先安装微信客户端！");
        // After the first channel fails with its message, the popup is closed.
        assertFalse(pop.isShowing());
        choosePay(vip, R.id.pay_allipay_re);
        awaitToast("支付失败"); // the real Alipay SDK answers at once (5000) on the test clock, with no Alipay app
        // The server's membership flag stays "0" after both attempts.
        assertTrue(post("user/isvip", "ssid=" + pref("session_id")).contains("\"is_vip\":\"0\""));
    }

    /** Company users pay the company price; a member sees no buy button. */
    @Test
    public void priceAndButtonFollowTheUser() {
        login(COMPANY);
        VipActivity company = start(VipActivity.class);
        // The company account is quoted 199, and the buy button stays visible.
        await(() -> "199".equals(text(company, R.id.money)));
        assertEquals(View.VISIBLE, company.findViewById(R.id.commit).getVisibility());
        login(VIP);
        // The member account's screen hides the buy button; this check runs straight after start,
        // with no wait.
        assertEquals(View.GONE, start(VipActivity.class).findViewById(R.id.commit).getVisibility());
    }

    /**
     * Passes every exam level with the answers from the server's data file and records a finished
     * video. The transcript sentence then joins the upgraded name with the completed hours and the
     * score.
     */
    @Test
    public void passedUserSeesTranscript() throws IOException {
        String mobile = newUser();
        String ssid = ssid(mobile);
        post("user/upgrade", "ssid=" + ssid + "&name=孙七&company=2&company_type=12&position=3");
        // every level answered with the keys in the server's data file
        JsonObject data = json(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8));
        for (JsonElement level : data.getAsJsonObject("exam").getAsJsonArray("levels")) {
            // Each level is started with exam/exam, whose data carries the eid that exam/answer
            // needs.
            String exam = post("exam/exam", "ssid=" + ssid + "&no=" + level.getAsJsonObject().get("no").getAsString());
            JsonObject answers = new JsonObject();
            for (JsonElement q : level.getAsJsonObject().getAsJsonArray("questions")) {
                // Maps each question id to its stored answer element, so every answer is correct.
                answers.add(q.getAsJsonObject().get("id").getAsString(), q.getAsJsonObject().get("answer"));
            }
            // The answers object is sent as its JSON text inside the form body, without URL
            // encoding.
            post("exam/answer", "ssid=" + ssid + "&eid=" + json(exam).getAsJsonObject("data").get("eid").getAsString()
                    + "&answer=" + answers);
        }
        // Records video 1 as watched for 600 seconds with state 1, which gives the course hours
        // shown in the sentence.
        post("video/position", "ssid=" + ssid + "&vid=1&vtime=600&state=1");
        login(mobile);
        TranscriptActivity transcript = start(TranscriptActivity.class);
        await(() -> text(transcript, R.id.content).length() > 0);
        assertEquals("孙七是鲜味食品加工厂的厨师，已经完成食品销售课程的1学时的学习，并通过闯关考试，成绩为150分",
                text(transcript, R.id.content));
    }

    /** Not all levels passed: no transcript, and the button leads to the exam levels. */
    @Test
    public void unpassedUserIsSentToExams() {
        login(PLAIN);
        TranscriptActivity transcript = start(TranscriptActivity.class);
        // The screen shows its know_re block once the server reports levels left to pass.
        await(() -> transcript.findViewById(R.id.know_re).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, transcript.findViewById(R.id.transcript_re).getVisibility());
        click(transcript.findViewById(R.id.konw_btn));
        assertEquals(BreakThroughActivity.class.getName(), nextIntent(transcript).getComponent().getClassName());
    }

    /**
     * Favourites video 1 and news 1 on the server. Tapping the video opens NoVipActivity for a
     * non-member, and after a grant opens the course with cateId and id "1". The news tab opens
     * the detail with from "a".
     */
    @Test
    public void collectionOpensVideosForMembersAndNews() {
        String mobile = newUser();
        String ssid = ssid(mobile);
        post("video/favor", "ssid=" + ssid + "&vid=1");
        post("news/favor", "ssid=" + ssid + "&id=1");
        login(mobile);
        MyCollectActivity collect = start(MyCollectActivity.class);
        RecyclerView videos = collect.findViewById(R.id.video_recycler);
        await(() -> videos.getAdapter().getItemCount() == 1);
        View video = item(videos, 0);
        assertEquals("什么是食品安全【食品安全基础】", ((TextView) video.findViewById(R.id.titles)).getText().toString());
        click(video);
        awaitStarted(collect, NoVipActivity.class);
        // Takes the NoVipActivity intent off the queue, so the next nextIntent returns the course
        // screen.
        nextIntent(collect);
        // The same row is tapped again after the grant, so the membership check is made at tap
        // time.
        Membership.grant(server, mobile);
        click(video);
        awaitStarted(collect, TrainDetailTwoActivity.class);
        Intent course = nextIntent(collect);
        assertEquals("1", course.getStringExtra("cateId"));
        assertEquals("1", course.getStringExtra("id"));

        // Switches to the second tab, whose list is other_recycler.
        click(collect.findViewById(R.id.tab_two_lv));
        RecyclerView news = collect.findViewById(R.id.other_recycler);
        await(() -> news.getAdapter().getItemCount() == 1);
        click(item(news, 0));
        Intent detail = nextIntent(collect);
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
        assertEquals("a", detail.getStringExtra("from"));
    }

    /** An empty tab shows the empty layout; pages of ten are appended until an empty page says "只有这么多了~"; the tab reloads from page 1. */
    @Test
    public void emptyTabAndEndOfPaging() {
        String mobile = newUser();
        String ssid = ssid(mobile);
        // Eleven news favourites and no videos: page one holds 10 and page two holds 1.
        for (int id = 1; id <= 11; id++) {
            post("news/favor", "ssid=" + ssid + "&id=" + id);
        }
        login(mobile);
        MyCollectActivity collect = start(MyCollectActivity.class);
        View empty = collect.findViewById(R.id.empty_lv);
        // The first tab (videos) has nothing, so its empty layout shows first.
        await(() -> empty.getVisibility() == View.VISIBLE);
        click(collect.findViewById(R.id.tab_two_lv));
        RecyclerView news = collect.findViewById(R.id.other_recycler);
        // After the switch the first page fills with 10, and the empty layout hides.
        await(() -> news.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, empty.getVisibility());
        TwinklingRefreshLayout more = collect.findViewById(R.id.twinklingRefresh);
        more.startLoadMore();
        // Load-more appends page two: 10 + 1 = 11 rows.
        await(() -> news.getAdapter().getItemCount() == 11);
        more.startLoadMore();
        // The third page is empty, so the list keeps 11 and the end toast shows.
        awaitToast("只有这么多了~");
        assertEquals(11, news.getAdapter().getItemCount());
        // tapping the tab again loads it anew from page 1
        click(collect.findViewById(R.id.tab_two_lv));
        // Waits until the reload has replaced the 11 rows; page 1 alone leaves 10.
        await(() -> news.getAdapter().getItemCount() != 11);
        assertEquals(10, news.getAdapter().getItemCount());
    }

    /**
     * Opens the payment popup with the screen's buy button, picks a channel row, then taps the
     * popup's own commit view. That view has the same id as the screen's button but lives in the
     * popup's content, and its label is checked first, so this helper only suits 99-yuan users.
     */
    private static PopupWindow choosePay(VipActivity vip, int row) {
        click(vip.findViewById(R.id.commit));
        PopupWindow pop = Shadows.shadowOf(MyApplication.app).getLatestPopupWindow();
        TextView pay = pop.getContentView().findViewById(R.id.commit);
        assertEquals("确认支付99元", pay.getText().toString());
        pop.getContentView().findViewById(row).performClick();
        pay.performClick();
        return pop;
    }

    private static JsonObject json(String body) {
        // Parses a whole response body into a tree, so fields can be read by name.
        return new Gson().fromJson(body, JsonObject.class);
    }
}
