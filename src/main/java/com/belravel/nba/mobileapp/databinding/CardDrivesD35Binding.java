/*
 * Declares the fields and static entry points for the drives card's data binding. inflate and bind
 * go through the ViewDataBinding and DataBindingUtil machinery with the default binding component,
 * and the result is returned typed as this class. The constructor only stores the views found for
 * it. The single layout variable, isInCarousel, is kept in a protected field that the getter
 * reads, while its setter is abstract.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.recycler.drives.d35.ArcView;
import com.belravel.nba.mobileapp.R;

/**
 * Data binding base for card_drives_d35 (the game drives card); the Impl subclass maps and fills
 * these fields. isInCarousel tells the layout whether the card sits in a carousel.
 */
public abstract class CardDrivesD35Binding extends ViewDataBinding {
  @NonNull
  public final FontTextView ballOnName;

  @NonNull
  public final FontTextView ballOnValue;

  /**
   * The three borders and the divider are typed as plain View, so code can change only generic
   * properties such as visibility or background on them.
   */
  @NonNull
  public final View border1;

  @NonNull
  public final View border2;

  @NonNull
  public final View border3;

  @NonNull
  public final FontTextView currentPlayBody;

  @NonNull
  public final FontTextView currentPlayHeader;

  @NonNull
  public final View divider;

  @NonNull
  public final FontTextView downName;

  @NonNull
  public final FontTextView downValue;

  @NonNull
  public final ImageView expand;

  @NonNull
  public final ConstraintLayout fieldImageParent;

  @NonNull
  public final ImageView fieldImageView;

  @NonNull
  public final ImageView leftLine;

  @NonNull
  public final FontTextView leftScore;

  @NonNull
  public final LinearLayout nextPreviousPageSelector;

  @NonNull
  public final LinearLayout playStatsParent;

  /**
   * rightLine is the custom ArcView type while leftLine is an ImageView; the two are not
   * interchangeable.
   */
  @NonNull
  public final ArcView rightLine;

  @NonNull
  public final FontTextView rightScore;

  @NonNull
  public final FontTextView scoreDash;

  @NonNull
  public final ImageView sponsorImage;

  @NonNull
  public final LinearLayout statsParent;

  @NonNull
  public final FrameLayout teamLogoBackground;

  @NonNull
  public final FontTextView teamName;

  /**
   * A boxed Boolean, so it can be null before a value is set as well as true or false; the getter
   * returns it unchanged.
   */
  protected Boolean mIsInCarousel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its slots for
   * observed fields. The views follow in alphabetical order of their field names.
   */
  protected CardDrivesD35Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView ballOnName,
      FontTextView ballOnValue,
      View border1,
      View border2,
      View border3,
      FontTextView currentPlayBody,
      FontTextView currentPlayHeader,
      View divider,
      FontTextView downName,
      FontTextView downValue,
      ImageView expand,
      ConstraintLayout fieldImageParent,
      ImageView fieldImageView,
      ImageView leftLine,
      FontTextView leftScore,
      LinearLayout nextPreviousPageSelector,
      LinearLayout playStatsParent,
      ArcView rightLine,
      FontTextView rightScore,
      FontTextView scoreDash,
      ImageView sponsorImage,
      LinearLayout statsParent,
      FrameLayout teamLogoBackground,
      FontTextView teamName) {
    super(_bindingComponent, _root, _localFieldCount);

    this.ballOnName = ballOnName;

    this.ballOnValue = ballOnValue;

    this.border1 = border1;

    this.border2 = border2;

    this.border3 = border3;

    this.currentPlayBody = currentPlayBody;

    this.currentPlayHeader = currentPlayHeader;

    this.divider = divider;

    this.downName = downName;

    this.downValue = downValue;

    this.expand = expand;

    this.fieldImageParent = fieldImageParent;

    this.fieldImageView = fieldImageView;

    this.leftLine = leftLine;

    this.leftScore = leftScore;

    this.nextPreviousPageSelector = nextPreviousPageSelector;

    this.playStatsParent = playStatsParent;

    this.rightLine = rightLine;

    this.rightScore = rightScore;

    this.scoreDash = scoreDash;

    this.sponsorImage = sponsorImage;

    this.statsParent = statsParent;

    this.teamLogoBackground = teamLogoBackground;

    this.teamName = teamName;

  }

  public abstract void setIsInCarousel(@Nullable Boolean isInCarousel);

  /**
   * Returns null until a value has been stored.
   */
  @Nullable
  public Boolean getIsInCarousel() {
    return mIsInCarousel;
  }


  @NonNull
  public static CardDrivesD35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so any binding adapters registered through
    // a DataBindingComponent apply. When attachToRoot is true the inflated card is added to root.
    return ViewDataBinding.<CardDrivesD35Binding>inflateInternal(inflater, R.layout.card_drives_d35, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CardDrivesD35Binding bind(@NonNull View view) {
    return (CardDrivesD35Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.card_drives_d35);
  }
}
