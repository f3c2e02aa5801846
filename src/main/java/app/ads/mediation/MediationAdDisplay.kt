package app.ads.mediation

import app.analytics.FirebaseAnalyticsLogger

/**
 * Ad-layer stand-in (issue 6 joins the ad layer): holds what the object graph hands it.
 * First-commit candidate: app/ads5/RewardedAdManager (IronSource rewarded, same constructor).
 */
class MediationAdDisplay(val analyticsHelper: FirebaseAnalyticsLogger)
