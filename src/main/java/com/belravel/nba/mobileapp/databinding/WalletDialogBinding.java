/*
 * Holds a direct reference to every view of the wallet_dialog layout, so callers can reach its
 * input fields, validation labels, buttons, spinner and status images without repeated lookups.
 * Control runs from inflate to bind to the private constructor. inflate builds the layout, bind
 * looks up each required id under the root and stops at the first one it cannot find, and the
 * constructor only stores what bind found. The root FrameLayout is kept twice, as the private
 * rootView returned by getRoot and as the public walletDialogRoot. Instances hold no other state
 * and have no way to rebind to a different tree.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.AutoResizeFontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * All fields are final and set once, so a binding stays tied to the view tree it was built from,
 * and inflating the layout again needs a new instance.
 */
public final class WalletDialogBinding implements ViewBinding {
  /**
   * The same object as walletDialogRoot, kept privately so getRoot can return it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView validateAmount;

  @NonNull
  public final TextView validateEmail;

  @NonNull
  public final TextView validateName;

  /**
   * The three EditText fields are only exposed here, and this class never reads or writes their
   * text.
   */
  @NonNull
  public final EditText walletDialogAmount;

  @NonNull
  public final LinearLayout walletDialogAmountGroup;

  @NonNull
  public final LinearLayout walletDialogButtonGroup;

  @NonNull
  public final AutoResizeFontTextView walletDialogDesc;

  @NonNull
  public final LinearLayout walletDialogEditTextviewGroup;

  @NonNull
  public final EditText walletDialogEmail;

  @NonNull
  public final LinearLayout walletDialogEmailGroup;

  @NonNull
  public final LinearLayout walletDialogImageView;

  @NonNull
  public final ImageView walletDialogLogo;

  @NonNull
  public final EditText walletDialogName;

  @NonNull
  public final LinearLayout walletDialogNameGroup;

  @NonNull
  public final LinearLayout walletDialogNegativeButton;

  @NonNull
  public final ImageView walletDialogNegativeButtonImage;

  @NonNull
  public final AutoResizeFontTextView walletDialogNegativeButtonLabel;

  @NonNull
  public final LinearLayout walletDialogPositiveButton;

  @NonNull
  public final ImageView walletDialogPositiveButtonImage;

  @NonNull
  public final AutoResizeFontTextView walletDialogPositiveButtonLabel;

  /**
   * This field is not looked up by id: bind casts the root view itself into it, so it always
   * equals rootView.
   */
  @NonNull
  public final FrameLayout walletDialogRoot;

  @NonNull
  public final ProgressSpinner walletDialogSpinner;

  @NonNull
  public final RelativeLayout walletDialogSpinnerFrame;

  @NonNull
  public final LinearLayout walletDialogTextviewGroup;

  @NonNull
  public final AutoResizeFontTextView walletDialogTitle;

  @NonNull
  public final LinearLayout walletDialogTitlebar;

  @NonNull
  public final CardView walletDialogView;

  @NonNull
  public final ImageView walletFailureStatusImage;

  @NonNull
  public final ImageView walletSuccessStatusImage;

