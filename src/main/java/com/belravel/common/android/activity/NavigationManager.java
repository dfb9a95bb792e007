package com.belravel.common.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own back stack of screens: the root (home) screen first, the screen in front last.
 * Menu navigation goes back to the root or to the screen above it and replaces screens in place.
 */
public final class NavigationManager {
    private static final List<Activity> stack = new ArrayList<>();

    private NavigationManager() {}

    public static synchronized void addActivity(Activity activity) {
        if (!stack.contains(activity)) stack.add(activity);
    }

    public static synchronized void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    public static synchronized boolean hasActivity(Activity activity) {
        return stack.contains(activity);
    }

    /** Makes the activity the root: every other tracked screen is closed. */
    public static void setRootActivity(Activity root) {
        List<Activity> others;
        synchronized (NavigationManager.class) {
            others = new ArrayList<>(stack);
            others.remove(root);
            stack.clear();
            stack.add(root);
        }
        for (Activity activity : others) activity.finish();
    }

    /** Closes the screen in front. */
    public static void popActivity() {
        Activity top;
        synchronized (NavigationManager.class) {
            if (stack.isEmpty()) return;
            top = stack.remove(stack.size() - 1);
        }
        top.finish();
    }

    /** Closes every screen above the root. */
    public static void popToRoot() {
        popAbove(0);
    }

    /** Closes every screen above the one just above the root. */
    public static void popToSecondActivity() {
        popAbove(1);
    }

    private static void popAbove(int index) {
        List<Activity> closing;
        synchronized (NavigationManager.class) {
            if (stack.size() <= index + 1) return;
            closing = new ArrayList<>(stack.subList(index + 1, stack.size()));
            stack.subList(index + 1, stack.size()).clear();
        }
        for (int i = closing.size() - 1; i >= 0; i--) closing.get(i).finish();
    }

    /** Opens the intent in place of the screen in front. */
    public static void replaceTopActivity(Context context, Intent intent) {
        Activity top;
        synchronized (NavigationManager.class) {
            top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (top != null && stack.size() > 1) {
            removeActivity(top);
            top.finish();
        }
    }

    /** Opens the screen class in place of the screen in front, without a transition when asked. */
    public static void replaceTopActivity(Context context, Class<?> activityClass, boolean noAnimation) {
        replaceTopActivity(context, new Intent(context, activityClass), noAnimation);
    }

    public static void replaceTopActivity(Context context, Intent intent, boolean noAnimation) {
        if (noAnimation) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        replaceTopActivity(context, intent);
    }

    /**
     * Goes back to the root and opens the intent above it after the delay, so the new screen
     * becomes the second one.
     */
    public static void setSecondIntentDelayed(final Activity from, final Intent intent, long delayMillis, final boolean suppressTransitions) {
        popToRoot();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity root;
                synchronized (NavigationManager.class) {
                    root = stack.isEmpty() ? from : stack.get(0);
                }
                root.startActivity(intent);
                if (suppressTransitions) root.overridePendingTransition(0, 0);
            }
        }, delayMillis);
    }
}
