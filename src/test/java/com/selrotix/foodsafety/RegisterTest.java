/*
 * Covers registration in two steps. RegisterActivity takes the phone, SMS code and password. With
 * from "1" its confirm button passes these on to RegisterCompanyActivity, which adds name,
 * position, company type and a company chosen in SelectCompanyActivity. Codes come from the test
 * server through server.lastCode, and numbers come from freshMobile so that repeated runs do not
 * collide. companyStep, chooseCompany and assertTapMessage share the setup, the for-result
 * hand-off and the single-toast checks.
 */
package com.selrotix.foodsafety;

import android.app.Activity;
import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.main.code.login.view.activity.RegisterActivity;
import com.selrotix.foodsafety.main.code.login.view.activity.RegisterCompanyActivity;
import com.selrotix.foodsafety.main.code.login.view.activity.SelectCompanyActivity;
import com.selrotix.foodsafety.main.code.vip.view.activity.OneHelpActivity;
import com.selrotix.foodsafety.main.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The phone step (RegisterActivity) and the company step (RegisterCompanyActivity from=1). */
public class RegisterTest extends AppTestBase {

    /**
     * Static counter shared by every test in the class; freshMobile increments it before each use.
     */
    private static int count;

    /** Get code sends a "reg" SMS and counts down; confirm hands phone, password and code to the company step. */
    @Test
    public void phoneStepSendsCodeAndGoesToCompanyStep() {
        String mobile = freshMobile();
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.phone, mobile);
        click(reg, R.id.get_code);
        awaitToast("已发送");
        String code = server.lastCode(mobile);
        assertNotNull(code);
        // The button is disabled while the countdown runs.
        assertFalse(reg.findViewById(R.id.get_code).isEnabled());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second of looper time the label reads 59.
        assertEquals("倒计时(59)", text(reg, R.id.get_code));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        // Sixty more seconds run the countdown out.
        assertTrue(reg.findViewById(R.id.get_code).isEnabled()); // the countdown's end allows a new code

