package app.ads

import ads.applovin.AppLovinInterstitialAdManager as DirectAdLoader
import app.ads5.InterstitialAdManager as MediationAdLoader
import app.ads4.InterstitialAdManager as NetworkAdLoader

/**
 * Ad-layer stand-in: holds what the object graph hands it.
 * The interstitial managers of the three ad networks. First-commit candidate:
 * t4.HybridInterstitialAdManager (named by app/lanvofen/AdManagerRouter).
 */
class AdLoaderGroup(
    val networkAdLoader: NetworkAdLoader,
    val mediationAdLoader: MediationAdLoader,
    val directAdLoader: DirectAdLoader
)
