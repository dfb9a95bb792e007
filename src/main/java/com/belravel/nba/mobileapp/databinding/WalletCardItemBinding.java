/*
 * Wraps an inflated wallet card row holding ten required views: a user name and email area, an
 * add-card area with icon, name and text, a default-card area, a delete icon and a QR code label.
 * The inflate overloads create the layout and always end in bind, and callers can also call bind
 * on an existing row. bind searches the ten ids in a fixed order and builds the binding only when
 * all are found. Otherwise it throws with the readable name of the first id that failed. The
 * private constructor stores each reference once, so a binding stays tied to the row it was built
 * from.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

public final class WalletCardItemBinding implements ViewBinding {

    /**
     * The outer row returned by getRoot, separate from the nested card, add-card and default-card
     * layouts below.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView walletAddCardIcon;

    @NonNull
    public final AutoResizeFontTextView walletAddCardName;

    @NonNull
    public final AutoResizeFontTextView walletAddCardText;

    @NonNull
    public final LinearLayout walletAddCardView;

    @NonNull
    public final AutoResizeFontTextView walletCardUserEmail;

    @NonNull
    public final AutoResizeFontTextView walletCardUserName;

    @NonNull
    public final LinearLayout walletCardView;

    @NonNull
    public final LinearLayout walletDefaultCardView;

    @NonNull
    public final ImageView walletDeleteCardIcon;

    /**
     * Typed as a text view in this layout, although the barcode dialog layout uses the same id for
     * a LinearLayout.
     */
    @NonNull
    public final AutoResizeFontTextView walletQrCodeView;

    /**
     * Reached only from bind, so every argument has already passed its null check.
     */
    private WalletCardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView walletAddCardIcon,
                                  @NonNull AutoResizeFontTextView walletAddCardName,
                                  @NonNull AutoResizeFontTextView walletAddCardText,
                                  @NonNull LinearLayout walletAddCardView,
                                  @NonNull AutoResizeFontTextView walletCardUserEmail,
                                  @NonNull AutoResizeFontTextView walletCardUserName,
                                  @NonNull LinearLayout walletCardView,
                                  @NonNull LinearLayout walletDefaultCardView,
                                  @NonNull ImageView walletDeleteCardIcon,
                                  @NonNull AutoResizeFontTextView walletQrCodeView) {
        this.rootView = rootView;
        this.walletAddCardIcon = walletAddCardIcon;
        this.walletAddCardName = walletAddCardName;
        this.walletAddCardText = walletAddCardText;
        this.walletAddCardView = walletAddCardView;
        this.walletCardUserEmail = walletCardUserEmail;
        this.walletCardUserName = walletCardUserName;
        this.walletCardView = walletCardView;
        this.walletDefaultCardView = walletDefaultCardView;
        this.walletDeleteCardIcon = walletDeleteCardIcon;
        this.walletQrCodeView = walletQrCodeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the row comes back detached, without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletCardItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind always receives the inflated row itself. With
        // attachToRoot true, inflate would return parent instead. The optional addView then
        // attaches the row, and it needs a non-null parent when attachToParent is true.
        @NonNull View root = inflater.inflate(R.layout.wallet_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletCardItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching, so a break exits with id set to the first
        // missing view. For example, if the first six views are found but wallet_default_card_view
        // is absent, id holds R.id.wallet_default_card_view and the delete icon and QR label are
        // never searched.
        missingId: {
            // findChildViewById looks only among descendants of rootView, so every one of these
            // ids must sit below the outer row.
            id = R.id.wallet_add_card_icon;
            ImageView walletAddCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (walletAddCardIcon == null) {
                break missingId;
            }

            id = R.id.wallet_add_card_name;
            AutoResizeFontTextView walletAddCardName = ViewBindings.findChildViewById(rootView, id);
            if (walletAddCardName == null) {
                break missingId;
            }

            id = R.id.wallet_add_card_text;
            AutoResizeFontTextView walletAddCardText = ViewBindings.findChildViewById(rootView, id);
            if (walletAddCardText == null) {
                break missingId;
            }

            id = R.id.wallet_add_card_view;
            LinearLayout walletAddCardView = ViewBindings.findChildViewById(rootView, id);
            if (walletAddCardView == null) {
                break missingId;
            }

            id = R.id.wallet_card_user_email;
            AutoResizeFontTextView walletCardUserEmail = ViewBindings.findChildViewById(rootView, id);
            if (walletCardUserEmail == null) {
                break missingId;
            }

            id = R.id.wallet_card_user_name;
            AutoResizeFontTextView walletCardUserName = ViewBindings.findChildViewById(rootView, id);
            if (walletCardUserName == null) {
                break missingId;
            }

            // walletCardView and walletAddCardView are both required, so a row must contain both
            // the card section and the add-card section.
            id = R.id.wallet_card_view;
            LinearLayout walletCardView = ViewBindings.findChildViewById(rootView, id);
            if (walletCardView == null) {
                break missingId;
            }

            id = R.id.wallet_default_card_view;
            LinearLayout walletDefaultCardView = ViewBindings.findChildViewById(rootView, id);
            if (walletDefaultCardView == null) {
                break missingId;
            }

            id = R.id.wallet_delete_card_icon;
            ImageView walletDeleteCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (walletDeleteCardIcon == null) {
                break missingId;
            }

            id = R.id.wallet_qr_code_view;
            AutoResizeFontTextView walletQrCodeView = ViewBindings.findChildViewById(rootView, id);
            if (walletQrCodeView == null) {
                break missingId;
            }

            // The cast requires the row's root to be a LinearLayout; any other root type fails
            // with ClassCastException after all ten lookups succeed.
            return new WalletCardItemBinding((LinearLayout) rootView, walletAddCardIcon,
                walletAddCardName, walletAddCardText, walletAddCardView, walletCardUserEmail,
                walletCardUserName, walletCardView, walletDefaultCardView, walletDeleteCardIcon,
                walletQrCodeView);
        }
        // getResourceName gives the id's package:id/entry name, so the NullPointerException
        // message points to the absent view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
