package util

import android.util.Log

/** Debug log line made of a prefix and a message, under the given tag. */
object Logs {
    @JvmStatic
    fun log(prefix: String, message: String?, tag: String) {
        Log.d(tag, prefix + message)
    }
}
