/*
 * Policy screen. On Start it stores the acceptance flag in the app's preference manager, opens the
 * main screen and finishes itself.
 */
package com.calbedor.airhornsound.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calbedor.airhornsound.PageMultiDexApplication;
import com.calbedor.airhornsound.databinding.ActivityPolicyBinding;

import util.AnalyticsLogger;

/**
 * Shows the policy text; Start records that it was accepted and opens the main screen.
 */
public class PolicyActivity extends AppCompatActivity {

    private ActivityPolicyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPolicyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreen("policy_page", "screen");
        binding.btnStart.setOnClickListener(view -> {
            PageMultiDexApplication.getPrefManager().setPolicyAccepted(true);
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the policy screen from the back stack, so Back from the main
            // screen does not return to it.
            finish();
        });
    }
}
