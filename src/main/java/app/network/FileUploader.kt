/*
 * Uploads the content behind a Uri as a multipart form field named "file" through the play client.
 * It returns the decoded BigQImageUrl, or null when reading, sending or decoding fails.
 */
package app.network

import android.content.ContentResolver
import android.net.Uri
import android.util.Log
import app.model.BigQImageUrl
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import java.io.FileInputStream

class FileUploader(private val dataSource: BigQApiNetworkDataSource, private val imageUri: Uri) {
    suspend fun upload(): BigQImageUrl? {
        val contentResolver: ContentResolver = dataSource.context.contentResolver
        try {
            val responseResult = dataSource.playHttpClient.submitFormWithBinaryData(
                url = "api/file/storage/uploadFile",
                formData = formData {
                    // Read the picked content through the resolver and send it as a form part
                    val parcelFileDescriptor = contentResolver.openFileDescriptor(imageUri, "r")
                    // If the resolver returns no descriptor, the !! throws and the outer catch
                    // turns it into null.
                    val fileInputStream = FileInputStream(parcelFileDescriptor!!.fileDescriptor)
                    try {
                        // The whole content is read into memory before sending.
                        append("file", fileInputStream.readBytes())
                    } finally {
                        fileInputStream.close()
                        parcelFileDescriptor.close()
                    }
                },
            )

            try {
                // A response that cannot be decoded is logged and yields null, the same result as
                // a failed request.
                return responseResult.body<BigQImageUrl>()
            } catch (e: Exception) {
                Log.d("BigQApiNetworkDataSource", "e: ${e.message}")
            }
            return null
        } catch (e: Exception) {
            Log.d("BigQApiNetworkDataSource", "e: ${e.message}")
        }
        return null
    }
}
