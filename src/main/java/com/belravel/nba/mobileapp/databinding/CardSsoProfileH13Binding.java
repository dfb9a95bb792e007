/*
 * Holds the views of the card_sso_profile_h13 profile card as public final typed fields, and three
 * bindable values: the linked account count, a map of additional data and the signed-in flag.
 * Callers get an instance through inflate or bind, which return the concrete subclass for this
 * layout; they then write the values through the abstract setters. Those setters store into the
 * protected fields that the getters read back. The constructor takes every view already cast, in
 * parameter order, and the subclass supplies them from the layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;
import java.util.HashMap;

/** Data binding base for the card_sso_profile_h13 layout: the profile card's views, and its linked account count, additional data and signed-in state. */
public abstract class CardSsoProfileH13Binding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so it points at the same view for
   * the binding's lifetime.
   */
  @NonNull
  public final LinearLayout accountButtons;

  @NonNull
  public final CardView cameraBackground;

  @NonNull
  public final CardView cameraBorder;

  @NonNull
  public final TextView cardH13LoginMessage;

  @NonNull
  public final FrameLayout cardParentContainer;

  @NonNull
  public final FrameLayout cardProfileParent;

  @NonNull
  public final FontTextView cardSsoProfileButton1;

  @NonNull
  public final ImageView cardSsoProfileButton11;

  @NonNull
  public final FontTextView cardSsoProfileButton2;

  @NonNull
  public final FontTextView cardSsoProfileEmail;

  /**
   * The card's root view, typed as the analytics card view rather than a plain layout.
   */
  @NonNull
  public final AnalyticsReportingCardView cardSsoProfileH13Root;

  @NonNull
  public final ImageView cardSsoProfilePhotoButton;

  @NonNull
  public final FontTextView cardSsoProfileUserName;

  @NonNull
  public final ImageView cardSsoProfileUserProfileImage;

  /**
   * Two ring views sit around the profile image; both are plain View instances.
   */
  @NonNull
  public final View cardSsoProfileUserProfileImageRing;

  @NonNull
  public final View cardSsoProfileUserProfileImageRing2;

  @NonNull
  public final CardView editBackground;

  @NonNull
  public final CardView editBorder;

  @NonNull
  public final FontTextView linkAccountsButton;

  @NonNull
  public final ImageView linkAccountsButtonIcon;

  @NonNull
  public final RecyclerView linkedAccounts;

  /**
   * Both the signed-in and the signed-out groups are held here; the layout's expressions can
   * choose between them using mLoggedIn.
   */
  @NonNull
  public final ConstraintLayout loggedInViews;

  @NonNull
  public final FrameLayout loggedOutProfileIcon;

  @NonNull
  public final ConstraintLayout loggedOutViews;

  @NonNull
  public final FontTextView loginButton;

  @NonNull
  public final FontTextView registerButton;

  @NonNull
  public final LinearLayout textFields;

  @NonNull
  public final ImageView topLogoUrl;

  /**
   * Number of linked accounts; an int field, so it reads 0 until a setter writes it.
   */
  @Bindable
  protected int mLinkedAccountsSize;

  /**
   * Key-value data for the card; null until setAdditionalData runs, which is why the getter is
   * Nullable.
   */
  @Bindable
  protected HashMap<String, String> mAdditionalData;

  /**
   * Signed-in state; false until set.
   */
  @Bindable
  protected boolean mLoggedIn;

  /**
   * _localFieldCount goes to the base so it can size its tracking of observed fields; the views
   * follow in a fixed order that the subclass must match.
   */
  protected CardSsoProfileH13Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountButtons,
      CardView cameraBackground,
      CardView cameraBorder,
      TextView cardH13LoginMessage,
      FrameLayout cardParentContainer,
      FrameLayout cardProfileParent,
      FontTextView cardSsoProfileButton1,
      ImageView cardSsoProfileButton11,
      FontTextView cardSsoProfileButton2,
      FontTextView cardSsoProfileEmail,
      AnalyticsReportingCardView cardSsoProfileH13Root,
      ImageView cardSsoProfilePhotoButton,
      FontTextView cardSsoProfileUserName,
      ImageView cardSsoProfileUserProfileImage,
      View cardSsoProfileUserProfileImageRing,
      View cardSsoProfileUserProfileImageRing2,
      CardView editBackground,
      CardView editBorder,
      FontTextView linkAccountsButton,
      ImageView linkAccountsButtonIcon,
      RecyclerView linkedAccounts,
      ConstraintLayout loggedInViews,
      FrameLayout loggedOutProfileIcon,
      ConstraintLayout loggedOutViews,
      FontTextView loginButton,
      FontTextView registerButton,
      LinearLayout textFields,
      ImageView topLogoUrl) {
    // The base must be built before the final fields are assigned, as Java requires super to come
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountButtons = accountButtons;
    this.cameraBackground = cameraBackground;
    this.cameraBorder = cameraBorder;
    this.cardH13LoginMessage = cardH13LoginMessage;
    this.cardParentContainer = cardParentContainer;
    this.cardProfileParent = cardProfileParent;
    this.cardSsoProfileButton1 = cardSsoProfileButton1;
    this.cardSsoProfileButton11 = cardSsoProfileButton11;
    this.cardSsoProfileButton2 = cardSsoProfileButton2;
    this.cardSsoProfileEmail = cardSsoProfileEmail;
    this.cardSsoProfileH13Root = cardSsoProfileH13Root;
    this.cardSsoProfilePhotoButton = cardSsoProfilePhotoButton;
    this.cardSsoProfileUserName = cardSsoProfileUserName;
    this.cardSsoProfileUserProfileImage = cardSsoProfileUserProfileImage;
    this.cardSsoProfileUserProfileImageRing = cardSsoProfileUserProfileImageRing;
    this.cardSsoProfileUserProfileImageRing2 = cardSsoProfileUserProfileImageRing2;
    this.editBackground = editBackground;
    this.editBorder = editBorder;
    this.linkAccountsButton = linkAccountsButton;
    this.linkAccountsButtonIcon = linkAccountsButtonIcon;
    this.linkedAccounts = linkedAccounts;
    this.loggedInViews = loggedInViews;
    this.loggedOutProfileIcon = loggedOutProfileIcon;
    this.loggedOutViews = loggedOutViews;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
    this.textFields = textFields;
    this.topLogoUrl = topLogoUrl;
  }

  /**
   * Abstract: the subclass stores the value and marks the bindings that use it as dirty.
   */
  public abstract void setLinkedAccountsSize(int linkedAccountsSize);

  /**
   * Returns the last stored count, not a live size of the linked accounts list.
   */
  public int getLinkedAccountsSize() {
    return mLinkedAccountsSize;
  }

  public abstract void setAdditionalData(@Nullable HashMap<String, String> additionalData);

  @Nullable
  public HashMap<String, String> getAdditionalData() {
    return mAdditionalData;
  }

  /**
   * Implemented by the subclass, which writes mLoggedIn so getLoggedIn returns it.
   */
  public abstract void setLoggedIn(boolean loggedIn);

  public boolean getLoggedIn() {
    return mLoggedIn;
  }

  @NonNull
  public static CardSsoProfileH13Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates card_sso_profile_h13 with the default binding component; when attachToRoot is
    // false, root only supplies layout parameters.
    return ViewDataBinding.<CardSsoProfileH13Binding>inflateInternal(inflater, R.layout.card_sso_profile_h13, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardSsoProfileH13Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching; the caller must add the returned root to a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  public static CardSsoProfileH13Binding bind(@NonNull View view) {
    // The view must come from card_sso_profile_h13, or the cast to this type fails.
    return (CardSsoProfileH13Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_sso_profile_h13);
  }
}
