/*
 * Turns failures of RxJava single calls made for a fragment into user-facing handling, and leaves
 * onSuccess to subclasses. On an HTTP 401 whose body asks for system authentication, it fetches
 * one system by identifier, or else the list of systems, and launches the authentication screen
 * for a result. Other HTTP errors at or above 400 are parsed as a GenericResponse and shown
 * through UIUtils. Non-HTTP errors get a plain error dialog. Nested observers share the outer
 * fragment and send their own failures back into the outer onError, and subclasses hear about the
 * end of an error through the two no-op hooks at the bottom.
 */
package com.belravel.concessions.util;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.belravel.concessions.ConcessionsSDK;
import com.belravel.concessions.R;
import com.belravel.concessions.analytics.Page;
import com.belravel.concessions.core.ConcessionsCoreManager;
import com.belravel.concessions.core.data.model.response.AuthenticationRequiredResponse;
import com.belravel.concessions.core.data.model.response.GenericResponse;
import com.belravel.concessions.core.data.model.response.UnauthenticatedSystemResponse;
import com.belravel.concessions.core.data.model.response.UnauthenticatedSystemsResponse;
import com.belravel.concessions.ui.auth.AuthenticationActivityFragment;
import com.belravel.concessions.ui.base.BaseActivityFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Locale;

import retrofit2.HttpException;

/**
 * Subclasses implement onSuccess and may override the hooks; with a null fragment every error is
 * ignored, because onError then does nothing at all.
 */
public abstract class ConcessionsSingleObserver<T> extends DisposableSingleObserver<T> {
    /**
     * Request code passed to startActivityForResult when the authentication screen is launched, so
     * the fragment's result handling can tell that result apart.
     */
    public static final Integer REQUEST_AUTHENTICATION = 719;

    /**
     * Host fragment used for dialogs, strings and launching activities; it may be null, in which
     * case onError does nothing.
     */
    private Fragment fragment;
    public ConcessionsSingleObserver(Fragment res) {
        this.fragment = res;
    }
    /**
     * Used by the nested observers below: passing this, which is an observer and not a Fragment,
     * selects this constructor, so the nested request keeps the same fragment as the observer that
     * started it.
     */
    private ConcessionsSingleObserver(ConcessionsSingleObserver c) {
        this.fragment = c.fragment;
    }

