/*
 * Binds the card_cheerleader_g10 layout, an AnalyticsReportingCardView root that holds an image, a
 * name label and a ConstraintLayout container. inflate produces the tree, and bind resolves the
 * three children by id. bind either returns a binding with every field set or throws at the first
 * child absent, so it never returns a partly filled binding.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingCardView;
import com.belravel.nba.mobileapp.R;

public final class CardCheerleaderG10Binding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingCardView rootView;

  @NonNull
  public final ImageView cardCheerleaderImage;

  @NonNull
  public final FontTextView cardCheerleaderName;

  @NonNull
  public final ConstraintLayout cardParentContainer;

  private CardCheerleaderG10Binding(@NonNull AnalyticsReportingCardView rootView,
      @NonNull ImageView cardCheerleaderImage, @NonNull FontTextView cardCheerleaderName,
      @NonNull ConstraintLayout cardParentContainer) {
    this.rootView = rootView;
    this.cardCheerleaderImage = cardCheerleaderImage;
    this.cardCheerleaderName = cardCheerleaderName;
    this.cardParentContainer = cardParentContainer;
  }

  @Override
  @NonNull
  public AnalyticsReportingCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardCheerleaderG10Binding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form returns the view detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardCheerleaderG10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater's result is the card root that bind expects.
    // Attaching to parent is done separately below.
    View root = inflater.inflate(R.layout.card_cheerleader_g10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardCheerleaderG10Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // Each failed lookup records its own id before breaking, so the message names exactly the
      // first missing view in the order image, name, container.
      ImageView cardCheerleaderImage = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_image);
      if (cardCheerleaderImage == null) {
        id = R.id.card_cheerleader_image;
        break missingId;
      }

      FontTextView cardCheerleaderName = ViewBindings.findChildViewById(rootView, R.id.card_cheerleader_name);
      if (cardCheerleaderName == null) {
        id = R.id.card_cheerleader_name;
        break missingId;
      }

      ConstraintLayout cardParentContainer = ViewBindings.findChildViewById(rootView, R.id.card_parent_container);
      if (cardParentContainer == null) {
        id = R.id.card_parent_container;
        break missingId;
      }

      return new CardCheerleaderG10Binding((AnalyticsReportingCardView) rootView,
          cardCheerleaderImage, cardCheerleaderName, cardParentContainer);
    }
    // The error is a NullPointerException that carries the full resource name, and it is raised
    // before any binding object exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
