/*
 * Holds typed references to the views of the activity_setting layout, along with static factories
 * for the binding. The views are a back button, a header, five RippleView entries, an
 * AppCompatImageView and a TextView sharing each entry's name suffix, and a version text. The
 * factories either inflate R.layout.activity_setting through ViewDataBinding.inflateInternal or
 * look up a binding for an existing view with the same layout id. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The constructor just stores the views it is given.
 */
package com.calbedor.airhornsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.andexert.library.RippleView;
import com.calbedor.airhornsound.R;

abstract public class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * The five btn entries other than btnBack are RippleView containers rather than buttons.
   */
  @NonNull
  public final RippleView btnContactUs;

  @NonNull
  public final RippleView btnPrivacyPolicy;

  @NonNull
  public final RippleView btnRateOurApp;

  @NonNull
  public final RippleView btnShareApp;

  @NonNull
  public final RippleView btnUpdateApp;

  @NonNull
  public final RelativeLayout headerLayout;

  /**
   * Each iv field pairs by suffix with a btn field and a tv field; for example, ivShareApp goes
   * with btnShareApp and tvShareApp.
   */
  @NonNull
  public final AppCompatImageView ivContactUs;

  @NonNull
  public final AppCompatImageView ivPrivacyPolicy;

  @NonNull
  public final AppCompatImageView ivRateOurApp;

  @NonNull
  public final AppCompatImageView ivShareApp;

  @NonNull
  public final AppCompatImageView ivUpdateApp;

  /**
   * The only text view here without a matching btn or iv field.
   */
  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRateOurApp;

  @NonNull
  public final TextView tvShareApp;

  @NonNull
  public final TextView tvUpdateApp;

  /**
   * Eighteen views are stored in parameter order. Most share a type with several siblings (five
   * RippleView, five AppCompatImageView, six TextView), so swapped arguments compile but bind the
   * wrong view.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton btnBack, RippleView btnContactUs, RippleView btnPrivacyPolicy,
      RippleView btnRateOurApp, RippleView btnShareApp, RippleView btnUpdateApp,
      RelativeLayout headerLayout, AppCompatImageView ivContactUs,
      AppCompatImageView ivPrivacyPolicy, AppCompatImageView ivRateOurApp,
      AppCompatImageView ivShareApp, AppCompatImageView ivUpdateApp, TextView tvAppVersion,
      TextView tvContactUs, TextView tvPrivacyPolicy, TextView tvRateOurApp, TextView tvShareApp,
      TextView tvUpdateApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnContactUs = btnContactUs;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnRateOurApp = btnRateOurApp;
    this.btnShareApp = btnShareApp;
    this.btnUpdateApp = btnUpdateApp;
    this.headerLayout = headerLayout;
    this.ivContactUs = ivContactUs;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivRateOurApp = ivRateOurApp;
    this.ivShareApp = ivShareApp;
    this.ivUpdateApp = ivUpdateApp;
    this.tvAppVersion = tvAppVersion;
    this.tvContactUs = tvContactUs;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRateOurApp = tvRateOurApp;
    this.tvShareApp = tvShareApp;
    this.tvUpdateApp = tvUpdateApp;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the view is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root is left detached, with attachToRoot false.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast expects that view to come from activity_setting.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
