package app.sdk

import app.ads.AdDisplayGroup
import app.ads.AdLoaderGroup
import app.ads.direct.DirectAdDisplay
import app.ads.direct.DirectAdLoader
import app.ads.mediation.MediationAdDisplay
import app.ads.mediation.MediationAdLoader
import app.ads.network.NetworkAdDisplay
import app.ads4.InterstitialAdManager as NetworkAdLoader

/**
 * Ad-layer stand-in (issue 6 joins the ad layer): holds what the object graph hands it.
 * First-commit candidate: app/lanvofen/AdManagerRouter (same eight arguments).
 */
class AdCoordinator(
    val networkAdLoader: NetworkAdLoader,
    val networkAdDisplay: NetworkAdDisplay,
    val mediationAdLoader: MediationAdLoader,
    val mediationAdDisplay: MediationAdDisplay,
    val directAdLoader: DirectAdLoader,
    val directAdDisplay: DirectAdDisplay,
    val adLoaderGroup: AdLoaderGroup,
    val adDisplayGroup: AdDisplayGroup
)
