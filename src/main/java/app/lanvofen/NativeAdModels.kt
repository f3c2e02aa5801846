package app.lanvofen

import app.ads.BigQAdEntity
import app.model.NetworkBigQAd

/**
 * The in-house ad model role of the merged AppComposables.kt (it stays out of the build), under
 * the argument names that LanvoFenLoader passes.
 */
object NativeAdModels {
    /** The stored ad: the network item's fields and the local URIs of its downloaded files. */
    fun toNativeAdModel(
        networkBigQAd: NetworkBigQAd,
        icon: String,
        video1_1: String,
        video3_4: String,
        video16_9: String
    ): BigQAdEntity = BigQAdEntity(
        id = networkBigQAd.id,
        packageName = networkBigQAd.packageName,
        headline = networkBigQAd.headline,
        body = networkBigQAd.body,
        iconUrl = networkBigQAd.iconUrl,
        iconUriString = icon,
        videoUrl1_1 = networkBigQAd.videoUrl1_1,
        videoUriString1_1 = video1_1,
        videoUrl3_4 = networkBigQAd.videoUrl3_4,
        videoUriString3_4 = video3_4,
        videoUrl16_9 = networkBigQAd.videoUrl16_9,
        videoUriString16_9 = video16_9
    )
}
