/*
 * Abstract data-binding class for the track tile layout. It holds the three views as public final
 * fields and offers static inflate and bind factories. Each factory ends in inflateInternal or the
 * base bind with R.layout.item_track, which creates the matching implementation class. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.calbedor.airhornsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.airhornsound.R;
import com.calbedor.airhornsound.ui.view.SquareRelativeLayout;

/**
 * Binding for item_track: one track tile, its thumbnail and its name.
 */
abstract public class ItemTrackBinding extends ViewDataBinding {
  @NonNull
  public final SquareRelativeLayout itemTrack;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView tvName;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * passes 0.
   */
  public ItemTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareRelativeLayout itemTrack, ImageView ivThumb, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTrack = itemTrack;
    this.ivThumb = ivThumb;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tile is added to root. With a null root the view gets no
    // layout params from a parent.
    return ViewDataBinding.<ItemTrackBinding>inflateInternal(inflater, R.layout.item_track, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTrackBinding>inflateInternal(inflater, R.layout.item_track, null, false, component);
  }

  public static ItemTrackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTrackBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_track, since the base bind looks up the
    // implementation by that layout id. The cast narrows the result to this type.
    return (ItemTrackBinding)bind(component, view, R.layout.item_track);
  }
}
