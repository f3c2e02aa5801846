/*
 * Downloads an ad's 3:4 video through the owning repository's API.
 */
package app.lanvofen

import app.model.NetworkBigQAd

class ThirdAdSourceFetch(private val owner: FeedbackRepository, private val item: NetworkBigQAd) {
 suspend fun fetch() = owner.api.downloadFile(owner.context, item.videoUrl3_4)
}
