/*
 * Serializable response pairing a code string with a nested result that holds one file download
 * URI.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable
data class BigQImageUrl (
    val result: ImageFile,
    val code: String
) {
    @Serializable
    data class ImageFile(
        val fileDownloadUri: String
    )
}
