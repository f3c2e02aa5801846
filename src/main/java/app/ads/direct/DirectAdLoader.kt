package app.ads.direct

import android.content.Context
import app.analytics.FirebaseAnalyticsLogger

/**
 * Ad-layer stand-in (issue 6 joins the ad layer): holds what the object graph hands it.
 * First-commit candidate: ads/applovin/AppLovinInterstitialAdManager (same constructor).
 */
class DirectAdLoader(val context: Context, val analyticsHelper: FirebaseAnalyticsLogger)
