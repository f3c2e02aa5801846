/*
 * Downloads an ad's 1:1 video through the owning repository's API.
 */
package app.lanvofen

import app.model.NetworkBigQAd

class SecondAdSourceFetch(private val owner: FeedbackRepository, private val item: NetworkBigQAd) {
 suspend fun fetch() = owner.api.downloadFile(owner.context, item.videoUrl1_1)
}
