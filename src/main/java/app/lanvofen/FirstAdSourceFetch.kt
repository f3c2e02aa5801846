package app.lanvofen

import app.model.NetworkBigQAd

class FirstAdSourceFetch(private val owner: FeedbackRepository, private val item: NetworkBigQAd) {
 /**
  * Downloads the icon; LanvoFenLoader skips the ad when this result is empty.
  */
 suspend fun fetch() = owner.api.downloadFile(owner.context, item.iconUrl)
}
