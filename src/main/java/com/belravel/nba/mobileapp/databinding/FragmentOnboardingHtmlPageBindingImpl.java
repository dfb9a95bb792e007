/*
 * Connects the onboarding HTML page layout to a page and a style variable. The constructor maps
 * the root and six views found by id into fixed slots, hands the views to the base class, then
 * calls invalidateAll. setPage and setStyle store a value, raise their bit in mDirtyFlags under
 * the lock and request a rebind. executeBindings later takes and clears all bits at once, and
 * hasPendingBindings reports whether any bit is still set.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.onboarding.modern.Page;
import com.belravel.common.android.onboarding.modern.Style;
import com.belravel.nba.mobileapp.R;

/**
 * Binds the fragment_onboarding_html_page layout: the root is slot 0, the other views are found by id. Dirty
 * bits: 0x1 page, 0x2 style, 0x4 full rebind.
 */
public class FragmentOnboardingHtmlPageBindingImpl extends FragmentOnboardingHtmlPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the slot index the private constructor reads, and slot 0 is the root, so
        // these numbers and the casts there must change together.
        sViewsWithIds.put(R.id.button_one, 1);
        sViewsWithIds.put(R.id.button_one_horizontal, 2);
        sViewsWithIds.put(R.id.button_three, 3);
        sViewsWithIds.put(R.id.button_two, 4);
        sViewsWithIds.put(R.id.button_two_horizontal, 5);
        sViewsWithIds.put(R.id.content_view_html, 6);
    }

    /**
     * Starts with every bit set; field initializers run before the constructor body, so
     * invalidateAll there replaces this with 0x4.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingHtmlPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentOnboardingHtmlPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (WebView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so any pending page or style bit is replaced by the single
            // full-rebind bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 10 is the id of the page variable and 14 that of style; any other id is refused.
        if (10 == variableId) {
            setPage((Page) variable);
        } else if (14 == variableId) {
            setStyle((Style) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPage(@Nullable Page page) {
        this.mPage = page;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setStyle(@Nullable Style style) {
        this.mStyle = style;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The copy and the reset happen under one lock, so a setter that raises a bit after the
        // copy leaves it for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
