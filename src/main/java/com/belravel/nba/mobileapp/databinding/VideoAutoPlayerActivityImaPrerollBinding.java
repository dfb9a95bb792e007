/*
 * Holds typed references to the views of the video_auto_player_activity_ima_preroll layout, so
 * callers can reach them without repeated lookups. A caller either calls inflate, which builds the
 * layout and hands its root to bind, or calls bind directly on a root that is already inflated.
 * bind finds each required child by ID. Once all are found, it passes them to the private
 * constructor, which only stores them in final fields. Views are never looked up again, so the
 * fields keep pointing at the views that existed when bind ran.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobileapp.R;

public final class VideoAutoPlayerActivityImaPrerollBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind. getRoot returns it, and it is the same object stored in
   * mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final LinearLayout adViewContainer;

  @NonNull
  public final ConstraintLayout addToQueueContainer;

  @NonNull
  public final ImageView addToQueueIcon;

  @NonNull
  public final FontTextView addToQueueText;

  @NonNull
  public final ImageView audioAdvanceButton;

  @NonNull
  public final ConstraintLayout audioControlsContainer;

  @NonNull
  public final PageControl audioInfoPageControl;

  @NonNull
  public final ImageView audioPlayPauseButton;

  @NonNull
  public final ImageView audioRewindButton;

  @NonNull
  public final SeekBar audioSeekBar;

  @NonNull
  public final FontTextView audioTimeElapsed;

  @NonNull
  public final FontTextView audioTimeRemaining;

  @NonNull
  public final ConstraintLayout cancelButtonContainer;

  @NonNull
  public final ImageView cancelButtonIcon;

  @NonNull
  public final FontTextView cancelButtonText;

  /**
   * Refers to the root itself rather than a child: bind casts the root instead of searching for
   * it, so mainLayout and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout mediaItemInfo;

  @NonNull
  public final ConstraintLayout mediaPlayerOptionsContainer;

  @NonNull
  public final ConstraintLayout mediaPlayerOptionsList;

  @NonNull
  public final FontTextView mediaPlayingIndicator;

  @NonNull
  public final ImageView minimizeButton;

  @NonNull
  public final ConstraintLayout shareButtonContainer;

  @NonNull
  public final ImageView shareButtonIcon;

  @NonNull
  public final ImageView shareButtonOptionsIcon;

  @NonNull
  public final FontTextView shareButtonText;

  @NonNull
  public final RecyclerView upNextRv;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final ImageView videoFullScreenButton;

  /**
   * Typed as plain View, so bind accepts a view of any class under video_list_separator.
   */
  @NonNull
  public final View videoListSeparator;

  @NonNull
  public final FontTextView videoPlayingTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so no field is
   * null. The argument order must match the parameter list exactly, because many parameters share
   * a type and a swap would still compile.
   */
  private VideoAutoPlayerActivityImaPrerollBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull ImageView adImage,
      @NonNull LinearLayout adViewContainer, @NonNull ConstraintLayout addToQueueContainer,
      @NonNull ImageView addToQueueIcon, @NonNull FontTextView addToQueueText,
      @NonNull ImageView audioAdvanceButton, @NonNull ConstraintLayout audioControlsContainer,
      @NonNull PageControl audioInfoPageControl, @NonNull ImageView audioPlayPauseButton,
      @NonNull ImageView audioRewindButton, @NonNull SeekBar audioSeekBar,
      @NonNull FontTextView audioTimeElapsed, @NonNull FontTextView audioTimeRemaining,
      @NonNull ConstraintLayout cancelButtonContainer, @NonNull ImageView cancelButtonIcon,
      @NonNull FontTextView cancelButtonText, @NonNull ConstraintLayout mainLayout,
      @NonNull ConstraintLayout mediaItemInfo,
      @NonNull ConstraintLayout mediaPlayerOptionsContainer,
      @NonNull ConstraintLayout mediaPlayerOptionsList,
      @NonNull FontTextView mediaPlayingIndicator, @NonNull ImageView minimizeButton,
      @NonNull ConstraintLayout shareButtonContainer, @NonNull ImageView shareButtonIcon,
      @NonNull ImageView shareButtonOptionsIcon, @NonNull FontTextView shareButtonText,
      @NonNull RecyclerView upNextRv, @NonNull FrameLayout videoContainer,
      @NonNull ImageView videoFullScreenButton, @NonNull View videoListSeparator,
      @NonNull FontTextView videoPlayingTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adImage = adImage;
    this.adViewContainer = adViewContainer;
    this.addToQueueContainer = addToQueueContainer;
    this.addToQueueIcon = addToQueueIcon;
    this.addToQueueText = addToQueueText;
    this.audioAdvanceButton = audioAdvanceButton;
    this.audioControlsContainer = audioControlsContainer;
    this.audioInfoPageControl = audioInfoPageControl;
    this.audioPlayPauseButton = audioPlayPauseButton;
    this.audioRewindButton = audioRewindButton;
    this.audioSeekBar = audioSeekBar;
    this.audioTimeElapsed = audioTimeElapsed;
    this.audioTimeRemaining = audioTimeRemaining;
    this.cancelButtonContainer = cancelButtonContainer;
    this.cancelButtonIcon = cancelButtonIcon;
    this.cancelButtonText = cancelButtonText;
    this.mainLayout = mainLayout;
    this.mediaItemInfo = mediaItemInfo;
    this.mediaPlayerOptionsContainer = mediaPlayerOptionsContainer;
    this.mediaPlayerOptionsList = mediaPlayerOptionsList;
    this.mediaPlayingIndicator = mediaPlayingIndicator;
    this.minimizeButton = minimizeButton;
    this.shareButtonContainer = shareButtonContainer;
    this.shareButtonIcon = shareButtonIcon;
    this.shareButtonOptionsIcon = shareButtonOptionsIcon;
    this.shareButtonText = shareButtonText;
    this.upNextRv = upNextRv;
    this.videoContainer = videoContainer;
    this.videoFullScreenButton = videoFullScreenButton;
    this.videoListSeparator = videoListSeparator;
    this.videoPlayingTitle = videoPlayingTitle;
  }

  /**
   * Returns the root narrowed to ConstraintLayout, which the cast in bind guarantees.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and stays detached until the caller adds it.
   */
  @NonNull
  public static VideoAutoPlayerActivityImaPrerollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater build the root's layout params from that container, while
   * the false flag keeps the inflater from attaching the root. Attachment happens only through the
   * addView below, and only when attachToParent is true. In that case parent must be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static VideoAutoPlayerActivityImaPrerollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_auto_player_activity_ima_preroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout that lacks any required ID fails here as well.
    return bind(root);
  }

  /**
   * Looks up 31 child views in a fixed order and builds the binding. The first ID that is not
   * found aborts with a NullPointerException naming that ID, so the order of the lookups decides
   * which ID is reported when several are missing.
   */
  @NonNull
  public static VideoAutoPlayerActivityImaPrerollBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the missing
    // view. For example, if ad_container is present but ad_image is absent, id equals
    // R.id.ad_image when control leaves the block.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after the block, while full
    // success returns from inside it. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.ad_container;
      // findChildViewById searches beneath rootView, not rootView itself. Its generic result is
      // cast to the declared type at this assignment, so a view of the wrong class under this ID
      // throws ClassCastException instead of being skipped.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      LinearLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.add_to_queue_container;
      ConstraintLayout addToQueueContainer = ViewBindings.findChildViewById(rootView, id);
      if (addToQueueContainer == null) {
        break missingId;
      }

      id = R.id.addToQueueIcon;
      ImageView addToQueueIcon = ViewBindings.findChildViewById(rootView, id);
      if (addToQueueIcon == null) {
        break missingId;
      }

      id = R.id.addToQueueText;
      FontTextView addToQueueText = ViewBindings.findChildViewById(rootView, id);
      if (addToQueueText == null) {
        break missingId;
      }

      id = R.id.audioAdvanceButton;
      ImageView audioAdvanceButton = ViewBindings.findChildViewById(rootView, id);
      if (audioAdvanceButton == null) {
        break missingId;
      }

      id = R.id.audioControlsContainer;
      ConstraintLayout audioControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioControlsContainer == null) {
        break missingId;
      }

      id = R.id.audioInfoPageControl;
      PageControl audioInfoPageControl = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoPageControl == null) {
        break missingId;
      }

      id = R.id.audioPlayPauseButton;
      ImageView audioPlayPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayPauseButton == null) {
        break missingId;
      }

      id = R.id.audioRewindButton;
      ImageView audioRewindButton = ViewBindings.findChildViewById(rootView, id);
      if (audioRewindButton == null) {
        break missingId;
      }

      id = R.id.audioSeekBar;
      SeekBar audioSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (audioSeekBar == null) {
        break missingId;
      }

      id = R.id.audioTimeElapsed;
      FontTextView audioTimeElapsed = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeElapsed == null) {
        break missingId;
      }

      id = R.id.audioTimeRemaining;
      FontTextView audioTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (audioTimeRemaining == null) {
        break missingId;
      }

      id = R.id.cancel_button_container;
      ConstraintLayout cancelButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonContainer == null) {
        break missingId;
      }

      id = R.id.cancelButtonIcon;
      ImageView cancelButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonIcon == null) {
        break missingId;
      }

      id = R.id.cancelButtonText;
      FontTextView cancelButtonText = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonText == null) {
        break missingId;
      }

      // The root is taken as mainLayout directly because the child search never matches the root.
      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.media_item_info;
      ConstraintLayout mediaItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (mediaItemInfo == null) {
        break missingId;
      }

      id = R.id.mediaPlayerOptionsContainer;
      ConstraintLayout mediaPlayerOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerOptionsContainer == null) {
        break missingId;
      }

      id = R.id.mediaPlayerOptionsList;
      ConstraintLayout mediaPlayerOptionsList = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerOptionsList == null) {
        break missingId;
      }

      id = R.id.media_playing_indicator;
      FontTextView mediaPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayingIndicator == null) {
        break missingId;
      }

      id = R.id.minimizeButton;
      ImageView minimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (minimizeButton == null) {
        break missingId;
      }

      id = R.id.share_button_container;
      ConstraintLayout shareButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonContainer == null) {
        break missingId;
      }

      id = R.id.shareButtonIcon;
      ImageView shareButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonIcon == null) {
        break missingId;
      }

      id = R.id.shareButtonOptionsIcon;
      ImageView shareButtonOptionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonOptionsIcon == null) {
        break missingId;
      }

      id = R.id.shareButtonText;
      FontTextView shareButtonText = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonText == null) {
        break missingId;
      }

      id = R.id.upNextRv;
      RecyclerView upNextRv = ViewBindings.findChildViewById(rootView, id);
      if (upNextRv == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_full_screen_button;
      ImageView videoFullScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (videoFullScreenButton == null) {
        break missingId;
      }

      id = R.id.video_list_separator;
      View videoListSeparator = ViewBindings.findChildViewById(rootView, id);
      if (videoListSeparator == null) {
        break missingId;
      }

      id = R.id.video_playing_title;
      FontTextView videoPlayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayingTitle == null) {
        break missingId;
      }

      // All lookups succeeded. The root is cast again for the rootView field, so rootView and
      // mainLayout end up holding the same object.
      return new VideoAutoPlayerActivityImaPrerollBinding((ConstraintLayout) rootView, adContainer,
          adImage, adViewContainer, addToQueueContainer, addToQueueIcon, addToQueueText,
          audioAdvanceButton, audioControlsContainer, audioInfoPageControl, audioPlayPauseButton,
          audioRewindButton, audioSeekBar, audioTimeElapsed, audioTimeRemaining,
          cancelButtonContainer, cancelButtonIcon, cancelButtonText, mainLayout, mediaItemInfo,
          mediaPlayerOptionsContainer, mediaPlayerOptionsList, mediaPlayingIndicator, minimizeButton,
          shareButtonContainer, shareButtonIcon, shareButtonOptionsIcon, shareButtonText, upNextRv,
          videoContainer, videoFullScreenButton, videoListSeparator, videoPlayingTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so a missing ad_image yields a name ending in id/ad_image.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that resource name, and the exception type is
    // NullPointerException, so callers must catch that class to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
