/*
 * Maps an AdNetwork value to one of the ad managers supplied through the constructor, so callers
 * pick a network and get the matching interstitial or rewarded manager. Both lookups only select
 * among existing instances; nothing is created or cached here.
 */
package app.lanvofen

import app.ads.AdLoaderGroup as HybridInterstitialAdManager
import app.ads.AdDisplayGroup as HybridRewardedAdManager
import ads.InterstitialAdManager
import ads.RewardedAdManagerContract

/**
 * AdManagerRouter
 *
 * Given an [AdNetwork], returns the correct
 * [InterstitialAdManager] or [RewardedAdManagerContract].
 */
class AdManagerRouter(
 val adMobInterstitialAdManager: InterstitialAdManager,
 val adMobRewardedAdManager: RewardedAdManagerContract,
 val ironSourceInterstitialAdManager: InterstitialAdManager,
 val ironSourceRewardedAdManager: RewardedAdManagerContract,
 val appLovinInterstitialAdManager: InterstitialAdManager,
 val applovinRewardedAdManager: RewardedAdManagerContract,
 val hybridInterstitialAdManager: HybridInterstitialAdManager,
 val hybridRewardedAdManager: HybridRewardedAdManager
) {

 /**
  * The when has no else branch, so adding an AdNetwork constant stops this from compiling until it
  * gets a matching manager.
  */
 fun interstitialManagerFor(network: AdNetwork): InterstitialAdManager {
  return when (network) {
   AdNetwork.ADMOB -> adMobInterstitialAdManager
   AdNetwork.IRONSOURCE -> ironSourceInterstitialAdManager
   AdNetwork.APPLOVIN -> appLovinInterstitialAdManager
  }
 }

 fun rewardedManagerFor(network: AdNetwork): RewardedAdManagerContract {
  return when (network) {
   AdNetwork.ADMOB -> adMobRewardedAdManager
   AdNetwork.IRONSOURCE -> ironSourceRewardedAdManager
   AdNetwork.APPLOVIN -> applovinRewardedAdManager
  }
 }
}
