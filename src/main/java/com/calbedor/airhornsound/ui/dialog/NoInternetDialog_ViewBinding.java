package com.calbedor.airhornsound.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.calbedor.airhornsound.R;

import binder.ClickListener;
import binder.ViewFinder;

public class NoInternetDialog_ViewBinding implements Unbinder {
    public NoInternetDialog target;
    public View view7f0a009e;

    @UiThread
    public NoInternetDialog_ViewBinding(final NoInternetDialog noInternetDialog, View view) {
        this.target = noInternetDialog;
        // Fails at bind time if the layout has no btn_yes.
        View findRequiredView = ViewFinder.findRequiredView(view, R.id.btn_yes, "method 'btnYesClicked'");
        this.view7f0a009e = findRequiredView;
        findRequiredView.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View view) {
                noInternetDialog.btnYesClicked();
            }
        });
    }
}
