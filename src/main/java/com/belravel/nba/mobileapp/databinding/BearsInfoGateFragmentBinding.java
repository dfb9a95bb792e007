/*
 * Binds the bears_info_gate_fragment layout: a ScrollView root with a background image, a footer
 * WebView, a LinearLayout of fields, three header and title texts, a register button, and the
 * skip_button and t_and_c_button text views. inflate builds the tree and hands its root to bind.
 * bind resolves the children by id in a fixed order and wraps the register button in its own
 * ColorButtonFullBinding. The resulting object only holds the references it was given.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class BearsInfoGateFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final WebView footerWebview;

  @NonNull
  public final LinearLayout infoGateFields;

  @NonNull
  public final FontTextView pageHeaderSubtitle;

  @NonNull
  public final FontTextView pageHeaderTitle;

  @NonNull
  public final FontTextView pageTitle;

  /**
   * Holds the nested binding object built from the register_button view, not the view itself.
   */
  @NonNull
  public final ColorButtonFullBinding registerButton;

  @NonNull
  public final FontTextView skipButton;

  @NonNull
  public final FontTextView tAndCButton;

  private BearsInfoGateFragmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView backgroundImage, @NonNull WebView footerWebview,
      @NonNull LinearLayout infoGateFields, @NonNull FontTextView pageHeaderSubtitle,
      @NonNull FontTextView pageHeaderTitle, @NonNull FontTextView pageTitle,
      @NonNull ColorButtonFullBinding registerButton, @NonNull FontTextView skipButton,
      @NonNull FontTextView tAndCButton) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.footerWebview = footerWebview;
    this.infoGateFields = infoGateFields;
    this.pageHeaderSubtitle = pageHeaderSubtitle;
    this.pageHeaderTitle = pageHeaderTitle;
    this.pageTitle = pageTitle;
    this.registerButton = registerButton;
    this.skipButton = skipButton;
    this.tAndCButton = tAndCButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BearsInfoGateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BearsInfoGateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached here. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.bears_info_gate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BearsInfoGateFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the exception names the earliest
      // one. For example, if background_image and page_title are both missing, only
      // background_image is reported.
      id = R.id.background_image;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.footer_webview;
      WebView footerWebview = ViewBindings.findChildViewById(rootView, id);
      if (footerWebview == null) {
        break missingId;
      }

      id = R.id.info_gate_fields;
      LinearLayout infoGateFields = ViewBindings.findChildViewById(rootView, id);
      if (infoGateFields == null) {
        break missingId;
      }

      id = R.id.page_header_subtitle;
      FontTextView pageHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (pageHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.page_header_title;
      FontTextView pageHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageHeaderTitle == null) {
        break missingId;
      }

      id = R.id.page_title;
      FontTextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.register_button;
      // This child is fetched as a plain View because it is handed to ColorButtonFullBinding.bind
      // rather than stored. The null check makes sure that bind never receives null.
      View registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }
      // This runs before skip_button and t_and_c_button are looked up. Any exception from the
      // nested bind therefore surfaces ahead of a missing-id report for those two.
      ColorButtonFullBinding binding_registerButton = ColorButtonFullBinding.bind(registerButton);

      id = R.id.skip_button;
      FontTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.t_and_c_button;
      FontTextView tAndCButton = ViewBindings.findChildViewById(rootView, id);
      if (tAndCButton == null) {
        break missingId;
      }

      // The ScrollView cast happens only here, after every child was found. A root of another type
      // raises ClassCastException at this point instead of the missing-view error.
      return new BearsInfoGateFragmentBinding((ScrollView) rootView, backgroundImage, footerWebview,
          infoGateFields, pageHeaderSubtitle, pageHeaderTitle, pageTitle, binding_registerButton,
          skipButton, tAndCButton);
    }
    // getResourceName yields a string of the form package:type/entry. A missing footer view
    // therefore produces a message ending in id/footer_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
