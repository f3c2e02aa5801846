package app.ui2

import android.util.Log

/**
 * Forwards the received value to [callback] and returns [Unit].
 *
 * Case 3 wraps the received callback in another forwarder before passing it on, and the
 * default case logs the picked images before forwarding them.
 *
 * @param caseIndex Selects the type of value being forwarded
 * @param callback The target callback to forward data to
 */
class CallbackForwarder(
    private val caseIndex: Int,
    private val callback: Function1<Any?, Any?>,
) : Function1<Any?, Any?> {

    /**
     * A type mismatch throws ClassCastException before callback runs, so callback only sees the
     * expected type.
     */
    override fun invoke(data: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                callback.invoke(data as Boolean)
                Unit
            }
            1 -> {
                callback.invoke(data as Boolean)
                Unit
            }
            2 -> {
                callback.invoke(data as Boolean)
                Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onEarnedReward = data as Function1<Any?, Any?>
                // The wrapper uses case 5, so it passes on only Boolean values.
                callback.invoke(CallbackForwarder(5, onEarnedReward))
                Unit
            }
            4 -> {
                callback.invoke(data as Boolean)
                Unit
            }
            5 -> {
                callback.invoke(data as Boolean)
                Unit
            }
            6 -> {
                callback.invoke(data as Boolean)
                Unit
            }
            7 -> {
                callback.invoke(data as Boolean)
                Unit
            }
            8 -> {
                callback.invoke(data)
                Unit
            }
            9 -> {
                callback.invoke(data as Boolean)
                Unit
            }
            10 -> {
                callback.invoke(data as String)
                Unit
            }
            else -> {
                // Any List is accepted; the whole list is logged and then forwarded unchanged.
                val images = data as List<*>
                Log.d("FeedbackRoute", "ImagePicker: $images")
                callback.invoke(images)
                Unit
            }
        }
    }
}
