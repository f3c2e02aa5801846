/*
 * Wires the settings layout's five clickable views to SettingActivity's click methods and undoes
 * that wiring in unbind. ButterKnife.bind in SettingActivity creates it by name. Views are found
 * by id from the root view passed in, so a missing id fails at bind time.
 */
package com.calbedor.airhornsound.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calbedor.airhornsound.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws.
   */
  public SettingActivity target;

  /**
   * The view fields are held only so that unbind can detach their listeners.
   */
  public View viewBtnBack;

  public View viewBtnPrivacyPolicy;

  public View viewTvRateOurApp;

  public View viewBtnShareApp;

  public View viewBtnContactUs;

  /**
   * Each button gets a debouncing listener that ignores rapid repeat clicks and calls the matching
   * method on the target, which is captured as a final parameter instead of being read from the
   * field.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'btnBackClicked'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_policy, "method 'btnPrivacyPolicyClicked'");
    viewBtnPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPrivacyPolicyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate_our_app, "method 'tvRateOurAppClicked'");
    viewTvRateOurApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvRateOurAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_app, "method 'btnShareAppClicked'");
    viewBtnShareApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnShareAppClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact_us, "method 'btnContactUsClicked'");
    viewBtnContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnContactUsClicked();
      }
    });
  }

  /**
   * Nulls the target before detaching the listeners, then drops each view reference so nothing
   * here keeps the activity alive.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnPrivacyPolicy.setOnClickListener(null);
    viewBtnPrivacyPolicy = null;
    viewTvRateOurApp.setOnClickListener(null);
    viewTvRateOurApp = null;
    viewBtnShareApp.setOnClickListener(null);
    viewBtnShareApp = null;
    viewBtnContactUs.setOnClickListener(null);
    viewBtnContactUs = null;
  }
}
