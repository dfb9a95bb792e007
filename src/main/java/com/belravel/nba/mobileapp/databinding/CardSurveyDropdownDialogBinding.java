/*
 * Gives typed access to the card_survey_dropdown_dialog layout, a LinearLayout holding a search
 * EditText and a ListView of choices. inflate builds the tree, and bind checks that both children
 * exist before constructing, so both fields are non-null; getRoot returns the LinearLayout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class CardSurveyDropdownDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView dropdownList;

  @NonNull
  public final EditText surveyDropdownSearch;

  private CardSurveyDropdownDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dropdownList, @NonNull EditText surveyDropdownSearch) {
    this.rootView = rootView;
    this.dropdownList = dropdownList;
    this.surveyDropdownSearch = surveyDropdownSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSurveyDropdownDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSurveyDropdownDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, is returned to bind; with
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.card_survey_dropdown_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSurveyDropdownDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Looks up the list first, then the search field; id keeps whichever lookup failed so the
    // exception names it.
    missingId: {
      id = R.id.dropdown_list;
      ListView dropdownList = ViewBindings.findChildViewById(rootView, id);
      if (dropdownList == null) {
        break missingId;
      }

      id = R.id.survey_dropdown_search;
      EditText surveyDropdownSearch = ViewBindings.findChildViewById(rootView, id);
      if (surveyDropdownSearch == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new CardSurveyDropdownDialogBinding((LinearLayout) rootView, dropdownList,
          surveyDropdownSearch);
    }
    // Reached only by a break out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
