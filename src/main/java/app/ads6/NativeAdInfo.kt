/*
 * Mutable load and display bookkeeping for one native ad slot.
 */
package app.ads6

data class NativeAdInfo(
    var isLoading: Boolean = false,
    var adShowTimesStamp: Long = 0L,
    var isAdImpression: Boolean = false,
    var failedToLoadCount: Int = 0,
)
