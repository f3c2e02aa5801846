/*
 * Bundles many small zero-argument actions into one callable: kind, fixed at construction, picks
 * one branch of invoke, and receiver is cast to whatever type that branch needs. Most branches
 * change state on a sound, ringtone, favorites or for-you view model and return Unit. Those
 * changes include driving its player, setting the music stream volume or clearing an error value.
 * A few branches return data instead: a Boolean about the current thread, a nullable J0.d_2
 * wrapper, or the result of y(). The largest branch drains three pending sets of an l0.e_2 owner
 * in a fixed order, and each pass feeds the next.
 */
package app.ui2

import android.media.AudioManager
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import app.favorites.SoundListViewModel
import app.ringtone.RingtoneViewModel
import app.sounds.ForYouViewModel
import kotlinx.coroutines.launch

/**
 * Neither field is checked at construction. A kind paired with a receiver of the wrong type fails
 * with ClassCastException only when invoke runs, because every branch casts receiver, even where
 * the cast value goes unused, as in kinds 20 to 22.
 */
class ActionDispatcher2(private val kind: Int, private val receiver: Any) : Function0<Any?> {

    /**
     * Each call takes no arguments and runs exactly one branch. Any kind outside 0 to 22,
     * negatives included, falls to the else branch and needs a ForYouViewModel receiver.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val viewModel = receiver as SoundViewModel

                // While isShownFlow is true, the action only raises isAdShownFlow and returns
                // early, so the player and vibrator are left untouched.
                if (viewModel.isShownFlow.value) {
                    viewModel.isAdShownFlow.value = true

                    return Unit
                }

                val player = viewModel.player

                // There are three outcomes. When not playing, it runs l0(2), z(5, 0L), vibrate and
                // x. When playing and v() is true, it cancels vibration and calls w. When playing
                // and v() is false, it repeats z(5, 0L) and x and vibrates after x rather than
                // before it.
                if (viewModel.isPlayingFlow.value.not()) {
                    player.l0(2)
                    player.z(5, 0L)

                    viewModel.vibrate()
                    player.x()
                } else {
                    if (player.v()) {
                        viewModel.vibrator.cancel()
                        player.w()
                    } else {
                        player.z(5, 0L)
                        player.x()

                        viewModel.vibrate()
                    }
                }

                return Unit
            }
            1 -> {
                val viewModel = receiver as SoundViewModel

                // Vibration is cancelled and w() runs only when both isShownFlow and isPlayingFlow
                // are false; in every other state this action does nothing.
                if (viewModel.isShownFlow.value.not()) {
                    if (viewModel.isPlayingFlow.value.not()) {
                        viewModel.vibrator.cancel()
                        viewModel.player.w()
                    }
                }

                return Unit
            }
            2 -> {
                val viewModel = receiver as SoundViewModel

                viewModel.errorFlow.value = null

                return Unit
            }
            3 -> {
                val viewModel = receiver as SoundViewModel
                val audioManager = viewModel.audioManager

                // Flags of 0 set the music stream to zero without showing the system volume panel
                // or playing a feedback sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)

                return Unit
            }
            4 -> {
                val viewModel = receiver as SoundViewModel
                // The target level is the view model's maxVolume field, applied with the same
                // silent flags as kind 3.
                val maxVolume = viewModel.maxVolume
                val audioManager = viewModel.audioManager

                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)

                return Unit
            }
            5 -> {
                val view = receiver as View

                // J0.g_2.a(view, 1) is called only on API 30 and above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    J0.g_2.a(view, 1)
                }

                // The result stays null below API 29, or when J0.f_2.a returns no session, so a
                // caller of this kind must accept a null return; ContentCaptureSession itself
                // exists only from API 29.
                var contentCaptureSessionCompat: J0.d_2? = null

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentCaptureSession: ContentCaptureSession? = J0.f_2.a(view)

                    if (contentCaptureSession != null) {
                        contentCaptureSessionCompat = J0.d_2(contentCaptureSession, view)
                    }
                }

                return contentCaptureSessionCompat
            }
            6 -> {
                val focusable = receiver as G0.x_2
                // Focus counts as held if either isFocused or hasFocus() is true; only then is
                // clearFocus called, otherwise nothing changes.
                val focused = focusable.run {
                    isFocused || hasFocus()
                }

                focusable.run {
                    if (focused) {
                        clearFocus()
                    }
                }

                return Unit
            }
            7 -> {
                val focusable = receiver as G0.x_2

                // This kind returns whatever y() yields rather than Unit.
                return focusable.y()
            }
            8 -> {
                val adapter = receiver as d.B_2

                adapter.e()

                return Unit
            }
            9 -> {
                val adapter = receiver as d.B_2

                // Kind 9 runs the same e() call as kind 8.
                adapter.e()

                return Unit
            }
            10 -> {
                // The three sets of owner are drained in a fixed order. First, e fills c with
                // targets. Next, d computes event states against c and records matches in f. Last,
                // c and f drive target refreshes. Each set is cleared with b() right after the
                // pass that reads it, so reordering the passes would drop entries a later pass
                // still needs.
                val owner = receiver as l0.e_2

                val focusPropertiesNodes = owner.e
                val elements = focusPropertiesNodes.b
                val metadata = focusPropertiesNodes.a
                // Only metadata words up to size - 2 are scanned, so with three words lastIndex is
                // 1; an empty array gives -1 and skips the pass.
                val lastIndex = metadata.size - 2
                val focusTargetNodes = owner.c

                // Visit every occupied slot of the set; each metadata word covers eight slots.
                if (lastIndex >= 0) {
                    var index = 0

                    while (true) {
                        var slot = metadata[index]

                        // The mask has the high bit of every byte set. The test fails, skipping
                        // the word, only when every byte has its high bit set and its lowest bit
                        // clear; any byte below 128 lets the word through.
                        if (((slot.inv() shl 7) and slot and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                            // slotCount is 8 for every word before lastIndex and 7 for lastIndex
                            // itself. With lastIndex 2, index 0 gives (-2).inv() = 1, and ushr 31
                            // gives 0, so the count is 8. Index 2 gives (0).inv() = -1, and ushr
                            // 31 gives 1, so the count is 7.
                            val slotCount = 8 - ((index - lastIndex).inv() ushr 31)

                            for (slotIndex in 0 until slotCount) {
                                // A byte below 128 has its high bit clear and marks an occupied
                                // slot; slot is shifted right by 8 after each check so the next
                                // byte moves into the low position.
                                if ((slot and 0xFFL) < 128L) {
                                    // The element index is the word times 8 plus the slot, so word
                                    // 2, slot 3 reads elements[19].
                                    val node = (elements[(index shl 3) + slotIndex] as l0.l) as g0.p_2
                                    val self = node.b

                                    // When o is false on node.b, the node is skipped entirely and
                                    // neither walk runs for it.
                                    if (self.o) {
                                        var attached: g0.p_2? = self
                                        var stack: W.d_2<g0.p_2>? = null

                                        // Collect the focus targets reachable through this node's delegates.
                                        while (attached != null) {
                                            // An l0.r_2 is added to focusTargetNodes, and the walk
                                            // then takes its next node from F0.f_2.f(stack). An
                                            // F0.n_2 whose d has bit 0x400 instead has its chain
                                            // through q and h scanned.
                                            if (attached is l0.r_2) {
                                                focusTargetNodes.a(attached)
                                            } else if ((attached.d and 0x400) != 0 && attached is F0.n_2) {
                                                // If exactly one child carries bit 0x400, continue
                                                // steps straight into it without touching the stack.
                                                // On a second match, the first child and every later
                                                // match are pushed onto a W.d_2, created lazily with
                                                // room for 16. attached is then nulled, and the next
                                                // node comes from F0.f_2.f(stack), as it also does
                                                // when no child matches.
                                                var children = 0
                                                var child: g0.p_2? = attached.q

                                                while (child != null) {
                                                    if ((child.d and 0x400) != 0) {
                                                        ++children

                                                        if (children == 1) {
                                                            attached = child
                                                        } else {
                                                            if (stack == null) {
                                                                stack = W.d_2(arrayOfNulls<g0.p_2>(16))
                                                            }

                                                            if (attached != null) {
                                                                stack.b(attached)
                                                                attached = null
                                                            }

                                                            stack.b(child)
                                                        }
                                                    }

                                                    child = child.h
                                                }

                                                if (children == 1) {
                                                    continue
                                                }
                                            }

                                            attached = F0.f_2.f(stack)
                                        }

                                        val root = node.b

                                        if (!root.o) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }

                                        // Then collect the first focus targets among the descendants.
                                        val branches = W.d_2(arrayOfNulls<g0.p_2>(16))
                                        val firstChild = root.h

                                        // When root.h is null, F0.f_2.b(branches, root) seeds the
                                        // work list; otherwise the list starts with root.h alone.
                                        if (firstChild == null) {
                                            F0.f_2.b(branches, root)
                                        } else {
                                            branches.b(firstChild)
                                        }

                                        while (branches.l()) {
                                            val branch = branches.n(branches.d - 1) as g0.p_2

                                            // A branch whose f lacks bit 0x400 is not scanned
                                            // itself; F0.f_2.b adds to branches from it and the
                                            // loop moves on.
                                            if ((branch.f and 0x400) == 0) {
                                                F0.f_2.b(branches, branch)
                                                continue
                                            }

                                            var descendant: g0.p_2? = branch

                                            // Along the h chain from the branch, only the first
                                            // node whose d has bit 0x400 is walked, with the same
                                            // single-child and stack rules as the first walk. The
                                            // following break then stops the chain, so later
                                            // siblings are not visited from here.
                                            while (descendant != null) {
                                                if ((descendant.d and 0x400) != 0) {
                                                    var descendantStack: W.d_2<g0.p_2>? = null

                                                    while (descendant != null) {
                                                        if (descendant is l0.r_2) {
                                                            focusTargetNodes.a(descendant)
                                                        } else if ((descendant.d and 0x400) != 0 && descendant is F0.n_2) {
                                                            var children = 0
                                                            var child: g0.p_2? = descendant.q

                                                            while (child != null) {
                                                                if ((child.d and 0x400) != 0) {
                                                                    ++children

                                                                    if (children == 1) {
                                                                        descendant = child
                                                                    } else {
                                                                        if (descendantStack == null) {
                                                                            descendantStack = W.d_2(arrayOfNulls<g0.p_2>(16))
                                                                        }

                                                                        if (descendant != null) {
                                                                            descendantStack.b(descendant)
                                                                            descendant = null
                                                                        }

                                                                        descendantStack.b(child)
                                                                    }
                                                                }

                                                                child = child.h
                                                            }

                                                            if (children == 1) {
                                                                continue
                                                            }
                                                        }

                                                        descendant = F0.f_2.f(descendantStack)
                                                    }

                                                    break
                                                }

                                                descendant = descendant.h
                                            }
                                        }
                                    }
                                }

                                slot = slot shr 8
                            }

                            // Breaking when slotCount is not 8 ends the scan right after the
                            // lastIndex word has been read.
                            if (slotCount != 8) {
                                break
                            }
                        }

                        // This check ends the scan when the lastIndex word was skipped by the mask
                        // test and the inner break was never reached.
                        if (index == lastIndex) {
                            break
                        }

                        index++
                    }
                }

                // e is cleared once both walks have run for all its entries; the g() check on e
                // near the end calls p0 when g() returns false.
                focusPropertiesNodes.b()

                val focusEventNodes = owner.d
                val eventElements = focusEventNodes.b
                val eventMetadata = focusEventNodes.a
                val eventLastIndex = eventMetadata.size - 2
                val invalidatedNodes = owner.f

                // This pass reads focusTargetNodes as filled by the first pass, so it has to stay
                // second; the word layout and scan are the same.
                if (eventLastIndex >= 0) {
                    var index = 0

                    while (true) {
                        var slot = eventMetadata[index]

                        if (((slot.inv() shl 7) and slot and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                            val slotCount = 8 - ((index - eventLastIndex).inv() ushr 31)

                            for (slotIndex in 0 until slotCount) {
                                if ((slot and 0xFFL) < 128L) {
                                    val eventNode = eventElements[(index shl 3) + slotIndex] as l0.c_2
                                    val eventModifierNode = eventNode as g0.p_2
                                    var attached: g0.p_2? = eventModifierNode.b
                                    // attached!! throws NullPointerException if
                                    // eventModifierNode.b is null; when its o is false, the event
                                    // node is given Inactive through T and no walk runs.
                                    val isAttached = attached!!.o
                                    val inactive = l0.q_2.Inactive

                                    if (!isAttached) {
                                        eventNode.T(inactive)
                                    } else {
                                        // hasFocusedChild becomes true only when a second l0.r_2
                                        // is met, since it is set while focusedChild still holds
                                        // the previous target; focusedChild always ends as the
                                        // last target reached.
                                        var hasFocusedChild = false
                                        var requiresUpdate = true
                                        var focusedChild: l0.r_2? = null
                                        var stack: W.d_2<g0.p_2>? = null

                                        while (attached != null) {
                                            if (attached is l0.r_2) {
                                                val target = attached

                                                if (focusedChild != null) {
                                                    hasFocusedChild = true
                                                }

                                                // A target for which focusTargetNodes.c returns true
                                                // is added to invalidatedNodes and clears
                                                // requiresUpdate, so T is not called for this event
                                                // node in this pass.
                                                if (focusTargetNodes.c(target)) {
                                                    invalidatedNodes.a(target)
                                                    requiresUpdate = false
                                                }

                                                focusedChild = target
                                            } else if ((attached.d and 0x400) != 0 && attached is F0.n_2) {
                                                var children = 0
                                                var child: g0.p_2? = attached.q

                                                while (child != null) {
                                                    if ((child.d and 0x400) != 0) {
                                                        ++children

                                                        if (children == 1) {
                                                            attached = child
                                                        } else {
                                                            if (stack == null) {
                                                                stack = W.d_2(arrayOfNulls<g0.p_2>(16))
                                                            }

                                                            if (attached != null) {
                                                                stack.b(attached)
                                                                attached = null
                                                            }

                                                            stack.b(child)
                                                        }
                                                    }

                                                    child = child.h
                                                }

                                                if (children == 1) {
                                                    continue
                                                }
                                            }

                                            attached = F0.f_2.f(stack)
                                        }

                                        // This walk mirrors the first pass's descendant walk but
                                        // updates hasFocusedChild, focusedChild and requiresUpdate
                                        // instead of filling focusTargetNodes.
                                        val root = eventModifierNode.b

                                        if (!root.o) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }

                                        val branches = W.d_2(arrayOfNulls<g0.p_2>(16))
                                        val firstChild = root.h

                                        if (firstChild == null) {
                                            F0.f_2.b(branches, root)
                                        } else {
                                            branches.b(firstChild)
                                        }

                                        while (branches.l()) {
                                            val branch = branches.n(branches.d - 1) as g0.p_2

                                            if ((branch.f and 0x400) == 0) {
                                                F0.f_2.b(branches, branch)
                                            } else {
                                                var descendant: g0.p_2? = branch

                                                while (descendant != null) {
                                                    if ((descendant.d and 0x400) != 0) {
                                                        var descendantStack: W.d_2<g0.p_2>? = null

                                                        while (descendant != null) {
                                                            if (descendant is l0.r_2) {
                                                                val target = descendant

                                                                if (focusedChild != null) {
                                                                    hasFocusedChild = true
                                                                }

                                                                if (focusTargetNodes.c(target)) {
                                                                    invalidatedNodes.a(target)
                                                                    requiresUpdate = false
                                                                }

                                                                focusedChild = target
                                                            } else if ((descendant.d and 0x400) != 0 && descendant is F0.n_2) {
                                                                var children = 0
                                                                var child: g0.p_2? = descendant.q

                                                                while (child != null) {
                                                                    if ((child.d and 0x400) != 0) {
                                                                        ++children

                                                                        if (children == 1) {
                                                                            descendant = child
                                                                        } else {
                                                                            if (descendantStack == null) {
                                                                                descendantStack = W.d_2(arrayOfNulls<g0.p_2>(16))
                                                                            }

                                                                            if (descendant != null) {
                                                                                descendantStack.b(descendant)
                                                                                descendant = null
                                                                            }

                                                                            descendantStack.b(child)
                                                                        }
                                                                    }

                                                                    child = child.h
                                                                }

                                                                if (children == 1) {
                                                                    continue
                                                                }
                                                            }

                                                            descendant = F0.f_2.f(descendantStack)
                                                        }

                                                        break
                                                    }

                                                    descendant = descendant.h
                                                }
                                            }
                                        }

                                        // Targets that were invalidated send their own event later.
                                        if (requiresUpdate) {
                                            // If no target was reached, the state is Inactive. If
                                            // exactly one was reached, it is that target's K0().
                                            // Two or more give l0.d_2.o(eventNode).
                                            val focusState = if (hasFocusedChild) {
                                                l0.d_2.o(eventNode)
                                            } else if (focusedChild != null) {
                                                focusedChild.K0()
                                            } else {
                                                inactive
                                            }

                                            eventNode.T(focusState)
                                        }
                                    }
                                }

                                slot = slot shr 8
                            }

                            if (slotCount != 8) {
                                break
                            }
                        }

                        if (index == eventLastIndex) {
                            break
                        }

                        index++
                    }
                }

                focusEventNodes.b()

                // The third pass runs only after c has gathered targets in the first pass and f
                // has gathered invalidated ones in the second.
                val targetElements = focusTargetNodes.b
                val targetMetadata = focusTargetNodes.a
                val targetLastIndex = targetMetadata.size - 2

                if (targetLastIndex >= 0) {
                    var index = 0

                    while (true) {
                        var slot = targetMetadata[index]

                        if (((slot.inv() shl 7) and slot and -0x7F7F7F7F7F7F7F80L) != -0x7F7F7F7F7F7F7F80L) {
                            val slotCount = 8 - ((index - targetLastIndex).inv() ushr 31)

                            for (slotIndex in 0 until slotCount) {
                                if ((slot and 0xFFL) < 128L) {
                                    val target = targetElements[(index shl 3) + slotIndex] as l0.r_2

                                    if (target.o) {
                                        // K0() is read before and after N0(). l0.d_2.A(target)
                                        // runs when the two values differ or when
                                        // invalidatedNodes.c(target) is true, and targets whose o
                                        // is false are skipped.
                                        val previousFocusState = target.K0()
                                        target.N0()

                                        if (previousFocusState != target.K0() || invalidatedNodes.c(target)) {
                                            l0.d_2.A(target)
                                        }
                                    }
                                }

                                slot = slot shr 8
                            }

                            if (slotCount != 8) {
                                break
                            }
                        }

                        if (index == targetLastIndex) {
                            break
                        }

                        index++
                    }
                }

                // c and f are cleared only after the third pass has read both of them.
                focusTargetNodes.b()
                invalidatedNodes.b()

                // owner.b runs after all three sets are cleared and before the g() checks, so
                // those checks see the sets as they stand after it returns.
                owner.b.invoke()

                // Each set whose g() returns false at this point triggers p0 with a message naming
                // that set.
                if (focusPropertiesNodes.g().not()) {
                    android.support.v4.media.session.b_2.p0("Unprocessed FocusProperties nodes")
                }

                if (focusEventNodes.g().not()) {
                    android.support.v4.media.session.b_2.p0("Unprocessed FocusEvent nodes")
                }

                if (focusTargetNodes.g().not()) {
                    android.support.v4.media.session.b_2.p0("Unprocessed FocusTarget nodes")
                }

                return Unit
            }
            11 -> {
                val boxNode = receiver as androidx.compose.ui.focus.b_2

                // boxNode.c runs only when boxNode.f.K0() equals Inactive; any other value makes
                // this a no-op.
                if (boxNode.f.K0() == l0.q_2.Inactive) {
                    boxNode.c.invoke()
                }

                return Unit
            }
            12 -> {
                val viewModel = receiver as RingtoneViewModel

                viewModel.selectedSoundFlow.value = null

                return Unit
            }
            13 -> {
                val viewModel = receiver as RingtoneViewModel
                val player = viewModel.player

                // This is the same three-way choice as kind 0, but keyed on enabledFlow, with no
                // isShownFlow check and no vibration.
                if (viewModel.enabledFlow.value.not()) {
                    player.l0(2)
                    player.z(5, 0L)

                    player.x()
                } else {
                    if (player.v()) {
                        player.w()
                    } else {
                        player.z(5, 0L)
                        player.x()
                    }
                }

                return Unit
            }
            14 -> {
                val viewModel = receiver as RingtoneViewModel

                // w() runs only while enabledFlow is false.
                if (viewModel.enabledFlow.value.not()) {
                    viewModel.player.w()
                }

                return Unit
            }
            15 -> {
                val viewModel = receiver as RingtoneViewModel
                val audioManager = viewModel.audioManager

                // This mirrors kind 3 for the ringtone view model: flags of 0 mute the music
                // stream without any UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)

                return Unit
            }
            16 -> {
                val viewModel = receiver as RingtoneViewModel
                // This mirrors kind 4, using the ringtone view model's maxVolume.
                val maxVolume = viewModel.maxVolume
                val audioManager = viewModel.audioManager

                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0)

                return Unit
            }
            17 -> {
                val viewModel = receiver as SoundListViewModel

                // searchState is reset to an empty set, not to null.
                viewModel.searchState.value = emptySet()

                return Unit
            }
            18 -> {
                val viewModel = receiver as SoundListViewModel

                // launch returns at once, so this action returns Unit before
                // removeFavoritesCoroutine finishes; the work stops if viewModelScope is cancelled
                // when the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.removeFavoritesCoroutine()
                }

                return Unit
            }
            19 -> {
                val viewModel = receiver as SoundListViewModel

                viewModel.errorState.value = null

                return Unit
            }
            20 -> {
                val forceLogger = receiver as s7.c_2

                // Returns true when the current thread's name starts with this prefix; the cast
                // above only enforces the receiver's type.
                return Thread.currentThread().name.startsWith("Firebase Background Thread #")
            }
            21 -> {
                val forceLogger = receiver as s7.c_2

                // This is the same test as kind 20, against the blocking-thread prefix.
                return Thread.currentThread().name.startsWith("Firebase Blocking Thread #")
            }
            22 -> {
                val forceLogger = receiver as s7.c_2

                // Returns true on any thread other than the main looper's thread and false on the
                // main thread.
                return Looper.getMainLooper().isCurrentThread.not()
            }
            else -> {
                val viewModel = receiver as ForYouViewModel

                // pendingState is cleared to null.
                viewModel.pendingState.value = null

                return Unit
            }
        }
    }

}
