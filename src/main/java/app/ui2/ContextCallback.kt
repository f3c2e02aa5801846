package app.ui2

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

/**
 * The produceFile callback of the user-preferences DataStore (SdkServiceFactory slot 13 builds it
 * with kind 7, the only kind in use): the proto file under the app's datastore directory.
 */
class ContextCallback(private val context: Context, val kind: Int) : () -> File {
    override fun invoke(): File = context.dataStoreFile("user_preferences.pb")
}
