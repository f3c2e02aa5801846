package app.ads

import ads.applovin.AppLovinRewardedAdManager as DirectAdDisplay
import app.ads5.RewardedAdManager as MediationAdDisplay
import app.ads4.RewardedAdManager as NetworkAdDisplay

/**
 * Ad-layer stand-in: holds what the object graph hands it.
 * The rewarded managers of the three ad networks. First-commit candidate:
 * t4.HybridRewardedAdManager (named by app/lanvofen/AdManagerRouter).
 */
class AdDisplayGroup(
    val networkAdDisplay: NetworkAdDisplay,
    val mediationAdDisplay: MediationAdDisplay,
    val directAdDisplay: DirectAdDisplay
)
