/*
 * Wires the full screen audio player layout to typed fields with view binding. inflate creates the
 * layout and hands its root to bind, bind looks up each required view by id below the root, and
 * the private constructor stores the finished set. No view is optional, so a layout lacking any
 * one of them fails at bind time rather than leaving a null field. The binding holds no state
 * beyond these final references.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobileapp.R;

/**
 * Binding for the full screen audio player: its controls, the info pager and the options overlay,
 * all required. The root is also bound as rootView, the view the swipe listener is set on.
 */
public final class ActivityRedesignAudioBinding implements ViewBinding {
  /**
   * Public, unlike the private root in the other bindings here, so callers can use it directly as
   * well as through getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView minimizeButton;

  @NonNull
  public final ImageView ellipsisButton;

  /**
   * The pager and the page control are found separately; nothing here links one to the other.
   */
  @NonNull
  public final ViewPager audioInfoPager;

  /**
   * A custom page indicator type. findChildViewById returns it through a generic cast, so the view
   * with this id must be a PageControl or the assignment throws ClassCastException.
   */
  @NonNull
  public final PageControl audioInfoPageControl;

  @NonNull
  public final TextView audioTitle;

  /**
   * The binding sets no range or listener on it; it only keeps the reference.
   */
  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final TextView audioTimeElapsed;

  @NonNull
  public final TextView audioTimeRemaining;

  @NonNull
  public final ImageView audioRewindButton;

  @NonNull
  public final ImageView audioPlayPauseButton;

  @NonNull
  public final ImageView audioAdvanceButton;

  /**
   * The options overlay's container. The share, next, previous and cancel icon and text pairs
   * below are bound on their own, not through it.
   */
  @NonNull
  public final LinearLayout audioPlayerOptionsContainer;

  @NonNull
  public final ImageView shareButtonIcon;

  @NonNull
  public final TextView shareButtonText;

  @NonNull
  public final ImageView nextButtonIcon;

  @NonNull
  public final TextView nextButtonText;

  @NonNull
  public final ImageView prevButtonIcon;

  @NonNull
  public final TextView prevButtonText;

  @NonNull
  public final ImageView cancelButtonIcon;

