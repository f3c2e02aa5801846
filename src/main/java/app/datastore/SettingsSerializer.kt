package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.userprefs.UserPreferences
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import userprefs.copy

/**
 * Reads and writes the UserPreferences proto of the user-preferences DataStore. A store with no
 * file yet starts from the default message with the first-run flag set, which the first run then
 * clears.
 */
class SettingsSerializer : Serializer<UserPreferences> {
    override val defaultValue: UserPreferences = UserPreferences.getDefaultInstance().copy {
        isFirstRun = true
    }

    override suspend fun readFrom(input: InputStream): UserPreferences =
        try {
            UserPreferences.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            throw CorruptionException("Cannot read proto.", exception)
        }

    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        t.writeTo(output)
    }
}
