/*
 * Takes the first sound from songIdSource, resolves its audio URL on the holder's supervisorIO
 * dispatcher, and copies it into a new external audio MediaStore entry flagged as alarm, ringtone
 * or notification according to type. It then makes that entry the system default for type and
 * reports success or failure through stateSink.
 */
package app.ui2

import android.content.ContentResolver
import android.content.ContentValues
import android.media.RingtoneManager
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.calbedor.airhornsound.R
import java.io.BufferedInputStream
import java.io.File
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

suspend fun RingtoneTarget.setRingtone(type: Int) {
    // Only the first emitted value is used; an empty flow ends the call without any report.
    val sound = songIdSource.firstOrNull() ?: return
    val dispatcher = this.holder.supervisorIO
    val fetchedUri = withContext(dispatcher) {
        resolveSongUri(holder, sound.audioUrl)
    }
    val songFile = File(fetchedUri.path!!)
    val extension = MimeTypeMap.getFileExtensionFromUrl(songFile.toString())
    // The MIME type is looked up from the path's extension, so an unknown extension gives null.
    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    val contentValues = ContentValues().apply {
        put(MediaStore.MediaColumns.TITLE, sound.name)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.Audio.Media.ARTIST, context.getString(R.string.yajur))
        // A type other than these three RingtoneManager constants sets no flag column.
        when (type) {
            RingtoneManager.TYPE_ALARM -> put(MediaStore.Audio.Media.IS_ALARM, true)
            RingtoneManager.TYPE_RINGTONE -> put(MediaStore.Audio.Media.IS_RINGTONE, true)
            RingtoneManager.TYPE_NOTIFICATION -> put(MediaStore.Audio.Media.IS_NOTIFICATION, true)
        }
    }
    try {
        val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val resolver: ContentResolver = context.contentResolver
        val saveUri = resolver.insert(contentUri, contentValues)
        // A null insert result throws here and is caught below, so the failure message is
        // reported.
        requireNotNull(saveUri)
        val out = resolver.openOutputStream(saveUri)
        out.use {
            //copy the fetched sound into the new media-store entry
            val inputStream = resolver.openInputStream(fetchedUri)
            val bufferedInput = BufferedInputStream(inputStream)
            try {
                val bytes = ByteArray(bufferedInput.available())
                bufferedInput.read(bytes)
                out?.write(bytes)
                out?.flush()
            } finally {
                bufferedInput.close()
            }
        }
        // The default is switched only after the bytes are written, so it points at a filled
        // entry.
        RingtoneManager.setActualDefaultRingtoneUri(context, type, saveUri)
        stateSink.report(null, "The sound has been successfully set.")
    } catch (th: Exception) {
        stateSink.report(null, "Failed to set the sound as the ringtone.")
    }
}
