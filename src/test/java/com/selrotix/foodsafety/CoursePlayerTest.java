/*
 * Drives the course screen built on the GSY player (TrainDetailActivity) from a fresh login,
 * started by an intent carrying category 2 and its title. It first waits for the player to show
 * the opening video's title, then checks the header, the like count, the intro text, and the sizes
 * of the unit and lecturer lists. Tapping unit row 4 switches the player's title. After the
 * shareUrl field, read by reflection, matches the server's share link, tapping share ends in the
 * failure toast.
 */
package com.selrotix.foodsafety;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selrotix.foodsafety.main.code.train.view.activity.TrainDetailActivity;
import com.selrotix.foodsafety.video.LandLayoutVideo;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The course page with the GSY player (TrainDetailActivity), started by an intent. */
public class CoursePlayerTest extends AppTestBase {

    @Test
    public void playsCourseThroughGsyPlayerAndSharesServerLink() throws Exception {
        // getActivityInfo throws NameNotFoundException when TrainDetailActivity is missing from
        // the manifest, so the test fails here before any login traffic.
        MyApplication.app.getPackageManager().getActivityInfo(new ComponentName(MyApplication.app, TrainDetailActivity.class), 0);
        login(newUser());
        TrainDetailActivity course = start(new Intent(MyApplication.app, TrainDetailActivity.class)
                .putExtra("cateId", "2").putExtra("title", "餐饮服务规范"));
        LandLayoutVideo player = course.findViewById(R.id.detail_player);
        await(() -> "原料采购索证索票".equals(player.getTitleTextView().getText().toString()));
        assertEquals("餐饮服务规范", ((TextView) course.findViewById(R.id.main_title)).getText().toString());
        assertEquals("6人点赞", ((TextView) course.findViewById(R.id.zan_text)).getText().toString());
        assertTrue(((TextView) course.findViewById(R.id.context)).getText().toString().contains("餐具清洗消毒"));
        RecyclerView units = course.findViewById(R.id.catalogue_recycler);
        assertEquals(5, units.getAdapter().getItemCount());
        RecyclerView authors = course.findViewById(R.id.lecturer_recycler);
        assertEquals(2, authors.getAdapter().getItemCount());

        // choosing the chapter-two video hands it to the player
        item(units, 4).performClick();
        // The title is checked right after the click with no wait, so the player has to take the
        // new video within the click itself.
        assertEquals("餐具清洗消毒流程", player.getTitleTextView().getText().toString());

        // the share link comes from pub/share
        await(() -> "http://app.example/share/app.html".equals(ReflectionHelpers.getField(course, "shareUrl")));
        // Share is tapped only after the wait above has seen shareUrl filled from the server, so
        // the toast comes from the share step and not from an empty link.
        click(course, R.id.share);
        awaitToast("分享失败");
    }
}
