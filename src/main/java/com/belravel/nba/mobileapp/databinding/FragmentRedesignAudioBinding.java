/*
 * Holds the views of the audio fragment layout. inflate builds the view tree and passes it to
 * bind, which looks up each required child by id and builds the binding only when all of them are
 * found. A missing view ends the lookup with a NullPointerException naming that view's resource.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.nba.mobileapp.R;

/**
 * Binding for the audio player fragment: the info pager and the spinner over it, all required.
 */
public final class FragmentRedesignAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager audioInfoPager;

  @NonNull
  public final ProgressSpinner spinner;

  @NonNull
  public final FrameLayout spinnerFrame;

  private FragmentRedesignAudioBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager audioInfoPager, @NonNull ProgressSpinner spinner,
      @NonNull FrameLayout spinnerFrame) {
    this.rootView = rootView;
    this.audioInfoPager = audioInfoPager;
    this.spinner = spinner;
    this.spinnerFrame = spinnerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedesignAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedesignAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent so its layout params apply, but attaches by hand afterwards;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_redesign_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedesignAudioBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id tried last, so on a break it names the view that was not found.
    missingId: {
      id = R.id.audioInfoPager;
      ViewPager audioInfoPager = ViewBindings.findChildViewById(rootView, id);
      if (audioInfoPager == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinnerFrame;
      FrameLayout spinnerFrame = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFrame == null) {
        break missingId;
      }

      // rootView must be the layout's FrameLayout root, or the cast throws ClassCastException.
      return new FragmentRedesignAudioBinding((FrameLayout) rootView, audioInfoPager, spinner,
          spinnerFrame);
    }
    // Reached only through a break; getResourceName turns the id into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
