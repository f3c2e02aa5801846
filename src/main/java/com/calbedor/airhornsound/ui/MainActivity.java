/*
 * Home screen. It builds the track grid from the application's track list and sends each tap
 * through analytics, the active-track setter and an optional interstitial to the preview screen.
 * Both the banner and the interstitial depend on PageMultiDexApplication.isShowAds().
 */
package com.calbedor.airhornsound.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calbedor.airhornsound.PageMultiDexApplication;
import com.calbedor.airhornsound.data.entity.Track;
import com.calbedor.airhornsound.databinding.ActivityMainBinding;
import com.calbedor.airhornsound.ui.adapter.TrackAdapter;

import listener.TrackClickListener;
import util.AdManager;
import util.AnalyticsLogger;

/**
 * Home screen: a grid of all tracks. A tap makes the track active and opens its preview, behind
 * an interstitial when ads are on for this route.
 */
public class MainActivity extends AppCompatActivity implements TrackClickListener {

    private ActivityMainBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreen("home_page", "screen");

        // The activity serves as both the adapter's context and its TrackClickListener, so taps
        // arrive in onClickViewTrack.
        TrackAdapter trackAdapter = new TrackAdapter(this, this);
        binding.rvTrack.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvTrack.setAdapter(trackAdapter);
        trackAdapter.setTracks(PageMultiDexApplication.getTracks());

        binding.btnSetting.setOnClickListener(view -> startActivity(new Intent(this, SettingActivity.class)));

        if (PageMultiDexApplication.isShowAds()) {
            AdManager.getInstance().showBannerAd(this, null, PageMultiDexApplication.BIG_BANNER_ADS_ID);
        }
    }

    @Override
    public void onClickViewTrack(Track track) {
        AnalyticsLogger.logClick("home_page", "screen", track.getKey());
        // The preview Intent carries no extras. The tapped track is stored application-wide here,
        // before any path below starts the preview.
        PageMultiDexApplication.setTrackActive(track);
        // The interstitial shows only when ads are on and this route's setting equals the string
        // "yes". Any other value opens the preview directly.
        if (PageMultiDexApplication.isShowAds() && PageMultiDexApplication.getIntersFromPageToPage("home_page_to_start_to_make_sound_page").equals("yes")) {
            AdManager.getInstance().showInterstitialAd(new AdManager.AdCloseCallback() {
                @Override
                public void onAdSkipped() {
                    startPreviewActivity();
                }

                @Override
                public void onAdClosed() {
                    AnalyticsLogger.logEvent("intern_impression_home_start_to_make_sound");
                    startPreviewActivity();
                }
            }, this);
        } else {
            startPreviewActivity();
        }
    }

    private void startPreviewActivity() {
        startActivity(new Intent(this, PreviewActivity.class));
    }
}
