/*
 * Holds typed references to fifteen views of the activity_preview layout plus the included banner
 * binding, along with static factories that create the whole binding. The views are four image
 * buttons, three RelativeLayouts, two LinearLayouts, two TextViews, two image views, a Spinner and
 * a BubbleSeekBar. Inflate overloads end in ViewDataBinding.inflateInternal and bind overloads end
 * in the base bind lookup, both with R.layout.activity_preview. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Callers read the public fields directly once a factory
 * returns.
 */
package com.calbedor.airhornsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbedor.airhornsound.R;
import com.xw.repo.BubbleSeekBar;

abstract public class ActivityPreviewBinding extends ViewDataBinding {
  /**
   * Typed as the included banner layout's binding rather than a bare view, so its child views are
   * reached through it.
   */
  @NonNull
  public final LayoutBannerControlBinding bannerAdsLayout;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnLoop;

  /**
   * A RelativeLayout, unlike the other btn fields, which are image buttons.
   */
  @NonNull
  public final RelativeLayout btnPlayAfter;

  @NonNull
  public final AppCompatImageButton btnVolumeHigh;

  @NonNull
  public final AppCompatImageButton btnVolumeLow;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final AppCompatImageView ivPlayAfter;

  @NonNull
  public final AppCompatImageView ivPreview;

  @NonNull
  public final LinearLayout loopLayout;

  /**
   * A BubbleSeekBar from com.xw.repo rather than a platform SeekBar, so its listener and range
   * methods are that library's.
   */
  @NonNull
  public final BubbleSeekBar seeBarVolume;

  @NonNull
  public final Spinner spinnerTimer;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final RelativeLayout volumeLayout;

  /**
   * All sixteen arguments are stored in the order received. Four share the type
   * AppCompatImageButton and three share RelativeLayout, so a misordered call from a subclass
   * compiles yet attaches the wrong view.
   */
  public ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBannerControlBinding bannerAdsLayout, AppCompatImageButton btnBack,
      AppCompatImageButton btnLoop, RelativeLayout btnPlayAfter, AppCompatImageButton btnVolumeHigh,
      AppCompatImageButton btnVolumeLow, LinearLayout controlLayout, RelativeLayout headerLayout,
      TextView headerTitle, AppCompatImageView ivPlayAfter, AppCompatImageView ivPreview,
      LinearLayout loopLayout, BubbleSeekBar seeBarVolume, Spinner spinnerTimer,
      TextView tvCountdown, RelativeLayout volumeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdsLayout = bannerAdsLayout;
    this.btnBack = btnBack;
    this.btnLoop = btnLoop;
    this.btnPlayAfter = btnPlayAfter;
    this.btnVolumeHigh = btnVolumeHigh;
    this.btnVolumeLow = btnVolumeLow;
    this.controlLayout = controlLayout;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.ivPlayAfter = ivPlayAfter;
    this.ivPreview = ivPreview;
    this.loopLayout = loopLayout;
    this.seeBarVolume = seeBarVolume;
    this.spinnerTimer = spinnerTimer;
    this.tvCountdown = tvCountdown;
    this.volumeLayout = volumeLayout;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, root, attachToRoot, component);
  }

  /**
   * Shortest form: no parent and the default component, passed through the two-argument overload
   * below.
   */
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false; the caller attaches the returned root.
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, null, false, component);
  }

  public static ActivityPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree, which must come from activity_preview for the cast to hold.
    return (ActivityPreviewBinding)bind(component, view, R.layout.activity_preview);
  }
}
