/*
 * Drives the login screen and the password-reset requests against the test server. The login cases
 * type into LoginActivity with the inherited helpers, then check the started intent, the toast and
 * the stored preferences. The reset cases call HttpManager directly. Each request is composed with
 * the activity's bindRecycler so it follows that screen's lifecycle, and a BaseSubscriber built
 * from listener copies each onNext value into an AtomicReference that the test polls. Order
 * matters in forgetSetsNewPassword: the SMS code must exist on the server before forgetClient
 * sends it.
 */
package com.selrotix.foodsafety;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.selrotix.core.http.listener.HttpOnNextListener;
import com.selrotix.core.http.subscribers.BaseSubscriber;
import com.selrotix.foodsafety.http.HttpManager;
import com.selrotix.foodsafety.main.code.home.view.fragment.HomeFragment;
import com.selrotix.foodsafety.main.code.login.model.UserModel;
import com.selrotix.foodsafety.main.code.login.view.activity.LoginActivity;
import com.selrotix.foodsafety.main.code.login.view.activity.RegisterActivity;
import com.selrotix.foodsafety.main.view.activity.MainActivity;

import org.junit.Test;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** LoginActivity and HttpManager.forgetClient (subscribed as the screens subscribe). */
public class LoginTest extends AppTestBase {

    /** The right password stores the session and user keys and opens the tabs on the home tab. */
    @Test
    public void loginStoresKeysAndOpensHomeTab() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone, PLAIN);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.login);
        // The login answer arrives asynchronously, so the test waits for MainActivity to start
        // before nextIntent reads the intent.
        awaitStarted(login, MainActivity.class);
        // The same intent starts the tabs below, so MainActivity sees the extras that login put on
        // it.
        Intent intent = nextIntent(login);
        assertEquals("login", intent.getStringExtra("from"));
        // Login finishes itself after starting the tabs.
        assertTrue(login.isFinishing());
        assertFalse(pref("session_id").isEmpty());
        assertFalse(pref("userId").isEmpty());
        // The phone number is stored exactly as typed.
        assertEquals(PLAIN, pref("user_mobile"));

        MainActivity main = start(intent);
        assertTrue(main.currentFragment instanceof HomeFragment);
        // The home tab's chained requests end here, so none of them answers in the next test.
        RecyclerView list = main.findViewById(R.id.main_recycler);
        await(() -> list.getAdapter().getItemCount() > 1);
    }

    /** A wrong password or an unknown number shows the server's message and stores nothing. */
    @Test
    public void serverRefusalShowsItsMessage() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone, PLAIN);
        type(login, R.id.password, "wrong1");
        click(login, R.id.login);
        awaitToast("密码错误");
        // The password field still holds the wrong password, so the second refusal differs from
        // the first only by the number, which the server does not know.
        type(login, R.id.phone, "13700000000");
        click(login, R.id.login);
        awaitToast("该手机号未注册");
        // Neither refusal starts an activity or writes a session key.
        assertNull(nextIntent(login));
        assertEquals("", pref("session_id"));
    }

    /** An empty field only shows a message and sends nothing; the register link opens RegisterActivity. */
    @Test
    public void emptyFieldsSendNoRequest() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login);
        // Empty-field checks run locally and toast at once, so there is no await before reading
        // the latest toast.
        assertEquals("请填写手机号!", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, PLAIN);
        click(login, R.id.login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // the loading dialog opens with every request
        click(login, R.id.register);
        assertEquals(RegisterActivity.class.getName(), nextIntent(login).getComponent().getClassName());
    }

    /** A "forget" SMS code lets ident/forget set a new password; it answers the user and a session. */
    @Test
    public void forgetSetsNewPassword() {
        String mobile = newUser();
        LoginActivity view = start(LoginActivity.class);
        // The listener's reference is thrown away; the test only needs the SMS request to reach
        // the server.
        HttpManager.getInstance().sendSMSClient(mobile, "forget").compose(view.bindRecycler())
                .subscribe(new BaseSubscriber<>(listener(new AtomicReference<>()), view));
        // Waits until the server has recorded a code for this mobile, because forgetClient below
        // sends that code back.
        await(() -> server.lastCode(mobile) != null);
        AtomicReference<UserModel> user = new AtomicReference<>();
        // Sets the new password 654321 using the code the server just issued.
        HttpManager.getInstance().forgetClient(mobile, "654321", "andr", "t", server.lastCode(mobile), "")
                .compose(view.<UserModel>bindRecycler()).subscribe(new BaseSubscriber<>(listener(user), view));
        await(() -> user.get() != null);
        assertEquals(mobile, user.get().getMobile());
        // A successful reset also leaves a stored session key.
        assertFalse(pref("session_id").isEmpty());

        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone, mobile);
        type(login, R.id.password, PASSWORD);
        click(login, R.id.login);
        // The registration password PASSWORD is now refused, which shows the reset replaced it.
        awaitToast("密码错误");
        type(login, R.id.password, "654321");
        click(login, R.id.login);
        awaitStarted(login, MainActivity.class);
    }

    /** A wrong code changes nothing. */
    @Test
    public void forgetRefusesWrongCode() {
        String mobile = newUser();
        LoginActivity view = start(LoginActivity.class);
        // Issues a real forget code with a raw post, so the refusal below comes from the wrong
        // code and not from a missing one.
        post("ident/rcode", "mobile=" + mobile + "&type=forget");
        AtomicReference<UserModel> user = new AtomicReference<>();
        HttpManager.getInstance().forgetClient(mobile, "654321", "andr", "t", "bad", "")
                .compose(view.<UserModel>bindRecycler()).subscribe(new BaseSubscriber<>(listener(user), view));
        awaitToast("验证码错误");
        // A refused request never reaches onNext, so the reference stays null.
        assertNull(user.get());
        // Logging in with the old password still answers state 0, which shows the password was not
        // changed.
        assertTrue(post("ident/login", "mobile=" + mobile + "&passwd=" + PASSWORD).contains("\"state\":0"));
    }

    /**
     * Builds a listener that stores each result in into. The wildcard lets one reference collect a
     * subtype, and every later onNext overwrites the earlier value.
     */
    private static <T> HttpOnNextListener<T> listener(AtomicReference<? super T> into) {
        return new HttpOnNextListener<T>() {
            @Override
            public void onNext(T t) {
                into.set(t);
            }
        };
    }
}
