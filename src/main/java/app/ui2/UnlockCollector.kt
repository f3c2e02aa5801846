/*
 * Feeds each value of the view model's loading flow to UnlockResultCollector.
 */
package app.ui2

class UnlockCollector(
    private val viewModel: SoundViewModel,
) {
    suspend fun collectUnlocks() {
        viewModel.isLoadingFlow.collect(UnlockResultCollector(viewModel))
    }
}
