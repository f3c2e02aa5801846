// Local stand-in for the AppLovin MAX SDK interface of the same name.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
