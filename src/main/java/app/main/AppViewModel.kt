package app.main

import androidx.lifecycle.ViewModel

/** MainActivity's app-wide view model, over the ad managers. */
class AppViewModel(val repository: AdRepository) : ViewModel()
