/*
 * Logs in a plain user and waits for the experts list to load its three entries. It checks the
 * third row's fields, taps it, and checks that the detail screen started with id 3 shows the same
 * expert.
 */
package com.selrotix.foodsafety;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selrotix.foodsafety.main.code.home.view.activity.TeachersDetailActivity;
import com.selrotix.foodsafety.main.code.home.view.activity.TeachersTeamActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class TeachersTest extends AppTestBase {

    /** The experts list (video/authors) opens one expert's page (video/author). */
    @Test
    public void expertsListAndDetail() {
        login(PLAIN);
        TeachersTeamActivity team = start(TeachersTeamActivity.class);
        RecyclerView list = team.findViewById(R.id.main_recycler);
        await(() -> list.getAdapter().getItemCount() == 3);
        View row = row(list, 2);
        assertEquals("周强", text(row, R.id.name));
        assertEquals("律师", text(row, R.id.professional));
        assertEquals("专注食品安全法律事务的执业律师。", text(row, R.id.information));
        row.performClick();
        Intent intent = nextIntent(team);
        assertEquals(TeachersDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The third row's expert has id "3", passed as a string extra.
        assertEquals("3", intent.getStringExtra("id"));

        View detail = start(intent).getWindow().getDecorView();
        // The detail fields fill in after the server answers, so the wait watches the name.
        await(() -> text(detail, R.id.name).length() > 0);
        // Name and professional are joined with two spaces and full-width parentheses.
        assertEquals("周强  （律师）", text(detail, R.id.name));
        assertEquals("周强，执业律师，专注食品安全法律法规研究与企业合规，主讲法规解读课程。", text(detail, R.id.context));
    }
}
