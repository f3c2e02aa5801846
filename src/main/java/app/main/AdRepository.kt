package app.main

import app.ads6.AppOpenAdManager as ApplicationAdManager
import app.ads.lifecycle.ContextAdManager
import app.ads.network.NetworkAdHelper

/** The three app-wide ad managers that [AppViewModel] works through. */
class AdRepository(
    val applicationAdManager: ApplicationAdManager,
    val networkAdHelper: NetworkAdHelper,
    val contextAdManager: ContextAdManager
)