        type(reg, R.id.validate_code, code);
        type(reg, R.id.password, PASSWORD);
        click(reg, R.id.confirm);
        // Confirm moves to the company step without waiting for the server, so the intent is read
        // at once.
        Intent next = nextIntent(reg);
        assertEquals(RegisterCompanyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("from"));
        assertEquals(mobile, next.getStringExtra("phone"));
        assertEquals(PASSWORD, next.getStringExtra("password"));
        assertEquals(code, next.getStringExtra("code"));
        assertTrue(reg.isFinishing());
    }

    /** The phone checks in order, then the confirm checks, send nothing; a registered number gets no code and may try again. */
    @Test
    public void phoneStepChecksInput() {
        RegisterActivity reg = start(RegisterActivity.class);
        // The phone checks run in this order: empty, then not 11 digits, then a number starting
        // with 2 that fails the format check.
        assertTapMessage(reg, R.id.get_code, "请填写手机号!");
        type(reg, R.id.phone, "1381234567");
        assertTapMessage(reg, R.id.get_code, "请填写11位手机号!");
        type(reg, R.id.phone, "23812345678");
        assertTapMessage(reg, R.id.get_code, "电话格式不对！");
        assertTrue(reg.findViewById(R.id.get_code).isEnabled());
        assertNull(ShadowDialog.getLatestDialog()); // no request was made
        assertTapMessage(reg, R.id.confirm, "请输入验证码");
        type(reg, R.id.validate_code, "123456");
        assertTapMessage(reg, R.id.confirm, "请输入密码");
        assertNull(nextIntent(reg));
        click(reg, R.id.agreement);
        // The agreement link starts a screen with from "contract".
        assertEquals("contract", nextIntent(reg).getStringExtra("from"));
        type(reg, R.id.phone, PLAIN);
        click(reg, R.id.get_code);
        awaitToast("该手机号已注册");
        // The server issued no code for a registered number.
        assertNull(server.lastCode(PLAIN));
        assertTrue("a failed send allows another", reg.findViewById(R.id.get_code).isEnabled());
    }

    /** With a stored user_type other than "1" confirm registers a personal user at once (ident/reg). */
    @Test
    public void otherUserTypeRegistersDirectly() {
        // Any stored user_type other than "1" makes confirm register directly.
        SharedPreferencesUtils.put(MyApplication.app, "user_type", "2");
        String mobile = freshMobile();
        // Gets a real reg code by raw post, so the register call succeeds.
        post("ident/rcode", "mobile=" + mobile + "&type=reg");
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.phone, mobile);
        type(reg, R.id.validate_code, server.lastCode(mobile));
        type(reg, R.id.password, PASSWORD);
        click(reg, R.id.confirm);
        awaitStarted(reg, MainActivity.class);
        assertEquals(mobile, pref("user_mobile"));
        // A direct registration is stored as a personal user, "p".
        assertEquals("p", pref("user_cp"));
    }

    /** Pick position and company type in popups, the company in SelectCompanyActivity; confirm registers a company user. */
    @Test
    public void companyStepRegistersCompanyUser() {
        String mobile = freshMobile();
        post("ident/rcode", "mobile=" + mobile + "&type=reg");
        RegisterCompanyActivity reg = companyStep(mobile, server.lastCode(mobile));
        type(reg, R.id.name, "张三");
        // pick chooses the item at that index from the field's popup; index 1 of each list is the
        // one checked here.
        pick(reg, R.id.job, 1);
        assertEquals("食品安全管理员", text(reg, R.id.job));
        pick(reg, R.id.companytype, 1);
        assertEquals("食品生产", text(reg, R.id.companytype));
        chooseCompany(reg, "超市");
        assertEquals("百家乐超市连锁有限公司", text(reg, R.id.company));
        click(reg, R.id.agreement);
        Intent help = nextIntent(reg);
        assertEquals(OneHelpActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("contract", help.getStringExtra("from"));

        click(reg, R.id.confirm);
        awaitStarted(reg, MainActivity.class);
        // A company user is stored as "c", and company_type holds the chosen type's code, 11.
        assertEquals("c", pref("user_cp"));
        assertEquals("11", pref("company_type"));
        assertEquals(mobile, pref("user_mobile"));
        String user = post("ident/login", "mobile=" + mobile + "&passwd=" + PASSWORD);
        // The login response is the assertion message, so a failure shows what the server stored.
        assertTrue(user, user.contains("\"position_name\":\"食品安全管理员\"") && user.contains("百家乐超市"));
    }

    /** The fields are checked in order; a wrong SMS code is refused by the server; empty search sends nothing. */
    @Test
    public void companyStepChecksFieldsAndCode() {
        String mobile = freshMobile();
        post("ident/rcode", "mobile=" + mobile + "&type=reg");
        // Passes "bad" as the code while a real one exists, so the server's refusal is caused by
        // the code.
        RegisterCompanyActivity reg = companyStep(mobile, "bad");
        assertTapMessage(reg, R.id.confirm, "请填写姓名!");
        type(reg, R.id.name, "李四");
        assertTapMessage(reg, R.id.confirm, "请选择您的职位!");
        pick(reg, R.id.job, 0);
        assertTapMessage(reg, R.id.confirm, "请选择公司主体业态!");
        pick(reg, R.id.companytype, 0);
        assertTapMessage(reg, R.id.confirm, "请选择您所在的公司!");

        // An empty search toasts and sends no request.
        assertTapMessage(start(SelectCompanyActivity.class), R.id.search_btn, "请输入搜索内容");

        chooseCompany(reg, "食堂");
        click(reg, R.id.confirm);
        awaitToast("验证码错误");
        // After the refusal the company step stays open so the user can correct it.
        assertFalse(reg.isFinishing());
        // The number is still unknown to the server.
        assertTrue(post("ident/login", "mobile=" + mobile + "&passwd=" + PASSWORD).contains("该手机号未注册"));
    }

    /**
     * Builds the intent the phone step would send with from "1", then waits for the screen's
     * start-up requests.
     */
    private static RegisterCompanyActivity companyStep(String mobile, String code) {
        Intent intent = new Intent(MyApplication.app, RegisterCompanyActivity.class);
        intent.putExtra("from", "1");
        intent.putExtra("phone", mobile);
        intent.putExtra("password", PASSWORD);
        intent.putExtra("code", code);
        RegisterCompanyActivity reg = start(intent);
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // positions and company types have arrived
        return reg;
    }

    /** Searches in SelectCompanyActivity, taps the first result and hands its answer back. */
    private static void chooseCompany(RegisterCompanyActivity reg, String keyword) {
        click(reg, R.id.company);
        // The company field starts SelectCompanyActivity for a result, and that recorded intent
        // also starts the picker here.
        ShadowActivity.IntentForResult started = Shadows.shadowOf(reg).getNextStartedActivityForResult();
        assertEquals(SelectCompanyActivity.class.getName(), started.intent.getComponent().getClassName());
        SelectCompanyActivity select = start(started.intent);
        type(select, R.id.search_text, keyword);
        click(select, R.id.search_btn);
        RecyclerView list = select.findViewById(R.id.main_recycler);
        await(() -> list.getAdapter().getItemCount() > 0);
        item(list, 0).performClick();
        // Tapping a result sets the picker's result and finishes it.
        assertTrue(select.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(select);
        // Delivers the picker's result code and data back to the company step, as the platform
        // would after the picker closes.
        Shadows.shadowOf(reg).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    private static void assertTapMessage(Activity activity, int id, String message) {
        // Resets first, so a tap that shows no toast reads null and not an earlier message.
        ShadowToast.reset();
        click(activity, id);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** A number no other test registers. */
    private static String freshMobile() {
        // Prefix 135 plus eight digits from the clock in tens of milliseconds plus the counter,
        // modulo 10^8. For example, 1700000000000 ms gives 170000000000; adding count 1 gives
        // 170000000001, whose remainder 1 pads to 13500000001.
        return String.format("135%08d", (System.currentTimeMillis() / 10 + ++count) % 100000000);
    }
}
