// Local stand-in for the Google Mobile Ads SDK class of the same name. This stand-in serves its ads
// itself, through no mediation adapter, so there is no adapter class name.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
