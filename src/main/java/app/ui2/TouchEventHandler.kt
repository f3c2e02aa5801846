/*
 * Turns raw touch events into two callbacks: ACTION_DOWN calls onDown, while ACTION_UP or
 * ACTION_CANCEL calls onUp, each returning true. Other actions return false, and a non-MotionEvent
 * argument throws ClassCastException.
 */
package app.ui2

import android.view.MotionEvent

class TouchEventHandler(private val onDown: () -> Unit, private val onUp: () -> Unit, private val kind: Int) :
    Function1<Any?, Boolean> {

    override fun invoke(event: Any?): Boolean {
        event as MotionEvent
        
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                onDown()

                true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                onUp()
                
                true
            }
            else -> false
        }
    }

}
