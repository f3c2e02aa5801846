package app.ads.callback

/**
 * Carries the (Boolean) -> Unit that hears whether an app-open ad was shown: true once it is
 * dismissed, false when none was ready.
 */
class AdCallback(val callback: Any?)
