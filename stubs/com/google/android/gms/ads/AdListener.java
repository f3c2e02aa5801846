// Local stand-in for the Google Mobile Ads SDK class of the same name.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
