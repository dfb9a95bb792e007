/*
 * Inflates or wraps the activity_loyalty_signup_flow layout, whose root is a ScrollView, and
 * exposes nine required children: two ImageViews, four LinearLayout frames and three
 * FontTextViews. inflate builds the view tree and may attach it to a parent; bind then resolves
 * every child by id in a fixed order. The constructor is private, so the only way to get an
 * instance is through bind, which guarantees that every field is non-null. A layout lacking any of
 * the nine ids yields a NullPointerException that names the first one missing instead of a partial
 * binding.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class ActivityLoyaltySignupFlowBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView loyaltySignupBackground;

  @NonNull
  public final LinearLayout loyaltySignupButtonFrame;

  @NonNull
  public final FontTextView loyaltySignupConfirmationText;

  @NonNull
  public final LinearLayout loyaltySignupContainer;

  @NonNull
  public final FontTextView loyaltySignupDescription;

  @NonNull
  public final ImageView loyaltySignupImage;

  @NonNull
  public final LinearLayout loyaltySignupInfoFrame;

  @NonNull
  public final LinearLayout loyaltySignupOptinFrame;

  @NonNull
  public final FontTextView loyaltySignupTitle;

  /**
   * Called only from bind, after every child has been found, so none of these arguments is null.
   */
  private ActivityLoyaltySignupFlowBinding(@NonNull ScrollView rootView,
      @NonNull ImageView loyaltySignupBackground,
      @NonNull LinearLayout loyaltySignupButtonFrame,
      @NonNull FontTextView loyaltySignupConfirmationText,
      @NonNull LinearLayout loyaltySignupContainer,
      @NonNull FontTextView loyaltySignupDescription,
      @NonNull ImageView loyaltySignupImage,
      @NonNull LinearLayout loyaltySignupInfoFrame,
      @NonNull LinearLayout loyaltySignupOptinFrame,
      @NonNull FontTextView loyaltySignupTitle) {
    this.rootView = rootView;
    this.loyaltySignupBackground = loyaltySignupBackground;
    this.loyaltySignupButtonFrame = loyaltySignupButtonFrame;
    this.loyaltySignupConfirmationText = loyaltySignupConfirmationText;
    this.loyaltySignupContainer = loyaltySignupContainer;
    this.loyaltySignupDescription = loyaltySignupDescription;
    this.loyaltySignupImage = loyaltySignupImage;
    this.loyaltySignupInfoFrame = loyaltySignupInfoFrame;
    this.loyaltySignupOptinFrame = loyaltySignupOptinFrame;
    this.loyaltySignupTitle = loyaltySignupTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoyaltySignupFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoyaltySignupFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but never attaches. Attaching happens by hand below, and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_loyalty_signup_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoyaltySignupFlowBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, then breaks out on a null result, so the code after
    // the block always knows which id failed.
    missingId: {
      id = R.id.loyalty_signup_background;
      ImageView loyaltySignupBackground = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupBackground == null) {
        break missingId;
      }

      // Order matters for the error message. For example, if both loyalty_signup_button_frame and
      // loyalty_signup_title are absent, the search stops at this second step, and the exception
      // names the button frame, not the title.
      id = R.id.loyalty_signup_button_frame;
      LinearLayout loyaltySignupButtonFrame = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupButtonFrame == null) {
        break missingId;
      }

      id = R.id.loyalty_signup_confirmation_text;
      FontTextView loyaltySignupConfirmationText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupConfirmationText == null) {
        break missingId;
      }

      id = R.id.loyalty_signup_container;
      LinearLayout loyaltySignupContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupContainer == null) {
        break missingId;
      }

      id = R.id.loyalty_signup_description;
      FontTextView loyaltySignupDescription = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupDescription == null) {
        break missingId;
      }

      id = R.id.loyalty_signup_image;
      ImageView loyaltySignupImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupImage == null) {
        break missingId;
      }

      id = R.id.loyalty_signup_info_frame;
      LinearLayout loyaltySignupInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupInfoFrame == null) {
        break missingId;
      }

      id = R.id.loyalty_signup_optin_frame;
      LinearLayout loyaltySignupOptinFrame = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupOptinFrame == null) {
        break missingId;
      }

      // This is the last of the nine lookups. Reaching the return below means all of them
      // succeeded.
      id = R.id.loyalty_signup_title;
      FontTextView loyaltySignupTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySignupTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a ScrollView throws
      // ClassCastException.
      return new ActivityLoyaltySignupFlowBinding((ScrollView) rootView, loyaltySignupBackground,
          loyaltySignupButtonFrame, loyaltySignupConfirmationText, loyaltySignupContainer,
          loyaltySignupDescription, loyaltySignupImage, loyaltySignupInfoFrame,
          loyaltySignupOptinFrame, loyaltySignupTitle);
    }
    // The resource name of the failed id goes into the message so the absent view can be traced in
    // the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
