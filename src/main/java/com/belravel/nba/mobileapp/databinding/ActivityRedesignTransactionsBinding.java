/*
 * Gives the transactions screen typed access to its year picker and transactions list via view
 * binding. inflate builds the layout and hands its root to bind. bind finds four required views
 * below the root and either constructs the binding or throws with the name of the first one
 * missing. The root is exposed a second time as parentLayout.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/** Binding for the transactions screen: the season picker, its dropdown and the months' list. */
public final class ActivityRedesignTransactionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the private root, set in the constructor rather than looked up, because
   * findChildViewById never matches the root view itself.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout yearFilterContainer;

  /**
   * The binding sets no text on it; it only keeps the reference.
   */
  @NonNull
  public final FontTextView selectedYearFilter;

  @NonNull
  public final LinearLayout yearFilterDropdownContainer;

  @NonNull
  public final LinearLayout transactionsContainer;

  /**
   * Called only from bind after every lookup has succeeded, so all four views are non-null.
   */
  private ActivityRedesignTransactionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout yearFilterContainer, @NonNull FontTextView selectedYearFilter,
      @NonNull LinearLayout yearFilterDropdownContainer, @NonNull LinearLayout transactionsContainer) {
    this.rootView = rootView;
    this.parentLayout = rootView;
    this.yearFilterContainer = yearFilterContainer;
    this.selectedYearFilter = selectedYearFilter;
    this.yearFilterDropdownContainer = yearFilterDropdownContainer;
    this.transactionsContainer = transactionsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedesignTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedesignTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies layout params. With attachToParent true the
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_redesign_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRedesignTransactionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order. The first null breaks out with id still set to that view's
      // id.
      id = R.id.year_filter_container;
      LinearLayout yearFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearFilterContainer == null) {
        break missingId;
      }

      id = R.id.selected_year_filter;
      FontTextView selectedYearFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectedYearFilter == null) {
        break missingId;
      }

      id = R.id.year_filter_dropdown_container;
      LinearLayout yearFilterDropdownContainer = ViewBindings.findChildViewById(rootView, id);
      if (yearFilterDropdownContainer == null) {
        break missingId;
      }

      id = R.id.transactions_container;
      LinearLayout transactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (transactionsContainer == null) {
        break missingId;
      }

      return new ActivityRedesignTransactionsBinding((LinearLayout) rootView, yearFilterContainer,
          selectedYearFilter, yearFilterDropdownContainer, transactionsContainer);
    }
    // getResourceName turns the numeric id into its resource name so the NullPointerException
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
