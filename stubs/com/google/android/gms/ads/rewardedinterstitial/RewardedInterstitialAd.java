// Local stand-in for the Google Mobile Ads SDK rewarded interstitial ad: a load answers loaded
// (or fails, as MobileAds.failLoads says); the ad keeps its paid listener.
package com.google.android.gms.ads.rewardedinterstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class RewardedInterstitialAd {
    private OnPaidEventListener paidEventListener;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedInterstitialAdLoadCallback loadCallback) {
        MobileAds.answer(loadCallback, new RewardedInterstitialAd());
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return paidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidEventListener = listener;
    }
}
