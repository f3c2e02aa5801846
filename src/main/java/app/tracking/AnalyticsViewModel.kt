package app.tracking

import androidx.lifecycle.ViewModel
import app.sdk.AdFacade

/** MainActivity's ad view model, over the ad facade. */
class AnalyticsViewModel(val adFacade: AdFacade) : ViewModel()
