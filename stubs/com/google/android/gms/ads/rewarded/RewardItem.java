// Local stand-in for the Google Mobile Ads SDK interface of the same name (no member is read).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
