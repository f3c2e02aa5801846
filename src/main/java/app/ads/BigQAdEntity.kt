/*
 * Immutable value holding one ad's id, package name, text, icon and three video variants (1_1,
 * 3_4, 16_9), each as both URL and URI string.
 */
package app.ads

data class BigQAdEntity(
    val id: Int,
    val packageName: String,
    val headline: String,
    val body : String,
    val iconUrl: String,
    val iconUriString: String,
    val videoUrl1_1: String,
    val videoUriString1_1: String,
    val videoUrl3_4: String,
    val videoUriString3_4: String,
    val videoUrl16_9: String,
    val videoUriString16_9: String,
)
