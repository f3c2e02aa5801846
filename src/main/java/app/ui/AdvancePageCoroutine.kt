package app.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import kotlin.jvm.internal.Ref

// Moves the pager one page forward unless the last page is already shown.
suspend fun AdvancePageCoroutine(pageCount: Ref.IntRef, pagerStateRef: Ref.ObjectRef<*>, currentPage: MutableIntState) {
    // The bound is checked again because currentPage can change between launch and this run. The
    // index is raised before scrolling, so the scroll targets the new index.
    if (currentPage.intValue < pageCount.element - 1) {
        val state = pagerStateRef.element as PagerState
        currentPage.intValue = currentPage.intValue + 1
        state.animateScrollToPage(currentPage.intValue)
    }
}
