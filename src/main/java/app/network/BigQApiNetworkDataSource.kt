/*
 * Downloads files from URLs into app-specific external storage and fetches lists of NetworkBigQAd,
 * each call going through one of several injected Ktor clients. downloadFile uses emptyHttpClient
 * and returns a file URI string. fetchLanvoFen uses studioHttpClient and returns the decoded list.
 * Both catch every exception, log it and return an empty value instead of throwing.
 */
package app.network

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.MimeTypeMap
import app.model.NetworkBigQAd
import kotlinx.coroutines.CoroutineDispatcher
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.copyAndClose
import java.io.File

class BigQApiNetworkDataSource(
    val playHttpClient: HttpClient,
    val feedbackHttpClient: HttpClient,
    val studioHttpClient: HttpClient,
    val emptyHttpClient: HttpClient,
    val serializer: CoroutineDispatcher,
    val context: Context,
) {
    suspend fun downloadFile(context: Context, url: String): String {
        val filePath = try {
            val response = emptyHttpClient.get {
                url(url)
            }
            val data = response.bodyAsChannel()
            val fileName = url.substringAfterLast("/")
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            // Pick the target directory from the MIME type of the URL
            val directory: File? = when {
                // For example, extension "png" maps to "image/png" and goes to the Pictures
                // directory; unknown or missing types fall through to Downloads.
                mimeType?.startsWith("image") == true -> context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                mimeType?.startsWith("video") == true -> context.getExternalFilesDir(Environment.DIRECTORY_MOVIES)
                else -> context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            }
            val file = File(directory, fileName)
            // The response body is streamed into the file rather than loaded into memory.
            data.copyAndClose(file.writeChannel())
            Uri.fromFile(file).toString()
        } catch (e: Exception) {
            // Any failure gives an empty string, so callers must treat "" as a failed download.
            Log.d("BigQApiNetworkDataSource", "downloadFile exception: ${e.message}")
            ""
        }
        return filePath
    }

    suspend fun fetchLanvoFen(path: String): List<NetworkBigQAd> {
        return try {
            val response = studioHttpClient.get {
                url(path)
            }
            // An empty list here cannot be told apart from a failed request.
            response.body<List<NetworkBigQAd>>()
        } catch (e: Exception) {
            Log.d("BigQApiNetworkDataSource", "getBigQAd: $e")
            emptyList()
        }
    }
}
