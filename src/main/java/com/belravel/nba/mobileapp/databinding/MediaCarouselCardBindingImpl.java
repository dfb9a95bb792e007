/*
 * Keeps a media card's image and headline in step with a bound MediaItem. setItem or setVariable
 * stores the item and marks it dirty. requestRebind then leads to executeBindings, which reads the
 * item's image URL and headline and pushes them into the two views. mDirtyFlags is the state
 * shared between these methods. It is read and written under the instance lock, and
 * executeBindings clears it atomically, so a change made during a rebind is kept for the next
 * pass.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MediaCarouselCardBindingImpl extends MediaCarouselCardBinding  {

    /**
     * Both are null because the card has no included layouts and no views that must be found by
     * id; views are located through mapBindings instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.belravel.common.android.ui.fonts.FontTextView mboundView2;

    public MediaCarouselCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of views collected into the bindings array. Indices 0 to 2 are the
        // root, the image and the headline text, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MediaCarouselCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared after mapping so the views carry no leftover tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belravel.common.android.ui.fonts.FontTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Setting up the views alone leaves them empty; invalidateAll schedules a first pass so
        // they are filled even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the full invalidation flag. executeBindings tests 0x3, so this
                // flag alone makes it read the item and refresh both views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting. Zero appears only after executeBindings has taken
            // and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is this layout's item; any other id leaves state untouched and returns
        // false so the caller knows it was not handled.
        if (5 == variableId) {
            setItem((com.belravel.common.android.model.MediaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.belravel.common.android.model.MediaItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets bit 0 (0x1) under the lock. OR keeps a pending full invalidation: after the
            // constructor, 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing under the lock means a setItem arriving during this pass sets
            // fresh bits and gets its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String itemFeatureImageUrl = null;
        java.lang.String itemHeadline = null;
        com.belravel.common.android.model.MediaItem item = mItem;

        // 0x3 covers the item bit and the full invalidation bit. For example, after setItem alone
        // the flags are 0x1, and 0x1 & 0x3 = 0x1, which is not zero, so the fields are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both locals null, so the views below are given null and show
                // no image and no headline instead of stale content.
                if (item != null) {
                    // read item.featureImageUrl
                    itemFeatureImageUrl = item.featureImageUrl;
                    // read item.headline
                    itemHeadline = item.getHeadline();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image goes through the custom loadImage adapter and the headline through the
            // standard text adapter, both on the main views mapped in the constructor.
            com.belravel.nba.mobile.util.CustomBindingAdapter.loadImage(this.mboundView1, itemFeatureImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemHeadline);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
