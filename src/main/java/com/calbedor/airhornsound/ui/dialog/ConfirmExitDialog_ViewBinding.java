package com.calbedor.airhornsound.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.calbedor.airhornsound.R;

import binder.ClickListener;
import binder.ViewFinder;

/**
 * Routes clicks on btn_yes and btn_no to the dialog's handler methods.
 */
public class ConfirmExitDialog_ViewBinding implements Unbinder {
    public ConfirmExitDialog target;
    /**
     * Holds the views found below, one field per bound button.
     */
    public View view7f0a0094;
    public View view7f0a009e;

    @UiThread
    public ConfirmExitDialog_ViewBinding(final ConfirmExitDialog confirmExitDialog, View view) {
        this.target = confirmExitDialog;
        // Fails at bind time if the layout has no btn_yes, instead of failing later on a null.
        View findRequiredView = ViewFinder.findRequiredView(view, R.id.btn_yes, "method 'btnYesClicked'");
        this.view7f0a009e = findRequiredView;
        findRequiredView.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View view) {
                confirmExitDialog.btnYesClicked();
            }
        });

        // Same lookup for btn_no; both buttons must be present.
        View findRequiredView2 = ViewFinder.findRequiredView(view, R.id.btn_no, "method 'btnNoClicked'");
        this.view7f0a0094 = findRequiredView2;
        findRequiredView2.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View view) {
                confirmExitDialog.btnNoClicked();
            }
        });
    }
}
