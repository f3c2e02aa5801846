package paywall

import ha.i_2
import app.ui.compose.j_2

internal class TrialPlanFlowCollector(
    val downstream: i_2<String?>,
    val viewModel: PaywallViewModel,
    val mode: Int
) : i_2<List<j_2>> {
    override suspend fun emit(value: List<j_2>) {
        // Mode 0 matches linkTerms and mode 1 matches linkPrivacy. Any other mode matches
        // linkSupport and emits a() instead of the h text.
        when (mode) {
            0 -> {
                // Only the first item with a matching c is used. If nothing matches, null is
                // emitted.
                val item = value.find { it.c == viewModel.linkTerms }
                // When h is empty, lastOrNull yields null, and that null is emitted.
                val text = item?.h?.lastOrNull()?.b?.b?.get(0)?.a
                downstream.emit(text)
            }

            1 -> {
                val item = value.find { it.c == viewModel.linkPrivacy }
                val text = item?.h?.lastOrNull()?.b?.b?.get(0)?.a
                downstream.emit(text)
            }

            else -> {
                val item = value.find { it.c == viewModel.linkSupport }
                val name = item?.a()?.a
                downstream.emit(name)
            }
        }
    }
}
