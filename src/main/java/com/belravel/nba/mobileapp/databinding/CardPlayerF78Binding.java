/*
 * Binds the card_player_f78 layout, whose root is an AnalyticsReportingCardView, to four required
 * child views held in final fields. Both inflate methods end in bind, which can also be called on
 * a view that is already inflated. bind looks the children up by id in a fixed order and either
 * builds the binding through the private constructor or throws, naming the first id it did not
 * find.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardPlayerF78Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  @NonNull
  public final ImageView cardPlayerImage;

  @NonNull
  public final View f78Gradient;

  @NonNull
  public final FlexboxLayout f78SocialButtons;

  private CardPlayerF78Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ConstraintLayout cardParentContainer, @NonNull ImageView cardPlayerImage,
      @NonNull View f78Gradient, @NonNull FlexboxLayout f78SocialButtons) {
    this.rootView = rootView;
    this.cardParentContainer = cardParentContainer;
    this.cardPlayerImage = cardPlayerImage;
    this.f78Gradient = f78Gradient;
    this.f78SocialButtons = f78SocialButtons;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPlayerF78Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPlayerF78Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root, since attachToRoot is false; adding it
    // is left to the next step, so bind always receives the layout root itself.
    View root = inflater.inflate(R.layout.card_player_f78, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPlayerF78Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out past the return to the throw below, with id still holding the id
    // that failed.
    missingId: {
      id = R.id.card_parent_container;
      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardParentContainer == null) {
        break missingId;
      }

      id = R.id.card_player_image;
      ImageView cardPlayerImage = ViewBindings.findChildViewById(rootView, id);
      if (cardPlayerImage == null) {
        break missingId;
      }

      id = R.id.f78_gradient;
      View f78Gradient = ViewBindings.findChildViewById(rootView, id);
      if (f78Gradient == null) {
        break missingId;
      }

      id = R.id.f78_social_buttons;
      FlexboxLayout f78SocialButtons = ViewBindings.findChildViewById(rootView, id);
      if (f78SocialButtons == null) {
        break missingId;
      }

      return new CardPlayerF78Binding((AnalyticsReportingCardView) rootView, cardParentContainer,
          cardPlayerImage, f78Gradient, f78SocialButtons);
    }
    // Example: if card_player_image alone is absent, id equals R.id.card_player_image here and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
