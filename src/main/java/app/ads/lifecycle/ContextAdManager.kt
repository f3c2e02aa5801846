package app.ads.lifecycle

import android.content.Context
import app.analytics.FirebaseAnalyticsLogger

/**
 * Ad-layer stand-in: holds what the object graph hands it.
 * First-commit candidate: app/ads6/AdCacheStore (same constructor; low confidence).
 */
class ContextAdManager(val context: Context, val analyticsHelper: FirebaseAnalyticsLogger)
