package app.rewarded

import kotlinx.serialization.Serializable

/** The destination that shows the rewarded interstitial ad on the way out of the sound player. */
@Serializable
object RewardedInterstitialAction
