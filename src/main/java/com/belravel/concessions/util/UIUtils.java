/*
 * Static helpers that show error dialogs and walk a server-sent GenericResponse, whose title and
 * message become a dialog and whose actions become its buttons, plus small display utilities.
 * Every showErrorDialog overload ends in the Context version, which logs an analytics action and
 * shows an OK dialog. handleGenericResponse builds the dialog and hands the action of a pressed
 * button to handleGenericResponseAction, which navigates, opens a link or page, or asks the data
 * manager to add or remove items. Progress is reported through a GenericResponseHandlerCallback.
 * The add and remove actions feed the server's next GenericResponse back into
 * handleGenericResponse with the same callback, so one flow can chain several dialogs before
 * complete is called.
 */
package com.belravel.concessions.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belravel.concessions.ConcessionsSDK;
import com.belravel.concessions.R;
import com.belravel.concessions.analytics.Actions;
import com.belravel.concessions.analytics.AnalyticsManager;
import com.belravel.concessions.analytics.Page;
import com.belravel.concessions.core.ConcessionsCoreManager;
import com.belravel.concessions.core.data.model.response.GenericResponse;
import com.belravel.concessions.ui.orders.PastOrdersActivityFragment;
import com.belravel.concessions.ui.web.WebActivityFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UIUtils {
    public static void showErrorDialog(Fragment res, String title, String message, Page page) {
        // With a null handler, the dialog's OK button only dismisses it.
        showErrorDialog(res, title, message, (Runnable) null, page);
    }
    public static void showErrorDialog(Context res, String title, String message, Page page) {
        showErrorDialog(res, title, message, (Runnable) null, page);
    }
    public static void showErrorDialog(Fragment res, String title, String message, final Runnable completionHandler, Page page) {
        // Delegates using the fragment's context.
        showErrorDialog(res.getContext(), title, message, completionHandler, page);
    }
    public static void showErrorDialog(Context res, String title, String message, final Runnable completionHandler, Page page) {
        // Logged for every error dialog, even with a null page, unlike the page check in
        // handleGenericResponse.
        AnalyticsManager.performAction(new Actions.ErrorDialogAction(title, message), page);
        new AlertDialog.Builder(res)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.com_belravel_concessions_ui_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The handler runs only from the OK button and before dismissal;
                                // the builder is left cancelable, so dismissing with back or an
                                // outside touch skips it.
                                if (completionHandler != null)
                                    completionHandler.run();
                                dialogInterface.dismiss();
                            }
                        }).show();
    }

    public static void handleGenericResponse(final Fragment fragment, final GenericResponse genericResponse, final Page page) {
        // The cast is needed because a bare null would also match the
        // GenericResponseHandlerCallback overload.
        handleGenericResponse(fragment, genericResponse, (Runnable) null, page);
    }
    public static void handleGenericResponse(final Fragment fragment, final GenericResponse genericResponse, final Runnable complete, final Page page) {
        // Adapts the Runnable to the callback: action notifications are dropped, and only
        // completion runs it.
        handleGenericResponse(fragment, genericResponse, new GenericResponseHandlerCallback() {
            @Override
            public void complete() {
                if (complete != null)
                    complete.run();
            }

            @Override
            public void finishedExecutingAction(GenericResponse.Action action) {

            }
        }, page);
    }
    public static void handleGenericResponse(final Fragment fragment, final GenericResponse genericResponse, final GenericResponseHandlerCallback handler, final Page page) {
        // A dialog needs both a title and a message; without them the response is either run as
        // its single action or completed at once.
        if (!TextUtils.isEmpty(genericResponse.getTitle()) && !TextUtils.isEmpty(genericResponse.getMessage())) {
            // Failed responses are logged as error dialogs only when a page is known.
            if (!genericResponse.isSuccessful() && page != null) {
                AnalyticsManager.performAction(new Actions.ErrorDialogAction(genericResponse.getTitle(), genericResponse.getMessage()), page);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext())
                    .setCancelable(false)
                    .setTitle(genericResponse.getTitle())
                    .setMessage(genericResponse.getMessage());
            if (genericResponse.getActions() != null && genericResponse.getActions().size() > 0) {
                if (genericResponse.getActions().size() > 0) {
                    // Buttons are filled from the end of the list: last action is positive,
                    // second-last negative, third-last neutral. With actions A, B, C, D the
                    // buttons are D, C and B, and A gets no button; with A, B they are B and A.
                    final GenericResponse.Action action = genericResponse.getActions().get(genericResponse.getActions().size() - 1);
                    // An action without a title is labelled with the OK string.
                    builder.setPositiveButton(!TextUtils.isEmpty(action.getTitle()) ? action.getTitle() : fragment.getString(R.string.com_belravel_concessions_ui_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The action runs before the dialog is dismissed.
                                    handleGenericResponseAction(fragment, genericResponse, action, page, handler);
                                    dialogInterface.dismiss();
                                }
                            });
                }
                if (genericResponse.getActions().size() > 1) {
                    final GenericResponse.Action action = genericResponse.getActions().get(genericResponse.getActions().size() - 2);
                    builder.setNegativeButton(!TextUtils.isEmpty(action.getTitle()) ? action.getTitle() : fragment.getString(R.string.com_belravel_concessions_ui_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handleGenericResponseAction(fragment, genericResponse, action, page, handler);
                                    dialogInterface.dismiss();
                                }
                            });
                }
                if (genericResponse.getActions().size() > 2) {
                    final GenericResponse.Action action = genericResponse.getActions().get(genericResponse.getActions().size() - 3);
                    builder.setNeutralButton(!TextUtils.isEmpty(action.getTitle()) ? action.getTitle() : fragment.getString(R.string.com_belravel_concessions_ui_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handleGenericResponseAction(fragment, genericResponse, action, page, handler);
                                    dialogInterface.dismiss();
                                }
                            });
                }

            } else {
                // With no actions, OK dismisses first and then completes the flow; a null handler
                // is tolerated on this path.
                builder.setPositiveButton(fragment.getString(R.string.com_belravel_concessions_ui_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        if (handler != null)
                            handler.complete();
                    }
                });
            }
            builder.show();
        } else if (genericResponse.getActions() != null && genericResponse.getActions().size() == 1) {
            // With no title or message, exactly one action is run directly, without a dialog.
            handleGenericResponseAction(fragment, genericResponse, genericResponse.getActions().get(0), page, handler);
        } else {
            // Otherwise the flow ends at once; this path requires a non-null handler.
            handler.complete();
        }
    }
    /**
     * Runs one action and reports through the handler. The synchronous cases call
     * finishedExecutingAction and then complete, while add and remove finish later,
     * asynchronously. A null action or action type completes straight away, and a value not
     * matched by any case ends the switch without calling the handler.
     */
    private static void handleGenericResponseAction(final Fragment fragment, final GenericResponse genericResponse, final GenericResponse.Action action, final Page page, final GenericResponseHandlerCallback handler) {
        if (action != null && action.getAction() != null) {
            // Logged with the page, which may be null.
            AnalyticsManager.performAction(new Actions.ExecutedActionResponseActionAction(genericResponse, action), page);
            switch (action.getAction()) {
                case NAVIGATE_ORDERS_PAGE:
                    // Opens past orders through the SDK's fragment-activity provider.
                    fragment.startActivity(
                            ConcessionsSDK.getInstance().getFragmentActivityProvider().getFragmentActivityIntent(
                                    fragment.getContext(),
                                    PastOrdersActivityFragment.buildIntent(),
                                    PastOrdersActivityFragment.class));
                    handler.finishedExecutingAction(action);
                    handler.complete();
                    break;
                case LAUNCH_URL:
                    if (action.getParameters() != null && action.getParameters().getLaunchUrl() != null && action.getParameters().getLaunchUrl().getUrl() != null) {
                        // The URL is resolved to an external intent; if none results, nothing is
                        // launched, but the flow still completes.
                        Uri navUri = Uri.parse(action.getParameters().getLaunchUrl().getUrl());
                        Intent resolvedIntent = DeeplinkUtil.resolveExternalIntent(fragment.getContext(), navUri);
                        if (resolvedIntent != null)
                            fragment.startActivity(resolvedIntent);
                    }
                    handler.finishedExecutingAction(action);
                    handler.complete();
                    break;
                case LAUNCH_WEBSITE:
                    if (action.getParameters() != null && action.getParameters().getLaunchWebsite() != null) {
                        // A path takes precedence over a full URL; with neither, nothing is
                        // opened, but the flow still completes.
                        if (action.getParameters().getLaunchWebsite().getPath() != null) {
                            fragment.startActivity(ConcessionsSDK.getInstance().getFragmentActivityProvider().getFragmentActivityIntent(
                                    fragment.getContext(),
                                    WebActivityFragment.buildIntentFromPath(action.getParameters().getLaunchWebsite().getPath(), action.getParameters().getLaunchWebsite().getMinorResource()),
                                    WebActivityFragment.class));
                        } else if (action.getParameters().getLaunchWebsite().getUrl() != null) {
                            fragment.startActivity(ConcessionsSDK.getInstance().getFragmentActivityProvider().getFragmentActivityIntent(
                                    fragment.getContext(),
                                    WebActivityFragment.buildIntent(action.getParameters().getLaunchWebsite().getUrl(), action.getParameters().getLaunchWebsite().getMinorResource()),
                                    WebActivityFragment.class));
                        }
                    }
                    handler.finishedExecutingAction(action);
                    handler.complete();
                    break;
                case ADD_MENU_ITEM:
                    if (action.getParameters() != null && action.getParameters().getAddMenuItem() != null) {
                        // The observer is built with the fragment, so a failed request gets the
                        // standard error handling of ConcessionsSingleObserver.
                        ConcessionsCoreManager.getInstance().getDataManager()
                                .addItem(action.getParameters().getAddMenuItem().getAddItemData())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ConcessionsSingleObserver<GenericResponse>(fragment) {
                                    @Override
                                    public void onSuccess(GenericResponse response) {
                                        dispose();
                                        // The action is reported, then the server's reply is
                                        // handled with the same handler, which decides when the
                                        // flow completes; a reply without both title and message,
                                        // and without exactly one action, completes it at once.
                                        handler.finishedExecutingAction(action);
                                        UIUtils.handleGenericResponse(fragment, response, handler, page);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Released before the error dialog is shown; the flow
                                        // then completes.
                                        dispose();
                                        super.onError(e);
                                        // complete runs right after the error dialog is shown, not
                                        // when it is dismissed.
                                        handler.complete();
                                    }
                                });
                    } else {
                        // Without add-item parameters there is nothing to request, so the flow
                        // ends without finishedExecutingAction.
                        handler.complete();
                    }
                    break;
                case REMOVE_LINE_ITEMS:
                    if (action.getParameters() != null && action.getParameters().getRemoveLineItems() != null) {
                        // Same pattern as the add case: the reply is fed back into
                        // handleGenericResponse, and an error completes the flow once its dialog
                        // is up.
                        ConcessionsCoreManager.getInstance().getDataManager()
                                .removeItems(action.getParameters().getRemoveLineItems().getRemoveItemsData())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new ConcessionsSingleObserver<GenericResponse>(fragment) {
                                    @Override
                                    public void onSuccess(GenericResponse response) {
                                        dispose();
                                        handler.finishedExecutingAction(action);
                                        UIUtils.handleGenericResponse(fragment, response, handler, page);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dispose();
                                        super.onError(e);
                                        handler.complete();
                                    }
                                });
                    } else {
                        // Without remove parameters the flow ends without finishedExecutingAction.
                        handler.complete();
                    }
                    break;
            }
        } else {
            handler.complete();
        }
    }

    /**
     * applyDimension multiplies by the screen density and the int cast truncates: 10 dip at
     * density 1.5 gives 15 pixels, while 3 dip gives 4.5, which becomes 4.
     */
    public static int convertDip2Pixels(Context context, int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    public static boolean isTablet(Context context) {
        // Reads a boolean resource, so the result follows the resource set chosen for the current
        // configuration.
        return context.getResources().getBoolean(R.bool.com_belravel_concessions_ui_is_tablet);
    }

    /**
     * Maps isTablet to the string tablet or mobile.
     */
    public static String getFormFactor(Context context) {
        return isTablet(context) ? "tablet" : "mobile";
    }

    public static Drawable applyColorFilter(Drawable mDrawable, int color) {
        // mutate gives this drawable its own state, so the filter does not tint other drawables
        // loaded from the same resource; SRC_IN keeps the drawable's alpha and replaces its
        // colour, so opaque pixels take the colour and transparent ones stay clear.
        Drawable drawable = mDrawable.mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Callback for a generic-response flow: finishedExecutingAction follows each executed action
     * and complete marks the end of the flow; for add and remove actions, complete comes only
     * after the follow-up response has been handled.
     */
    public interface GenericResponseHandlerCallback {
        void complete();
        void finishedExecutingAction(GenericResponse.Action action);
    }
}
