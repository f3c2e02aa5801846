/*
 * Wires NoInternetDialog's btnYesClicked to taps on btn_yes through a debouncing click listener.
 * The view is kept so unbind can detach the listener and drop the references.
 */
package com.calbedor.airhornsound.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.calbedor.airhornsound.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoInternetDialog_ViewBinding implements Unbinder {
    public NoInternetDialog target;
    public View view7f0a009e;

    @UiThread
    public NoInternetDialog_ViewBinding(final NoInternetDialog noInternetDialog, View view) {
        this.target = noInternetDialog;
        // Throws if btn_yes is missing from the given view.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_yes, "method 'btnYesClicked'");
        this.view7f0a009e = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                noInternetDialog.btnYesClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        view7f0a009e.setOnClickListener(null);
        view7f0a009e = null;
    }
}
