/*
 * Each entry point ends in a Runnable that builds the AlertDialog. That Runnable is either posted
 * to the caller's Handler or run on the activity's UI thread through show(), which drops the
 * dialog silently for a null or finishing activity. The public actionPopup overloads pass null for
 * the buttons they omit, and each passes cancelable true; only forcedPopup passes false. Each
 * action button dismisses the dialog before running its Runnable, and a null Runnable just closes
 * it.
 */
package com.belravel.common.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

/**
 * Alert dialogs: popup() shows a message with an OK button, actionPopup() runs the action of the
 * button the user taps (one to three buttons: positive, negative, neutral), forcedPopup() is an
 * actionPopup the user can't dismiss without choosing. A label that is null leaves its button out.
 */
public final class Popup {
    private Popup() {}

    public static void popup(Activity activity, String title, String message) {
        // With no listener, tapping OK only closes the dialog.
        popup(activity, null, title, message);
    }

    public static void popup(final Activity activity, final DialogInterface.OnClickListener onOk,
                             final String title, final String message) {
        show(activity, new Runnable() {
            @Override
            public void run() {
                // The OK listener gets the dialog and the button; AlertDialog closes the dialog
                // itself, unlike runOnClick, which dismisses it explicitly.
                new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                        .setPositiveButton(android.R.string.ok, onOk).show();
            }
        });
    }

    public static void actionPopup(Activity activity, String title, String message,
                                   Runnable action, String actionLabel) {
        // Shows just one positive button; the dialog can also be closed with back or an outside
        // tap.
        actionPopup(activity, null, title, message, action, actionLabel, null, null, null, null, true);
    }

    public static void actionPopup(Activity activity, Handler handler, String title, String message,
                                   Runnable action, String actionLabel) {
        actionPopup(activity, handler, title, message, action, actionLabel, null, null, null, null, true);
    }

    public static void actionPopup(Activity activity, String title, String message,
                                   Runnable action, String actionLabel, Runnable cancel, String cancelLabel) {
        actionPopup(activity, null, title, message, action, actionLabel, cancel, cancelLabel, null, null, true);
    }

    public static void actionPopup(Activity activity, Handler handler, String title, String message,
                                   Runnable action, String actionLabel, Runnable cancel, String cancelLabel) {
        actionPopup(activity, handler, title, message, action, actionLabel, cancel, cancelLabel, null, null, true);
    }

    public static void actionPopup(Activity activity, String title, String message,
                                   Runnable action, String actionLabel, Runnable cancel, String cancelLabel,
                                   Runnable neutral, String neutralLabel) {
        actionPopup(activity, null, title, message, action, actionLabel, cancel, cancelLabel, neutral, neutralLabel, true);
    }

    public static void forcedPopup(Activity activity, String title, String message,
                                   Runnable action, String actionLabel, Runnable cancel, String cancelLabel,
                                   Runnable neutral, String neutralLabel) {
        actionPopup(activity, null, title, message, action, actionLabel, cancel, cancelLabel, neutral, neutralLabel, false);
    }

    private static void actionPopup(final Activity activity, Handler handler, final String title, final String message,
                                    final Runnable action, final String actionLabel,
                                    final Runnable cancel, final String cancelLabel,
                                    final Runnable neutral, final String neutralLabel, final boolean cancelable) {
        Runnable showDialog = new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                        .setCancelable(cancelable);
                // A button appears only when its label isn't null; an action given without a label
                // is never reachable.
                if (actionLabel != null) builder.setPositiveButton(actionLabel, runOnClick(action));
                if (cancelLabel != null) builder.setNegativeButton(cancelLabel, runOnClick(cancel));
                if (neutralLabel != null) builder.setNeutralButton(neutralLabel, runOnClick(neutral));
                builder.show();
            }
        };
        // A given handler gets the Runnable as is, without the null or finishing check that show()
        // makes, so the dialog is built on that handler's thread.
        if (handler != null) {
            handler.post(showDialog);
        } else {
            show(activity, showDialog);
        }
    }

    private static DialogInterface.OnClickListener runOnClick(final Runnable runnable) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing first means the dialog is gone even if the action throws or opens
                // another screen.
                dialog.dismiss();
                if (runnable != null) runnable.run();
            }
        };
    }

    private static void show(Activity activity, Runnable showDialog) {
        // A finishing activity can't show a window, so the dialog is dropped. runOnUiThread runs
        // at once when already on the UI thread and posts otherwise.
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(showDialog);
    }
}
