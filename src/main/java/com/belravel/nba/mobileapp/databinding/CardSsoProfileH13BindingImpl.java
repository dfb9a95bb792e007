/*
 * Drives the visibility of a profile card's views from three bound inputs: a linked account count,
 * a string map of extra data and a logged-in flag. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits under the
 * object's lock and recomputes only the visibilities whose inputs changed. Only the keys present
 * in the map decide what shows; its values are never read. Views are located once in the
 * constructor and handed to the parent class, and the views that change visibility have their tags
 * cleared there.
 */
package com.belravel.nba.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

import java.util.HashMap;

public class CardSsoProfileH13BindingImpl extends CardSsoProfileH13Binding  {

    /**
     * No included layouts are mapped for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a resource id to its slot in the bindings array, so slots 8 to 27 are found by id;
     * slots 0 to 7 have no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.card_parent_container, 8);
        sViewsWithIds.put(R.id.logged_out_profile_icon, 9);
        sViewsWithIds.put(R.id.card_sso_profile_user_profile_image_ring_2, 10);
        sViewsWithIds.put(R.id.register_button, 11);
        sViewsWithIds.put(R.id.login_button, 12);
        sViewsWithIds.put(R.id.card_profile_parent, 13);
        sViewsWithIds.put(R.id.card_sso_profile_user_profile_image_ring, 14);
        sViewsWithIds.put(R.id.card_sso_profile_user_profile_image, 15);
        sViewsWithIds.put(R.id.text_fields, 16);
        sViewsWithIds.put(R.id.card_sso_profile_user_name, 17);
        sViewsWithIds.put(R.id.card_sso_profile_email, 18);
        sViewsWithIds.put(R.id.account_buttons, 19);
        sViewsWithIds.put(R.id.linked_accounts, 20);
        sViewsWithIds.put(R.id.camera_border, 21);
        sViewsWithIds.put(R.id.camera_background, 22);
        sViewsWithIds.put(R.id.card_sso_profile_photo_button, 23);
        sViewsWithIds.put(R.id.edit_background, 24);
        sViewsWithIds.put(R.id.card_sso_profile_button1_1, 25);
        sViewsWithIds.put(R.id.card_sso_profile_button1, 26);
        sViewsWithIds.put(R.id.card_sso_profile_button2, 27);
    }

    /**
     * Bit 0x1 is the count, 0x2 the map, 0x4 the logged-in flag and 0x8 a full refresh. It starts
     * at -1 (all bits) until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public CardSsoProfileH13BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the length of the bindings array, one slot for each index from 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private CardSsoProfileH13BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the widget type the parent expects, so a layout whose view at that
        // slot has another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[19]
            , (CardView) bindings[22]
            , (CardView) bindings[21]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[13]
            , (FontTextView) bindings[26]
            , (ImageView) bindings[25]
            , (FontTextView) bindings[27]
            , (FontTextView) bindings[18]
            , (AnalyticsReportingCardView) bindings[0]
            , (ImageView) bindings[23]
            , (FontTextView) bindings[17]
            , (ImageView) bindings[15]
            , (View) bindings[14]
            , (View) bindings[10]
            , (CardView) bindings[24]
            , (CardView) bindings[7]
            , (FontTextView) bindings[6]
            , (ImageView) bindings[5]
            , (RecyclerView) bindings[20]
            , (ConstraintLayout) bindings[4]
            , (FrameLayout) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (FontTextView) bindings[12]
            , (FontTextView) bindings[11]
            , (LinearLayout) bindings[16]
            , (ImageView) bindings[2]
            );
        // The tags on these views are cleared once mapBindings has located them.
        this.cardH13LoginMessage.setTag(null);
        this.cardSsoProfileH13Root.setTag(null);
        this.editBorder.setTag(null);
        this.linkAccountsButton.setTag(null);
        this.linkAccountsButtonIcon.setTag(null);
        this.loggedInViews.setTag(null);
        this.loggedOutViews.setTag(null);
        this.topLogoUrl.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass computes every visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x8 falls inside every mask tested later (0xa, 0xb
                // and 0xc), so every block runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter call until executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs after this snapshot sets
        // fresh bits and causes another pass, instead of having its change lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, so every decision in this pass uses the same values.
        int linkedAccountsSize = mLinkedAccountsSize;
        HashMap<String, String> additionalData = mAdditionalData;
        boolean loggedIn = mLoggedIn;
        boolean additionalDataContainsKeyButtonUrl = false;
        boolean additionalDataContainsKeyTopLogoUrl = false;
        boolean hasLinkUrl = false;
        // Zero equals View.VISIBLE. Each default is only written to a view under the same mask
        // that computes it, so a default is never applied on its own.
        int editBorderVisibility = 0;
        int topLogoUrlVisibility = 0;
        int cardH13LoginMessageVisibility = 0;
        int linkAccountsButtonVisibility = 0;
        int linkAccountsButtonIconVisibility = 0;
        int loggedInViewsVisibility = 0;
        int loggedOutViewsVisibility = 0;

        // Mask 0xb covers a change to the count, the map or a full refresh.
        if ((dirtyFlags & 0xbL) != 0) {
                // The button and logo keys are re-read only when the map changed or on a full
                // refresh, because the count does not affect them.
                if ((dirtyFlags & 0xaL) != 0) {

                    // With a null map both flags stay false. editBorder and topLogoUrl become GONE
                    // and cardH13LoginMessage becomes VISIBLE. A map holding only "buttonUrl"
                    // shows editBorder and the login message and hides topLogoUrl.
                    if (additionalData != null) {
                        // read additionalData.containsKey("buttonUrl")
                        additionalDataContainsKeyButtonUrl = additionalData.containsKey("buttonUrl");
                        // read additionalData.containsKey("topLogoUrl")
                        additionalDataContainsKeyTopLogoUrl = additionalData.containsKey("topLogoUrl");
                    }
                if((dirtyFlags & 0xaL) != 0) {
                    if(additionalDataContainsKeyButtonUrl) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(additionalDataContainsKeyTopLogoUrl) {
                            dirtyFlags |= 0x2080L;
                    }
                    else {
                            dirtyFlags |= 0x1040L;
                    }
                }


                    // read additionalData.containsKey("buttonUrl") ? View.VISIBLE : View.GONE
                    editBorderVisibility = ((additionalDataContainsKeyButtonUrl) ? (View.VISIBLE) : (View.GONE));
                    // read additionalData.containsKey("topLogoUrl") ? View.VISIBLE : View.GONE
                    topLogoUrlVisibility = ((additionalDataContainsKeyTopLogoUrl) ? (View.VISIBLE) : (View.GONE));
                    // read additionalData.containsKey("topLogoUrl") ? View.GONE : View.VISIBLE
                    cardH13LoginMessageVisibility = ((additionalDataContainsKeyTopLogoUrl) ? (View.GONE) : (View.VISIBLE));
                }


                // Read whenever 0xb is set, not only on a map change. A count-only update
                // therefore still knows whether "linkUrl" is present when it decides the icon.
                if (additionalData != null) {
                    // read additionalData.containsKey("linkUrl")
                    hasLinkUrl = additionalData.containsKey("linkUrl");
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(hasLinkUrl) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // 0x80000 marks that the linked account count is needed below
            if((dirtyFlags & 0xbL) != 0) {
                if(hasLinkUrl) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

            // The button depends on the key alone, so it is recomputed only when the map changed.
            if((dirtyFlags & 0xaL) != 0) {
                // read additionalData.containsKey("linkUrl") ? View.VISIBLE : View.GONE
                linkAccountsButtonVisibility = ((hasLinkUrl) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Mask 0xc covers a logged-in change or a full refresh. With loggedIn false,
        // loggedOutViews becomes VISIBLE and loggedInViews becomes GONE; true swaps them.
        if((dirtyFlags & 0xcL) != 0) {
                if((dirtyFlags & 0xcL) != 0) {
                    if(loggedIn) {
                            dirtyFlags |= 0xa00L;
                    }
                    else {
                            dirtyFlags |= 0x500L;
                    }
                }

                // read loggedIn ? View.GONE : View.VISIBLE
                loggedOutViewsVisibility = ((loggedIn) ? (View.GONE) : (View.VISIBLE));
                // read loggedIn ? View.VISIBLE : View.GONE
                loggedInViewsVisibility = ((loggedIn) ? (View.VISIBLE) : (View.GONE));
        }

        // read linkedAccountsSize > 0
        boolean linkedAccountsSizeGtr0 = (dirtyFlags & 0x80000L) != 0 && (linkedAccountsSize) > (0);
        // The icon shows only when the map has "linkUrl" and the count is above zero. With
        // "linkUrl" and a count of 2 it is VISIBLE; with a count of 0 it is GONE. Without the key,
        // a count of 5 is forced to false here and the icon is GONE.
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
        // Writes are grouped by the same masks used to compute them, so a view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0xaL) != 0) {

            this.cardH13LoginMessage.setVisibility(cardH13LoginMessageVisibility);
            this.editBorder.setVisibility(editBorderVisibility);
            this.linkAccountsButton.setVisibility(linkAccountsButtonVisibility);
            this.topLogoUrl.setVisibility(topLogoUrlVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The icon depends on both the count and the map, so it uses the wider 0xb mask.
            this.linkAccountsButtonIcon.setVisibility(linkAccountsButtonIconVisibility);
        }

        // Runs on a logged-in change or a full refresh, and always sets the two groups to opposite
        // visibilities.
        if ((dirtyFlags & 0xcL) != 0) {

            this.loggedInViews.setVisibility(loggedInViewsVisibility);
            this.loggedOutViews.setVisibility(loggedOutViewsVisibility);
        }
    }
}
