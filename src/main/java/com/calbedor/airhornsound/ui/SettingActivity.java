/*
 * Settings screen that opens the privacy policy page, a contact email, an in-app rating prompt or
 * the store page, and a share sheet. Each action is a click method wired by
 * SettingActivity_ViewBinding when onCreate calls ButterKnife.bind; onCreate also sets the version
 * label.
 */
package com.calbedor.airhornsound.ui;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calbedor.airhornsound.PageMultiDexApplication;
import com.calbedor.airhornsound.R;
import com.calbedor.airhornsound.databinding.ActivitySettingBinding;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.Objects;

import util.AnalyticsLogger;
import util.AppUtils;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        AnalyticsLogger.logScreen("setting_page", "screen");
        initView();
        initData();
    }

    /**
     * Delegates to onBackPressed, so the on-screen back button behaves like the system back key.
     */
    @OnClick
    public void btnBackClicked() {
        onBackPressed();
    }

    @OnClick
    public void btnPrivacyPolicyClicked() {
        AppUtils.openUrl(this, getString(R.string.privacy_policy_url));
    }

    @OnClick
    public void btnContactUsClicked() {
        AppUtils.sendEmail(this, getString(R.string.contact_email), null, null);
    }

    /**
     * The in-app review is asked for at most once, because the preference is cleared before the
     * request. Later taps, and a request that fails, open the store page instead. The review
     * flow's completion result is not used.
     */
    @OnClick
    public void tvRateOurAppClicked() {
        AnalyticsLogger.logClick("setting_page", "screen", "btn_rate_app");
        if (PageMultiDexApplication.getPrefManager().shouldRequestRating()) {
            PageMultiDexApplication.getPrefManager().setShouldRequestRating(false);
            ReviewManager reviewManager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    // requireNonNull throws if a successful task has a null result, instead of
                    // passing null to launchReviewFlow.
                    ReviewInfo reviewInfo = Objects.requireNonNull(task.getResult());
                    Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
                    flow.addOnCompleteListener(task1 -> {
                    });
                } else {
                    AppUtils.openAppStore(this);
                }
            });
        } else {
            AppUtils.openAppStore(this);
        }
    }

    /**
     * Sends a plain-text store link through the system chooser, so the user picks the target app.
     */
    @OnClick
    public void btnShareAppClicked() {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.calbedor.airhornsound");
        startActivity(Intent.createChooser(i, "Share"));
    }

    private void initData() {

    }

    /**
     * Sets a fixed version label instead of reading it from the package.
     */
    private void initView() {
        binding.tvAppVersion.setText("v1.0.3");
    }
}
