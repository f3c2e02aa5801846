/*
 * Holds the label TextView of item_timer, one row of the timer spinner, and offers static inflate
 * and bind factories. Overloads without a component use DataBindingUtil's default component, and
 * overloads without a parent inflate a detached row.
 */
package com.calbedor.airhornsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.airhornsound.R;

/**
 * Binding for item_timer: one delay label of the timer spinner.
 */
abstract public class ItemTimerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTimer;

  /**
   * tvTimer is final and set once here; _localFieldCount counts observed fields.
   */
  public ItemTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimer = tvTimer;
  }

  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the row takes its layout params from root without
    // being added to it.
    return ViewDataBinding.<ItemTimerBinding>inflateInternal(inflater, R.layout.item_timer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTimerBinding>inflateInternal(inflater, R.layout.item_timer, null, false, component);
  }

  public static ItemTimerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an item_timer layout, and the result is cast to this
    // type.
    return (ItemTimerBinding)bind(component, view, R.layout.item_timer);
  }
}
