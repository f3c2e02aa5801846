package app.ads.network

import android.content.Context
import app.analytics.FirebaseAnalyticsLogger

/**
 * Ad-layer stand-in: holds what the object graph hands it.
 * First-commit candidate: app/ads4/RewardedInterstitialAdManager (same constructor; low
 * confidence).
 */
class NetworkAdHelper(val context: Context, val analyticsHelper: FirebaseAnalyticsLogger)
