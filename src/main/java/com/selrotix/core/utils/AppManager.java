/*
 * Keeps a static stack of live activities so that code can finish them by class or all at once; it
 * holds strong references, so each added activity has to be removed again.
 */
package com.selrotix.core.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理, BaseActivity 在 onCreate 加入、onDestroy 移除
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的所有 Activity
     */
    public static void finishActivity(Class<?> cls) {
        // Matches are collected first, because removing from the stack while iterating over it
        // would throw ConcurrentModificationException.
        List<Activity> found = new ArrayList<>();
        for (Activity activity : activityStack) {
            // The class must match exactly, so subclasses of cls are left running.
            if (activity.getClass().equals(cls)) {
                found.add(activity);
            }
        }
        for (Activity activity : found) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 退出应用: 结束栈中所有 Activity
     */
    public static void AppExit(Context context) {
        // The loop runs over a copy, so later removeActivity calls cannot change the list being
        // iterated.
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            activity.finish();
        }
    }
}
