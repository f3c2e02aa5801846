/*
 * Gives typed, final references to the views of the activity_main layout, plus static factories
 * that create the binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_main. Every bind overload ends in the base bind lookup for that same layout
 * id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * constructor only stores views that a subclass has already found, so each field is set once and
 * never reassigned.
 */
package com.calbedor.airhornsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.calbedor.airhornsound.R;

abstract public class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBannerControlBinding bannerAdsLayout;

  @NonNull
  public final AppCompatImageButton btnSetting;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView rvTrack;

  /**
   * Subclasses call this after locating every view. Arguments must arrive in parameter order; a
   * swap between two parameters of the same type would still compile.
   */
  public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBannerControlBinding bannerAdsLayout, AppCompatImageButton btnSetting,
      RelativeLayout headerLayout, RecyclerView rvTrack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdsLayout = bannerAdsLayout;
    this.btnSetting = btnSetting;
    this.headerLayout = headerLayout;
    this.rvTrack = rvTrack;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so attachToRoot is fixed to false and the caller must attach the
    // returned root view itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists instead of inflating one; the cast expects that tree
    // to come from activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
