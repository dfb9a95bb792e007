/*
 * Binds the wallet_stack_item_default layout to eleven typed child views: images for the
 * background, logos, delete icon and QR code, three plain TextViews for detail lines, and the
 * linear containers around them. Both inflate overloads create the tree and pass it to bind. bind
 * resolves the children one by one and throws on the first absent id, or else passes them all to
 * the private constructor. Since that constructor is reached only after every lookup succeeded,
 * each public field is non-null, and getRoot returns the CardView at the top of the layout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class WalletStackItemDefaultBinding implements ViewBinding {
  /**
   * The top-level CardView returned by getRoot. It is a different view from walletDefaultItemRoot,
   * which is a child LinearLayout found by id.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView walletDefaultDeleteIcon;

  @NonNull
  public final ImageView walletDefaultItemBackground;

  @NonNull
  public final TextView walletDefaultItemLine1Detail;

  @NonNull
  public final TextView walletDefaultItemLine2Detail;

  @NonNull
  public final TextView walletDefaultItemLine3Detail;

  @NonNull
  public final ImageView walletDefaultItemLogo;

  /**
   * Despite its name this is a child of rootView found by wallet_default_item_root, not the
   * binding's root; changing it does not affect what getRoot returns.
   */
  @NonNull
  public final LinearLayout walletDefaultItemRoot;

  @NonNull
  public final ImageView walletDefaultItemSecLogo;

  @NonNull
  public final LinearLayout walletDefaultItemView;

  @NonNull
  public final LinearLayout walletQrCodeView;

  @NonNull
  public final ImageView walletQrImage;

  /**
   * Private; bind is its only caller and has checked every argument for null first, which is what
   * makes the NonNull annotations hold.
   */
  private WalletStackItemDefaultBinding(@NonNull CardView rootView,
      @NonNull ImageView walletDefaultDeleteIcon,
      @NonNull ImageView walletDefaultItemBackground,
      @NonNull TextView walletDefaultItemLine1Detail,
      @NonNull TextView walletDefaultItemLine2Detail,
      @NonNull TextView walletDefaultItemLine3Detail, @NonNull ImageView walletDefaultItemLogo,
      @NonNull LinearLayout walletDefaultItemRoot, @NonNull ImageView walletDefaultItemSecLogo,
      @NonNull LinearLayout walletDefaultItemView, @NonNull LinearLayout walletQrCodeView,
      @NonNull ImageView walletQrImage) {
    this.rootView = rootView;
    this.walletDefaultDeleteIcon = walletDefaultDeleteIcon;
    this.walletDefaultItemBackground = walletDefaultItemBackground;
    this.walletDefaultItemLine1Detail = walletDefaultItemLine1Detail;
    this.walletDefaultItemLine2Detail = walletDefaultItemLine2Detail;
    this.walletDefaultItemLine3Detail = walletDefaultItemLine3Detail;
    this.walletDefaultItemLogo = walletDefaultItemLogo;
    this.walletDefaultItemRoot = walletDefaultItemRoot;
    this.walletDefaultItemSecLogo = walletDefaultItemSecLogo;
    this.walletDefaultItemView = walletDefaultItemView;
    this.walletQrCodeView = walletQrCodeView;
    this.walletQrImage = walletQrImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletStackItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; the caller receives a detached
    // root to place itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletStackItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so root is
    // always the inflated CardView and never the parent. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.wallet_stack_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so a layout missing a child still leaves the root added to
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static WalletStackItemDefaultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing view. If the three
    // detail TextViews resolve but wallet_default_item_logo does not, id is
    // R.id.wallet_default_item_logo.
    missingId: {
      id = R.id.wallet_default_delete_icon;
      ImageView walletDefaultDeleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultDeleteIcon == null) {
        break missingId;
      }

      id = R.id.wallet_default_item_background;
      ImageView walletDefaultItemBackground = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultItemBackground == null) {
        break missingId;
      }

      id = R.id.wallet_default_item_line1_detail;
      // The lookup result is cast to TextView here, so a view with this id of an unrelated class
      // raises ClassCastException instead of a missing-view error.
      TextView walletDefaultItemLine1Detail = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultItemLine1Detail == null) {
        break missingId;
      }

      id = R.id.wallet_default_item_line2_detail;
      TextView walletDefaultItemLine2Detail = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultItemLine2Detail == null) {
        break missingId;
      }

      id = R.id.wallet_default_item_line3_detail;
      TextView walletDefaultItemLine3Detail = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultItemLine3Detail == null) {
        break missingId;
      }

      id = R.id.wallet_default_item_logo;
      ImageView walletDefaultItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultItemLogo == null) {
        break missingId;
      }

      id = R.id.wallet_default_item_root;
      LinearLayout walletDefaultItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultItemRoot == null) {
        break missingId;
      }

      id = R.id.wallet_default_item_sec_logo;
      ImageView walletDefaultItemSecLogo = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultItemSecLogo == null) {
        break missingId;
      }

      id = R.id.wallet_default_item_view;
      LinearLayout walletDefaultItemView = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultItemView == null) {
        break missingId;
      }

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

      // Only reached when all eleven children were found; rootView must be a CardView or this cast
      // throws.
      return new WalletStackItemDefaultBinding((CardView) rootView, walletDefaultDeleteIcon,
          walletDefaultItemBackground, walletDefaultItemLine1Detail, walletDefaultItemLine2Detail,
          walletDefaultItemLine3Detail, walletDefaultItemLogo, walletDefaultItemRoot,
          walletDefaultItemSecLogo, walletDefaultItemView, walletQrCodeView, walletQrImage);
    }
    // Converts the failing int id to its resource name so the message reads as the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying that name; no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
