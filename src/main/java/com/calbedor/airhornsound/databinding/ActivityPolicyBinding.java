/*
 * Exposes the start button and text container of the activity_policy layout, plus static factories
 * that inflate that layout or bind an existing view to it. All overloads lead into either
 * ViewDataBinding.inflateInternal or the base bind lookup with R.layout.activity_policy. The
 * shorter overloads supply DataBindingUtil.getDefaultComponent() as the component.
 */
package com.calbedor.airhornsound.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.calbedor.airhornsound.R;

abstract public class ActivityPolicyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final LinearLayout textLayout;

  /**
   * Takes views a subclass has already found; btnStart comes before textLayout, which matches the
   * order the subclass passes them in.
   */
  public ActivityPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnStart, LinearLayout textLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.textLayout = textLayout;
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPolicyBinding>inflateInternal(inflater, R.layout.activity_policy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPolicyBinding>inflateInternal(inflater, R.layout.activity_policy, null, false, component);
  }

  public static ActivityPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses an already inflated view; the cast relies on that view coming from activity_policy.
    return (ActivityPolicyBinding)bind(component, view, R.layout.activity_policy);
  }
}
