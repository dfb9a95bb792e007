/*
 * Guides the user through an account step and then a chain of personalization slides, all inside
 * this fragment. onCreate reads the arguments, picks a Personalization, and then either opens the
 * login landing page, opens YCRegisterAccountActivity for a known workflow type, or goes straight
 * to the slides. Results in onActivityResult and the static SSO listener call
 * goThroughPersonalizations, which shows slides one by one in the child container and tells the
 * host listener to move on when the chain ends. shownSlides follows the child back stack so that
 * embeddedReturnToPreviousPage can step back one slide.
 */
package com.belravel.nba.mobile.accounts.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.model.WorkflowType;
import com.belravel.nba.mobile.accounts.TMSSOListener;
import com.belravel.nba.mobile.accounts.TicketmasterPresSSOLoginActivity;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.SSOErrorResponse;
import com.belravel.nba.mobile.accounts.data.Personalization;
import com.belravel.nba.mobile.accounts.data.Slide;
import com.belravel.nba.mobile.onboarding.EmbeddableFragmentListener;
import com.belravel.nba.mobile.personalization.SSOPersonalizationFragment;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * @brief Wrapper type fragment that eases a user through all the steps needed to
 * make a selection on accounts and personalization
 * The purpose of this class is to create a fragment that can be used as a wrapper to land a user
 * on various host activities and then allow for them to easily login or register, then make
 * selections for personalizations.
 */

public class SSOWrapperFragment extends Fragment implements EmbeddableFragmentListener {

    /**
     * Bundle keys for the newInstance arguments, read back in onCreate.
     */
    private static final String KEY_FEATURE_ID = "sso wrapper fragment feature id";
    private static final String KEY_FLOW_TYPE = "sso wrapper fragment flow type";
    private static final String KEY_PERSONALIZATION_ID = "sso wrapper fragment personalization id";
    private static final String KEY_SLIDE_ID = "sso wrapper fragment slide id";
    private static final String KEY_SKIP_PERSONALIZATION = "sso wrapper fragment skip personalization";
    /**
     * Request codes that tell onActivityResult whether the result came from login or sign-up.
     */
    private static final int REQUEST_CODE_LOG_IN = 65477;
    private static final int REQUEST_CODE_SIGN_UP = 65457;

    /**
     * Public result codes that onActivityResult compares against for the login and sign-up
     * activities.
     */
    public static final int RESULT_CODE_SKIP = 9586;
    public static final int EMBEDDED_LOGIN_SUCCESS = 333;
    public static final int EMBEDDED_LOGIN_FAILURE = 334;

    /**
     * Host activity listener, set in onAttach when the host implements it.
     */
    private EmbeddableFragmentListener embeddableFragmentListener;
    /**
     * Set to false when a single slide id is given, so goThroughPersonalizations shows that slide
     * and then moves on instead of following its next slides.
     */
    private boolean showAll = true;
    private Personalization personalization;
    private Slide currentSlide;
    /**
     * Slides in the order they were shown, newest on top, one per entry added to the child back
     * stack.
     */
    private final Deque<Slide> shownSlides = new ArrayDeque<>();
    private String featureId;
    private String flowType;
    private String personalizationId;
    private String slideId;
    private boolean skipPersonalization = false;

    /**
     * Host activity, used as the Intent context and to post fragment transactions to the UI
     * thread.
     */
    private Activity activity;

