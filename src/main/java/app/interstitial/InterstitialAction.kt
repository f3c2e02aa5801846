package app.interstitial

import kotlinx.serialization.Serializable

/** The destination that shows the interstitial ad on the way out of the sound player. */
@Serializable
object InterstitialAction
