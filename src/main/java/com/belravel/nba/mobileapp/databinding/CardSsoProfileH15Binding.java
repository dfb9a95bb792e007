/*
 * Holds the card_sso_profile_h15 profile card's fifteen views, among them a background image, a
 * logo, an edit icon, a linked accounts list and a spinner, as final typed fields. It also holds
 * three bindable values: linked account count, additional data and signed-in flag. inflate and
 * bind produce the concrete subclass. The abstract setters store into the protected fields that
 * the plain getters return, so a value read back is whatever the last setter call wrote.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;
import java.util.HashMap;

/** Data binding base for the card_sso_profile_h15 layout: the profile card's views, and its linked account count, additional data and signed-in state. */
public abstract class CardSsoProfileH15Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountButtons;

  /**
   * Here the container is a ConstraintLayout, and the root is not typed as an analytics card view.
   */
  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ImageView cardSsoProfileBgImage;

  @NonNull
  public final FontTextView cardSsoProfileButton1;

  @NonNull
  public final FontTextView cardSsoProfileButton2;

  @NonNull
  public final ImageView cardSsoProfileLogo;

  @NonNull
  public final FontTextView cardSsoProfileUserName;

  @NonNull
  public final ImageView cardSsoProfileUserProfileImage;

  @NonNull
  public final ImageView cardSsoProfileUserProfileImageEdit;

  /**
   * One ring view around the profile image; it is a plain View.
   */
  @NonNull
  public final View cardSsoProfileUserProfileImageRing;

  @NonNull
  public final TextView linkAccountsButton;

  @NonNull
  public final ImageView linkAccountsButtonIcon;

  @NonNull
  public final RecyclerView linkedAccounts;

  /**
   * The progress spinner and its frame are bound so code can show or hide loading over the card.
   */
  @NonNull
  public final ProgressSpinner spinner;

  @NonNull
  public final RelativeLayout spinnerFrame;

  /**
   * Linked account count, 0 until set.
   */
  @Bindable
  protected int mLinkedAccountsSize;

  /**
   * Additional key-value data; null until setAdditionalData is called.
   */
  @Bindable
  protected HashMap<String, String> mAdditionalData;

  /**
   * Signed-in flag, false until set.
   */
  @Bindable
  protected boolean mLoggedIn;

  /**
   * The views arrive cast and in this order; the subclass must pass them to match each parameter's
   * type.
   */
  protected CardSsoProfileH15Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountButtons,
      ConstraintLayout cardParentContainer,
      ImageView cardSsoProfileBgImage,
      FontTextView cardSsoProfileButton1,
      FontTextView cardSsoProfileButton2,
      ImageView cardSsoProfileLogo,
      FontTextView cardSsoProfileUserName,
      ImageView cardSsoProfileUserProfileImage,
      ImageView cardSsoProfileUserProfileImageEdit,
      View cardSsoProfileUserProfileImageRing,
      TextView linkAccountsButton,
      ImageView linkAccountsButtonIcon,
      RecyclerView linkedAccounts,
      ProgressSpinner spinner,
      RelativeLayout spinnerFrame) {
    // Base setup first, then each final view field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountButtons = accountButtons;
    this.cardParentContainer = cardParentContainer;
    this.cardSsoProfileBgImage = cardSsoProfileBgImage;
    this.cardSsoProfileButton1 = cardSsoProfileButton1;
    this.cardSsoProfileButton2 = cardSsoProfileButton2;
    this.cardSsoProfileLogo = cardSsoProfileLogo;
    this.cardSsoProfileUserName = cardSsoProfileUserName;
    this.cardSsoProfileUserProfileImage = cardSsoProfileUserProfileImage;
    this.cardSsoProfileUserProfileImageEdit = cardSsoProfileUserProfileImageEdit;
    this.cardSsoProfileUserProfileImageRing = cardSsoProfileUserProfileImageRing;
    this.linkAccountsButton = linkAccountsButton;
    this.linkAccountsButtonIcon = linkAccountsButtonIcon;
    this.linkedAccounts = linkedAccounts;
    this.spinner = spinner;
    this.spinnerFrame = spinnerFrame;
  }

  /**
   * Subclass hook: stores the count and schedules a rebind of whatever depends on it.
   */
  public abstract void setLinkedAccountsSize(int linkedAccountsSize);

  public int getLinkedAccountsSize() {
    return mLinkedAccountsSize;
  }

  public abstract void setAdditionalData(@Nullable HashMap<String, String> additionalData);

  @Nullable
  public HashMap<String, String> getAdditionalData() {
    return mAdditionalData;
  }

  /**
   * The subclass stores the flag; getLoggedIn reads it back.
   */
  public abstract void setLoggedIn(boolean loggedIn);

  public boolean getLoggedIn() {
    return mLoggedIn;
  }

  @NonNull
  public static CardSsoProfileH15Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component and the h15 layout id; a null root with attachToRoot
    // false yields a detached view.
    return ViewDataBinding.<CardSsoProfileH15Binding>inflateInternal(inflater, R.layout.card_sso_profile_h15, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardSsoProfileH15Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  public static CardSsoProfileH15Binding bind(@NonNull View view) {
    // Works only on a view from card_sso_profile_h15; a view from another layout makes the cast
    // fail.
    return (CardSsoProfileH15Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_sso_profile_h15);
  }
}
