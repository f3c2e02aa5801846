/*
 * Loads catalogue lists of challenge sounds, videos, sounds and games as JSON, and saves
 * individual sound files to app storage. Three injected HTTP clients split the work: one serves
 * the challenge, video and sound lists, another serves the game list, and the third fetches a
 * download by the string it is given. Each list fetch catches any exception, logs it and returns
 * an empty list, so callers see a failure as no entries. Downloads have no such guard, so their
 * errors reach the caller.
 */
package app.network2

import app.network.model.NetworkChallengeSound
import app.network.model.NetworkGame
import app.network.model.NetworkSound
import app.network.model.NetworkVideo
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.core.net.toUri
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.util.cio.writeChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose
import java.io.File

class NetworkDataSource(
    private val studioHttpClient: HttpClient,
    private val playHttpClient: HttpClient,
    private val emptyHttpClient: HttpClient,
    private val context: Context,
    ) {

    suspend fun fetchChallenges(): List<NetworkChallengeSound> {
        try {
            return studioHttpClient.get {
                url("data/airhorn/challenge-sounds.json")
            }.body()
        } catch (e: Exception) {
            Log.d("NetworkDataSource", "getChallenges: $e")
            return emptyList()
        }
    }

    suspend fun fetchVideos(): List<NetworkVideo> {
        try {
            return studioHttpClient.get {
                url("data/airhorn/video.json")
            }.body()
        } catch (e: Exception) {
            Log.d("NetworkDataSource", "getVideos: $e")
            return emptyList()
        }
    }

    suspend fun fetchSounds(): List<NetworkSound> {
        try {
            return studioHttpClient.get {
                url("data/airhorn/sound.json")
            }.body()
        } catch (e: Exception) {
            // Logs only the exception message, unlike the other fetches, which log the whole
            // exception.
            Log.d("NetworkDataSource", "getSounds: " + e.message)
            return emptyList()
        }
    }

    suspend fun fetchGames(): List<NetworkGame> {
        try {
            return playHttpClient.get {
                url("air-horn-sound/game-list.json")
            }.body()
        } catch (e: Exception) {
            Log.d("NetworkDataSource", "getGames: $e")
            return emptyList()
        }
    }

    // Downloads a sound and saves it to a file in the app's music directory
    suspend fun downloadSound(fileName: String): Uri {
        // The whole argument is passed as the request URL, while only its last path segment names
        // the local file.
        val response: HttpResponse =
            emptyHttpClient.get(urlString = fileName)
        val channel: ByteReadChannel =
            response.bodyAsChannel()
        // For example, ".../sounds/horn.mp3" is saved as "horn.mp3" in the music directory.
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            fileName.substringAfterLast("/")
        )
        // Suspends until every byte is copied, and closes the file channel afterwards.
        channel.copyAndClose(file.writeChannel())
        return file.toUri()
    }
}
