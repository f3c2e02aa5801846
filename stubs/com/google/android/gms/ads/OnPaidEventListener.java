// Local stand-in for the Google Mobile Ads SDK interface of the same name.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
