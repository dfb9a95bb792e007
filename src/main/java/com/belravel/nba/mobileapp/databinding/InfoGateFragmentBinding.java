/*
 * Gives typed access to the views of the info_gate_fragment layout, whose root is a FrameLayout.
 * The bound views are an ImageView, a footer WebView, the infoGateFields LinearLayout, a title, a
 * register button, and the skip_button and t_and_c_button text views. The inflate overloads build
 * the tree and pass its root to bind. bind looks up seven children by id in order and throws a
 * NullPointerException naming the first one missing. The register button is wrapped in its own
 * ColorButtonFullBinding rather than stored as a plain view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class InfoGateFragmentBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final FrameLayout rootView;
    @androidx.annotation.NonNull
    public final ImageView backgroundImage;
    @androidx.annotation.NonNull
    public final WebView footerWebview;
    /**
     * Only this container is bound. Views added inside it later are not fields of this binding.
     */
    @androidx.annotation.NonNull
    public final LinearLayout infoGateFields;
    @androidx.annotation.NonNull
    public final FontTextView pageTitle;
    /**
     * A nested binding object, so the register button's own views are reached through its fields
     * instead of through a raw View.
     */
    @androidx.annotation.NonNull
    public final ColorButtonFullBinding registerButton;
    @androidx.annotation.NonNull
    public final FontTextView skipButton;
    @androidx.annotation.NonNull
    public final FontTextView tAndCButton;

    private InfoGateFragmentBinding(@androidx.annotation.NonNull FrameLayout rootView,
                                    @androidx.annotation.NonNull ImageView backgroundImage,
                                    @androidx.annotation.NonNull WebView footerWebview,
                                    @androidx.annotation.NonNull LinearLayout infoGateFields,
                                    @androidx.annotation.NonNull FontTextView pageTitle,
                                    @androidx.annotation.NonNull ColorButtonFullBinding registerButton,
                                    @androidx.annotation.NonNull FontTextView skipButton,
                                    @androidx.annotation.NonNull FontTextView tAndCButton) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.footerWebview = footerWebview;
        this.infoGateFields = infoGateFields;
        this.pageTitle = pageTitle;
        this.registerButton = registerButton;
        this.skipButton = skipButton;
        this.tAndCButton = tAndCButton;
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static InfoGateFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static InfoGateFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                                  @androidx.annotation.Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent supplies layout parameters only. Attaching is done by hand below, so bind
        // receives the FrameLayout root and not the parent.
        View root = inflater.inflate(R.layout.info_gate_fragment, parent, false);
        // Needs a non-null parent when true, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static InfoGateFragmentBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // No cast happens before the lookups here; the FrameLayout cast runs only at the final
        // return.
        missingId: {
            id = R.id.background_image;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.footer_webview;
            WebView footerWebview = ViewBindings.findChildViewById(rootView, id);
            if (footerWebview == null) {
                break missingId;
            }

            id = R.id.info_gate_fields;
            LinearLayout infoGateFields = ViewBindings.findChildViewById(rootView, id);
            if (infoGateFields == null) {
                break missingId;
            }

            id = R.id.page_title;
            FontTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.register_button;
            // Found as a plain View because the field stores the ColorButtonFullBinding built from
            // it, not the view.
            View registerButton = ViewBindings.findChildViewById(rootView, id);
            if (registerButton == null) {
                break missingId;
            }
            // This call runs before skip_button is looked up, so it happens even if a later lookup
            // then fails.
            ColorButtonFullBinding binding_registerButton = ColorButtonFullBinding.bind(registerButton);

            id = R.id.skip_button;
            FontTextView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.t_and_c_button;
            FontTextView tAndCButton = ViewBindings.findChildViewById(rootView, id);
            if (tAndCButton == null) {
                break missingId;
            }

            // Because the root is cast to FrameLayout only here, a root of another type passes all
            // seven lookups and then fails with a ClassCastException.
            return new InfoGateFragmentBinding((FrameLayout) rootView, backgroundImage, footerWebview,
                    infoGateFields, pageTitle, binding_registerButton, skipButton, tAndCButton);
        }
        // id holds whichever of the seven lookups failed, and the message carries its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
