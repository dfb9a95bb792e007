/*
 * Wraps the inflated wallet barcode dialog and keeps references to its QR code area and to its
 * payment success and failure views. The inflate overloads create the layout and hand it to bind,
 * which can also take an existing view. bind takes the root directly from the view it receives,
 * then requires six descendant views to be found, in order. It returns a binding only if every one
 * is present and otherwise throws, naming the first missing id. The QR, success and failure views
 * are all required by bind, so each dialog binding holds all three.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class WalletBarcodeDialogBinding implements ViewBinding {

    /**
     * Backs getRoot; it is the same FrameLayout object as the public root field.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Exposed for callers and set from the cast rootView in bind, so it refers to the dialog's
     * root, not to a child.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView walletPaymentFailureImage;

    @NonNull
    public final LinearLayout walletPaymentFailureView;

    @NonNull
    public final ImageView walletPaymentSuccessImage;

    @NonNull
    public final LinearLayout walletPaymentSuccessView;

    @NonNull
    public final LinearLayout walletQrCodeView;

    @NonNull
    public final ImageView walletQrImage;

    private WalletBarcodeDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
                                       @NonNull ImageView walletPaymentFailureImage,
                                       @NonNull LinearLayout walletPaymentFailureView,
                                       @NonNull ImageView walletPaymentSuccessImage,
                                       @NonNull LinearLayout walletPaymentSuccessView,
                                       @NonNull LinearLayout walletQrCodeView,
                                       @NonNull ImageView walletQrImage) {
        this.rootView = rootView;
        this.root = root;
        this.walletPaymentFailureImage = walletPaymentFailureImage;
        this.walletPaymentFailureView = walletPaymentFailureView;
        this.walletPaymentSuccessImage = walletPaymentSuccessImage;
        this.walletPaymentSuccessView = walletPaymentSuccessView;
        this.walletQrCodeView = walletQrCodeView;
        this.walletQrImage = walletQrImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletBarcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached view inflated without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletBarcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the optional addView below controls attachment.
        // attachToParent true needs a non-null parent, or addView throws.
        @NonNull View root = inflater.inflate(R.layout.wallet_barcode_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletBarcodeDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root needs no lookup or null check because it is the view passed in. The cast
            // throws ClassCastException if the layout root is not a FrameLayout.
            FrameLayout root = (FrameLayout) rootView;

            // Assigning id before each search keeps it naming the lookup in progress. If the
            // success image is missing, the break leaves id equal to
            // R.id.wallet_payment_success_image.
            id = R.id.wallet_payment_failure_image;
            ImageView walletPaymentFailureImage = ViewBindings.findChildViewById(rootView, id);
            if (walletPaymentFailureImage == null) {
                break missingId;
            }

            id = R.id.wallet_payment_failure_view;
            LinearLayout walletPaymentFailureView = ViewBindings.findChildViewById(rootView, id);
            if (walletPaymentFailureView == null) {
                break missingId;
            }

            id = R.id.wallet_payment_success_image;
            ImageView walletPaymentSuccessImage = ViewBindings.findChildViewById(rootView, id);
            if (walletPaymentSuccessImage == null) {
                break missingId;
            }

            id = R.id.wallet_payment_success_view;
            LinearLayout walletPaymentSuccessView = ViewBindings.findChildViewById(rootView, id);
            if (walletPaymentSuccessView == null) {
                break missingId;
            }

            // In this layout the wallet_qr_code_view id is a LinearLayout, while the card item
            // layout uses the same id for a text view, so the type depends on which layout is
            // bound.
            id = R.id.wallet_qr_code_view;
            LinearLayout walletQrCodeView = ViewBindings.findChildViewById(rootView, id);
            if (walletQrCodeView == null) {
                break missingId;
            }

            id = R.id.wallet_qr_image;
            ImageView walletQrImage = ViewBindings.findChildViewById(rootView, id);
            if (walletQrImage == null) {
                break missingId;
            }

            // rootView and root are passed as the same object, once for getRoot and once for the
            // public field.
            return new WalletBarcodeDialogBinding((FrameLayout) rootView, root,
                walletPaymentFailureImage, walletPaymentFailureView, walletPaymentSuccessImage,
                walletPaymentSuccessView, walletQrCodeView, walletQrImage);
        }
        // getResourceName produces a package:id/entry name, so the message names the view instead
        // of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
