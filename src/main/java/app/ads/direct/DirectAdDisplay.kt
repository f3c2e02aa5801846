package app.ads.direct

import android.content.Context
import app.analytics.FirebaseAnalyticsLogger

/**
 * Ad-layer stand-in (issue 6 joins the ad layer): holds what the object graph hands it.
 * First-commit candidate: ads/applovin/AppLovinRewardedAdManager (same constructor).
 */
class DirectAdDisplay(val context: Context, val analyticsHelper: FirebaseAnalyticsLogger)
