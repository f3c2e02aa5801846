/*
 * Keeps at most one app open ad, loads it on request and shows it over the latest started
 * activity, including each time the whole app returns to the foreground. Activity callbacks track
 * that activity, and process lifecycle callbacks time the stay in the background. Loads hand their
 * results to AppOpenAdLoadListener, which fills appOpenAd and loadTimeInMillis that showAd then
 * checks.
 */
package app.ads6

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.callback.AdCallback
import app.analytics.Analytics
import app.util.LoadGuard
import app.util.LoadGuardHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdManager(
    val application: Application,
    val analyticsHelper: Analytics,
) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    var appOpenAd: AppOpenAd? = null
    var isLoading = false
    var isShowing = false
    /**
     * Remembered so showAd can start a reload without the caller passing the id again; null until
     * the first load starts.
     */
    var lastAdUnitId: String? = null
    var isPaused = false
    /**
     * Time of the last process onStop; stays 0 until the first stop, so the first foreground start
     * always passes the ten-second gap check.
     */
    var lastStopTime = 0L
    var loadTimeInMillis: Long = 0
    var currentActivity: Activity? = null
    var isEnabled: Boolean = true

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The most recently started activity is the one a foreground ad is shown over.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference only for the same activity, so a newer started activity is not
        // dropped when an older one is destroyed.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    /**
     * Registering in init means each instance receives activity and process callbacks from
     * construction onward.
     */
    init {
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd(
        adUnitId: String,
        loadCallback: LoadGuardHolder? = null,
    ) {
        // Only one load runs at a time, and a loaded ad stays usable for four hours. Neither case
        // starts a load that would answer this caller, so the guard is released at once.
        if (isLoading || (this.appOpenAd != null && System.currentTimeMillis() - loadTimeInMillis < 14_400_000L)) {
            if (loadCallback != null) {
                LoadGuard.release(loadCallback.checker, loadCallback.callback)
            }
            return
        }
        lastAdUnitId = adUnitId
        isLoading = true
        val request = AdRequest.Builder().build()
        val listener = AppOpenAdLoadListener(this, loadCallback, adUnitId)
        AppOpenAd.load(application, adUnitId, request, listener)
    }

    /**
     * Runs when the process returns to the foreground. Example: stopped at 0 ms and started at
     * 12,000 ms gives 12,000 > 10,000, so the ad is shown; a start at 9,000 ms shows nothing.
     */
    override fun onStart(owner: LifecycleOwner) {
        val activity = currentActivity
        if (!isPaused && activity != null && isEnabled) {
            if (System.currentTimeMillis() - lastStopTime > 10_000L) {
                showAd(activity, adCallback = null)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        lastStopTime = System.currentTimeMillis()
    }

    fun showAd(
        activity: Activity,
        adCallback: AdCallback?,
    ) {
        if (isShowing) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.")
            return
        }
        // Same four-hour limit as loadAd: an ad loaded at t and shown at t + 14,400,000 ms or
        // later counts as missing.
        if (appOpenAd == null || System.currentTimeMillis() - loadTimeInMillis >= 14_400_000L) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.")
            adCallback?.let {
                // The cast expects the callback to take a Boolean; false tells the caller no ad
                // was shown.
                @Suppress("UNCHECKED_CAST")
                (it.callback as (Boolean) -> Unit).invoke(false)
            }
            // If a load is already running, loadAd returns at once, so this adds no second
            // request.
            lastAdUnitId?.let {
                loadAd(it)
            }
            return
        }

        appOpenAd?.fullScreenContentCallback =
            AdFullScreenContentListener(this, adCallback)
        // Set before show, so a second call arriving meanwhile returns at the first check.
        isShowing = true

        appOpenAd?.show(activity)
    }
}
