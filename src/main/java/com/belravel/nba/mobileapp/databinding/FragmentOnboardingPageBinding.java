/*
 * Holds the views of the onboarding page layout as final fields, along with the page and style
 * values a subclass binds. The getters return the stored values, while setPage and setStyle are
 * left to the subclass: FragmentOnboardingPageBindingImpl stores the value and requests a rebind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.onboarding.modern.Page;
import com.belravel.common.android.onboarding.modern.Style;

/**
 * Data binding base for the fragment_onboarding_page layout: its views, and the page and style variables that the
 * onboarding fragment sets.
 */
public abstract class FragmentOnboardingPageBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonOne;
    @NonNull
    public final TextView buttonThree;
    @NonNull
    public final TextView buttonTwo;
    @NonNull
    public final TextView buttonTwoHorizontal;
    @NonNull
    public final WebView contentViewHtml;
    @NonNull
    public final TextView skipButton;
    @NonNull
    public final TextView title;
    @NonNull
    public final View view;

    /**
     * Null until set, and null again after setPage(null); the subclass reads it when it binds.
     */
    @Nullable
    protected Page mPage;
    @Nullable
    protected Style mStyle;

    /**
     * A subclass passes the views in this parameter order; four TextView parameters sit side by
     * side, so swapping two of them compiles but fills the wrong fields.
     */
    protected FragmentOnboardingPageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buttonOne, TextView buttonThree, TextView buttonTwo, TextView buttonTwoHorizontal, WebView contentViewHtml, TextView skipButton, TextView title, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonThree = buttonThree;
        this.buttonTwo = buttonTwo;
        this.buttonTwoHorizontal = buttonTwoHorizontal;
        this.contentViewHtml = contentViewHtml;
        this.skipButton = skipButton;
        this.title = title;
        this.view = view;
    }

    public abstract void setPage(@Nullable Page page);

    @Nullable
    public Page getPage() {
        return mPage;
    }

    public abstract void setStyle(@Nullable Style style);

    @Nullable
    public Style getStyle() {
        return mStyle;
    }
}
