/*
 * Sets the visibility of a profile card's account-link views from a linked account count and a
 * string map of extra data. Setters store a value, mark a dirty bit and request a rebind.
 * executeBindings copies and clears the bits under the lock, then recomputes only what changed.
 * linkedAccounts shows when the count is above zero; accountButtons and linkAccountsButton show
 * when the map has a "linkUrl" key; linkAccountsButtonIcon needs both conditions.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;

public class CardSsoProfileH15BindingImpl extends CardSsoProfileH15Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a resource id to its slot, so slots 5 to 15 are found by id; slots 0 to 4 have no entry
     * here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_parent_container, 5);
        sViewsWithIds.put(R.id.card_sso_profile_bg_image, 6);
        sViewsWithIds.put(R.id.card_sso_profile_logo, 7);
        sViewsWithIds.put(R.id.card_sso_profile_user_profile_image_ring, 8);
        sViewsWithIds.put(R.id.card_sso_profile_user_profile_image, 9);
        sViewsWithIds.put(R.id.card_sso_profile_user_profile_image_edit, 10);
        sViewsWithIds.put(R.id.card_sso_profile_button1, 11);
        sViewsWithIds.put(R.id.card_sso_profile_button2, 12);
        sViewsWithIds.put(R.id.card_sso_profile_user_name, 13);
        sViewsWithIds.put(R.id.spinner_frame, 14);
        sViewsWithIds.put(R.id.spinner, 15);
    }
    /**
     * The root card view is held here instead of being passed to the parent constructor; its tag
     * is cleared in the constructor.
     */
    @NonNull
    private final AnalyticsReportingCardView mboundView0;

    /**
     * Bit 0x1 is the count, 0x2 the map and 0x8 a full refresh. It starts at -1 until the
     * constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1;

    public CardSsoProfileH15BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array, one slot for each index from 0 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private CardSsoProfileH15BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[6]
            , (FontTextView) bindings[11]
            , (FontTextView) bindings[12]
            , (ImageView) bindings[7]
            , (FontTextView) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (View) bindings[8]
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[2]
            , (ProgressSpinner) bindings[15]
            , (RelativeLayout) bindings[14]
            );
        this.accountButtons.setTag(null);
        this.linkAccountsButton.setTag(null);
        this.linkAccountsButtonIcon.setTag(null);
        this.linkedAccounts.setTag(null);
        this.mboundView0 = (AnalyticsReportingCardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 lies inside the 0x9, 0xa and 0xb masks, so the next pass recomputes
                // every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 6 and 1 match the ids passed to notifyPropertyChanged by their setters. A null
        // Integer or Boolean throws NullPointerException on unboxing. An unknown id returns false.
        boolean variableSet = true;
        if (6 == variableId) {
            setLinkedAccountsSize((Integer) variable);
        }
        else if (1 == variableId) {
            setAdditionalData((HashMap<String, String>) variable);
        }
        else if (7 == variableId) {
            setLoggedIn((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLinkedAccountsSize(int LinkedAccountsSize) {
        this.mLinkedAccountsSize = LinkedAccountsSize;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setAdditionalData(@Nullable HashMap<String, String> AdditionalData) {
        this.mAdditionalData = AdditionalData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLoggedIn(boolean LoggedIn) {
        this.mLoggedIn = LoggedIn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps a setter call made during this pass from being
        // lost; it sets fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int linkedAccountsSize = mLinkedAccountsSize;
        HashMap<String, String> additionalData = mAdditionalData;
        boolean linkedAccountsSizeGtr0 = false;
        boolean hasLinkUrl = false;
        int linkedAccountsVisibility = 0;
        int linkAccountsButtonVisibility = 0;
        int linkAccountsButtonIconVisibility = 0;

        // Mask 0x9 is a count change or a full refresh. A count of 0 or below hides
        // linkedAccounts.
        if ((dirtyFlags & 0x9L) != 0) {

                // read linkedAccountsSize > 0
                linkedAccountsSizeGtr0 = (linkedAccountsSize) > (0);
                if((dirtyFlags & 0x9L) != 0) {
                    if(linkedAccountsSizeGtr0) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

            // read linkedAccountsSize > 0 ? View.VISIBLE : View.GONE
            linkedAccountsVisibility = ((linkedAccountsSizeGtr0) ? (View.VISIBLE) : (View.GONE));
        }
        // Mask 0xb is read even on a count-only change, so the icon decision always knows whether
        // "linkUrl" is present.
        if ((dirtyFlags & 0xbL) != 0) {

                if (additionalData != null) {
                    // read additionalData.containsKey("linkUrl")
                    hasLinkUrl = additionalData.containsKey("linkUrl");
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(hasLinkUrl) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // 0x800 marks that the linked account count is needed below
            if((dirtyFlags & 0xbL) != 0) {
                if(hasLinkUrl) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            if((dirtyFlags & 0xaL) != 0) {
                // read additionalData.containsKey("linkUrl") ? View.VISIBLE : View.GONE
                linkAccountsButtonVisibility = ((hasLinkUrl) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // This covers a pass where the 0x9 block was skipped. For example, setAdditionalData with
        // "linkUrl" while the count stays at 2 sets only 0x2, leaving linkedAccountsSizeGtr0
        // false. Bit 0x800 was set above, so the count is re-tested here, giving true and a
        // VISIBLE icon.
        if((dirtyFlags & 0x800L) != 0) {

                // read linkedAccountsSize > 0
                linkedAccountsSizeGtr0 = (linkedAccountsSize) > (0);
            if((dirtyFlags & 0x9L) != 0) {
            if(linkedAccountsSizeGtr0) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            }
        }
        // Without "linkUrl" the icon is hidden whatever the count is; with the key it follows
        // count > 0.
        if((dirtyFlags & 0xbL) != 0) {
                if (!hasLinkUrl) {
                    linkedAccountsSizeGtr0 = false;
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(linkedAccountsSizeGtr0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read additionalData.containsKey("linkUrl") ? (linkedAccountsSize > 0 ? View.VISIBLE : View.GONE) : View.GONE
                linkAccountsButtonIconVisibility = ((linkedAccountsSizeGtr0) ? (View.VISIBLE) : (View.GONE));
        }
        // Both views share one visibility taken from the "linkUrl" key, so they always show or
        // hide together.
        if ((dirtyFlags & 0xaL) != 0) {

            this.accountButtons.setVisibility(linkAccountsButtonVisibility);
            this.linkAccountsButton.setVisibility(linkAccountsButtonVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.linkAccountsButtonIcon.setVisibility(linkAccountsButtonIconVisibility);
        }
        // Only a count change or a full refresh touches linkedAccounts.
        if ((dirtyFlags & 0x9L) != 0) {

            this.linkedAccounts.setVisibility(linkedAccountsVisibility);
        }
    }
}
