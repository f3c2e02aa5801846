/*
 * Acts only on emitted true values. It calls unlockAd when the setting's first value is false,
 * then credits the selected sound once.
 */
package app.ui2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class UnlockResultCollector(private val viewModel: SoundViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleUnlockState(value)
    }

    private suspend fun handleUnlockState(isUnlocked: Boolean) {
        if (!isUnlocked) return
        val adWatched = viewModel.settingFlow.first() as Boolean
        if (!adWatched) viewModel.config.unlockAd()
        val item = viewModel.selectedSoundFlow.first() ?: return
        if (item.isEarned) return
        // This adds 10 to the stored count, so a count of 5 saves 15. Marking the item earned
        // afterwards blocks repeat credits.
        val credit = viewModel.storedCount.value as Int + 10
        viewModel.config.saveRank(credit)
        viewModel.preferences.markEarned(item.id)
    }
}
