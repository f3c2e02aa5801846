package app.ui2

import app.datastore.PreferencesDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * One setting of the sound player, read from the user's stored settings. kind picks it: 0 vibration
 * on, 1 premium user, 2 review-app flag, 3 coin count, 4 favourite ids, 5 spotlight tutorial shown.
 */
class SettingsFlow(private val source: PreferencesDataSource, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.settings.map {
            when (kind) {
                0 -> it.isVibrationEnabled
                1 -> it.isPremiumUser
                2 -> it.isReviewAppNeeded
                3 -> it.totalCoin
                4 -> it.favoritedIds
                else -> it.isSpotlightTutorialShown
            }
        }.collect(collector)
    }
}