    /**
     * Packs every argument into the Bundle; null strings are stored as null and handled as absent
     * in onCreate.
     */
    public static SSOWrapperFragment newInstance(String featureId,
                                                 String flowType,
                                                 String personalizationId,
                                                 String slideId,
                                                 boolean skipPersonalization) {
        Bundle args = new Bundle();
        args.putString(KEY_FEATURE_ID, featureId);
        args.putString(KEY_FLOW_TYPE, flowType);
        args.putString(KEY_PERSONALIZATION_ID, personalizationId);
        args.putString(KEY_SLIDE_ID, slideId);
        args.putBoolean(KEY_SKIP_PERSONALIZATION, skipPersonalization);

        SSOWrapperFragment fragment = new SSOWrapperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EmbeddableFragmentListener) {
            embeddableFragmentListener = (EmbeddableFragmentListener) context;
        }
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is enabled and tied to this fragment's lifecycle, so while the fragment is
        // active it takes every back press and forwards it to YinzActivity.handleBackPress; with
        // any other host activity the press does nothing.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (requireActivity() instanceof YinzActivity) {
                    ((YinzActivity) requireActivity()).handleBackPress();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_FEATURE_ID)) {
                featureId = getArguments().getString(KEY_FEATURE_ID, null);
            }
            if (getArguments().containsKey(KEY_FLOW_TYPE)) {
                flowType = getArguments().getString(KEY_FLOW_TYPE, null);
            }
            if (getArguments().containsKey(KEY_PERSONALIZATION_ID)) {
                personalizationId = getArguments().getString(KEY_PERSONALIZATION_ID, null);
            }
            // An empty slide id counts as none, keeping showAll true.
            if (!TextUtils.isEmpty(getArguments().getString(KEY_SLIDE_ID, null))) {
                slideId = getArguments().getString(KEY_SLIDE_ID, null);
                showAll = false; // Will prevent further navigation after one if we denote this
            }
            if (getArguments().containsKey(KEY_SKIP_PERSONALIZATION)) {
                skipPersonalization = getArguments().getBoolean(KEY_SKIP_PERSONALIZATION);
            }
        }
        // Static hook on the login activity: each new wrapper replaces it and onDetach clears it.
        // Success continues into the personalization slides; failure does nothing here.
        TicketmasterPresSSOLoginActivity.mEmbeddedListener = new TMSSOListener() {
            @Override
            public void onTMSSOSuccess() {
                // goThroughPersonalizations will take care of finishing out if it's unable to advance
                // to the next personalization
                goThroughPersonalizations();
            }

            @Override
            public void onTMSSOFailure(boolean b, SSOErrorResponse ssoErrorResponse) {

            }
        };
        if (skipPersonalization) {
            personalization = null;
        } else {
            // With an id, the loop doesn't stop at a match, so the last personalization with that
            // id wins and none matching leaves personalization null.
            List<Personalization> personalizationList = BelravelAccountManager.getPersonalizations();
            if (!TextUtils.isEmpty(personalizationId)) {
                for (Personalization p : personalizationList) {
                    if (p.getId().equals(personalizationId)) {
                        personalization = p;
                    }
                }
            } else {
                /**
                 * Without a personalization id, fall back to the first available personalization
                 */
                if (personalizationList.size() > 0) {
                    personalization = personalizationList.get(0);
                }
            }
        }
        // A missing or unknown flowType is handled as no flowType.
        WorkflowType workflowType = WorkflowType.fromString(flowType);
        // featureId takes priority: with both a feature id and a known flow type, only the login
        // landing page opens. With neither, slides are shown when a personalization exists,
        // otherwise the host is sent to the next page.
        if (!TextUtils.isEmpty(featureId)) {
            Intent intent = BelravelAccountManager.initLandingPage(getContext(), featureId, null, true);
            startActivityForResult(intent, REQUEST_CODE_LOG_IN);
        } else if (workflowType != WorkflowType.UNKNOWN) {
            // Extras tell the registration activity which workflow to run and that it runs
            // embedded with the custom UI.
            Intent intent = new Intent(activity, YCRegisterAccountActivity.class);
            intent.putExtra("belravel registration workflow", BelravelAccountManager.getWorkflow(workflowType));
            intent.putExtra("sso feature embedded", true);
            intent.putExtra("sso register custom ui", true);
            startActivityForResult(intent, REQUEST_CODE_SIGN_UP);
        } else {
            if (personalization != null) {
                goThroughPersonalizations();
            } else {
                if (embeddableFragmentListener != null) {
                    embeddableFragmentListener.embeddedSendToNextPage();
                }
            }
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sso_wrapper, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        embeddableFragmentListener = null;
        TicketmasterPresSSOLoginActivity.mEmbeddedListener = null;
    }
    /**
     * The first call picks the start slide by slideId or the first slide; each later call follows
     * the current slide's next-slide name, but only when showAll is true. Example: slides A→B with
     * no next after B: calls show A, then B, then send the host to the next page. With slideId
     * "B", the first call shows B and the second moves on.
     */
    private void goThroughPersonalizations() {
        if (personalization != null) {
            if (currentSlide == null) {
                if (!TextUtils.isEmpty(slideId)) {
                    currentSlide = personalization.getSlideByName(slideId);
                } else {
                    currentSlide = personalization.getFirstSlide();
                }
            } else {
                if (showAll && currentSlide != null && currentSlide.getNextSlide() != null) {
                    Slide slide = personalization.getSlideByName(currentSlide.getNextSlide());
                    if (slide != null) {
                        currentSlide = slide;
                    } else {
                        if (embeddableFragmentListener != null) {
                            embeddableFragmentListener.embeddedSendToNextPage();
                        }
                        return;
                    }
                } else {
                    if (embeddableFragmentListener != null) {
                        embeddableFragmentListener.embeddedSendToNextPage();
                    }
                    return;
                }
            }
        }
        // currentSlide stays null when there is no personalization or the named slide wasn't
        // found, and then the host moves on.
        if (currentSlide != null) {
            shownSlides.push(currentSlide);
            // The transaction is posted to the UI thread so this method can be called from any
            // thread; each slide is added to the back stack for embeddedReturnToPreviousPage to
            // pop.
            activity.runOnUiThread(() -> {
                getChildFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.sso_wrapper_container, SSOPersonalizationFragment.newInstance(currentSlide))
                        .commit();
            });
        } else {
            if (embeddableFragmentListener != null) {
                embeddableFragmentListener.embeddedSendToNextPage();
            }
        }
    }

    /**
     * Login: cancel or failure returns the host to the previous page, skip moves it on, success
     * shows slides unless personalization is skipped or missing. Sign-up handles only cancel and
     * success in the same way; any other code is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_LOG_IN) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (embeddableFragmentListener != null) {
                    embeddableFragmentListener.embeddedReturnToPreviousPage();
                }
            } else if (resultCode == EMBEDDED_LOGIN_SUCCESS) {
                if (skipPersonalization || personalization == null) {
                    embeddableFragmentListener.embeddedSendToNextPage();
                } else {
                    goThroughPersonalizations();
                }
            } else if (resultCode == RESULT_CODE_SKIP) {
                if (embeddableFragmentListener != null) {
                    embeddableFragmentListener.embeddedSendToNextPage();
                }
            } else if (resultCode == EMBEDDED_LOGIN_FAILURE) {
                if (embeddableFragmentListener != null) {
                    embeddableFragmentListener.embeddedReturnToPreviousPage();
                }
            }
        } else if (requestCode == REQUEST_CODE_SIGN_UP) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (embeddableFragmentListener != null) {
                    embeddableFragmentListener.embeddedReturnToPreviousPage();
                }
            } else if (resultCode == EMBEDDED_LOGIN_SUCCESS) {
                if (skipPersonalization || personalization == null) {
                    embeddableFragmentListener.embeddedSendToNextPage();
                } else {
                    goThroughPersonalizations();
                }
            }
        }
    }

    /**
     * Called to move past the current slide: the host moves on when there are no slides, otherwise
     * the next slide is shown.
     */
    @Override
    public void embeddedSendToNextPage() {
        if (skipPersonalization || personalization == null) {
            embeddableFragmentListener.embeddedSendToNextPage();
        } else {
            goThroughPersonalizations();
        }
    }

    /**
     * Pops one child entry and the matching slide, making the slide below current. Example: shown
     * B over A, popping leaves A current, so the next advance shows B again. Popping the last
     * slide leaves currentSlide null, so the next call starts from the start slide.
     */
    @Override
    public void embeddedReturnToPreviousPage() {
        getChildFragmentManager().popBackStack();
        if (!shownSlides.isEmpty()) {
            shownSlides.pop();
            currentSlide = shownSlides.peek();
        }
    }
}
