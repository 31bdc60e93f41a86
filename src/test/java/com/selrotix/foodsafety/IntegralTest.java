/*
 * Signs a fresh user in on the points screen (IntegralActivity). The first tap shows the +10
 * popup, adds a record dated today, raises the score to 10 and hides the empty view. A second tap
 * the same day is refused and leaves two rows. The server's myworth confirms 10, and load-more
 * ends with the end toast.
 */
package com.selrotix.foodsafety;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selrotix.foodsafety.main.code.vip.view.activity.IntegralActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class IntegralTest extends AppTestBase {

    /** A fresh user signs in once → popup, +10 record and score; the second sign-in the same day is refused; paging ends. */
    @Test
    public void signInOnceADay() {
        login(newUser());
        IntegralActivity points = start(IntegralActivity.class);
        RecyclerView list = points.findViewById(R.id.main_recycler);
        await(() -> points.findViewById(R.id.empty_lv).getVisibility() == View.VISIBLE);
        // Row 0 is the header holding the total score, and sign-in records start at row 1, which
        // is why the list counts 2 after one sign-in.
        assertEquals("0", text(row(list, 0), R.id.score));

        click(points, R.id.signed_lv);
        await(() -> list.getAdapter().getItemCount() == 2);
        PopupWindow popup = Shadows.shadowOf(MyApplication.app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("+10积分", text(popup.getContentView(), R.id.sign_success_score));
        await(() -> "10".equals(text(row(list, 0), R.id.score)));
        View record = row(list, 1);
        assertEquals("每日签到", text(record, R.id.title));
        // The record's date is compared with the JVM's local date, so the server and the test must
        // agree on the current day.
        assertEquals(LocalDate.now().toString(), text(record, R.id.date));
        assertEquals("+10", text(record, R.id.score));
        assertEquals(View.GONE, points.findViewById(R.id.empty_lv).getVisibility());

        click(points, R.id.signed_lv);
        awaitToast("今天已经签到过了");
        assertEquals(2, list.getAdapter().getItemCount());
        // Reading myworth straight from the server shows the refused second tap did not add
        // another 10.
        assertTrue(post("user/mysigin", "ssid=" + pref("session_id") + "&page=1").contains("\"myworth\":{\"worth\":\"10\"}"));

        ((TwinklingRefreshLayout) points.findViewById(R.id.twinklingRefresh)).startLoadMore();
        awaitToast("只有这么多了~");
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
