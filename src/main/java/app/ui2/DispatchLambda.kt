/*
 * Bundles many unrelated zero-argument callbacks into one Function0 class. The integer kind fixed
 * at construction picks a branch of invoke, which casts the two captured values to the types that
 * branch needs and runs it. Most branches set a captured state's value and then call a captured
 * callback, or forward a captured value to a callback. Others launch a notification-permission
 * request, start an in-app review request, unregister a network callback, slice a URL string, or
 * build serializer descriptors and name-to-index maps. The instance holds only its three
 * constructor values, so an instance always runs the same branch.
 */
package app.ui2

import android.app.Activity
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import app.content.model.Sound
import app.navigation.video.ConfirmCallback
import app.navigation.video.DismissCallback
import app.navigation.video.DispatcherCallback
import app.navigation.video.FinishCallback
import app.navigation.video.GuardedAction
import app.navigation.video.VideoEvent
import app.navigation.video.VideoSoundClickHandler
import app.network.NetworkStateCallback
import app.permission.PermissionRequester
import app.photo.PhotoPagerJob
import nativead.dialog.RefreshHost
import app.review.ReviewPresenter
import app.tasks.TaskCompleteListener
import app.ui.LambdaDispatcher
import app.util.ActionGuard
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Zero-argument callback whose body is chosen by [kind]; the captured values are [first] and [second].
 */
