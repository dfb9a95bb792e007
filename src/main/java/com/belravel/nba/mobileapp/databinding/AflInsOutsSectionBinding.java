/*
 * Wraps the afl_ins_outs_section layout, whose root must be a CardView, in an object holding
 * fourteen required child views: a button and its icon, an ins group and an outs group, and an
 * away and home logo and name. Both inflate overloads pass through bind, which resolves every id
 * and throws on the first absent one before the private constructor runs. The fields are fixed for
 * the life of the object, so callers fill and read these views through it rather than looking them
 * up again.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

/**
 * A view binding for the afl_ins_outs_section layout.
 */
public final class AflInsOutsSectionBinding implements ViewBinding {
  /**
   * Private root, reachable only through getRoot, which returns it typed as a CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The fields follow the alphabetical order of their layout ids, which is also the order in which
   * bind checks them.
   */
  @NonNull
  public final RelativeLayout injuriesButton;

  @NonNull
  public final ImageView injuriesButtonIcon;

  @NonNull
  public final LinearLayout insAwayFrame;

  @NonNull
  public final LinearLayout insFrame;

  @NonNull
  public final LinearLayout insHomeFrame;

  @NonNull
  public final RelativeLayout insLabel;

  @NonNull
  public final ImageView insOutsAwayLogo;

  @NonNull
  public final FontTextView insOutsAwayName;

  @NonNull
  public final ImageView insOutsHomeLogo;

  @NonNull
  public final FontTextView insOutsHomeName;

  @NonNull
  public final LinearLayout outsAwayFrame;

  @NonNull
  public final LinearLayout outsFrame;

  @NonNull
  public final LinearLayout outsHomeFrame;

  @NonNull
  public final RelativeLayout outsLabel;

  /**
   * Every argument has already passed a null check in bind; the constructor only stores them.
   */
  private AflInsOutsSectionBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout injuriesButton, @NonNull ImageView injuriesButtonIcon,
      @NonNull LinearLayout insAwayFrame, @NonNull LinearLayout insFrame,
      @NonNull LinearLayout insHomeFrame, @NonNull RelativeLayout insLabel,
      @NonNull ImageView insOutsAwayLogo, @NonNull FontTextView insOutsAwayName,
      @NonNull ImageView insOutsHomeLogo, @NonNull FontTextView insOutsHomeName,
      @NonNull LinearLayout outsAwayFrame, @NonNull LinearLayout outsFrame,
      @NonNull LinearLayout outsHomeFrame, @NonNull RelativeLayout outsLabel) {
    this.rootView = rootView;
    this.injuriesButton = injuriesButton;
    this.injuriesButtonIcon = injuriesButtonIcon;
    this.insAwayFrame = insAwayFrame;
    this.insFrame = insFrame;
    this.insHomeFrame = insHomeFrame;
    this.insLabel = insLabel;
    this.insOutsAwayLogo = insOutsAwayLogo;
    this.insOutsAwayName = insOutsAwayName;
    this.insOutsHomeLogo = insOutsHomeLogo;
    this.insOutsHomeName = insOutsHomeName;
    this.outsAwayFrame = outsAwayFrame;
    this.outsFrame = outsFrame;
    this.outsHomeFrame = outsHomeFrame;
    this.outsLabel = outsLabel;
  }

  /**
   * Returns CardView rather than plain View, so card methods need no cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attachment, so the caller decides
   * where the card goes.
   */
  @NonNull
  public static AflInsOutsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only when attachToParent is false; otherwise the addView call below
   * has no target.
   */
  @NonNull
  public static AflInsOutsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the card itself; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.afl_ins_outs_section, parent, false);
    if (attachToParent) {
      // addView without an index appends, so the card becomes the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search follows field order, checking R.id.injuries_button first and R.id.outs_label last.
   */
  @NonNull
  public static AflInsOutsSectionBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    // Example: if the first ten views are present but R.id.outs_away_frame is absent, the block
    // exits at the eleventh lookup and id keeps that value for the message.
    missingId: {
      id = R.id.injuries_button;
      RelativeLayout injuriesButton = ViewBindings.findChildViewById(rootView, id);
      if (injuriesButton == null) {
        break missingId;
      }

      id = R.id.injuries_button_icon;
      ImageView injuriesButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (injuriesButtonIcon == null) {
        break missingId;
      }

      id = R.id.ins_away_frame;
      LinearLayout insAwayFrame = ViewBindings.findChildViewById(rootView, id);
      if (insAwayFrame == null) {
        break missingId;
      }

      id = R.id.ins_frame;
      LinearLayout insFrame = ViewBindings.findChildViewById(rootView, id);
      if (insFrame == null) {
        break missingId;
      }

      id = R.id.ins_home_frame;
      LinearLayout insHomeFrame = ViewBindings.findChildViewById(rootView, id);
      if (insHomeFrame == null) {
        break missingId;
      }

      id = R.id.ins_label;
      RelativeLayout insLabel = ViewBindings.findChildViewById(rootView, id);
      if (insLabel == null) {
        break missingId;
      }

      id = R.id.ins_outs_away_logo;
      ImageView insOutsAwayLogo = ViewBindings.findChildViewById(rootView, id);
      if (insOutsAwayLogo == null) {
        break missingId;
      }

      id = R.id.ins_outs_away_name;
      FontTextView insOutsAwayName = ViewBindings.findChildViewById(rootView, id);
      if (insOutsAwayName == null) {
        break missingId;
      }

      id = R.id.ins_outs_home_logo;
      ImageView insOutsHomeLogo = ViewBindings.findChildViewById(rootView, id);
      if (insOutsHomeLogo == null) {
        break missingId;
      }

      id = R.id.ins_outs_home_name;
      FontTextView insOutsHomeName = ViewBindings.findChildViewById(rootView, id);
      if (insOutsHomeName == null) {
        break missingId;
      }

      id = R.id.outs_away_frame;
      LinearLayout outsAwayFrame = ViewBindings.findChildViewById(rootView, id);
      if (outsAwayFrame == null) {
        break missingId;
      }

      id = R.id.outs_frame;
      LinearLayout outsFrame = ViewBindings.findChildViewById(rootView, id);
      if (outsFrame == null) {
        break missingId;
      }

      id = R.id.outs_home_frame;
      LinearLayout outsHomeFrame = ViewBindings.findChildViewById(rootView, id);
      if (outsHomeFrame == null) {
        break missingId;
      }

      id = R.id.outs_label;
      RelativeLayout outsLabel = ViewBindings.findChildViewById(rootView, id);
      if (outsLabel == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. A root that is not a CardView throws
      // ClassCastException here instead.
      return new AflInsOutsSectionBinding((CardView) rootView, injuriesButton, injuriesButtonIcon,
          insAwayFrame, insFrame, insHomeFrame, insLabel, insOutsAwayLogo, insOutsAwayName,
          insOutsHomeLogo, insOutsHomeName, outsAwayFrame, outsFrame, outsHomeFrame, outsLabel);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name; for R.id.ins_label it is the package name
    // followed by :id/ins_label.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