  /**
   * Private, so instances come only from bind, which has already rejected any absent view. The
   * constructor checks nothing itself and just stores the references.
   */
  private WalletDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView validateAmount,
      @NonNull TextView validateEmail, @NonNull TextView validateName,
      @NonNull EditText walletDialogAmount, @NonNull LinearLayout walletDialogAmountGroup,
      @NonNull LinearLayout walletDialogButtonGroup, @NonNull AutoResizeFontTextView walletDialogDesc,
      @NonNull LinearLayout walletDialogEditTextviewGroup, @NonNull EditText walletDialogEmail,
      @NonNull LinearLayout walletDialogEmailGroup, @NonNull LinearLayout walletDialogImageView,
      @NonNull ImageView walletDialogLogo, @NonNull EditText walletDialogName,
      @NonNull LinearLayout walletDialogNameGroup, @NonNull LinearLayout walletDialogNegativeButton,
      @NonNull ImageView walletDialogNegativeButtonImage,
      @NonNull AutoResizeFontTextView walletDialogNegativeButtonLabel,
      @NonNull LinearLayout walletDialogPositiveButton,
      @NonNull ImageView walletDialogPositiveButtonImage,
      @NonNull AutoResizeFontTextView walletDialogPositiveButtonLabel,
      @NonNull FrameLayout walletDialogRoot, @NonNull ProgressSpinner walletDialogSpinner,
      @NonNull RelativeLayout walletDialogSpinnerFrame,
      @NonNull LinearLayout walletDialogTextviewGroup, @NonNull AutoResizeFontTextView walletDialogTitle,
      @NonNull LinearLayout walletDialogTitlebar, @NonNull CardView walletDialogView,
      @NonNull ImageView walletFailureStatusImage, @NonNull ImageView walletSuccessStatusImage) {
    this.rootView = rootView;
    this.validateAmount = validateAmount;
    this.validateEmail = validateEmail;
    this.validateName = validateName;
    this.walletDialogAmount = walletDialogAmount;
    this.walletDialogAmountGroup = walletDialogAmountGroup;
    this.walletDialogButtonGroup = walletDialogButtonGroup;
    this.walletDialogDesc = walletDialogDesc;
    this.walletDialogEditTextviewGroup = walletDialogEditTextviewGroup;
    this.walletDialogEmail = walletDialogEmail;
    this.walletDialogEmailGroup = walletDialogEmailGroup;
    this.walletDialogImageView = walletDialogImageView;
    this.walletDialogLogo = walletDialogLogo;
    this.walletDialogName = walletDialogName;
    this.walletDialogNameGroup = walletDialogNameGroup;
    this.walletDialogNegativeButton = walletDialogNegativeButton;
    this.walletDialogNegativeButtonImage = walletDialogNegativeButtonImage;
    this.walletDialogNegativeButtonLabel = walletDialogNegativeButtonLabel;
    this.walletDialogPositiveButton = walletDialogPositiveButton;
    this.walletDialogPositiveButtonImage = walletDialogPositiveButtonImage;
    this.walletDialogPositiveButtonLabel = walletDialogPositiveButtonLabel;
    this.walletDialogRoot = walletDialogRoot;
    this.walletDialogSpinner = walletDialogSpinner;
    this.walletDialogSpinnerFrame = walletDialogSpinnerFrame;
    this.walletDialogTextviewGroup = walletDialogTextviewGroup;
    this.walletDialogTitle = walletDialogTitle;
    this.walletDialogTitlebar = walletDialogTitlebar;
    this.walletDialogView = walletDialogView;
    this.walletFailureStatusImage = walletFailureStatusImage;
    this.walletSuccessStatusImage = walletSuccessStatusImage;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so no container's layout params are applied to the
   * root.
   */
  @NonNull
  public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.wallet_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and reports only the first absent one. For example, if
   * wallet_dialog_email and wallet_dialog_name were both absent, the message names
   * wallet_dialog_email, because it is looked up earlier. rootView must be a FrameLayout or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static WalletDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the id that failed. Only a complete set of views reaches the return, so a partly filled
    // binding is never produced.
    missingId: {
      id = R.id.validate_amount;
      // findChildViewById searches the views beneath rootView. Each result is cast to its local's
      // declared type, so a view of another class under the id throws ClassCastException instead
      // of taking the missing-view path.
      TextView validateAmount = ViewBindings.findChildViewById(rootView, id);
      if (validateAmount == null) {
        break missingId;
      }

      id = R.id.validate_email;
      TextView validateEmail = ViewBindings.findChildViewById(rootView, id);
      if (validateEmail == null) {
        break missingId;
      }

      id = R.id.validate_name;
      TextView validateName = ViewBindings.findChildViewById(rootView, id);
      if (validateName == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_amount;
      EditText walletDialogAmount = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogAmount == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_amount_group;
      LinearLayout walletDialogAmountGroup = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogAmountGroup == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_button_group;
      LinearLayout walletDialogButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogButtonGroup == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_desc;
      AutoResizeFontTextView walletDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogDesc == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_edit_textview_group;
      LinearLayout walletDialogEditTextviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogEditTextviewGroup == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_email;
      EditText walletDialogEmail = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogEmail == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_email_group;
      LinearLayout walletDialogEmailGroup = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogEmailGroup == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_image_view;
      LinearLayout walletDialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogImageView == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_logo;
      ImageView walletDialogLogo = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogLogo == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_name;
      EditText walletDialogName = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogName == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_name_group;
      LinearLayout walletDialogNameGroup = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogNameGroup == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_negative_button;
      LinearLayout walletDialogNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogNegativeButton == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_negative_button_image;
      ImageView walletDialogNegativeButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogNegativeButtonImage == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_negative_button_label;
      AutoResizeFontTextView walletDialogNegativeButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogNegativeButtonLabel == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_positive_button;
      LinearLayout walletDialogPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogPositiveButton == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_positive_button_image;
      ImageView walletDialogPositiveButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogPositiveButtonImage == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_positive_button_label;
      AutoResizeFontTextView walletDialogPositiveButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogPositiveButtonLabel == null) {
        break missingId;
      }

      // No lookup happens here and id keeps its previous value. A root of the wrong type therefore
      // fails with ClassCastException from this cast, never with the missing-view exception.
      FrameLayout walletDialogRoot = (FrameLayout) rootView;

      id = R.id.wallet_dialog_spinner;
      ProgressSpinner walletDialogSpinner = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogSpinner == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_spinner_frame;
      RelativeLayout walletDialogSpinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogSpinnerFrame == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_textview_group;
      LinearLayout walletDialogTextviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogTextviewGroup == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_title;
      AutoResizeFontTextView walletDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogTitle == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_titlebar;
      LinearLayout walletDialogTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogTitlebar == null) {
        break missingId;
      }

      id = R.id.wallet_dialog_view;
      CardView walletDialogView = ViewBindings.findChildViewById(rootView, id);
      if (walletDialogView == null) {
        break missingId;
      }

      id = R.id.wallet_failure_status_image;
      ImageView walletFailureStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (walletFailureStatusImage == null) {
        break missingId;
      }

      id = R.id.wallet_success_status_image;
      ImageView walletSuccessStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (walletSuccessStatusImage == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as walletDialogRoot.
      return new WalletDialogBinding((FrameLayout) rootView, validateAmount, validateEmail,
          validateName, walletDialogAmount, walletDialogAmountGroup, walletDialogButtonGroup,
          walletDialogDesc, walletDialogEditTextviewGroup, walletDialogEmail, walletDialogEmailGroup,
          walletDialogImageView, walletDialogLogo, walletDialogName, walletDialogNameGroup,
          walletDialogNegativeButton, walletDialogNegativeButtonImage,
          walletDialogNegativeButtonLabel, walletDialogPositiveButton, walletDialogPositiveButtonImage,
          walletDialogPositiveButtonLabel, walletDialogRoot, walletDialogSpinner, walletDialogSpinnerFrame,
          walletDialogTextviewGroup, walletDialogTitle, walletDialogTitlebar, walletDialogView,
          walletFailureStatusImage, walletSuccessStatusImage);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the absent view's id, although nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