internal class DispatchLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function0<Any?> {
    /**
     * Any kind outside 0 to 22 reaches the else branch. Each branch casts first and second to the
     * types it expects, so an instance built with mismatched values throws ClassCastException only
     * when invoked, not when constructed.
     */
    override fun invoke(): Any? =
        when (kind.toInt()) {
            0 -> {
                val viewModel = first as RingtoneViewModel
                val selectedTone = second as Sound
                viewModel.soundIdFlow.j(selectedTone.id)
                // countDownTimer may be null, and then cancelling is skipped. The timer option
                // still goes to OFF and the playing flag to false, so picking a tone always stops
                // any countdown.
                viewModel.countDownTimer?.cancel()
                viewModel.timerOptionFlow.k(null, TimerOption.OFF)
                viewModel.isPlayingFlow.k(null, false)
                Unit
            }
            1 -> {
                val refresh = first as (Sound) -> Unit
                val updated = second as Sound
                refresh.invoke(updated)
            }
            2 -> {
                val storagePermission = first as (Boolean) -> Unit
                val showDialog = second as U.a0_2
                // The state is cleared before the callback runs, so the callback already sees
                // false.
                showDialog.value = false
                storagePermission.invoke(true)
            }
            3 -> {
                val storagePermission = first as (Boolean) -> Unit
                val launcher = second as PermissionRequester
                // The callback receives true before the launcher is checked, so it has already run
                // when a null launcher causes the IllegalStateException below.
                storagePermission.invoke(true)
                val value = launcher.notificationLauncher
                value ?: throw IllegalStateException("ActivityResultLauncher cannot be null")
                value.launch("android.permission.POST_NOTIFICATIONS")
                Unit
            }
            4 -> {
                val onComplete = first as d.B_2?
                val refreshing = second as U.a0_2
                refreshing.value = false
                // onComplete is nullable; with null, only the state is reset.
                onComplete?.c()
                Unit
            }
            5 -> {
                val lock = first as AtomicBoolean
                val action = second as GuardedAction
                // Instances that capture the same AtomicBoolean share it through runGuarded.
                ActionGuard.runGuarded(lock, action)
                Unit
            }
            6 -> {
                val soundPlayer = first as VideoSoundClickHandler
                val ringtoneSound = second as Sound
                soundPlayer.invoke(ringtoneSound)
                Unit
            }
            7 -> {
                val mutableState = second as U.a0_2
                // The state is set to true before the confirm callback runs; kind 9 does exactly
                // the same.
                mutableState.value = true
                (first as ConfirmCallback).invoke()
                Unit
            }
            8 -> {
                // The host is wrapped in a LambdaDispatcher of kind 4, and that dispatcher, not
                // the host, is handed to the callback.
                val viewModel = second as RefreshHost
                (first as DispatcherCallback).invoke(LambdaDispatcher(viewModel, 4))
                Unit
            }
            9 -> {
                val mutableState = second as U.a0_2
                mutableState.value = true
                (first as ConfirmCallback).invoke()
                Unit
            }
            10 -> {
                val soundPlayer = first as VideoSoundClickHandler
                // Same handler as kind 6, but given a String instead of a Sound.
                val notificationTone = second as String
                soundPlayer.invoke(notificationTone)
                Unit
            }
            11 -> {
                val presenter = first as ReviewPresenter
                // The prompt is hidden before any request is made, so it stays hidden on both the
                // failing and the posting path.
                presenter.setPromptVisible(false)
                val activity = second as Activity
                // Falls back to the activity itself when it has no application context.
                val applicationContext = activity.applicationContext ?: activity
                val manager = M.t_2(U6.h_2(applicationContext))
                val h = manager.c as U6.h_2
                val logger = U6.h_2.c
                logger.f("requestInAppReview (%s)", arrayOf<Any?>(h.b))
                val receiver = h.a
                val task: Task<Any?>
                // A null receiver means nothing is posted. The code logs at error level (6 is
                // Log.ERROR) when that level is enabled for the tag, and builds an already-failed
                // task instead.
                if (receiver == null) {
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e(
                            "PlayCore",
                            K1.s_2.j(logger.c, "Play Store app is either not installed or not the official version", arrayOfNulls<Any>(0)),
                        )
                    }
                    val errorNames = W6.a_2.a
                    // Error text with a link to the error code reference, when the code is known
                    val errorDescription = if (errorNames.containsKey(-1)) {
                        z.h_2.c(
                            errorNames[-1] as String?,
                            " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                            W6.a_2.b[-1] as String?,
                            ")",
                        )
                    } else {
                        ""
                    }
                    // The failed task carries status code -1 and a message like Review Error(-1):
                    // followed by the description, which is empty when the name map has no entry
                    // for -1.
                    task = Tasks.forException(U6.a_2(Status(-1, String.format(Locale.getDefault(), "Review Error(%d): %s", -1, errorDescription))))
                } else {
                    val taskCompletionSource = TaskCompletionSource<Any?>()
                    // The same TaskCompletionSource is passed twice, and the task taken below is
                    // this source's task, so it finishes only when a result or exception is set on
                    // the source.
                    receiver.a().post(V6.h_2(receiver, taskCompletionSource, taskCompletionSource, U6.f_2(h, taskCompletionSource, taskCompletionSource)))
                    task = taskCompletionSource.getTask()
                }
                // Both paths converge here, so TaskCompleteListener kind 4 receives the manager
                // and activity whether the task failed up front or came from the source.
                task.addOnCompleteListener(TaskCompleteListener(4, manager, activity))
                Unit
            }
            12 -> {
                val photoPagerViewModel = second as R.n0_2
                val pagerJob = PhotoPagerJob(photoPagerViewModel, null)
                ea.F_2.B(first as ea.C_2, null, null, pagerJob, 3)
                Unit
            }
            13 -> {
                val callback = first as (VideoEvent) -> Unit
                callback.invoke(second as VideoEvent)
            }
            14 -> {
                // The callback must be the same object that was registered with this
                // ConnectivityManager.
                val networkReceiver = second as NetworkStateCallback
                (first as ConnectivityManager).unregisterNetworkCallback(networkReceiver)
                Unit
            }
            15 -> {
                val context = first as I9.i_2
                val scope = ea.c0_2.b
                val connection = second as o9.f_2
                val writerBlock = Y8.g_2(connection, null)
                // The result is cast to io.ktor.utils.io.k and returned as the lambda's value.
                io.ktor.utils.io.E_2.s(scope, context, writerBlock, 2).b as io.ktor.utils.io.k
            }
            16 -> {
                // Path part of the URL string, without query or fragment
                val segments = first as ArrayList<*>
                // An empty segment list yields an empty string without reading the URL at all.
                val buffer = if (segments.isEmpty()) {
                    ""
                } else {
                    val url = second as n9.K_2
                    // The search starts at the length of url.h.a plus 3. A result of -1 also
                    // yields an empty string.
                    val deepLinkIndex = ba.k.n0(url.f, '/', url.h.a.length + 3, false, 4)
                    if (deepLinkIndex != -1) {
                        val urlString = url.f
                        val inlineMatcher = ba.k.p0(urlString, charArrayOf('?', '#'), deepLinkIndex, false)
                        // The slice runs from the found index up to the index p0 gives for '?' or
                        // '#', or to the end of url.f when p0 gives -1. For example, if n0 gives
                        // 12 and p0 gives 17, characters 12 to 16 are returned.
                        if (inlineMatcher == -1) urlString.substring(deepLinkIndex) else urlString.substring(deepLinkIndex, inlineMatcher)
                    } else ""
                }
                buffer
            }
            17 -> {
                val onDismiss = first as DismissCallback
                val mutableState = second as U.a0_2
                // The state is cleared before onDismiss runs. This mirrors kinds 7 and 9, which
                // set it to true before confirming.
                mutableState.value = false
                onDismiss.invoke()
                Unit
            }
            18 -> {
                val onPicked = first as (Uri) -> Unit
                onPicked.invoke(second as Uri)
            }
            // Both callbacks run in order: first the two-argument one with two empty strings, then
            // the no-argument one.
            19 -> {
                (first as (String, String) -> Unit).invoke("", "")
                (second as () -> Unit).invoke()
            }
            20 -> {
                val enumSerializer = first as wa.x_2
                val values = enumSerializer.a
                val size = values.size
                val serialName = second as String
                // The descriptor is sized to the entry count. Each entry's name is then passed to
                // j with false, in array order, so with three entries j is called three times and
                // the same descriptor is returned.
                val descriptor: wa.b0_2 = wa.w_2(serialName, size)
                for (entry in values) {
                    descriptor.j(entry.name, false)
                }
                descriptor
            }
            21 -> {
                val descriptorKind = ua.j_2.e
                val typeParameters = arrayOf<ua.g_2>()
                val serializer = second as sa.a_2
                // The serializer is captured in a LambdaDispatcher of kind 21 and passed as the
                // builder, together with the name in first and an empty type-parameter array. The
                // result of t1.e_2.c is returned.
                val builder = LambdaDispatcher(serializer, 21)
                t1.e_2.c(first as String, descriptorKind, typeParameters, builder)
            }
            // first runs before the finish callback.
            22 -> {
                (first as () -> Unit).invoke()
                (second as FinishCallback).invoke()
                Unit
            }
            else -> {
                // Maps element names and alternative names to their element index
                val declarationMap = LinkedHashMap<Any, Int>()
                var descriptor = second as xa.d_2
                val serializedJson = descriptor.a.m
                val descriptorName = first as ua.g_2
                // Lowercasing applies only when descriptor.a.m is true and the kind equals
                // ua.i_2.c. Otherwise alias names are registered as written and element names are
                // skipped.
                val selectedMode = serializedJson && descriptorName.kind == ua.i_2.c
                ya.r_2.o(descriptorName, descriptor)
                val elementsCount = descriptorName.d()
                for (elementIndex in 0 until elementsCount) {
                    val annotationsList = ArrayList<Any?>()
                    // Only annotations of type xa.v_2 are kept. When none is found, the names fall
                    // back to an empty array and no alias is registered for this element.
                    for (annotation in descriptorName.f(elementIndex) as Iterable<*>) {
                        if (annotation is xa.v_2) {
                            annotationsList.add(annotation)
                        }
                    }
                    val singleAnnotation = F9.l.x0(annotationsList) as xa.v_2?
                    val alias = singleAnnotation?.names ?: emptyArray<String>()
                    val argumentsType = alias
                    for (profile in argumentsType) {
                        ya.r_2.f(declarationMap, descriptorName, if (selectedMode) profile.lowercase() else profile, elementIndex)
                    }
                    // In lowercase mode the element's own name from e is registered too, so
                    // element 2 with alias Foo and name barName maps both foo and barname to 2.
                    val serialName = if (selectedMode) descriptorName.e(elementIndex).lowercase() else null
                    serialName?.let { name ->
                        ya.r_2.f(declarationMap, descriptorName, name, elementIndex)
                    }
                }
                // An empty map is replaced by F9.v_2.b rather than being returned itself.
                if (declarationMap.isEmpty()) F9.v_2.b else declarationMap
            }
        }
}