  @NonNull
  public final TextView cancelButtonText;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private ActivityRedesignAudioBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView minimizeButton,
      @NonNull ImageView ellipsisButton,
      @NonNull ViewPager audioInfoPager,
      @NonNull PageControl audioInfoPageControl,
      @NonNull TextView audioTitle,
      @NonNull SeekBar audioSeekBar,
      @NonNull TextView audioTimeElapsed,
      @NonNull TextView audioTimeRemaining,
      @NonNull ImageView audioRewindButton,
      @NonNull ImageView audioPlayPauseButton,
      @NonNull ImageView audioAdvanceButton,
      @NonNull LinearLayout audioPlayerOptionsContainer,
      @NonNull ImageView shareButtonIcon,
      @NonNull TextView shareButtonText,
      @NonNull ImageView nextButtonIcon,
      @NonNull TextView nextButtonText,
      @NonNull ImageView prevButtonIcon,
      @NonNull TextView prevButtonText,
      @NonNull ImageView cancelButtonIcon,
      @NonNull TextView cancelButtonText) {
    this.rootView = rootView;
    this.minimizeButton = minimizeButton;
    this.ellipsisButton = ellipsisButton;
    this.audioInfoPager = audioInfoPager;
    this.audioInfoPageControl = audioInfoPageControl;
    this.audioTitle = audioTitle;
    this.audioSeekBar = audioSeekBar;
    this.audioTimeElapsed = audioTimeElapsed;
    this.audioTimeRemaining = audioTimeRemaining;
    this.audioRewindButton = audioRewindButton;
    this.audioPlayPauseButton = audioPlayPauseButton;
    this.audioAdvanceButton = audioAdvanceButton;
    this.audioPlayerOptionsContainer = audioPlayerOptionsContainer;
    this.shareButtonIcon = shareButtonIcon;
    this.shareButtonText = shareButtonText;
    this.nextButtonIcon = nextButtonIcon;
    this.nextButtonText = nextButtonText;
    this.prevButtonIcon = prevButtonIcon;
    this.prevButtonText = prevButtonText;
    this.cancelButtonIcon = cancelButtonIcon;
    this.cancelButtonText = cancelButtonText;
  }

  /**
   * Returns the same FrameLayout as the public rootView field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with no parent and no attaching, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityRedesignAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRedesignAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so a parent, when given, only supplies layout params. Attaching
    // happens next by hand, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_redesign_audio, parent, false);
    // With attachToParent true and a null parent the next line throws NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root in both paths, so the same required-view checks apply whether or not
    // the root was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityRedesignAudioBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left, id still names the
    // view that was missing.
    int id;
    // The labeled block acts as a single exit: any break skips the constructor call and falls
    // through to the error below.
    missingId: {
      id = R.id.minimizeButton;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // if nothing with the id is found.
      ImageView minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.ellipsisButton;
      ImageView ellipsisButton = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisButton == null) {
        break missingId;
      }

      id = R.id.audioInfoPager;
      ViewPager audioInfoPager = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoPager == null) {
        break missingId;
      }

      id = R.id.audioInfoPageControl;
      PageControl audioInfoPageControl = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoPageControl == null) {
        break missingId;
      }

      id = R.id.audioTitle;
      TextView audioTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle == null) {
        break missingId;
      }

      id = R.id.audioSeekBar;
      SeekBar audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.audioTimeElapsed;
      TextView audioTimeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeElapsed == null) {
        break missingId;
      }

      id = R.id.audioTimeRemaining;
      TextView audioTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeRemaining == null) {
        break missingId;
      }

      id = R.id.audioRewindButton;
      ImageView audioRewindButton = ViewBindings.findChildViewById(rootView, id);
      if (audioRewindButton == null) {
        break missingId;
      }

      id = R.id.audioPlayPauseButton;
      ImageView audioPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.audioAdvanceButton;
      ImageView audioAdvanceButton = ViewBindings.findChildViewById(rootView, id);
      if (audioAdvanceButton == null) {
        break missingId;
      }

      id = R.id.audioPlayerOptionsContainer;
      LinearLayout audioPlayerOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerOptionsContainer == null) {
        break missingId;
      }

      id = R.id.shareButtonIcon;
      ImageView shareButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonIcon == null) {
        break missingId;
      }

      id = R.id.shareButtonText;
      TextView shareButtonText = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonText == null) {
        break missingId;
      }

      id = R.id.nextButtonIcon;
      ImageView nextButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonIcon == null) {
        break missingId;
      }

      id = R.id.nextButtonText;
      TextView nextButtonText = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonText == null) {
        break missingId;
      }

      id = R.id.prevButtonIcon;
      ImageView prevButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevButtonIcon == null) {
        break missingId;
      }

      id = R.id.prevButtonText;
      TextView prevButtonText = ViewBindings.findChildViewById(rootView, id);
      if (prevButtonText == null) {
        break missingId;
      }

      id = R.id.cancelButtonIcon;
      ImageView cancelButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonIcon == null) {
        break missingId;
      }

      id = R.id.cancelButtonText;
      TextView cancelButtonText = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonText == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The cast assumes the layout's root is a
      // FrameLayout.
      return new ActivityRedesignAudioBinding((FrameLayout) rootView, minimizeButton, ellipsisButton, audioInfoPager, audioInfoPageControl, audioTitle, audioSeekBar, audioTimeElapsed, audioTimeRemaining, audioRewindButton, audioPlayPauseButton, audioAdvanceButton, audioPlayerOptionsContainer, shareButtonIcon, shareButtonText, nextButtonIcon, nextButtonText, prevButtonIcon, prevButtonText, cancelButtonIcon, cancelButtonText);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order and stop at the first gap, so only the first missing view is
    // reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
