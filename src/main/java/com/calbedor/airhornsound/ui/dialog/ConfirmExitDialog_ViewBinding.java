/*
 * Wires ConfirmExitDialog's btnYesClicked and btnNoClicked to taps on the btn_yes and btn_no
 * views, and undoes that wiring on unbind. The constructor looks up both views, keeps them in
 * fields, and gives each a debouncing click listener. unbind clears both listeners and the stored
 * references.
 */
package com.calbedor.airhornsound.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.calbedor.airhornsound.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ConfirmExitDialog_ViewBinding implements Unbinder {
    public ConfirmExitDialog target;
    public View view7f0a0094;
    public View view7f0a009e;

    @UiThread
    public ConfirmExitDialog_ViewBinding(final ConfirmExitDialog confirmExitDialog, View view) {
        this.target = confirmExitDialog;
        // findRequiredView throws if btn_yes is absent, naming the method in the error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_yes, "method 'btnYesClicked'");
        this.view7f0a009e = findRequiredView;
        // The debouncing listener drops taps that arrive in quick succession, so one burst
        // triggers a single call.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                confirmExitDialog.btnYesClicked();
            }
        });

        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_no, "method 'btnNoClicked'");
        this.view7f0a0094 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                confirmExitDialog.btnNoClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        view7f0a009e.setOnClickListener(null);
        view7f0a009e = null;
        view7f0a0094.setOnClickListener(null);
        view7f0a0094 = null;
    }
}
