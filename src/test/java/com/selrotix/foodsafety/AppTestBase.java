package com.selrotix.foodsafety;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.foodsafety.utils.AppUtil;
import com.selrotix.foodsafety.main.code.login.view.activity.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import foodserver.FoodServer;
import foodserver.Membership;

import static org.junit.Assert.assertTrue;

/**
 * Starts the replacement server once on 127.0.0.1 and points HttpManager at it (the foodsafety.host setting);
 * helpers wait for the app's RxJava answers by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PASSWORD = "123456";
    protected static final String VIP = "13800000001"; // seeded as a non-member; the tests make it a member
    protected static final String PLAIN = "13800000002";
    protected static final String COMPANY = "13800000003";

    protected static final FoodServer server;

    static {
        try {
            server = FoodServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("foodsafety.host", "http://127.0.0.1:" + server.port() + "/");
        Membership.grant(server, VIP);
    }

    /** Idles the main looper until the condition holds (the app's requests answer on io threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(MyApplication.app, cls));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextIntent(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    protected static void awaitStarted(Activity activity, Class<?> cls) {
        await(() -> {
            Intent i = Shadows.shadowOf(activity).peekNextStartedActivity();
            return i != null && cls.getName().equals(i.getComponent().getClassName());
        });
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Taps a view as a user does. ButterKnife's and AppUtil's click guards are static and Robolectric restarts
     * the clock for each test, so both are opened first; the looper then runs what the tap posted.
     */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        try {
            Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.setBoolean(null, true);
            guard = AppUtil.class.getDeclaredField("lastClickTime");
            guard.setAccessible(true);
            guard.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in through LoginActivity as the app does; the session and user keys land in the preferences.
     * Answers the intent of the MainActivity it started.
     */
    protected static Intent login(String mobile) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.phone, mobile);
        type(login, R.id.password, PASSWORD);
        while (nextIntent(login) != null) {
            // started activities are recorded app-wide: an earlier log in's MainActivity must not count
        }
        click(login, R.id.login);
        awaitStarted(login, com.selrotix.foodsafety.main.view.activity.MainActivity.class);
        return Shadows.shadowOf(login).peekNextStartedActivity();
    }

    /** Logs the user in straight on the server and answers the session id. */
    protected static String ssid(String mobile) {
        return new Gson().fromJson(post("ident/login", "mobile=" + mobile + "&passwd=" + PASSWORD), JsonObject.class)
                .get("ssid").getAsString();
    }

    private static int users;

    /** Registers a fresh personal user on the server (SMS code read from the server) and answers its mobile. */
    protected static String newUser() {
        String mobile = String.format("139%08d", ++users);
        post("ident/rcode", "mobile=" + mobile + "&type=reg");
        post("ident/reg", "mobile=" + mobile + "&passwd=" + PASSWORD + "&device=andr&tocken=t&uuid=&rcode="
                + server.lastCode(mobile));
        return mobile;
    }

    /** A form POST straight to the test server; answers the response body. */
    protected static String post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The row at the position of a RecyclerView, scrolled into view. */
    protected static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        await(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Runs the action, then waits until the adapter reports its data changed. */
    protected static void awaitChange(RecyclerView.Adapter<?> adapter, Runnable action) {
        boolean[] changed = {false};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        action.run();
        await(() -> changed[0]);
    }

    /** The row at the position of a RecyclerView that no frame has laid out yet (a popup's, say): lays it out first. */
    protected static View item(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Measures and lays out a view on a 1080x1920 screen. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Taps the view that opens a RecyclerPopUpWindow, then the row at the position in it. */
    protected static void pick(Activity activity, int opener, int row) {
        click(activity, opener);
        RecyclerView list = Shadows.shadowOf(MyApplication.app).getLatestPopupWindow().getContentView()
                .findViewById(R.id.mRecycler);
        click(item(list, row));
    }

    /** The text of the TextView with the id, found in an activity, a view or a popup window. */
    protected static String text(Object from, int id) {
        View root = from instanceof Activity ? ((Activity) from).getWindow().getDecorView()
                : from instanceof PopupWindow ? ((PopupWindow) from).getContentView() : (View) from;
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String pref(String key) {
        return String.valueOf(SharedPreferencesUtils.get(MyApplication.app, key, ""));
    }
}
