/*
 * Writes values from UI callbacks into one shared MutableState, with the case choosing the cast
 * and what is stored. Most branches store the argument or a new wrapper around it and return Unit.
 * Case 3 returns the FrameLayout it creates, and case 2 leaves the state alone and returns a
 * ClearStateEffect for it. A mismatched argument type throws ClassCastException.
 */
package app.ui2

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import effects.ClearStateEffect
import layout.LayoutInfo
import runtime.DisposableEffectScope
import runtime.MutableState
import unit.PackedValue

class StateSetterLambda(
    private val state: MutableState<Any?>,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {

    override fun invoke(received: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // Only true is written, so false leaves the state as it was. Once set, the state
                // stays true as far as this branch goes.
                val isInForeground = received as Boolean
                if (isInForeground) state.value = true
                Unit
            }
            1 -> {
                state.value = received as Boolean
                Unit
            }
            2 -> {
                // The scope is only cast, so another type throws. The effect built next receives
                // the state and case 5.
                val disposableEffectScope = received as DisposableEffectScope
                ClearStateEffect(state, 5)
            }
            3 -> {
                val context = received as Context
                // The container is both stored and returned, so the caller and later readers of
                // the state share the same view instance.
                val adContainer = FrameLayout(context)
                state.value = adContainer
                adContainer
            }
            4 -> {
                val layoutInfo = received as LayoutInfo
                // Stores the layout's packed size in a new PackedValue, not the LayoutInfo itself.
                state.value = PackedValue(layoutInfo.getPackedSize())
                Unit
            }
            5 -> {
                val adView = received as NativeAdView
                state.value = adView
                Unit
            }
            6 -> {
                val adView = received as NativeAdView
                state.value = adView
                Unit
            }
            7 -> {
                val adView = received as NativeAdView
                state.value = adView
                Unit
            }
            8 -> {
                state.value = received as Boolean
                Unit
            }
            9 -> {
                // Rewraps the packed number in a new PackedValue instead of storing the received
                // instance.
                state.value = PackedValue((received as PackedValue).packedValue)
                Unit
            }
            10 -> {
                val isInForeground = received as Boolean
                if (isInForeground) state.value = true
                Unit
            }
            11 -> {
                state.value = received as Boolean
                Unit
            }
            12 -> {
                state.value = received as String
                Unit
            }
            else -> {
                state.value = received as String
                Unit
            }
        }
    }
}
