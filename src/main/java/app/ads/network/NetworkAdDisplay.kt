package app.ads.network

import android.content.Context
import app.analytics.FirebaseAnalyticsLogger

/**
 * Ad-layer stand-in (issue 6 joins the ad layer): holds what the object graph hands it.
 * First-commit candidate: app/ads4/RewardedAdManager (AdMob rewarded, same constructor).
 */
class NetworkAdDisplay(val context: Context, val analyticsHelper: FirebaseAnalyticsLogger)
