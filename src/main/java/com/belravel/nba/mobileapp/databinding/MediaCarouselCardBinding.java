/*
 * Holds a media carousel card's item for a subclass to bind; the setter is left to the subclass,
 * and the getter returns whatever value is stored.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belravel.common.android.model.MediaItem;

/** Data binding base for media_carousel_card: a media item's feature image and headline. */
public abstract class MediaCarouselCardBinding extends ViewDataBinding {

  @Nullable
  protected MediaItem mItem;

  protected MediaCarouselCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MediaItem item);

  @Nullable
  public MediaItem getItem() {
    return mItem;
  }
}
