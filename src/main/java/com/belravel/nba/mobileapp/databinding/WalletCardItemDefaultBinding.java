/*
 * Wraps an inflated wallet card item layout whose root is a CardView, exposing that root and
 * sixteen views found beneath it as typed public fields. Both inflate methods end in bind, and
 * bind can also be called on a root that is already inflated. bind looks up every view by id in a
 * fixed order. It then either builds the binding or throws, naming the first id it could not find.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class WalletCardItemDefaultBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView walletArenaCashImage;

  @NonNull
  public final ImageView walletBackupCardLogo;

  @NonNull
  public final LinearLayout walletBackupCardView;

  @NonNull
  public final TextView walletBackupLabel;

  @NonNull
  public final TextView walletBackupText;

  @NonNull
  public final TextView walletCardDetail;

  @NonNull
  public final LinearLayout walletCardInfoView;

  @NonNull
  public final ImageView walletCardLogo;

  @NonNull
  public final LinearLayout walletCardQrCodeView;

  @NonNull
  public final FrameLayout walletCardRoot;

  @NonNull
  public final TextView walletCardText;

  @NonNull
  public final ImageView walletDefaultCardBgImage;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to CardView, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final CardView walletDefaultCardRoot;

  @NonNull
  public final LinearLayout walletDefaultCardView;

  @NonNull
  public final TextView walletNonDefaultCardText;

  @NonNull
  public final LinearLayout walletNonDefaultCardView;

  @NonNull
  public final ImageView walletQrImage;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the constructor itself only stores references.
   */
  private WalletCardItemDefaultBinding(@NonNull CardView rootView,
      @NonNull ImageView walletArenaCashImage, @NonNull ImageView walletBackupCardLogo,
      @NonNull LinearLayout walletBackupCardView, @NonNull TextView walletBackupLabel,
      @NonNull TextView walletBackupText, @NonNull TextView walletCardDetail,
      @NonNull LinearLayout walletCardInfoView, @NonNull ImageView walletCardLogo,
      @NonNull LinearLayout walletCardQrCodeView, @NonNull FrameLayout walletCardRoot,
      @NonNull TextView walletCardText, @NonNull ImageView walletDefaultCardBgImage,
      @NonNull CardView walletDefaultCardRoot, @NonNull LinearLayout walletDefaultCardView,
      @NonNull TextView walletNonDefaultCardText, @NonNull LinearLayout walletNonDefaultCardView,
      @NonNull ImageView walletQrImage) {
    this.rootView = rootView;
    this.walletArenaCashImage = walletArenaCashImage;
    this.walletBackupCardLogo = walletBackupCardLogo;
    this.walletBackupCardView = walletBackupCardView;
    this.walletBackupLabel = walletBackupLabel;
    this.walletBackupText = walletBackupText;
    this.walletCardDetail = walletCardDetail;
    this.walletCardInfoView = walletCardInfoView;
    this.walletCardLogo = walletCardLogo;
    this.walletCardQrCodeView = walletCardQrCodeView;
    this.walletCardRoot = walletCardRoot;
    this.walletCardText = walletCardText;
    this.walletDefaultCardBgImage = walletDefaultCardBgImage;
    this.walletDefaultCardRoot = walletDefaultCardRoot;
    this.walletDefaultCardView = walletDefaultCardView;
    this.walletNonDefaultCardText = walletNonDefaultCardText;
    this.walletNonDefaultCardView = walletNonDefaultCardView;
    this.walletQrImage = walletQrImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCardItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCardItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view; a given parent is used only to
    // build layout params, and attachment happens at most once, through addView below.
    View root = inflater.inflate(R.layout.wallet_card_item_default, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing an id throws only after its root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * The root must be a CardView, and each of the sixteen ids must resolve to a view beneath it of
   * the field's type; otherwise the method throws instead of returning a partial binding.
   */
  @NonNull
  public static WalletCardItemDefaultBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the error.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code below, with id still holding the id that failed.
    missingId: {
      id = R.id.wallet_arena_cash_image;
      ImageView walletArenaCashImage = ViewBindings.findChildViewById(rootView, id);
      if (walletArenaCashImage == null) {
        break missingId;
      }

      id = R.id.wallet_backup_card_logo;
      ImageView walletBackupCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (walletBackupCardLogo == null) {
        break missingId;
      }

      id = R.id.wallet_backup_card_view;
      LinearLayout walletBackupCardView = ViewBindings.findChildViewById(rootView, id);
      if (walletBackupCardView == null) {
        break missingId;
      }

      id = R.id.wallet_backup_label;
      TextView walletBackupLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletBackupLabel == null) {
        break missingId;
      }

      id = R.id.wallet_backup_text;
      TextView walletBackupText = ViewBindings.findChildViewById(rootView, id);
      if (walletBackupText == null) {
        break missingId;
      }

      id = R.id.wallet_card_detail;
      TextView walletCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (walletCardDetail == null) {
        break missingId;
      }

      id = R.id.wallet_card_info_view;
      LinearLayout walletCardInfoView = ViewBindings.findChildViewById(rootView, id);
      if (walletCardInfoView == null) {
        break missingId;
      }

      id = R.id.wallet_card_logo;
      ImageView walletCardLogo = ViewBindings.findChildViewById(rootView, id);
      if (walletCardLogo == null) {
        break missingId;
      }

      id = R.id.wallet_card_qr_code_view;
      LinearLayout walletCardQrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (walletCardQrCodeView == null) {
        break missingId;
      }

      id = R.id.wallet_card_root;
      FrameLayout walletCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (walletCardRoot == null) {
        break missingId;
      }

      id = R.id.wallet_card_text;
      TextView walletCardText = ViewBindings.findChildViewById(rootView, id);
      if (walletCardText == null) {
        break missingId;
      }

      id = R.id.wallet_default_card_bg_image;
      ImageView walletDefaultCardBgImage = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultCardBgImage == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, so a root that is not a CardView fails
      // here with ClassCastException before the remaining ids are checked.
      CardView walletDefaultCardRoot = (CardView) rootView;

      id = R.id.wallet_default_card_view;
      LinearLayout walletDefaultCardView = ViewBindings.findChildViewById(rootView, id);
      if (walletDefaultCardView == null) {
        break missingId;
      }

      id = R.id.wallet_non_default_card_text;
      TextView walletNonDefaultCardText = ViewBindings.findChildViewById(rootView, id);
      if (walletNonDefaultCardText == null) {
        break missingId;
      }

      id = R.id.wallet_non_default_card_view;
      LinearLayout walletNonDefaultCardView = ViewBindings.findChildViewById(rootView, id);
      if (walletNonDefaultCardView == null) {
        break missingId;
      }

      id = R.id.wallet_qr_image;
      ImageView walletQrImage = ViewBindings.findChildViewById(rootView, id);
      if (walletQrImage == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views; rootView is cast again for
      // the private root field.
      return new WalletCardItemDefaultBinding((CardView) rootView, walletArenaCashImage,
          walletBackupCardLogo, walletBackupCardView, walletBackupLabel, walletBackupText,
          walletCardDetail, walletCardInfoView, walletCardLogo, walletCardQrCodeView, walletCardRoot,
          walletCardText, walletDefaultCardBgImage, walletDefaultCardRoot, walletDefaultCardView,
          walletNonDefaultCardText, walletNonDefaultCardView, walletQrImage);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name; for example,
    // if wallet_backup_label is absent after the first four lookups succeed, id still holds that
    // id, so the message ends in ":id/wallet_backup_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
