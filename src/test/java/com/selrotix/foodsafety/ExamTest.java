/*
 * Exercises the level quiz across three screens: the level list (BreakThroughActivity), the
 * question screen (BreakThroughDetailActivity) and the result screen (BreakThroughResultActivity).
 * Each test logs in a fresh user, drains the intents queued by login, waits for the four list rows
 * and opens a level through the intent a row click queued. answer taps options by position and
 * presses next, swapFirstTwo reorders an ordering question with synthetic touches, and
 * assertResult checks the pass and score extras sent to the result screen before showing its
 * matching panel. The first test passes two levels in turn. The second fails level 1 and finds
 * level 2 still refused, both from the list and through a direct intent.
 */
package com.selrotix.foodsafety;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.selrotix.foodsafety.main.code.home.view.activity.BreakThroughActivity;
import com.selrotix.foodsafety.main.code.home.view.activity.BreakThroughDetailActivity;
import com.selrotix.foodsafety.main.code.home.view.activity.BreakThroughResultActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ExamTest extends AppTestBase {

    /** A fresh user passes levels 1 and 2, each ordering question dragged into order. */
    @Test
    public void passLevelsInOrderIncludingDraggedOrdering() {
        login(newUser());
        BreakThroughActivity levels = start(BreakThroughActivity.class);
        while (nextIntent(levels) != null) ; // the log-in's MainActivity
        RecyclerView list = levels.findViewById(R.id.main_recycler);
        // Row 0 carries the summary fields (break_num, break_score, the rule button), while row 1
        // opens level id 1, as the intent below shows.
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("1", text(row(list, 0), R.id.break_num));
        // Before level 1 is passed, row 2 gives the refusal toast and queues no intent.
        row(list, 2).performClick();
        assertEquals("您不能进行本次关卡考试", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent(levels));
        row(list, 1).performClick();
        Intent one = nextIntent(levels);
        assertEquals("1", one.getStringExtra("id"));
        // allNum 5 matches the five questions answered below: three single choices, one multiple
        // choice and the dragged ordering.
        assertEquals("5", one.getStringExtra("allNum"));

        BreakThroughDetailActivity detail = open(one);
        assertEquals("第1关", text(detail, R.id.break_guan_num));
        assertEquals("单选", text(detail, R.id.break_topic_type));
        answer(detail, 0);
        answer(detail, 1);
        answer(detail, 1);
        assertEquals("多选", text(detail, R.id.break_topic_type));
        answer(detail, 0, 1, 3);
        // After four answers the next button reads 完成, marking the fifth question as the last one.
        assertEquals("完成", text(detail, R.id.next));
        swapFirstTwo(detail);
        // With no picks, answer only presses next, so the order left by the drag is what gets
        // submitted.
        answer(detail);
        assertResult(detail, "1", "100");

        levels = start(BreakThroughActivity.class);
        RecyclerView list2 = levels.findViewById(R.id.main_recycler);
        // The list is read again only once row 0's break_score shows the refreshed value, so the
        // checks below see progress updated after the pass.
        await(() -> list2.getAdapter().getItemCount() == 4 && "50".equals(text(row(list2, 0), R.id.break_score)));
        assertEquals("100", text(row(list2, 1), R.id.accuracy));
        assertEquals(View.VISIBLE, row(list2, 1).findViewById(R.id.success_img).getVisibility());
        row(list2, 2).performClick();
        detail = open(nextIntent(levels));
        answer(detail, 2);
        answer(detail, 1);
        assertEquals("排序", text(detail, R.id.break_topic_type));
        swapFirstTwo(detail);
        // After the drag, row 0 holds the option that was second, which shows the reorder reached
        // the adapter before it was submitted.
        assertEquals("B  除残渣", text(row((RecyclerView) detail.findViewById(R.id.main_recycler), 0), R.id.answer));
        answer(detail);
        answer(detail, 2);
        answer(detail, 0, 1, 2);
        assertResult(detail, "1", "100");
    }

    /** No choice refused, the timer moves on, wrong answers (an untouched ordering too) fail, a second 完成 is ignored, a failed level keeps the next locked. */
    @Test
    public void timerWrongAnswersFailAndLockedLevel() {
        login(newUser());
        BreakThroughActivity levels = start(BreakThroughActivity.class);
        while (nextIntent(levels) != null) ; // the log-in's MainActivity
        RecyclerView list = levels.findViewById(R.id.main_recycler);
        await(() -> list.getAdapter().getItemCount() == 4 && !ShadowDialog.getLatestDialog().isShowing());
        row(list, 0).findViewById(R.id.rule).performClick();
        assertEquals("闯关规则", text(Shadows.shadowOf(MyApplication.app).getLatestPopupWindow().getContentView(), R.id.title));
        row(list, 1).performClick();
        BreakThroughDetailActivity detail = open(nextIntent(levels));
        answer(detail);
        // Pressing next with nothing picked is refused with a toast, and the question number stays
        // at 1.
        assertEquals("请选择答案！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(detail, R.id.now_break_num));
        // Advancing the main looper by 61 seconds with no tap moves the screen to question 2, so
        // the timer alone advances a question.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("2", text(detail, R.id.now_break_num));
        // Questions 2 to 5 get wrong answers, and the last answer() leaves the ordering question
        // untouched.
        answer(detail, 0);
        answer(detail, 0);
        answer(detail, 2);
        answer(detail);
        click(detail, R.id.next); // a second tap on 完成 after the answers went out does nothing
        assertResult(detail, "0", "0");

        levels = start(BreakThroughActivity.class);
        RecyclerView list2 = levels.findViewById(R.id.main_recycler);
        await(() -> list2.getAdapter().getItemCount() == 4 && row(list2, 1).findViewById(R.id.success_img).getVisibility() == View.VISIBLE);
        assertEquals("1", text(row(list2, 0), R.id.break_num));
        row(list2, 2).performClick();
        assertEquals("您不能进行本次关卡考试", ShadowToast.getTextOfLatestToast());
        assertNull(nextIntent(levels));
        // Clearing toasts means awaitToast below can only match a toast raised by the directly
        // started question screen.
        ShadowToast.reset();
        // Starting the question screen for id 2 without the list is also refused, so the lock is
        // kept by this screen as well.
        start(new Intent(MyApplication.app, BreakThroughDetailActivity.class).putExtra("id", "2").putExtra("allNum", "5"));
        awaitToast("您不能进行本次关卡考试");
    }

    private static BreakThroughDetailActivity open(Intent intent) {
        assertEquals(BreakThroughDetailActivity.class.getName(), intent.getComponent().getClassName());
        BreakThroughDetailActivity detail = start(intent);
        // The wait for non-empty question text means callers act only on a question that has
        // already loaded.
        await(() -> text(detail, R.id.topic_text).length() > 0);
        return detail;
    }

    /** Taps the given options, then "next". */
    private static void answer(Activity detail, int... picks) {
        RecyclerView options = detail.findViewById(R.id.main_recycler);
        for (int p : picks) row(options, p).performClick();
        click(detail, R.id.next);
    }

    /**
     * Drags the first option below the second as a finger does: press, long press (the adapter starts the drag
     * through the helper that the screen attached), move one row and a bit down, lift.
     */
    private static void swapFirstTwo(Activity detail) {
        RecyclerView options = detail.findViewById(R.id.main_recycler);
        View first = row(options, 0);
        float x = first.getLeft() + 10;
        float y = first.getTop() + first.getHeight() / 2f;
        // With a 100 px row, down is 120 px, so the four moves of 30 px end 1.2 rows lower, past
        // the second row's middle.
        float down = first.getHeight() * 1.2f;
        // Every event shares down time t, and the move timestamps step by 16 ms up to the lift at
        // 80 ms.
        long t = SystemClock.uptimeMillis();
        options.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        first.performLongClick();
        for (int step = 1; step <= 4; step++) {
            options.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, x, y + down * step / 4, 0));
        }
        options.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y + down, 0));
        // Idling the main looper runs the posted drag and adapter work before callers assert on
        // the new order.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for the result screen's start, reads its intent extras, then starts it and checks the
     * success or fail panel and the rate with a percent sign, for example "100" shown as "100%".
     */
    private static void assertResult(Activity detail, String pass, String rate) {
        awaitStarted(detail, BreakThroughResultActivity.class);
        Intent i = nextIntent(detail);
        assertEquals(pass, i.getStringExtra("is_pass"));
        assertEquals(rate, i.getStringExtra("score"));
        Activity result = start(i);
        boolean ok = "1".equals(pass);
        assertEquals(View.VISIBLE, result.findViewById(ok ? R.id.succese_lv : R.id.fail_lv).getVisibility());
        assertEquals(rate + "%", text(result, ok ? R.id.accuracy_one : R.id.accuracy_two));
    }
}
