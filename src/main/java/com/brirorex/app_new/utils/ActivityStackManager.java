/*
 * Keeps one lazily created, process-wide stack of activities so code can finish the top one, a
 * given one, those of one class, all but one class, or all of them, and can restart the app.
 * pushActivity is the only way in and also creates the stack, so the methods that use the stack
 * need one push first. setCurrentActivity keeps a weak reference apart from the stack, and that
 * reference reads back null once its activity is collected.
 */
package com.brirorex.app_new.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Stack;

public class ActivityStackManager {
    private static ActivityStackManager instance;

    private static Stack<Activity> activityStack;

    private WeakReference<Activity> currentActivity;

    private ActivityStackManager() {

    }

    public static ActivityStackManager getInstance() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    /**
     * 将当前Activity推入栈中
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * @ 退出栈顶Activity
     */
    public void finishTopActivity() {
        // On an empty stack lastElement throws NoSuchElementException rather than returning null.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }


    public void setCurrentActivity(Activity activity) {
        this.currentActivity = new WeakReference<Activity>(activity);
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * 获取当前的Activity
     */
    public Activity getCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    /**
     * 获取栈中Activity的数量
     */
    public int getStackSize() {
        return activityStack.size();
    }

    /**
     * 退出所有Activity
     */
    public void finishAllActivities() {
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * @ 退出指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            AppLogger.debug("actiivty", activity.getClass().getSimpleName());
            // remove drops only the first equal entry, so an activity pushed twice stays listed
            // once.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 获取栈顶的Activity
     */
    public Activity getTopActivity() {
        return activityStack.lastElement();
    }

    public void finishActivitiesOfClass(Class<?> clazz) {
        // Iterates over a copy because finishActivity removes from the stack. The class match is
        // exact, so subclasses of clazz are left running.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(clazz)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束除了给出的class 这个activity 剩余的所有activity
     */
    public void finishActivitiesExceptClass(Class<?> clazz) {
        // The match is exact here too, so subclasses of clazz are finished as well.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!activity.getClass().equals(clazz)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 重新启动应用程序
     */
    public void restartApp(Context context) {
        // Any exception is swallowed. If it comes before System.exit, the activities are already
        // finished but the process goes on.
        try {
            finishAllActivities();
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(
                    Context.ACTIVITY_SERVICE);
            activityManager.restartPackage(context.getPackageName());
            System.exit(0);
        } catch (Exception e) {
        }
    }
}
