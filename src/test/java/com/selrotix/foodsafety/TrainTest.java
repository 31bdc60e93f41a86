/*
 * Opens the Train tab for a fresh user, taps the second course and checks that it is gated to
 * NoVipActivity. After the server grants membership, the same tap opens the course with its
 * category and title. The second test checks the members-only page's text and its button to the
 * membership page. trainList switches tab, waits for the fragment and its three courses, and lays
 * the list out so view holders can be looked up by position.
 */
package com.selrotix.foodsafety;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrotix.foodsafety.main.code.train.view.activity.NoVipActivity;
import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailTwoActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.VipActivity;
import com.selrotix.foodsafety.main.view.activity.MainActivity;

import foodserver.Membership;

import java.util.ArrayList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Train tab and the not-a-member page, with the membership gate both ways. */
public class TrainTest extends AppTestBase {

    /** A fresh user is sent to NoVipActivity; once a member, the same tap opens the course. */
    @Test
    public void trainTabListsCoursesAndGatesByMembership() {
        String mobile = newUser();
        login(mobile);
        MainActivity main = start(MainActivity.class);
        RecyclerView list = trainList(main);
        assertEquals("餐饮服务规范", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitStarted(main, NoVipActivity.class);
        // Consumes the NoVipActivity intent so the next nextIntent sees the course screen.
        nextIntent(main);
        assertEquals("0", pref("is_vip"));

        // Only the server changes here; nothing in the app's preferences is touched.
        Membership.grant(server, mobile);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        awaitStarted(main, TrainDetailTwoActivity.class);
        Intent course = nextIntent(main);
        assertEquals("2", course.getStringExtra("cateId"));
        assertEquals("餐饮服务规范", course.getStringExtra("title"));
        // The flag went from "0" to "1" with only the server grant in between, so the tap fetched
        // the membership again.
        assertEquals("1", pref("is_vip"));
    }

    @Test
    public void noVipSaysMembersOnlyAndLeadsToVip() {
        NoVipActivity noVip = start(NoVipActivity.class);
        assertEquals("会员课程", ((TextView) noVip.findViewById(R.id.main_title)).getText().toString());
        ArrayList<View> says = new ArrayList<>();
        noVip.getWindow().getDecorView().findViewsWithText(says, "该课程为会员专享", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, says.size());
        click(noVip, R.id.open_vip);
        assertEquals(VipActivity.class.getName(), nextIntent(noVip).getComponent().getClassName());
        // Leading to the membership page also finishes the members-only page.
        assertTrue(noVip.isFinishing());
    }

    /** Opens the Train tab and answers its course list once loaded and laid out. */
    private static RecyclerView trainList(MainActivity main) {
        click(main, R.id.tab_two);
        await(() -> main.getSupportFragmentManager().findFragmentByTag("trainFragment") != null);
        Fragment train = main.getSupportFragmentManager().findFragmentByTag("trainFragment");
        RecyclerView list = train.getView().findViewById(R.id.main_recycler);
        await(() -> list.getAdapter().getItemCount() == 3);
        layOut(list);
        return list;
    }
}
