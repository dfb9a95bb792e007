/*
 * Binds the card_view_image_page layout, rooted in an AnalyticsReportingRelativeLayout, to fields
 * for a thumbnail image, title and description text, and the LinearLayout text_fields. inflate
 * creates the tree and passes it to bind, which needs four child ids in a fixed order and throws
 * naming the first one absent.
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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingRelativeLayout;
import com.belravel.nba.mobileapp.R;

public final class CardViewImagePageBinding implements ViewBinding {
  @NonNull
  private final AnalyticsReportingRelativeLayout rootView;

  @NonNull
  public final ImageView cardViewImageThumb;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final LinearLayout textFields;

  @NonNull
  public final FontTextView title;

  private CardViewImagePageBinding(@NonNull AnalyticsReportingRelativeLayout rootView,
      @NonNull ImageView cardViewImageThumb, @NonNull FontTextView description,
      @NonNull LinearLayout textFields, @NonNull FontTextView title) {
    this.rootView = rootView;
    this.cardViewImageThumb = cardViewImageThumb;
    this.description = description;
    this.textFields = textFields;
    this.title = title;
  }

  @Override
  @NonNull
  public AnalyticsReportingRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewImagePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewImagePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the new root, not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.card_view_image_page, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewImagePageBinding bind(@NonNull View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    missingId: {
      // Ids are checked in this order: thumb, description, text_fields, title. For example, with
      // both description and title missing, the break comes at description and only that name
      // appears in the message.
      id = R.id.card_view_image_thumb;
      ImageView cardViewImageThumb = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageThumb == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.text_fields;
      // The assignment casts the generic result, so a view with this id that is not a LinearLayout
      // throws ClassCastException.
      LinearLayout textFields = ViewBindings.findChildViewById(rootView, id);
      if (textFields == null) {
        break missingId;
      }

      id = R.id.title;
      FontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all four lookups pass, so a missing child is reported before a
      // wrong root class would be.
      return new CardViewImagePageBinding((AnalyticsReportingRelativeLayout) rootView,
          cardViewImageThumb, description, textFields, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
