/*
 * Packs many small callbacks into one callable class: the integer kind picks a branch, receiver
 * and payload hold the two captured values that branch casts to its own types, and the invoke
 * argument supplies the per-call value. Branches fill lazy lists, forward clicks and toggles into
 * view models, draw a shimmer overlay, build player and web views, and log analytics. Kinds 4, 9,
 * 19, 21, 25 and the fallback return an object; every other branch returns Unit. Some branches
 * create further instances, so kinds chain: kind 10 hands the receiver a kind 8 instance.
 */
package app.ui2

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.withSave
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.common.EffectDisposer
import app.common.ItemKeyLambda
import app.compose.IndexedItemKey
import app.content.model.ChallengeSound
import app.content.model.Sound
import app.effects.NoOpDisposable
import app.flow.mapping.HomeUnlockTask
import app.flow.mapping.HomeViewModel
import app.handlers.SoundRowClickHandler
import app.handlers.TopSoundClickHandler
import app.keys.ItemKeySelector
import app.navigation.video.VideoPlayerViewModel
import app.navigation.video.VideoRewardTask
import app.preferences.Analytics
import app.preferences.AnalyticsEvent
import app.preferences.EventParam
import app.settings.SettingsViewModel
import app.sounds.ChallengeSoundUiState
import app.sounds.ChallengeSoundUnlockTask
import app.sounds.ForYouViewModel
import app.belvirix.SoundListItemContent
import app.belvirix.BelviRixSuccess
import app.web.AdWebViewClient
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.h5.H5AdsWebViewClient
import io.ktor.client.request.forms.FormBuilder
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import paywall.PlayerLifecycleObserver

class MultiActionLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?
) : (Any?) -> Any? {

    /**
     * Every cast is unchecked, so pairing a kind with captured values of other types fails with
     * ClassCastException when that branch runs.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The sound and the view model go into a DispatchLambda of kind 0, and the
                // receiver callback decides when that runs.
                val sound = value as Sound
                (receiver as (Any?) -> Any?).invoke(DispatchLambda(0, payload as SoundViewModel, sound))
            }

            // Kind 1 ignores the invoke argument and always forwards the captured sound.
            1 -> (receiver as (Any?) -> Any?).invoke(payload as Sound)
            2 -> {
                // The folder field is appended before the file part.
                val form = value as FormBuilder
                form.append("folderName", "FeedbackImage")
                // `use` closes the stream even if reading throws; if the resolver yields no
                // stream, bytes stays null and the non-null assertion below throws
                // NullPointerException.
                val bytes =
                    (receiver as ContentResolver).openInputStream(payload as Uri)?.use { it.readBytes() }
                form.append(
                    "file",
                    bytes!!,
                    Headers.build {
                        append(HttpHeaders.ContentType, n9.f_2.a.toString())
                        // The file name is the current time in milliseconds, so two uploads in the
                        // same millisecond get the same name.
                        append(
                            HttpHeaders.ContentDisposition,
                            "filename=" + System.currentTimeMillis()
                        )
                    }
                )
            }

            3 -> {
                // One row per sound: keys come from ItemKeyLambda kind 12 with the selector,
                // content types from kind 1, and rows get the payload click handler; the count is
                // fixed when this block runs.
                val scope = value as LazyListScope
                val sounds = (receiver as BelviRixSuccess).sounds
                val keySelector = TopSoundKeySelector(7)
                scope.items(
                    sounds.size,
                    ItemKeyLambda(12, keySelector, sounds),
                    ItemContentTypeLambda(sounds, 1),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        SoundListItemContent(sounds, payload as TopSoundClickHandler, 0)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            // Kind 4 only builds the disposer over the ad view and state; the caller runs it.
            4 -> return EffectDisposer(7, receiver as AdView, payload as MutableState<*>)

            // When true, the unlock runs in viewModelScope and is cancelled if the view model is
            // cleared; when false, the payload fallback runs instead.
            5 -> if (value as Boolean) {
                val viewModel = receiver as HomeViewModel
                viewModel.viewModelScope.launch(block = HomeUnlockTask(viewModel))
            } else {
                (payload as () -> Any?)()
            }

            6 -> {
                val shimmerOffset = receiver as State<Float>
                val brush = payload as Brush
                val drawScope = value as ContentDrawScope
                // Content is drawn first, so the band sits on top; withSave restores the canvas
                // after the clip and rotation.
                with(drawScope) {
                    drawContent()
                    drawContext.canvas.withSave {
                        clipRect {
                            // The band is 40dp wide, 1.6 times the height tall, starts 20dp above
                            // the top and is tilted 20 degrees about its top-left corner. At
                            // density 2 and offset 100, the pivot and left edge sit at x=200px,
                            // the band is 80px wide and starts at y=-40px.
                            rotate(20f, Offset(shimmerOffset.value.dp.toPx(), 0f)) {
                                drawRect(
                                    brush = brush,
                                    size = Size(40.dp.toPx(), size.height * 1.6f),
                                    topLeft = Offset(shimmerOffset.value.dp.toPx(), -20.dp.toPx())
                                )
                            }
                        }
                    }
                }
            }

            7 -> {
                val scope = value as LazyListScope
                val items = receiver as List<*>
                // A null key means rows are keyed by position, so reordering the list rebinds rows
                // by index.
                scope.items(
                    items.size,
                    null,
                    ItemContentTypeLambda(items, 4),
                    composableLambdaInstance(
                        -1091073711,
                        true,
                        SoundListItemContent(items, payload as SoundRowClickHandler, 1)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            // Kind 8 acts only on true, launching the reward task for the captured id; false does
            // nothing.
            8 -> if (value as Boolean) {
                val viewModel = receiver as VideoPlayerViewModel
                val id = payload as String
                viewModel.viewModelScope.launch(block = VideoRewardTask(viewModel, id))
            }

            9 -> {
                // The controller is hidden and the captured player is attached; this branch does
                // not release the player.
                val playerView = PlayerView(receiver as Context)
                playerView.useController = false
                playerView.player = payload as ExoPlayer
                return playerView
            }

            10 -> {
                val id = value as String
                // The receiver gets a kind 8 instance, so the reward task starts when that
                // callback later receives true.
                Log.d("VideoPlayerRoute", "showRewardedAd")
                (receiver as CallbackForwarder).invoke(
                    MultiActionLambda(8, payload as VideoPlayerViewModel, id)
                )
            }

            11 -> {
                // If the state already holds true, the reward is reported at once and the receiver
                // is not called; false or null passes the receiver a CallbackForwarder of kind 6
                // wrapping the reward callback.
                val onEarnedReward = value as (Any?) -> Any?
                if ((payload as MutableState<Boolean?>).value == true) {
                    onEarnedReward(true)
                } else {
                    (receiver as (Any?) -> Any?)(CallbackForwarder(6, onEarnedReward))
                }
            }

            // The flag is stored before the receiver runs, so the receiver sees the new value.
            12 -> {
                (payload as MutableState<Boolean>).value = value as Boolean
                (receiver as () -> Any?)()
            }

            // Kinds 13 and 14 ignore the invoke argument and pass both captured values on.
            13 -> Ja.d_2.O(receiver as e3.E_2, payload as String)

            14 -> D3.w_2.E(receiver as e3.E_2, payload as e3.H_2)
            15 -> {
                // The same value goes to the local state and the view model's lockToggle.
                val checked = value as Boolean
                (payload as MutableState<Boolean>).value = checked
                (receiver as SettingsViewModel).lockToggle.value = checked
            }

            // The receiver is optional and skipped when null; when present it gets the value
            // before the payload.
            16 -> {
                (receiver as ((Any?) -> Any?)?)?.invoke(value)
                (payload as (Any?) -> Any?).invoke(value)
            }

            17 -> (receiver as fa.c_2).c.removeCallbacks(payload as c7.c_2)

            // The captured sound comes first, then the flag.
            18 -> (receiver as (Any?, Any?) -> Any?)(payload as Sound, value as Boolean)
            // roundToInt rounds ties toward positive infinity: 12.5 gives 13 and -2.5 gives -2; a
            // NaN value throws IllegalArgumentException.
            19 -> return IntOffset(
                (receiver as Animatable<Float, *>).value.roundToInt(),
                (payload as Animatable<Float, *>).value.roundToInt()
            )

            20 -> (receiver as na.c_2).f((payload as na.b_2).c)

            21 -> {
                // The disposer of kind 12 holds the same owner and observer that were registered
                // here.
                val lifecycleOwner = receiver as LifecycleOwner
                val observer = PlayerLifecycleObserver(payload as ExoPlayer)
                lifecycleOwner.lifecycle.addObserver(observer)
                return EffectDisposer(12, lifecycleOwner, observer)
            }

            22 -> {
                val offset = value as Int
                // Start and end are both the tapped offset, so only CLICK annotations covering
                // that character match and the first one wins; no match means nothing happens.
                val annotation = (receiver as AnnotatedString)
                    .getStringAnnotations("CLICK", offset, offset)
                    .firstOrNull()
                if (annotation != null) {
                    val tag = annotation.item
                    val context = payload as Context
                    // Only the Privacy and Terms tags open a link; any other tag is ignored.
                    if (tag == "Privacy") {
                        // startActivity throws when no app can handle the intent; catching
                        // Exception also swallows any other failure from the launch.
                        try {
                            context.startActivity(
                                Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example/policy"))
                            )
                        } catch (e: Exception) {
                            // No app can open the link; the click is ignored.
                        }
                    } else if (tag == "Terms") {
                        try {
                            context.startActivity(
                                Intent("android.intent.action.VIEW", Uri.parse("https://publisher.example/term"))
                            )
                        } catch (e: Exception) {
                            // No app can open the link; the click is ignored.
                        }
                    }
                }
            }

            23 -> {
                // Same layout as kind 3 for challenge sounds: keys come from IndexedItemKey kind
                // 25, content types from kind 8, and clicks go to the payload callback.
                val scope = value as LazyListScope
                val sounds = (receiver as ChallengeSoundUiState).challengeSounds
                val keySelector = ItemKeySelector(26)
                scope.items(
                    sounds.size,
                    IndexedItemKey(25, keySelector, sounds),
                    ItemContentTypeLambda(sounds, 8),
                    composableLambdaInstance(
                        -632812321,
                        true,
                        ChallengeSoundItemContent(sounds, payload as (Any?) -> Any?, 3)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
            }

            24 -> {
                val adReady = value as Boolean
                val viewModel = receiver as ForYouViewModel
                // True launches the unlock for the captured challenge sound; false shows the wait
                // message through the toastMessage state.
                if (adReady) {
                    val challengeSound = payload as ChallengeSound
                    viewModel.viewModelScope.launch(
                        block = ChallengeSoundUnlockTask(viewModel, challengeSound)
                    )
                } else {
                    viewModel.toastMessage.value = "The ads is loading. Please wait a few seconds"
                }
            }

            // Each call logs one screen_view event whose screen_name is the payload string.
            25 -> {
                (receiver as Analytics).logEvent(
                    AnalyticsEvent(
                        "screen_view",
                        listOf(EventParam("screen_name", payload as String))
                    )
                )
                // Logging leaves nothing to undo, so a no-op disposable is returned.
                return NoOpDisposable(2)
            }

            else -> {
                // Every kind not listed above, including negative ones, lands here.
                val context = value as Context
                val view = WebView(context)
                // -1 is MATCH_PARENT in both directions, so the view fills its parent.
                view.layoutParams = ViewGroup.LayoutParams(-1, -1)
                view.settings.javaScriptEnabled = true
                // The ads client wraps the view and delegates other callbacks to the payload
                // client; it is set before loadUrl so the first load passes through it.
                val client = H5AdsWebViewClient(context, view)
                client.setDelegateWebViewClient(payload as AdWebViewClient)
                view.webViewClient = client
                view.loadUrl(receiver as String)
                return view
            }
        }
        // Reached only by branches that do not return early.
        return Unit
    }

}
