/*
 * Shows a no-internet dialog that cannot be dismissed by back-press or outside tap. Its only
 * button, btn_yes, calls NoInternetListener.onRetry and then closes the dialog. ButterKnife routes
 * the tap to btnYesClicked, which acts once the button's ripple completes.
 */
package com.calbedor.airhornsound.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.calbedor.airhornsound.R;
import com.calbedor.airhornsound.databinding.DialogNoInternetBinding;

public class NoInternetDialog extends Dialog {

    public DialogNoInternetBinding binding;
    public final NoInternetListener listener;

    public NoInternetDialog(Context context, NoInternetListener listener) {
        super(context, R.style.DialogTheme);
        this.listener = listener;
    }

    @OnClick({R.id.btn_yes})
    public void btnYesClicked() {
        // The retry and dismissal wait until the ripple animation ends.
        binding.btnYes.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if (listener != null) listener.onRetry();
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requested before setContentView, as window features require.
        this.requestWindowFeature(1);
        binding = DialogNoInternetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Not cancelable, so btn_yes is the only way to close the dialog.
        setCancelable(false);
        ButterKnife.bind(this, binding.getRoot());
    }


    public interface NoInternetListener {
        void onRetry();
    }
}
