/*
 * Shows a cancelable confirm-exit dialog whose yes and no buttons report to an ExitConfirmListener
 * and then close it. ButterKnife routes taps on btn_yes and btn_no to btnYesClicked and
 * btnNoClicked. Each of those registers a ripple-complete listener, so the callback and dismissal
 * run once the button's ripple finishes.
 */
package com.calbedor.airhornsound.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.airhornsound.R;
import com.calbedor.airhornsound.databinding.DialogExitBinding;

public class ConfirmExitDialog extends Dialog {

    public DialogExitBinding binding;
    public final ExitConfirmListener listener;

    public ConfirmExitDialog(Context context, ExitConfirmListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
    }

    @OnClick({R.id.btn_no})
    public void btnNoClicked() {
        // The action waits for the ripple to finish, so the dialog is not dismissed mid-animation.
        binding.btnNo.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) listener.onCancel();
                dismiss();
            }
        });

    }

    @OnClick({R.id.btn_yes})
    public void btnYesClicked() {
        binding.btnYes.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) listener.onConfirm();
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(1);
        binding = DialogExitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back-press or outside-tap dismissal here does not call either listener method.
        setCancelable(true);
        // Binds after the content view is set, because the click handlers look up btn_yes and
        // btn_no inside it.
        ButterKnife.bind(this, binding.getRoot());
    }


    public interface ExitConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