    @Override
    public void onError(Throwable e) {
        if (fragment != null) {
            // Only a BaseActivityFragment supplies an analytics page; for any other fragment page
            // is null and is passed on as null to every dialog.
            final Page page = fragment instanceof BaseActivityFragment ? ((BaseActivityFragment) fragment).getPage() : null;
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                String errorBody = null;
                // A 401 is first checked for a system-authentication request; any other 401 body
                // falls through to the generic branch below, since 401 is at least 400.
                if (httpException.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    AuthenticationRequiredResponse authenticationRequiredResponse = null;
                    try {
                        // The error body can be read only once, so it is kept for the generic branch;
                        // if this throws, the response stays null and handling continues with the
                        // generic branch, which reads the body again and will then likely land in its catch.
                        authenticationRequiredResponse = new Gson().fromJson(errorBody = httpException.response().errorBody().string(), AuthenticationRequiredResponse.class);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // The constant is compared first, so a missing type gives false instead of an
                    // exception.
                    if (authenticationRequiredResponse != null && "SYSTEM_AUTHENTICATION".equals(authenticationRequiredResponse.getRequiredAuthenticationType())) {
                        // With a system identifier, that single system is fetched; otherwise the
                        // list of systems is fetched and its first entry is used.
                        if (authenticationRequiredResponse.getParameters() != null && authenticationRequiredResponse.getParameters().getSystemAuthenticationParameters() != null && authenticationRequiredResponse.getParameters().getSystemAuthenticationParameters().getSystemIdentifier() != null) {
                            ConcessionsCoreManager.getInstance().getDataManager()
                                    .getUnauthenticatedSystem(authenticationRequiredResponse.getParameters().getSystemAuthenticationParameters().getSystemIdentifier())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new ConcessionsSingleObserver<UnauthenticatedSystemResponse>(this) {
                                        @Override
                                        public void onSuccess(UnauthenticatedSystemResponse unauthenticatedSystemResponse) {
                                            // Disposes first, then stops if the fragment was
                                            // detached while the request ran, since starting an
                                            // activity or reading strings from a detached fragment
                                            // fails.
                                            dispose();
                                            if (!fragment.isAdded()) return;
                                            if (unauthenticatedSystemResponse.getSystem() != null) {
                                                if (fragment instanceof BaseActivityFragment)
                                                    ((BaseActivityFragment) fragment).resetDwellTimeStart();
                                                // The result comes back to the fragment tagged with
                                                // REQUEST_AUTHENTICATION.
                                                fragment.startActivityForResult(
                                                        ConcessionsSDK.DEFAULT_FRAGMENT_ACTIVITY_PROVIDER.getFragmentActivityIntent(
                                                                fragment.getContext(),
                                                                AuthenticationActivityFragment.buildIntentWithSystem(unauthenticatedSystemResponse.getSystem()),
                                                                AuthenticationActivityFragment.class),
                                                        REQUEST_AUTHENTICATION);
                                            } else {
                                                // A response without a system leaves nothing to
                                                // authenticate against, so a generic error dialog is
                                                // shown instead.
                                                UIUtils.showErrorDialog(
                                                        fragment,
                                                        fragment.getString(R.string.com_belravel_concessions_ui_error),
                                                        fragment.getString(R.string.com_belravel_concessions_ui_an_error_has_occured),
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Calls the outer observer's hook so its override
                                                                // is notified.
                                                                ConcessionsSingleObserver.this.errorDialogFinished();
                                                            }
                                                        },
                                                        page);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed system lookup goes through the outer
                                            // observer's full error logic, but only while the
                                            // fragment is still attached.
                                            if (fragment.isAdded()) {
                                                ConcessionsSingleObserver.this.onError(e);
                                            }
                                            dispose();
                                        }
                                    });
                        } else {
                            ConcessionsCoreManager.getInstance().getDataManager()
                                    .getUnauthenticatedSystems()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new ConcessionsSingleObserver<UnauthenticatedSystemsResponse>(this) {
                                        @Override
                                        public void onSuccess(UnauthenticatedSystemsResponse unauthenticatedSystemsResponse) {
                                            dispose();
                                            if (!fragment.isAdded()) return;
                                            // A null or empty list shows the generic error;
                                            // otherwise only the first system is offered, e.g.
                                            // with three systems only index 0 is used.
                                            if (unauthenticatedSystemsResponse.getSystems() != null && !unauthenticatedSystemsResponse.getSystems().isEmpty()) {
                                                com.belravel.concessions.core.data.model.System system = unauthenticatedSystemsResponse.getSystems().get(0);
                                                if (fragment instanceof BaseActivityFragment)
                                                    ((BaseActivityFragment) fragment).resetDwellTimeStart();
                                                fragment.startActivityForResult(
                                                        ConcessionsSDK.DEFAULT_FRAGMENT_ACTIVITY_PROVIDER.getFragmentActivityIntent(
                                                                fragment.getContext(),
                                                                AuthenticationActivityFragment.buildIntentWithSystem(system),
                                                                AuthenticationActivityFragment.class),
                                                        REQUEST_AUTHENTICATION);
                                            } else {
                                                UIUtils.showErrorDialog(
                                                        fragment,
                                                        fragment.getString(R.string.com_belravel_concessions_ui_error),
                                                        fragment.getString(R.string.com_belravel_concessions_ui_an_error_has_occured),
                                                        new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                ConcessionsSingleObserver.this.errorDialogFinished();
                                                            }
                                                        },
                                                        page);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (fragment.isAdded()) {
                                                ConcessionsSingleObserver.this.onError(e);
                                            }
                                            dispose();
                                        }
                                    });
                        }
                        // Returning here stops the generic branch below from showing a second
                        // dialog for the same 401.
                        return;
                    }
                }
                // HTTP codes below 400 produce no dialog and no hook call.
                if (httpException.code() >= 400) {
                    try {
                        // Uses the body text already read in the 401 branch when there is one, and
                        // otherwise reads it now.
                        GenericResponse genericResponse = new Gson().fromJson(errorBody != null ? errorBody : httpException.response().errorBody().string(), GenericResponse.class);
                        // No status, title or message means the body is not a usable generic
                        // response, so the exception's own message is shown.
                        if (TextUtils.isEmpty(genericResponse.getStatus()) || TextUtils.isEmpty(genericResponse.getTitle()) || TextUtils.isEmpty(genericResponse.getMessage())) {
                            UIUtils.showErrorDialog(
                                    fragment,
                                    fragment.getString(R.string.com_belravel_concessions_ui_error),
                                    httpException.getLocalizedMessage(),
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            errorDialogFinished();
                                        }
                                    },
                                    page);
                        } else if (!TextUtils.isEmpty(genericResponse.getTitle()) && !TextUtils.isEmpty(genericResponse.getMessage())) {
                            // A complete response is shown by UIUtils, which reports the end of
                            // the flow through complete and each executed action through
                            // finishedExecutingAction; both are forwarded to this observer's
                            // hooks.
                            UIUtils.handleGenericResponse(
                                    fragment,
                                    genericResponse,
                                    new UIUtils.GenericResponseHandlerCallback() {
                                        @Override
                                        public void complete() {
                                            errorDialogFinished();
                                        }

                                        @Override
                                        public void finishedExecutingAction(GenericResponse.Action action) {
                                            ConcessionsSingleObserver.this.finishedGenericResponseAction(action);
                                        }
                                    },
                                    page);
                        }
                    } catch (Exception e2) {
                        // Any failure while reading the body or parsing it, or a null body or null
                        // parse result, falls back to showing the exception's own message.
                        UIUtils.showErrorDialog(
                                fragment,
                                fragment.getString(R.string.com_belravel_concessions_ui_error),
                                httpException.getLocalizedMessage(),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        errorDialogFinished();
                                    }
                                },
                                page);
                    }
                }
            } else {
                // Non-HTTP errors, such as network failures, show the throwable's message;
                // formatting with %s turns a null message into the text null instead of passing
                // null.
                UIUtils.showErrorDialog(
                        fragment,
                        fragment.getString(R.string.com_belravel_concessions_ui_error),
                        String.format(Locale.getDefault(), "%s", e.getLocalizedMessage()),
                        new Runnable() {
                            @Override
                            public void run() {
                                errorDialogFinished();
                            }
                        },
                        page);
            }
        }
    }

    /**
     * Called when the user presses OK on an error dialog or when a generic-response flow
     * completes; does nothing unless overridden.
     */
    protected void errorDialogFinished() {

    }

    /**
     * Called with each action that UIUtils executed from a generic error response; does nothing
     * unless overridden.
     */
    protected void finishedGenericResponseAction(GenericResponse.Action action) {

    }
}
