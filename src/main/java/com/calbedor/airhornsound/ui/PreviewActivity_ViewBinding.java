/*
 * Connects the five clickable views of the preview layout to PreviewActivity's click methods.
 * ButterKnife.bind in the activity finds this class by name and calls its constructor with the
 * activity and its root view. The constructor looks up each view by id and installs a debouncing
 * listener that calls the matching method; unbind removes those listeners and drops the
 * references.
 */
package com.calbedor.airhornsound.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.calbedor.airhornsound.R;

public class PreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public PreviewActivity target;

  /**
   * Each view field keeps the view it found so that unbind can detach its listener.
   */
  public View viewBtnBack;

  public View viewBtnLoop;

  public View viewBtnPlayAfter;

  public View viewBtnVolumeLow;

  public View viewBtnVolumeHigh;

  /**
   * findRequiredView throws if an id is missing from the layout, naming the quoted method in its
   * message, so a layout without any of these buttons fails when the activity binds.
   * DebouncingOnClickListener ignores rapid repeat clicks.
   */
  @UiThread
  public PreviewActivity_ViewBinding(final PreviewActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_loop, "method 'btnLoopClicked'");
    viewBtnLoop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnLoopClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_after, "method 'btnPlayAfterClicked'");
    viewBtnPlayAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPlayAfterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume_low, "method 'btnVolumeLowClicked'");
    viewBtnVolumeLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnVolumeLowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume_high, "method 'btnVolumeHighClicked'");
    viewBtnVolumeHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnVolumeHighClicked();
      }
    });
  }

  /**
   * Throws on a second call. Otherwise it clears the target first, then detaches each listener and
   * nulls each view so the views no longer reference the activity.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnLoop.setOnClickListener(null);
    viewBtnLoop = null;
    viewBtnPlayAfter.setOnClickListener(null);
    viewBtnPlayAfter = null;
    viewBtnVolumeLow.setOnClickListener(null);
    viewBtnVolumeLow = null;
    viewBtnVolumeHigh.setOnClickListener(null);
    viewBtnVolumeHigh = null;
  }
}
