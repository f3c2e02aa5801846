/*
 * A broadcast receiver that calls callback with null whenever an intent's action is
 * VOLUME_CHANGED_ACTION; null intents and other actions are ignored.
 */
package app.ui2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class VolumeChangeReceiver(val kind: Int, callback: (Any?) -> Unit) : BroadcastReceiver() {

    val callback = callback

    override fun onReceive(context: Context, intent: Intent?) {
        val callback = callback

        if (intent?.action == "android.media.VOLUME_CHANGED_ACTION") {
            callback(null)
        }
    }

}
