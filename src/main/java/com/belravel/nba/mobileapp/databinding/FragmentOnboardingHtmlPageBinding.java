/*
 * Holds the fragment_onboarding_html_page views as final fields: five buttons, two of them
 * horizontal variants, and a WebView for the page content. It also holds a nullable page and
 * style. Subclasses implement setPage and setStyle, storing into mPage and mStyle, which the
 * getters then return.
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
 * Data binding base for the fragment_onboarding_html_page layout: its views, and the page and style variables that the
 * onboarding fragment sets.
 */
public abstract class FragmentOnboardingHtmlPageBinding extends ViewDataBinding {
    @NonNull
    public final TextView buttonOne;
    @NonNull
    public final TextView buttonOneHorizontal;
    @NonNull
    public final TextView buttonThree;
    @NonNull
    public final TextView buttonTwo;
    @NonNull
    public final TextView buttonTwoHorizontal;
    /**
     * The WebView that shows the page content.
     */
    @NonNull
    public final WebView contentViewHtml;

    /**
     * Null until setPage is called; getPage returns it as stored.
     */
    @Nullable
    protected Page mPage;
    /**
     * Null until setStyle runs.
     */
    @Nullable
    protected Style mStyle;

    protected FragmentOnboardingHtmlPageBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView buttonOne, TextView buttonOneHorizontal, TextView buttonThree, TextView buttonTwo, TextView buttonTwoHorizontal, WebView contentViewHtml) {
        // Base setup must come before the final view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonOneHorizontal = buttonOneHorizontal;
        this.buttonThree = buttonThree;
        this.buttonTwo = buttonTwo;
        this.buttonTwoHorizontal = buttonTwoHorizontal;
        this.contentViewHtml = contentViewHtml;
    }

    /**
     * Abstract: the subclass stores the page and can mark the views that use it for rebinding.
     */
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
