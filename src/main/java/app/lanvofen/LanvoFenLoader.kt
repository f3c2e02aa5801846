/*
 * Syncs the locally stored ads with a remote JSON list. Ads that are not stored yet get their icon
 * and three videos downloaded in parallel and are then inserted. Stored ids missing from the
 * remote list are then passed to runInTransaction. Returns false if any step throws, true
 * otherwise.
 */
package app.lanvofen

import android.util.Log
import app.lanvofen.NativeAdModels as AppComposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import util.Logs as LogUtils

class LanvoFenLoader(private val baseItem: FeedbackRepository) {

 suspend fun sync(scope: CoroutineScope): Boolean {
  try {
   val url = "data/bigq-ad/entertainment/entertainment.json"
   val networkLanvoFen = baseItem.api.fetchLanvoFen(url)
   Log.d("DefaultBigQApiRepository", "networkLanvoFen : " + networkLanvoFen)

   // An empty remote list skips all downloads but still reaches the cleanup below, so every stored
   // id is passed on.
   if (networkLanvoFen.isNotEmpty()){
    val adEntityDbModels = baseItem.dataSource.queryAdEntities().toSet()
    for (item in networkLanvoFen){
     if (item.id in adEntityDbModels) continue

     // The four downloads run concurrently in the caller's scope, and awaitAll keeps their order,
     // so indices 0 to 3 are the icon and the 1:1, 3:4 and 16:9 videos.
     val downloadResults = listOf(
      scope.async { FirstAdSourceFetch(baseItem,item).fetch() },
      scope.async { SecondAdSourceFetch(baseItem,item).fetch() },
      scope.async { ThirdAdSourceFetch(baseItem,item).fetch() },
      scope.async { FourthAdSourceFetch(baseItem,item).fetch() }
     ).awaitAll()

     Log.d("DefaultBigQApiRepository", "downloadResults: $downloadResults")
     // Skip the ad if any of its files failed to download
     if (downloadResults.any { it.isEmpty() }) continue

     Log.d("DefaultBigQApiRepository", "downloadResults: $downloadResults")

     val bigQAdDbModel = AppComposables.toNativeAdModel(
      networkBigQAd = item,
      icon = downloadResults[0],
      video1_1 = downloadResults[1],
      video3_4 = downloadResults[2],
      video16_9 = downloadResults[3],
     )
     baseItem.dataSource.insertEntity(bigQAdDbModel)
    }
   }

   // Stored ads that are no longer in the network list
   val entityNetworkLanvoFen = networkLanvoFen.map { it.id }
   val entityAdEntityDbModels = baseItem.dataSource.queryAdEntities().filter { !entityNetworkLanvoFen.contains(it)}

   baseItem.dataSource.runInTransaction(entityAdEntityDbModels)

  } catch (e: Exception) {
   LogUtils.log("sync: ",  e.message,"DefaultBigQApiRepository")
   return false
  }
  return true
 }
}
