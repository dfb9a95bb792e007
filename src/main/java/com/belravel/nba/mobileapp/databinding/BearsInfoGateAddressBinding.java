/*
 * Binds an address entry group: a heading text view and six edit texts for two address lines,
 * city, country, state and zip. The root itself is the grouping container, so it is not searched
 * for; bind casts it, then looks up each child by id and throws with the name of the first one
 * missing. inflate creates the tree from the address layout and hands it to bind.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class BearsInfoGateAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout addressGrouping;

  @NonNull
  public final FontTextView addressText;

  @NonNull
  public final EditText inputAddress1;

  @NonNull
  public final EditText inputAddress2;

  @NonNull
  public final EditText inputCity;

  @NonNull
  public final EditText inputCountry;

  @NonNull
  public final EditText inputState;

  @NonNull
  public final EditText inputZip;

  private BearsInfoGateAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressGrouping, @NonNull FontTextView addressText,
      @NonNull EditText inputAddress1, @NonNull EditText inputAddress2, @NonNull EditText inputCity,
      @NonNull EditText inputCountry, @NonNull EditText inputState, @NonNull EditText inputZip) {
    this.rootView = rootView;
    this.addressGrouping = addressGrouping;
    this.addressText = addressText;
    this.inputAddress1 = inputAddress1;
    this.inputAddress2 = inputAddress2;
    this.inputCity = inputCity;
    this.inputCountry = inputCountry;
    this.inputState = inputState;
    this.inputZip = inputZip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BearsInfoGateAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BearsInfoGateAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given for layout params only; whether the root ends up in parent depends on
    // attachToParent, and a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.bears_info_gate_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BearsInfoGateAddressBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child is reported; no null check is needed since the
      // root itself is the grouping.
      LinearLayout addressGrouping = (LinearLayout) rootView;
      id = R.id.address_text;
      FontTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // The inputs are checked in the order address1, address2, city, country, state, zip; if city
      // and zip are both absent, only input_city appears in the message.
      id = R.id.input_address1;
      EditText inputAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress1 == null) {
        break missingId;
      }

      id = R.id.input_address2;
      EditText inputAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress2 == null) {
        break missingId;
      }

      id = R.id.input_city;
      EditText inputCity = ViewBindings.findChildViewById(rootView, id);
      if (inputCity == null) {
        break missingId;
      }

      id = R.id.input_country;
      EditText inputCountry = ViewBindings.findChildViewById(rootView, id);
      if (inputCountry == null) {
        break missingId;
      }

      id = R.id.input_state;
      EditText inputState = ViewBindings.findChildViewById(rootView, id);
      if (inputState == null) {
        break missingId;
      }

      id = R.id.input_zip;
      EditText inputZip = ViewBindings.findChildViewById(rootView, id);
      if (inputZip == null) {
        break missingId;
      }

      // The root is passed twice, once as the binding's root and once as addressGrouping.
      return new BearsInfoGateAddressBinding((LinearLayout) rootView, addressGrouping, addressText,
          inputAddress1, inputAddress2, inputCity, inputCountry, inputState, inputZip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
