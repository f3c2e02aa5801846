/*
 * Turns one-argument calls into actions on many kinds of receivers, choosing the action by the
 * opId fixed at construction. Each branch casts the receiver held by the function reference to the
 * type it expects and casts the argument the same way. A mismatch in either cast fails with a
 * ClassCastException. Some branches write view-model state or launch coroutines. Others sync
 * stream volume, move focus between views, turn key presses into text or focus changes, or build a
 * client with timeouts.
 */
package app.ui2

import android.media.AudioManager
import android.net.Uri
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.common.BooleanSetting
import app.consent.ConsentViewModel
import app.consent.PersonalisedAdsConsentTask
import feedback.ui.FeedbackViewModel
import app.onboarding.OnboardingViewModel
import app.timer.TimerAdTask
import app.ringtone.RingtoneTimerOption as TimerMode
import app.ringtone.RingtoneViewModel as TimerViewModel
import app.ui2.TimerOption as PlayState
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

// Bound function reference; opId selects which target member is invoked.
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val opId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    /**
     * A branch that only writes a state value returns that assignment's Unit. A branch that
     * launches a coroutine returns an explicit Unit, so the Job from launch never reaches the
     * caller.
     */
    override fun invoke(p0: Any?): Any? = when(opId) {
        0 -> {
            p0 as Boolean
            (this.receiver as BooleanSetting).update(p0)
        }
        1 -> {
            p0 as Boolean
            (this.receiver as SoundViewModel).run { isAdShownFlow.value = p0 }
        }
        // Starts ToggleAdTask on the view model's scope and does not wait for it, so the effect of
        // the toggle comes after this call returns.
        2 -> {
            p0 as Boolean
            (this.receiver as SoundViewModel).run {
                viewModelScope.launch(block = ToggleAdTask(this, p0, null))
            }
            Unit
        }
        3 -> {
            p0 as Boolean
            (this.receiver as SoundViewModel).run {
                viewModelScope.launch(block = ToggleSoundTask(this, p0, null))
            }
            Unit
        }
        4 -> {
            p0 as PlayState
            (this.receiver as SoundViewModel).run { isPlayingState.value = p0 }
        }
        5 -> {
            p0 as Boolean
            (this.receiver as SoundViewModel).run { isPlaying.value = p0 }
        }
        // A null argument reads the current music volume and writes it back, which refreshes the
        // state without changing the level. For example, 7.8f is truncated to 7, stored as 7.0,
        // and applied as 7. Flag 0 means the system volume UI is not shown.
        6 -> {
            p0 as Float?
            (this.receiver as SoundViewModel).run {
                val volume = p0?.toInt() ?: audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                volumeLevelState.value = volume.toFloat()
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            }
        }
        // Runs AdTimerTask on the view model's own dispatcher rather than the scope's default,
        // passing the integer through to the task.
        7 -> {
            p0 as Int
            (this.receiver as SoundViewModel).run {
                viewModelScope.launch(dispatcher, block = AdTimerTask(this, p0, null))
            }
            Unit
        }
        // The consent choice is handed to a coroutine, while case 9 sets initialized
        // synchronously.
        8 -> {
            p0 as Boolean
            (this.receiver as ConsentViewModel).run {
                viewModelScope.launch(block = PersonalisedAdsConsentTask(this, p0, null))
            }
            Unit
        }
        9 -> {
            p0 as Boolean
            (this.receiver as ConsentViewModel).run { initialized = p0 }
        }
        // Calls s0.b only when s0.h returns false for the same value.
        10 -> {
            p0 as S9.a_2
            (this.receiver as G0.x_2).run {
                if (!s0.h(p0))
                    s0.b(p0)
            }
            Unit
        }
        // Returns false without searching when l0.b_2.a matches p0.a against 7 or 8. Any other
        // value must map to a direction, or the call throws.
        11 -> {
            p0 as l0.b_2
            (this.receiver as G0.x_2).run {
                if (l0.b_2.a(p0.a, 7) || l0.b_2.a(p0.a, 8))
                    false
                else {
                    val direction = l0.d_2.J(p0.a)
                        ?: throw IllegalStateException("Invalid focus direction")
                    // When y() gives a value, the search starts from a rect derived from it.
                    // Otherwise it starts from the view that currently holds focus.
                    val focusRect = y()?.let { n0.J_2.D(it) }
                    val nextFocus = if (focusRect == null)
                        FocusFinder.getInstance().findNextFocus(this, findFocus(), direction)
                    else
                        FocusFinder.getInstance().findNextFocusFromRect(this, focusRect, direction)
                    // The result is false when FocusFinder finds no view in that direction.
                    // Otherwise the result comes from l0.d_2.E on the found view.
                    if (nextFocus == null)
                        false
                    else
                        l0.d_2.E(nextFocus, direction, focusRect)
                }
            }
        }
        12 -> {
            val keyEvent = (p0 as x0.b_2).a
            (this.receiver as K.y0_2).run {
                // Only key-down events whose character is not an ISO control code can become text.
                // All other events fall through to the key-mapping path.
                val event = if (keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar)) {
                    val unicodeChar = keyEvent.unicodeChar
                    // A dead key is remembered and combined with the next typed character.
                    val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        i.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    } else {
                        val deadChar = i.a
                        if (deadChar != null) {
                            i.a = null
                            // getDeadChar returns 0 when the stored accent cannot combine with
                            // this character, so the plain character is used instead. The stored
                            // accent is cleared either way.
                            KeyCharacterMap.getDeadChar(deadChar, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                        } else unicodeChar
                    }
                    // A dead-key press leaves codePoint null, so event stays null and the press
                    // goes on to the key-mapping path below.
                    codePoint?.let { U0.a_2(StringBuilder().appendCodePoint(it).toString(), 1) }
                } else null
                if (event != null) {
                    // Text is only sent while d is true. Sending also clears f.a. With d false the
                    // text is not consumed, so the result is false.
                    if (d) {
                        a(L3.e_2.E(event))
                        f.a = null
                        true
                    } else false
                } else if (!s9.b_2.H(x0.c_2.M(keyEvent), 2))
                    false
                else {
                    // A key value of 0 means no mapped key, and the event is reported as not
                    // consumed.
                    val key = j.f(keyEvent)
                    if (key == 0)
                        false
                    else {
                        // Keys 1 to 17 and 26 to 43 are handled even when d is false. Keys 18 to
                        // 25 and 44 to 48 need d to be true. Any other value throws.
                        val readOnly = when (key) {
                            in 1..17, in 26..43 -> true
                            in 18..25, in 44..48 -> false
                            else -> throw NullPointerException()
                        }
                        if (readOnly || d) {
                            // Consumption starts as true. The callback built from key and
                            // isConsumed may clear it while it runs, and the final value becomes
                            // the result.
                            val isConsumed = Ref.BooleanRef()
                            isConsumed.element = true
                            val keyEventState = K.x0_2(key, this, isConsumed)
                            val oldNode = a.d()
                            val focusDirection = c
                            val focusProperties = g
                            val modifiedFocusNode = O.L_2(focusDirection, focusProperties, oldNode, f)
                            val newFocusedItem = modifiedFocusNode.g
                            keyEventState.invoke(modifiedFocusNode)
                            // k is notified only when the field compared with focusDirection.b or
                            // the focused item differs from before the key was applied. Unchanged
                            // state sends no update.
                            if (!O0.J_2.a(modifiedFocusNode.f, focusDirection.b)
                                || newFocusedItem != focusDirection.a_5
                            ) {
                                val focusState = U0.x_2.a(focusDirection, newFocusedItem, modifiedFocusNode.f, 4)
                                k.invoke(focusState)
                            }
                            // The safe call skips this flag when h is null.
                            h?.f = true
                            isConsumed.element
                        } else false
                    }
                }
            }
        }
        13 -> {
            p0 as a9.V_2?
            (this.receiver as Y8.f_2).run {
                // A fresh builder is taken from the shared value and given a new L3.m_2. g.a then
                // applies its configuration before any timeouts, so the timeouts set here override
                // whatever g.a set.
                val builder = (Y8.f_2.l_2.value as Aa.E_2).a()
                builder.a = L3.m_2()
                g.a.invoke(builder)
                // Infinite timeouts (Long.MAX_VALUE) are passed on as 0, i.e. no timeout.
                if (p0 != null) {
                    p0.b?.let { connectTimeout ->
                        val millis = connectTimeout.toLong()
                        builder.a(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                    }
                    // The socket timeout is written twice: through builder.b and into builder.y.
                    // For example, 30000 becomes 30000 ms in both places.
                    p0.c?.let { socketTimeout ->
                        val millis = socketTimeout.toLong()
                        builder.b(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                        builder.y = Ba.b_2.b(if (millis != Long.MAX_VALUE) millis else 0L, TimeUnit.MILLISECONDS)
                    }
                }
                // A null p0 leaves the builder exactly as g.a configured it.
                Aa.E_2(builder)
            }
        }
        14 -> {
            p0 as l0.b_2
            (this.receiver as e1.n_2).run {
                val publicModifierNode = e1.k.c(this)
                // A node that already has focus, or holds it within, returns l0.n_2.b without any
                // search.
                if (publicModifierNode.isFocused || publicModifierNode.hasFocus())
                    l0.n_2.b
                else {
                    val focusOwner = (F0.f_2.w(this) as G0.x_2).focusOwner
                    val scope = F0.f_2.w(this) as View
                    // l0.n_2.b is returned when l0.d_2.E reports true, and l0.n_2.c otherwise.
                    when(
                        l0.d_2.E(
                            publicModifierNode,
                            l0.d_2.J(p0.a),
                            e1.k.b(
                                focusOwner,
                                scope,
                                publicModifierNode
                            )
                        )
                    ) {
                        true -> l0.n_2.b
                        else -> l0.n_2.c
                    }
                }
            }
        }
        15 -> {
            p0 as l0.b_2
            (this.receiver as e1.n_2).run {
                val publicModifierNode = e1.k.c(this)
                // A node without focus inside it returns l0.n_2.b right away.
                if (!publicModifierNode.hasFocus())
                    l0.n_2.b
                else {
                    val focusOwner = (F0.f_2.w(this) as G0.x_2).focusOwner
                    val scope = F0.f_2.w(this) as View
                    // A node that is not a ViewGroup cannot pass focus to a child, so focus goes
                    // back to the host view. The call throws if the host refuses it.
                    if (publicModifierNode !is ViewGroup) {
                        if (!scope.requestFocus())
                            throw IllegalStateException("host view did not take focus")
                        l0.n_2.b
                    } else {
                        val focusRect = e1.k.b(focusOwner, scope, publicModifierNode)
                        // When p0.a has no direction mapping, the search direction is downward.
                        val focusDirection = l0.d_2.J(p0.a) ?: View.FOCUS_DOWN
                        // When p is set, the search starts from that view. Otherwise it starts
                        // from the rect computed for the node.
                        val nextFocus = if (p != null)
                            FocusFinder.getInstance().findNextFocus(
                                scope as ViewGroup,
                                p,
                                focusDirection
                            )
                        else
                            FocusFinder.getInstance().findNextFocusFromRect(
                                scope as ViewGroup,
                                focusRect, focusDirection
                            )
                        // Focus moves to the found view only if e1.k.a accepts it for this node,
                        // and the result is then l0.n_2.c. Otherwise focus returns to the host,
                        // with the same throw if refused.
                        if (nextFocus != null && e1.k.a(publicModifierNode, nextFocus)) {
                            nextFocus.requestFocus(focusDirection, focusRect)
                            l0.n_2.c
                        } else {
                            if (!scope.requestFocus())
                                throw IllegalStateException("host view did not take focus")
                            l0.n_2.b
                        }
                    }
                }
            }
        }
        16 -> {
            p0 as Throwable
            (this.receiver as ea.m0_2).run { k(p0) }
            Unit
        }
        17 -> {
            p0 as I9.d_2
            (this.receiver as io.ktor.utils.io.k).i(p0)
        }
        // Agreeing also resets the step to 0, while withdrawing agreement leaves the step as it
        // was.
        18 -> {
            p0 as Boolean
            (this.receiver as OnboardingViewModel).run {
                agreedState.value = p0
                if (p0) stepState.value = 0
            }
        }
        // Moving to step 1 clears the agreement, so step 1 always starts with agreement false. Any
        // other step leaves it unchanged.
        19 -> {
            p0 as Int
            (this.receiver as OnboardingViewModel).run {
                stepState.value = p0
                if (p0 == 1) agreedState.value = false
            }
        }
        20 -> {
            p0 as TimerMode
            (this.receiver as TimerViewModel).run { timerModeFlow.value = p0 }
        }
        21 -> {
            p0 as Boolean
            (this.receiver as TimerViewModel).run { enabledState.value = p0 }
        }
        // Same volume handling as case 6, written to this view model's own state. A null argument
        // re-reads and re-applies the current music volume.
        22 -> {
            p0 as Float?
            (this.receiver as TimerViewModel).run {
                val volume = p0?.toInt() ?: audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                volumeState.value = volume.toFloat()
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            }
        }
        // TimerAdTask runs on the view model's dispatcher, as in case 7, and the integer is passed
        // through.
        23 -> {
            p0 as Int
            (this.receiver as TimerViewModel).run {
                viewModelScope.launch(dispatcher, block = TimerAdTask(this, p0, null))
            }
            Unit
        }
        24 -> {
            p0 as Boolean
            (this.receiver as BooleanSetting).update(p0)
        }
        25 -> {
            p0 as String
            (this.receiver as FeedbackViewModel).run { mutableEmail.value = p0 }
        }
        // The picked URIs are combined with the current send state through F9.l.u0, and that
        // result goes to F9.l.z0 with 2 before being stored.
        26 -> {
            p0 as List<Uri>
            (this.receiver as FeedbackViewModel).run {
                mutableSendState.value = F9.l.z0(F9.l.u0(p0, mutableSendState.value), 2)
            }
        }
        else -> {
            // Any opId not matched above ends here. Every entry equal to the given Uri is removed,
            // and an absent Uri leaves the list's contents unchanged.
            p0 as Uri
            (this.receiver as FeedbackViewModel).run { mutableSendState.value = mutableSendState.value.filterNot { it == p0 } }
        }
    }
}
