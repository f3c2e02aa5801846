// Local stand-in for the Google Mobile Ads SDK class of the same name.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
