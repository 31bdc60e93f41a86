package com.selrotix.foodsafety.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.selrotix.core.utils.SharedPreferencesUtils;
import com.selrotix.core.utils.ToastUtils;
import com.selrotix.foodsafety.main.code.login.view.activity.LoginActivity;

import java.util.ArrayList;

/**
 * App-wide helpers: login state, tap debouncing, device/version info and small view tweaks.
 */
public class AppUtil {

    /**
     * Time of the last tap that was let through; 0 before the first one.
     */
    private static long lastClickTime = 0;

    /**
     * Logged in means a session and a user are stored. Both are written at login/registration and
     * removed together when the preferences are cleared (logout or "请先登录").
     */
    public static boolean isExamine(Context context) {
        String sessionId = (String) SharedPreferencesUtils.get(context, "session_id", "");
        String userId = (String) SharedPreferencesUtils.get(context, "userId", "");
        return !TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(userId);
    }

    /**
     * Same check as isExamine, for actions that need a user: when nobody is logged in it says so
     * and opens the login page, and the caller does nothing further.
     */
    public static boolean isExamined(Context context) {
        if (isExamine(context)) {
            return true;
        }
        ToastUtils.showToast(context, "请先登录");
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /**
     * True when this tap comes less than intervalMs after the last tap that was let through; such
     * a tap is ignored by the caller and does not move the window.
     */
    public static boolean isFastDoubleClick(int intervalMs) {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime > 0 && time - lastClickTime < intervalMs) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * versionName of this package; "" when none is set, so callers can compare it with equals.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Colours the first occurrence of part in the view's current text.
     */
    public static void setTextViewColor(TextView textView, String part, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        int start = builder.toString().indexOf(part);
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
    }

    /**
     * Underlines each part in the view's current text. Parts are looked for in order, each after
     * the previous one, so a short value cannot match inside an earlier part.
     */
    public static void setTextViewUnderline(TextView textView, ArrayList<String> parts) {
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        String text = builder.toString();
        int from = 0;
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            int start = text.indexOf(part, from);
            if (start < 0) continue;
            builder.setSpan(new UnderlineSpan(), start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = start + part.length();
        }
        textView.setText(builder);
    }

    /**
     * Gives the view the aspect ratio width:height = widthRatio:heightRatio once its width is
     * known, e.g. (8, 5) on a 400px wide image makes it 250px high.
     */
    public static void setViewParaObserver(Context context, final View view, final int widthRatio, final int heightRatio) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = view.getWidth();
                if (width == 0) return;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = width * heightRatio / widthRatio;
                view.setLayoutParams(params);
            }
        });
    }
}
