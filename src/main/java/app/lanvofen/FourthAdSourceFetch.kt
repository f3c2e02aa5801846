/*
 * Downloads an ad's 16:9 video through the owning repository's API.
 */
package app.lanvofen

import app.model.NetworkBigQAd

class FourthAdSourceFetch(private val owner: FeedbackRepository, private val item: NetworkBigQAd) {
 suspend fun fetch() = owner.api.downloadFile(owner.context, item.videoUrl16_9)
}
