package app.ads

import app.ads.direct.DirectAdDisplay
import app.ads.mediation.MediationAdDisplay
import app.ads.network.NetworkAdDisplay

/**
 * Ad-layer stand-in (issue 6 joins the ad layer): holds what the object graph hands it.
 * The rewarded managers of the three ad networks. First-commit candidate:
 * t4.HybridRewardedAdManager (named by app/lanvofen/AdManagerRouter).
 */
class AdDisplayGroup(
    val networkAdDisplay: NetworkAdDisplay,
    val mediationAdDisplay: MediationAdDisplay,
    val directAdDisplay: DirectAdDisplay
)
