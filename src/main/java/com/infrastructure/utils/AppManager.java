/*
 * Lazily created singleton holding a stack of live activities in creation order; it can finish the
 * newest one, finish them all, or look one up by exact class.
 */
package com.infrastructure.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理：BaseActivity在创建时入栈，销毁时出栈
 */
public class AppManager {
    private static AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager sharedInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first equal entry; an activity not in the stack leaves it unchanged.
        activityStack.remove(activity);
    }

    /**
     * 结束当前Activity（最后入栈的）
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            // Popped before finish, so that activity's later onDestroy removal finds nothing to
            // remove.
            Activity activity = activityStack.pop();
            activity.finish();
        }
    }

    /**
     * 取栈中第一个该类的Activity，没有时返回null
     */
    public Activity getActivity(Class<?> cls) {
        // Searches from the bottom, so the oldest instance wins; the class must match exactly,
        // subclasses do not.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // Finishes from the top down, newest first, until the stack is empty.
            activityStack.pop().finish();
        }
    }
}
