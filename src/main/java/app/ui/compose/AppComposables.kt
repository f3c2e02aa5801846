/*
 * Collects app-wide helpers in the companion of an abstract ComposeHost. They fall into two
 * groups: Compose pieces for the navigation drawer, the onboarding video list, a dialog window,
 * pagers, selection handles and a tutorial overlay; and plain utilities for URL query and
 * Cache-Control parsing, HTTP cacheability, EXIF-aware bitmap decoding, linear-light color
 * blending, float packing, theme attributes and continuation wrappers. The suppression lets the
 * file reach internal library declarations such as okhttp3.internal.toNonNegativeInt. The only
 * shared state is BitmapCache, reused by createBlurredBitmap, and one view tag that setViewOwner
 * writes and findRegistryOwner reads. Helpers chain: parseQuery feeds parseQueryParam, which trims
 * with trimStart/trimEnd, and lerpColor goes through srgbToLinear and linearToSrgb.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import ads.AdRepository
import analytics.TrackScreen
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.NetworkRequest
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import cache.BitmapCache
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCancellationBehavior
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.google.accompanist.permissions.MutablePermissionState
import com.google.android.gms.ads.nativead.NativeAd
import config.LocalRemoteConfig
import constraints.NetworkRequestWrapper
import exif.ExifReader
import guide.TutorialController
import header.OnboardingHeader
import host.ComposeHost
import intrinsics.CompletionWrapper
import intrinsics.RestrictedCompletionWrapper
import intrinsics.RestrictedUninterceptedContinuation
import intrinsics.UninterceptedContinuation
import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder
import io.ktor.http.decodeURLQueryComponent
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import app.ads.BigQAdEntity
import logging.WorkLogger
import media.DecodeErrors
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.toNonNegativeInt
import onboarding.OnboardingUiState
import onboarding.OnboardingViewModel
import pager.PagerLayout
import popup.DialogHostWindow
import popup.StackMeasurePolicy
import app.model.NetworkBigQAd
import saveable.SaveableStateHolderWrapper
import selection.HandleContent
import selection.HandleHeight
import selection.HandlePositionProvider
import selection.HandleSemantics
import selection.HandleWidth
import selection.OffsetProvider
import selection.drawHandle
import theme.DrawerContainerColor
import theme.DrawerItemColor
import theme.PremiumCardColor
import theme.TitleTextColor
import tutorial.TutorialState
import video.VideoItem

/**
 * Host base whose start and stop hooks do nothing; all real behavior lives in the companion, so
 * callers use these helpers without an instance.
 */
abstract class AppComposables : ComposeHost {
    override fun onStart() {}
    override fun onStop() {}

    companion object {
        @Composable
        fun ContentBox(modifier: Modifier, content: @Composable () -> Unit) {
            // Measurement and placement of every child are left entirely to StackMeasurePolicy;
            // this composable only forwards the modifier and content.
            Layout(content = content, modifier = modifier, measurePolicy = StackMeasurePolicy)
        }

        /**
         * Stops at the first character whose code is 128 or above, or that Character.isLetter
         * accepts. So "12:30" gives false, "a1" gives true, and an empty string gives false.
         */
        fun hasLetterOrNonAscii(s: String): Boolean {
            for (ch in s) {
                if (ch.code >= 128 || Character.isLetter(ch)) return true
            }
            return false
        }

        /**
         * Registers a callback that is enabled from the start and is tied to the owner's
         * lifecycle, so the dispatcher drops it when the owner is destroyed. onBack runs with the
         * callback as receiver, so it can disable or remove itself.
         */
        fun addBackCallback(
            dispatcher: OnBackPressedDispatcher,
            owner: LifecycleOwner,
            onBack: OnBackPressedCallback.() -> Unit
        ) {
            dispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            })
        }

        /**
         * Drives a Lottie animatable from isPlaying: each change of composition, isPlaying, frame
         * scale or iterations cancels the running animation at once and starts a new one. Resuming
         * continues from the previous progress unless a restart is due.
         */
        @Composable
        fun animateCompositionAsState(
            composition: LottieComposition?,
            isPlaying: Boolean = true,
            restartOnPlay: Boolean = true,
            iterations: Int = 1
        ): LottieAnimatable {
            val cancellationBehavior = LottieCancellationBehavior.Immediately
            // iterations 0 or below fails here, before any state is remembered.
            require(iterations > 0) { "Iterations must be a positive number ($iterations)." }
            val speed = 1f
            // speed is fixed at 1, so this check always passes; the speed actually used is
            // frameScale.
            require(speed.isFinite()) { "Speed must be a finite number. It is $speed." }
            val animatable = rememberLottieAnimatable()
            // Remembers the play state seen by the previous effect run, which is how a
            // false-to-true transition is detected.
            val wasPlaying = remember { mutableStateOf(isPlaying) }
            val context = LocalContext.current
            // Follows the system animator duration scale
            val frameScale = 1f / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1f)
            // With a system scale of 2 the speed becomes 0.5, and with 0.5 it becomes 2. The null
            // key has no effect on restarts.
            LaunchedEffect(composition, isPlaying, null, frameScale, iterations) {
                // Example: isPlaying goes true, false, true with restartOnPlay set. The false run
                // stores false, so the next true run sees a transition and restarts from the
                // beginning instead of continuing.
                val restart = isPlaying && !wasPlaying.value && restartOnPlay
                // Stored before the early return, so a pause is recorded even though nothing is
                // animated for it.
                wasPlaying.value = isPlaying
                if (!isPlaying) return@LaunchedEffect
                animatable.animate(
                    composition,
                    iterations = iterations,
                    speed = frameScale,
                    continueFromPreviousAnimate = !restart,
                    cancellationBehavior = cancellationBehavior
                )
            }
            return animatable
        }

        /**
         * Adds one query segment s[start, end) to the builder. equalsIndex is the first '=' in the
         * segment, or -1 when there is none. Both name and value are whitespace-trimmed, and a
         * segment whose trimmed name is empty is dropped entirely, value included.
         */
        fun parseQueryParam(builder: ParametersBuilder, s: String, start: Int, equalsIndex: Int, end: Int, decode: Boolean) {
            // No '=' means a bare name such as "flag", which is added with an empty list of values
            // rather than an empty-string value.
            if (equalsIndex == -1) {
                val a0 = trimStart(start, end, s)
                val e = trimEnd(a0, end, s)
                if (e > a0) {
                    val name = if (decode) {
                        s.decodeURLQueryComponent(a0, e)
                    } else {
                        s.substring(a0, e)
                    }
                    builder.appendAll(name, emptyList())
                }
            } else {
                // The name ends at the '='. For "a = b" the name is "a" and the value is "b" after
                // both sides are trimmed.
                val a0 = trimStart(start, equalsIndex, s)
                val e = trimEnd(a0, equalsIndex, s)
                if (e > a0) {
                    val name = if (decode) {
                        s.decodeURLQueryComponent(a0, e)
                    } else {
                        s.substring(a0, e)
                    }
                    // The value runs from just after the '=' to the segment end. Any later '='
                    // stays in the value, so "a=b=c" yields the value "b=c".
                    val v0 = trimStart(equalsIndex + 1, end, s)
                    val v1 = trimEnd(v0, end, s)
                    val value = if (decode) {
                        // Only in the value does '+' decode to a space; names are decoded without
                        // that rule.
                        s.decodeURLQueryComponent(v0, v1, plusIsSpace = true)
                    } else {
                        s.substring(v0, v1)
                    }
                    builder.append(name, value)
                }
            }
        }

        /**
         * Copies the network item's fields into the entity one by one and adds the local URI
         * strings supplied for the icon and the three video aspect ratios.
         */
        fun toNativeAdModel(
            item: NetworkBigQAd,
            iconUriString: String,
            videoUriString1_1: String,
            videoUriString3_4: String,
            videoUriString16_9: String
        ): BigQAdEntity {
            return BigQAdEntity(
                id = item.id,
                packageName = item.packageName,
                headline = item.headline,
                body = item.body,
                iconUrl = item.iconUrl,
                iconUriString = iconUriString,
                videoUrl1_1 = item.videoUrl1_1,
                videoUriString1_1 = videoUriString1_1,
                videoUrl3_4 = item.videoUrl3_4,
                videoUriString3_4 = videoUriString3_4,
                videoUrl16_9 = item.videoUrl16_9,
                videoUriString16_9 = videoUriString16_9
            )
        }

        /**
         * Builds a not-yet-started continuation that runs block with receiver and finishes into
         * completion.
         */
        fun createUninterceptedCoroutine(
            receiver: Continuation<*>,
            completion: Continuation<Any?>,
            block: Function2<Any?, Continuation<Any?>, Any?>
        ): Continuation<Unit> {
            // When block is itself a BaseContinuationImpl, its own create builds the continuation
            // directly.
            return if (block is BaseContinuationImpl) {
                block.create(receiver, completion)
            } else {
                // Otherwise a wrapper is chosen by context: the restricted wrapper when completion
                // has EmptyCoroutineContext, and a context-carrying one in every other case.
                val context = completion.context
                if (context === EmptyCoroutineContext) {
                    RestrictedUninterceptedContinuation(completion, receiver, block)
                } else {
                    UninterceptedContinuation(completion, context, block, receiver)
                }
            }
        }

        /**
         * Draws a mask into a shared Alpha8 bitmap: the whole bitmap is cleared, then a
         * radius-by-radius square is filled at the top-left, then a circle of that radius is
         * centered at (radius, radius). The cached bitmap is returned, so each call overwrites
         * what an earlier call received.
         */
        fun createBlurredBitmap(scope: CacheDrawScope, radius: Float): ImageBitmap {
            // Example: radius 7.3 gives ceil 8 and a required side of 16 pixels.
            val size = ceil(radius).toInt() * 2
            var imageBitmap = BitmapCache.imageBitmap
            var canvas = BitmapCache.canvas
            val cachedDrawScope = BitmapCache.drawScope
            // A bitmap is allocated only when none is cached or the cached one is too small in
            // either dimension. A larger cached bitmap is reused as is, so the result can exceed
            // the required size.
            if (imageBitmap == null || canvas == null || size > imageBitmap.width || size > imageBitmap.height) {
                imageBitmap = ImageBitmap(size, size, ImageBitmapConfig.Alpha8)
                BitmapCache.imageBitmap = imageBitmap
                canvas = Canvas(imageBitmap)
                BitmapCache.canvas = canvas
            }
            // The draw scope is created once and kept in BitmapCache for later calls.
            val drawScope = cachedDrawScope ?: CanvasDrawScope().also { BitmapCache.drawScope = it }
            val layoutDirection = scope.layoutDirection
            // The shared scope's density, direction, canvas and size are saved here and restored
            // after drawing, so the scope never keeps pointing at this canvas or at the caller's
            // density.
            val params = drawScope.drawParams
            val previousDensity = params.density
            val previousLayoutDirection = params.layoutDirection
            val previousCanvas = params.canvas
            val previousSize = params.size
            params.density = scope
            params.layoutDirection = layoutDirection
            params.canvas = canvas
            // Size comes from the actual bitmap, not from the required size, so the clear below
            // covers every pixel of a reused, larger bitmap.
            params.size = Size(imageBitmap.width.toFloat(), imageBitmap.height.toFloat())
            canvas.save()
            // BlendMode.Clear wipes any mask left by a previous call before the new shapes are
            // drawn.
            drawScope.drawRect(color = Color.Black, size = drawScope.size, blendMode = BlendMode.Clear)
            drawScope.drawRect(color = Color(0xFF000000), size = Size(radius, radius))
            drawScope.drawCircle(color = Color(0xFF000000), radius = radius, center = Offset(radius, radius))
            canvas.restore()
            params.density = previousDensity
            params.layoutDirection = previousLayoutDirection
            params.canvas = previousCanvas
            params.size = previousSize
            return imageBitmap
        }

        /**
         * Builds a NetworkRequest from platform capability and transport constants and wraps it.
         */
        fun buildNetworkRequest(capabilities: IntArray, transports: IntArray): NetworkRequestWrapper {
            val builder = NetworkRequest.Builder()
            for (cap in capabilities) {
                // A capability the platform rejects with IllegalArgumentException is skipped, and
                // a warning is logged only when WorkLogger's level is WARN or lower. Every other
                // capability is still added.
                try {
                    builder.addCapability(cap)
                } catch (e: IllegalArgumentException) {
                    val logger = WorkLogger.get()
                    val message = "Ignoring adding capability '$cap'"
                    if (logger.loggingLevel <= Log.WARN) {
                        Log.w(NetworkRequestWrapper.TAG, message, e)
                    }
                }
            }
            // Transports have no such guard, so a rejected transport throws out of this method.
            for (t in transports) {
                builder.addTransportType(t)
            }
            return NetworkRequestWrapper(builder.build())
        }

        /**
         * Decodes the first length bytes into a bitmap, then rotates it according to the EXIF
         * orientation found in the same bytes. The result is a new rotated bitmap, or the decoded
         * one when no rotation applies.
         */
        @Throws(IOException::class)
        fun decodeOrientedBitmap(length: Int, bytes: ByteArray): Bitmap {
            var bitmap = BitmapFactory.decodeByteArray(bytes, 0, length, null)

            // A null result from BitmapFactory becomes a thrown error instead of a null return.
            if (bitmap == null) {
                throw DecodeErrors.create(IllegalStateException(), "Could not decode image data")
            }

            // The EXIF reader scans the whole array, not just the first length bytes. The stream
            // is closed once the reader is built.
            val exifReader = ByteArrayInputStream(bytes).use { tempStream ->
                ExifReader(tempStream)
            }
            val orientationAttribute = exifReader.findAttribute("Orientation")
            // The default of 1 is kept when the tag is missing or its value cannot be parsed as a
            // number.
            var orientation = 1
            if (orientationAttribute != null) {
                try {
                    orientation = orientationAttribute.getIntValue(exifReader.byteOrder)
                } catch (e: NumberFormatException) {
                }
            }

            // Values 3 and 4 map to 180 degrees, 6 and 7 to 90, and 5 and 8 to 270; any other
            // value means no rotation.
            val rotationAngle = when (orientation) {
                3 -> 180
                4 -> 180
                5 -> 270
                6 -> 90
                7 -> 90
                8 -> 270
                else -> 0
            }

            if (rotationAngle != 0) {
                val matrix = Matrix().apply { postRotate(rotationAngle.toFloat()) }
                // A 90 or 270 degree rotation swaps the dimensions, so a 4000x3000 decode becomes
                // 3000x4000. Filtering is off.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            }

            return bitmap
        }

        fun intsEqual(a: Int, b: Int): Boolean {
            return a == b
        }

        /**
         * Blends two ARGB ints: alpha is interpolated directly, while red, green and blue are
         * converted to linear light, interpolated there, and converted back. Example: halfway from
         * 0xFF000000 to 0xFFFFFFFF, linear 0.5 maps back to about 0.735, so the result is
         * 0xFFBCBCBC, not 0xFF808080.
         */
        fun lerpColor(fraction: Float, start: Int, end: Int): Int {
            // Equal colors and fractions at or beyond 0 and 1 return an endpoint unchanged, which
            // skips all float rounding.
            if (start == end) return start
            if (fraction <= 0f) return start
            if (fraction >= 1f) return end

            // ushr keeps alpha unsigned: 0xFF000000 is negative as an Int, but this still gives
            // 255/255 = 1.
            val a1 = (start ushr 24) / 255f
            val a2 = (end ushr 24) / 255f
            val r1 = srgbToLinear(((start ushr 16) and 0xFF) / 255f)
            val g1 = srgbToLinear(((start ushr 8) and 0xFF) / 255f)
            val b1 = srgbToLinear((start and 0xFF) / 255f)
            val r2 = srgbToLinear(((end ushr 16) and 0xFF) / 255f)
            val g2 = srgbToLinear(((end ushr 8) and 0xFF) / 255f)
            val b2 = srgbToLinear((end and 0xFF) / 255f)
            val a = a1 + (a2 - a1) * fraction
            val r = r1 + (r2 - r1) * fraction
            val g = g1 + (g2 - g1) * fraction
            val b = b1 + (b2 - b1) * fraction
            // Each channel is rounded to the nearest 0–255 step and shifted back into its byte.
            return ((a * 255f).roundToInt() shl 24) or
                    ((linearToSrgb(r) * 255f).roundToInt() shl 16) or
                    ((linearToSrgb(g) * 255f).roundToInt() shl 8) or
                    (linearToSrgb(b) * 255f).roundToInt()
        }

        /**
         * Walks from the view up through its View ancestors and returns the first tag under this
         * key that is a SavedStateRegistryOwner, or null. It pairs with setViewOwner, which writes
         * the same key.
         */
        fun findRegistryOwner(view: View): SavedStateRegistryOwner? {
            return generateSequence(view) { it.parent as? View }
                .mapNotNull { it.getTag(2131362622) as? SavedStateRegistryOwner }
                .firstOrNull()
        }

        /**
         * Returns the 52 fraction bits of d's raw IEEE 754 value, with the implicit leading bit
         * added for normal values. Example: 1.0 has fraction bits 0 and exponent 0, so the result
         * is 0x10000000000000 (2^52).
         */
        fun doubleToMantissa(d: Double): Long {
            // isNormal rejects only NaN and infinities; zero and subnormals pass through.
            if (!isNormal(d)) throw IllegalArgumentException("not a normal value")
            val exponent = Math.getExponent(d)
            // The mask keeps the low 52 bits, dropping the sign and exponent.
            val mantissa = d.toRawBits() and 0xfffffffffffffL
            // Subnormal values have no implicit leading bit
            return if (exponent == -1023) mantissa shl 1 else mantissa or 0x10000000000000L
        }

        @Composable
        fun getStringResource(id: Int): String {
            // Read so the string is resolved again after a configuration change
            LocalConfiguration.current
            // The resource is looked up on every recomposition; nothing is cached.
            return LocalContext.current.resources.getString(id)
        }

        /**
         * Continuations that are ContinuationImpl are returned in their intercepted form, for
         * example wrapped by a dispatcher. Any other continuation comes back unchanged.
         */
        fun getIntercepted(continuation: Continuation<*>): Continuation<*> {
            return (continuation as? ContinuationImpl)?.intercepted() ?: continuation
        }

        /**
         * Decides whether a response may be stored. Statuses 200, 203, 204, 300, 301, 308, 404,
         * 405, 410, 414 and 501 qualify. 302 and 307 qualify only with explicit freshness or
         * visibility. Every other status is rejected.
         */
        fun isCacheable(response: Response, request: Request): Boolean {
            when (response.code) {
                200, 410, 414, 501, 203, 204 -> {
                }

                // Example: a 302 with "Cache-Control: max-age=60" passes this check. A bare 302
                // with no Expires header, no max-age, and neither public nor private is rejected.
                307, 302 -> {
                    if (response.header("Expires") == null &&
                        response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.isPublic &&
                        !response.cacheControl.isPrivate
                    ) {
                        return false
                    }
                }

                308, 404, 405, 300, 301 -> {
                }

                else -> return false
            }
            // no-store on either the response or the request rules out storage, even for a status
            // that otherwise qualifies.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }

        /**
         * Math.getExponent returns 1024 only for NaN and infinities, so this is true for every
         * finite double, including zero and subnormals.
         */
        fun isNormal(d: Double): Boolean {
            return Math.getExponent(d) <= 1023
        }

        /**
         * Scales the color's existing alpha instead of replacing it. Example: a color at alpha 0.8
         * with factor 0.5 ends at 0.4. NaN or a factor of 1 or more returns the color untouched.
         */
        fun multiplyAlpha(color: Color, alpha: Float): Color {
            return when {
                alpha.isNaN() || alpha >= 1.0f -> color
                else -> color.copy(alpha = color.alpha * alpha)
            }
        }

        fun parseCacheControl(headers: Headers): CacheControl {
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false

            var canUseHeaderValue = true
            var headerValue: String? = null

            loop@ for (i in 0 until headers.size) {
                val name = headers.name(i)
                val value = headers.value(i)

                // A second Cache-Control header is still parsed for directives; only its raw text
                // stops being kept.
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    if (headerValue == null) {
                        headerValue = value
                    } else {
                        canUseHeaderValue = false
                    }
                } else if (name.equals("Pragma", ignoreCase = true)) {
                    canUseHeaderValue = false
                } else {
                    continue@loop
                }

                // Each pass reads one directive up to '=', ',' or ';'. After a bare parameter, pos
                // is left on the separator, so the next pass reads an empty directive that matches
                // nothing and steps past it.
                var pos = 0
                while (pos < value.length) {
                    val tokenStart = pos
                    var tokenEnd = pos
                    while (tokenEnd < value.length && value[tokenEnd] !in "=,;") tokenEnd++
                    val directive = value.substring(tokenStart, tokenEnd).trim()
                    val parameter: String?

                    if (tokenEnd == value.length || value[tokenEnd] == ',' || value[tokenEnd] == ';') {
                        // No parameter follows, so parsing resumes just past the separator.
                        pos = tokenEnd + 1
                        parameter = null
                    } else {
                        // Spaces and tabs after '=' are skipped before the parameter is read.
                        var parameterStart = tokenEnd + 1
                        while (parameterStart < value.length &&
                            (value[parameterStart] == ' ' || value[parameterStart] == '\t')
                        ) {
                            parameterStart++
                        }

                        // A quoted parameter runs to the next '"', and the quotes are not kept.
                        // Example: no-cache="Set-Cookie" gives the parameter Set-Cookie.
                        if (parameterStart < value.length && value[parameterStart] == '"') {
                            val quotedStart = parameterStart + 1
                            // An unclosed quote takes the rest of the header as the parameter.
                            val quotedEnd = value.indexOf('"', quotedStart).let { if (it == -1) value.length else it }
                            parameter = value.substring(quotedStart, quotedEnd)
                            pos = quotedEnd + 1
                        } else {
                            // An unquoted parameter runs to the next ',' or ';' and is trimmed.
                            // Example: "max-age=60, private" gives the parameter "60", and a later
                            // pass reads "private".
                            pos = parameterStart
                            while (pos < value.length && value[pos] !in ",;") pos++
                            parameter = value.substring(parameterStart, pos).trim()
                        }
                    }

                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                        "no-store".equals(directive, ignoreCase = true) -> noStore = true
                        "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = parameter.toNonNegativeInt(-1)
                        "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                        "private".equals(directive, ignoreCase = true) -> isPrivate = true
                        "public".equals(directive, ignoreCase = true) -> isPublic = true
                        "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                        "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds = parameter.toNonNegativeInt(Int.MAX_VALUE)
                        "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = parameter.toNonNegativeInt(-1)
                        "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                        "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                        "immutable".equals(directive, ignoreCase = true) -> immutable = true
                    }
                }
            }

            if (!canUseHeaderValue) {
                headerValue = null
            }
            return CacheControl(
                noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
                maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable, headerValue
            )
        }

        /**
         * Splits a raw query on '&' and stores names and values without percent-decoding, because
         * decode is false on every call. Example: "a=1&b" gives a -> ["1"] and b with no values.
         */
        fun parseQuery(query: String): Parameters {
            // An empty query returns the shared empty Parameters without creating a builder.
            if (query.lastIndex < 0) return Parameters.Empty
            val builder = ParametersBuilder()
            val lastIndex = query.lastIndex
            var count = 0
            var nameIndex = 0
            var equalIndex = -1
            // Only the first '=' of a segment is recorded; equalIndex resets to -1 at every '&'.
            for (index in 0..lastIndex) {
                // At most 1000 parameters are read
                if (count == 1000) break
                when (query[index]) {
                    '&' -> {
                        // An empty segment, as in "a&&b", trims to nothing and adds no parameter,
                        // but it still counts toward the limit.
                        parseQueryParam(builder, query, nameIndex, equalIndex, index, false)
                        nameIndex = index + 1
                        count++
                        equalIndex = -1
                    }

                    '=' -> if (equalIndex == -1) equalIndex = index
                }
            }
            // The trailing segment, which has no closing '&', is parsed here unless the limit was
            // reached. In that case everything after the thousandth '&' is dropped.
            if (count != 1000) {
                parseQueryParam(builder, query, nameIndex, equalIndex, query.length, false)
            }
            return builder.build()
        }

        /**
         * Resolves a theme attribute with references followed. Returns null when the theme does
         * not define it.
         */
        fun resolveThemeAttr(attr: Int, context: Context): TypedValue? {
            val tv = TypedValue()
            val resolved = context.theme.resolveAttribute(attr, tv, true)
            return tv.takeIf { resolved }
        }

        fun resolveThemeBoolean(context: Context, defaultValue: Boolean, attr: Int): Boolean {
            val typedValue = resolveThemeAttr(attr, context)
            val booleanType = 18
            // The value is accepted only when its type equals booleanType; any nonzero data counts
            // as true. A missing attribute or one of another type yields defaultValue.
            return if (typedValue != null && typedValue.type == booleanType) {
                typedValue.data != 0
            } else {
                defaultValue
            }
        }

        /**
         * Same lookup as resolveThemeAttr, except that a missing attribute throws with the
         * attribute's resource name and the caller's name in the message.
         */
        fun requireThemeAttr(
            context: Context,
            attr: Int,
            name: String
        ): TypedValue {
            return resolveThemeAttr(attr, context)
                ?: throw IllegalArgumentException(
                    "${name} requires a value for the ${context.resources.getResourceName(attr)} attribute to be set " +
                    "in your app theme. You can either set the attribute in your theme or update " +
                    "your theme to inherit from Theme.MaterialComponents (or a descendant)."
                )
        }

        /**
         * Stores the owner, or clears it with null, under the key that findRegistryOwner searches.
         */
        fun setViewOwner(view: View, owner: SavedStateRegistryOwner?) {
            view.setTag(2131362622, owner)
        }

        /**
         * Moves end left past whitespace but never below start, so the result is in [start, end].
         * With start already past leading whitespace, an all-blank range collapses to start.
         */
        fun trimEnd(start: Int, end: Int, s: String): Int {
            var e = end
            while (e > start && s[e - 1].isWhitespace()) e--
            return e
        }

        /**
         * Moves start right past whitespace but never beyond end. An all-blank range returns end.
         */
        fun trimStart(start: Int, end: Int, s: String): Int {
            var st = start
            while (st < end && s[st].isWhitespace()) st++
            return st
        }

        /**
         * Runs block at once with receiver and a wrapped completion, and returns what block
         * returns, which can be the suspension marker.
         */
        fun invokeWithContinuation(
            block: Function2<Any?, Continuation<Any?>, Any?>,
            receiver: Any?,
            continuation: Continuation<Any?>
        ): Any? {
            val context = continuation.context
            // The wrapper depends on the context the same way as in createUninterceptedCoroutine:
            // the restricted one for EmptyCoroutineContext, the context-carrying one otherwise.
            val wrapped = if (context === EmptyCoroutineContext) {
                RestrictedCompletionWrapper(continuation)
            } else {
                CompletionWrapper(continuation, context)
            }
            return block.invoke(receiver, wrapped)
        }

        /**
         * Places the drawer's sheet content in a ModalDrawerSheet with the drawer container color.
         * The caller's closeDrawer reaches the content as onClose; every other callback is passed
         * through unchanged.
         */
        @Composable
        fun NavigationDrawer(
            modifier: Modifier = Modifier,
            closeDrawer: () -> Unit,
            onShareAppClick: () -> Unit,
            onRateAppClick: () -> Unit,
            onFeedbackClick: () -> Unit,
            onPrivacyPolicyClick: () -> Unit,
            onContactClick: () -> Unit,
            onVersionClick: () -> Unit,
            onPremiumClick: () -> Unit,
            isPremium: Boolean?,
            onSwitchVibration: (Boolean) -> Unit,
            showVersion: Boolean
        ) {
            ModalDrawerSheet(
                modifier = modifier,
                drawerContainerColor = DrawerContainerColor
            ) {
                DrawerSheetContent(
                    isPremium = isPremium,
                    onPremiumClick = onPremiumClick,
                    onClose = closeDrawer,
                    showVersion = showVersion,
                    onSwitchVibration = onSwitchVibration,
                    onShareAppClick = onShareAppClick,
                    onRateAppClick = onRateAppClick,
                    onFeedbackClick = onFeedbackClick,
                    onPrivacyPolicyClick = onPrivacyPolicyClick,
                    onContactClick = onContactClick,
                    onVersionClick = onVersionClick
                )
            }
        }

        /**
         * Modal drawer around the screen content. Its drawer pane is built by MainDrawerContent
         * from the shared drawer state, a coroutine scope and the current Context. When no scope
         * is passed, the default scope is tied to this composition and cancelled when it leaves.
         */
        @Composable
        fun MainDrawer(
            modifier: Modifier,
            drawerState: DrawerState,
            gesturesEnabled: Boolean,
            onFeedbackClick: () -> Unit,
            scope: CoroutineScope = rememberCoroutineScope(),
            onPremiumClick: () -> Unit,
            isPremium: Boolean?,
            showVersion: Boolean,
            showAds: Boolean,
            showRatingBottomSheet: (Boolean) -> Unit,
            onSwitchVibration: (Boolean) -> Unit,
            content: @Composable () -> Unit
        ) {
            val context = LocalContext.current
            ModalNavigationDrawer(
                drawerContent = {
                    MainDrawerContent(
                        scope, drawerState, context, showRatingBottomSheet, onFeedbackClick,
                        onPremiumClick, isPremium, onSwitchVibration, showAds
                    )
                },
                modifier = modifier,
                drawerState = drawerState,
                gesturesEnabled = gesturesEnabled,
                content = { content() }
            )
        }

        /**
         * Puts a's raw float bits in the high 32 bits and b's in the low 32. Example: 1f and -1f
         * give 0x3F800000BF800000. Without the masks, -1f's negative bit pattern would sign-extend
         * and fill the high half with ones.
         */
        fun packFloatPair(a: Float, b: Float): Long {
            return (a.toRawBits().toLong() and 0xFFFFFFFFL shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        /**
         * Shows content in a separate DialogHostWindow that is composed as a child of this
         * composition. The window is shown when this call enters composition, and it is dismissed
         * and its composition disposed when the call leaves.
         */
        @Composable
        fun ComposeInFragment(
            onDismissRequest: () -> Unit,
            properties: DialogProperties = DialogProperties(),
            content: @Composable () -> Unit
        ) {
            val view = LocalView.current
            val density = LocalDensity.current
            val layoutDirection = LocalLayoutDirection.current
            val composition = rememberCompositionContext()
            // The window reads content through this updated state, so a new content lambda
            // recomposes inside the existing window instead of rebuilding it.
            val currentContent by rememberUpdatedState(content)
            // The ID is saved across recreation, so a recreated window gets the same ID.
            val dialogId = rememberSaveable { UUID.randomUUID() }
            // The window is rebuilt only when the view or density changes. onDismissRequest,
            // properties and layoutDirection are taken at creation and refreshed by the SideEffect
            // below.
            val dialog = remember(view, density) {
                DialogHostWindow(onDismissRequest, properties, view, layoutDirection, density, dialogId).apply {
                    val layout = contentLayout
                    // Linking to the parent composition context passes this composition's
                    // CompositionLocals, such as theme and density, into the window.
                    layout.setParentCompositionContext(composition)
                    layout.content.value = { currentContent() }
                    layout.composeOnAttach = true
                    layout.createComposition()
                }
            }
            DisposableEffect(dialog) {
                dialog.show()
                onDispose {
                    dialog.dismiss()
                    dialog.disposeComposition()
                }
            }
            // Runs after every successful composition, so the window always has the latest dismiss
            // callback, properties and layout direction.
            SideEffect {
                dialog.updateParameters(onDismissRequest, properties, layoutDirection)
            }
        }

        /**
         * Same packing as packFloatPair: a's bits in the high half and b's in the low half, both
         * masked against sign extension.
         */
        fun packFloatsToLong(a: Float, b: Float): Long {
            return (a.toRawBits().toLong() and 0xFFFFFFFFL shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        /**
         * Premium entry shown as a 16dp-rounded card inset 12dp on each side; both callbacks go to
         * the content unchanged.
         */
        @Composable
        fun PremiumButton(onPremiumClick: () -> Unit, closeDrawer: () -> Unit) {
            Surface(
                modifier = Modifier.padding(horizontal = 12.dp),
                shape = RoundedCornerShape(16.dp),
                color = PremiumCardColor
            ) {
                PremiumButtonContent(onPremiumClick, closeDrawer)
            }
        }

        /**
         * Drawer row on a 16dp-rounded surface inset 12dp, filled with DrawerItemColor at 15%
         * alpha. Clicks go to onClick.
         */
        @Composable
        fun DrawerItem(
            modifier: Modifier = Modifier,
            icon: Painter,
            name: String,
            onClick: () -> Unit
        ) {
            Surface(
                modifier = Modifier.padding(horizontal = 12.dp),
                shape = RoundedCornerShape(16.dp),
                color = DrawerItemColor.copy(alpha = 0.15f)
            ) {
                DrawerItemContent(onClick, icon, name)
            }
        }

        /**
         * Toggle row styled like DrawerItem. The switch shows checked and reports new values
         * through onSwitch.
         */
        @Composable
        fun DrawerSwitchItem(
            modifier: Modifier = Modifier,
            icon: Painter,
            name: String,
            checked: Boolean,
            onSwitch: (Boolean) -> Unit
        ) {
            Surface(
                modifier = Modifier.padding(horizontal = 12.dp),
                shape = RoundedCornerShape(16.dp),
                color = DrawerItemColor.copy(alpha = 0.15f)
            ) {
                DrawerSwitchItemContent(icon, name, checked, onSwitch)
            }
        }

        /**
         * Converts one sRGB channel in 0..1 to linear light. Values up to 0.04045 use the straight
         * segment; above it the power curve applies, so 0.5 becomes about 0.214.
         */
        fun srgbToLinear(v: Float): Float =
            if (v <= 0.04045f) v / 12.92f else Math.pow(((v + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()

        /**
         * Inverse of srgbToLinear: values up to 0.0031308 scale by 12.92, larger ones use the
         * 1/2.4 power curve. Example: 0.5 becomes about 0.735.
         */
        fun linearToSrgb(v: Float): Float =
            if (v <= 0.0031308f) v * 12.92f else (Math.pow(v.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()

        /**
         * Shows content in a Popup placed by a HandlePositionProvider. The provider is remembered
         * per alignment and offset provider, so it is not rebuilt on every recomposition.
         */
        @Composable
        fun DrawerPopup(
            offsetProvider: OffsetProvider,
            alignment: Alignment,
            content: @Composable () -> Unit
        ) {
            val positionProvider = remember(alignment, offsetProvider) {
                HandlePositionProvider(alignment, offsetProvider)
            }
            // The popup is not focusable, so it does not take focus away from the window below.
            // With clipping disabled it can extend past the window edges.
            Popup(
                popupPositionProvider = positionProvider,
                properties = PopupProperties(
                    focusable = false,
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    excludeFromSystemGesture = true,
                    clippingEnabled = false
                ),
                content = content
            )
        }

        /**
         * Horizontal pager built directly on PagerLayout. Pages are always centered horizontally
         * within their slot, and only the vertical alignment can be chosen.
         */
        @Composable
        fun DraggableContainer(
            state: PagerState,
            modifier: Modifier,
            contentPadding: PaddingValues = PaddingValues(0.dp),
            pageSize: PageSize = PageSize.Fill,
            beyondViewportPageCount: Int = 0,
            pageSpacing: Dp = 0.dp,
            verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
            flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
            userScrollEnabled: Boolean = true,
            reverseLayout: Boolean = false,
            key: ((index: Int) -> Any)? = null,
            pageNestedScrollConnection: NestedScrollConnection =
                PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal),
            snapPosition: SnapPosition = SnapPosition.Start,
            pageContent: @Composable PagerScope.(page: Int) -> Unit
        ) {
            PagerLayout(
                modifier, state, contentPadding, reverseLayout, Orientation.Horizontal, flingBehavior,
                userScrollEnabled, beyondViewportPageCount, pageSpacing, pageSize, pageNestedScrollConnection, key,
                Alignment.CenterHorizontally, verticalAlignment, snapPosition, pageContent
            )
        }

        /**
         * Wraps the current saveable registry in a SaveableStateHolderWrapper and provides it to
         * descendants in place of the registry. Its saved map is stored through rememberSaveable
         * and handed back on restore.
         */
        @Composable
        fun ProvideViewModel(content: @Composable (SaveableStateHolder) -> Unit) {
            val currentRegistry = LocalSaveableStateRegistry.current
            // Keyed on the outer registry, so a different registry produces a fresh wrapper.
            val holder = rememberSaveable(
                currentRegistry,
                saver = Saver(
                    save = { it.performSave() },
                    restore = { SaveableStateHolderWrapper(currentRegistry, it) }
                )
            ) {
                SaveableStateHolderWrapper(currentRegistry, emptyMap())
            }
            // Descendants see the wrapper as their LocalSaveableStateRegistry, so their saveable
            // state passes through it.
            CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
                // The inner holder is assigned on each composition before content runs, so content
                // always uses the holder remembered in this scope.
                holder.wrappedHolder = rememberSaveableStateHolder()
                content(holder)
            }
        }

        /**
         * Refreshes the permission state each time the lifecycle reaches event, ON_RESUME by
         * default. This catches a permission the user changed elsewhere while the screen was away.
         */
        @Composable
        fun ObservePermission(
            permissionState: MutablePermissionState,
            event: Lifecycle.Event = Lifecycle.Event.ON_RESUME
        ) {
            // The observer is remembered per permission state, so it keeps the event value that
            // was current when it was created.
            val observer = remember(permissionState) {
                LifecycleEventObserver { _, currentEvent ->
                    if (currentEvent == event) {
                        permissionState.refreshPermissionStatus()
                    }
                }
            }
            val lifecycle = LocalLifecycleOwner.current.lifecycle
            // The observer is added when the effect starts and removed on dispose or when the
            // lifecycle or observer changes. No observer is left registered on an old lifecycle.
            DisposableEffect(lifecycle, observer) {
                lifecycle.addObserver(observer)
                onDispose { lifecycle.removeObserver(observer) }
            }
        }

        /**
         * Shows one text selection handle in a popup. It first decides whether the handle is drawn
         * as a left handle from its role, the text direction and whether the handles have crossed,
         * then passes semantics and the choice on to HandleContent.
         */
        @Composable
        fun OverlayLayout(
            offsetProvider: OffsetProvider,
            isStartHandle: Boolean,
            direction: ResolvedTextDirection,
            handlesCrossed: Boolean,
            minTouchTargetSize: DpSize = DpSize.Unspecified,
            modifier: Modifier
        ) {
            // A start handle is left in LTR text when the handles have not crossed, and in RTL
            // text when they have. An end handle is the opposite. Example: a start handle in RTL
            // text with no crossing is not left.
            val isLeft = if (isStartHandle) {
                direction == ResolvedTextDirection.Ltr && !handlesCrossed ||
                    direction == ResolvedTextDirection.Rtl && handlesCrossed
            } else {
                !(direction == ResolvedTextDirection.Ltr && !handlesCrossed ||
                    direction == ResolvedTextDirection.Rtl && handlesCrossed)
            }
            // A left handle uses AbsoluteAlignment.TopRight and a right handle uses TopLeft.
            // Absolute alignments ignore the layout direction.
            val alignment = if (isLeft) AbsoluteAlignment.TopRight else AbsoluteAlignment.TopLeft
            // The semantics block is rebuilt only when handle role, offset provider or side
            // changes.
            val semanticsBlock = remember(isStartHandle, offsetProvider, isLeft) {
                HandleSemantics(offsetProvider, isStartHandle, isLeft)
            }
            val semanticsModifier = modifier.semantics(mergeDescendants = false, properties = semanticsBlock)
            val viewConfiguration = LocalViewConfiguration.current
            DrawerPopup(offsetProvider, alignment) {
                HandleContent(viewConfiguration, minTouchTargetSize, isLeft, semanticsModifier, offsetProvider)
            }
        }

        /**
         * Fixed-size spacer of HandleWidth by HandleHeight whose look comes from drawHandle, given
         * the side and the visibility lambda.
         */
        @Composable
        fun ClickableBox(
            modifier: Modifier,
            isVisible: () -> Boolean,
            isLeft: Boolean
        ) {
            Spacer(modifier.size(HandleWidth, HandleHeight).composed { drawHandle(isLeft, isVisible) })
        }

        /**
         * Hosts content under a tutorial overlay whose steps are tracked by state. Completion is
         * reported through onTutorialCompleted.
         */
        @Composable
        fun TutorialDialog(
            visible: Boolean,
            onTutorialCompleted: () -> Unit,
            modifier: Modifier = Modifier,
            state: TutorialState = remember { TutorialState(0) },
            content: @Composable () -> Unit
        ) {
            // A new controller is built whenever state or visible changes, and each rebuild resets
            // the current step to initialStep, so toggling visibility starts the tutorial over.
            val controller = remember(state, visible) {
                state.currentStep.value = state.initialStep
                TutorialController(state)
            }
            Box(modifier = modifier) {
                TutorialContent(content, controller, visible, state, onTutorialCompleted)
            }
        }

        /**
         * Vertical counterpart of DraggableContainer: pages are always centered vertically, and
         * only the horizontal alignment can be chosen.
         */
        @Composable
        fun ScrollableColumn(
            state: PagerState,
            modifier: Modifier,
            contentPadding: PaddingValues = PaddingValues(0.dp),
            pageSize: PageSize = PageSize.Fill,
            beyondViewportPageCount: Int = 0,
            pageSpacing: Dp = 0.dp,
            horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
            flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
            userScrollEnabled: Boolean = true,
            reverseLayout: Boolean = false,
            key: ((index: Int) -> Any)? = null,
            pageNestedScrollConnection: NestedScrollConnection =
                PagerDefaults.pageNestedScrollConnection(state, Orientation.Vertical),
            snapPosition: SnapPosition = SnapPosition.Start,
            pageContent: @Composable PagerScope.(page: Int) -> Unit
        ) {
            PagerLayout(
                modifier, state, contentPadding, reverseLayout, Orientation.Vertical, flingBehavior,
                userScrollEnabled, beyondViewportPageCount, pageSpacing, pageSize, pageNestedScrollConnection, key,
                horizontalAlignment, Alignment.CenterVertically, snapPosition, pageContent
            )
        }

        /**
         * Collects the onboarding UI state, premium flag and native ad as Compose state, asks the
         * repository to load the ad, and renders everything through VideoAdContent.
         */
        @Composable
        fun OnboardingScreen(
            viewModel: OnboardingViewModel = hiltViewModel(),
            adRepository: AdRepository,
            onBackClick: () -> Unit,
            onTitleClick: (String?) -> Unit,
            onItemClick: (VideoItem) -> Unit,
            onActionClick: () -> Unit
        ) {
            val uiState by viewModel.uiState.collectAsState()
            val isPremium by viewModel.isPremium.collectAsState()
            val lifecycleOwner = LocalLifecycleOwner.current
            // The ad unit ID is read from remote config under this key; the same ID selects the ad
            // flow and the load request.
            val adUnitId = LocalRemoteConfig.current.getString("native_ad_onboarding_unit_id")
            val nativeAd by adRepository.nativeAdFlow(adUnitId).collectAsState()
            // Keyed on Unit, so a load is requested once each time the screen enters composition,
            // not on recomposition.
            LaunchedEffect(Unit) {
                adRepository.loadNativeAd(adUnitId)
            }
            VideoAdContent(onBackClick, uiState, onTitleClick, onItemClick, isPremium, onActionClick, nativeAd)
        }

        /**
         * Screen column: the onboarding header on top, then a white sheet with 24dp rounded top
         * corners holding the video list and ad. A screen-tracking call is placed inside the same
         * column.
         */
        @Composable
        fun VideoAdContent(
            onBackClick: () -> Unit,
            uiState: OnboardingUiState,
            onTitleClick: (String?) -> Unit,
            onItemClick: (VideoItem) -> Unit,
            isPremium: Boolean?,
            onActionClick: () -> Unit,
            ad: NativeAd?
        ) {
            val remoteConfig = LocalRemoteConfig.current
            Column(modifier = Modifier.fillMaxSize()) {
                val orientation = LocalConfiguration.current.orientation
                OnboardingHeader(onBackClick, painterResource(2131231171), onActionClick, isPremium)
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
                    color = Color.White
                ) {
                    VideoSheetContent(uiState, isPremium, onTitleClick, onItemClick, ad)
                }
                TrackScreen("VideoScreen")
            }
        }

        /**
         * Fixed 150 by 200 dp card with 12dp rounded corners that hands the item, click handler
         * and color stops to VideoCardContent.
         */
        @Composable
        fun ShimmerLoading(
            modifier: Modifier = Modifier,
            item: VideoItem,
            onClick: () -> Unit
        ) {
            // Stops run from transparent at the halfway point to black at 60% alpha at the end.
            val colorStops = arrayOf(
                0.5f to Color.Transparent,
                1.0f to Color.Black.copy(alpha = 0.6f)
            )
            Surface(
                modifier = Modifier.width(150.dp).height(200.dp),
                shape = RoundedCornerShape(12.dp)
            ) {
                VideoCardContent(onClick, item, colorStops)
            }
        }

        /**
         * Title row followed by a lazy list of video cards. Each card click reports its own item.
         */
        @Composable
        fun DrawerItemsList(
            title: String?,
            items: List<VideoItem>,
            onTitleClick: (String?) -> Unit,
            onItemClick: (VideoItem) -> Unit,
            isPremium: Boolean?,
            ad: NativeAd?
        ) {
            Column(modifier = Modifier) {
                Row(
                    modifier = Modifier.padding(horizontal = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = title.orEmpty(),
                        color = TitleTextColor,
                        style = MaterialTheme.typography.titleLarge
                    )
                    // The weighted spacer takes the remaining width and pushes the action icon to
                    // the row's end.
                    Spacer(modifier = Modifier.weight(1f, fill = true))
                    IconButton(onClick = { onTitleClick(title) }) {
                        TitleActionIcon()
                    }
                }
                // Items are 16dp apart, and the 48dp bottom padding lets the last card scroll
                // clear of the screen edge.
                LazyColumn(
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 48.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    items(items) { item ->
                        ShimmerLoading(item = item, onClick = { onItemClick(item) })
                    }
                }
            }
        }

        @Composable
        fun WatchAdsButton(onWatchAdsClick: () -> Unit) {
            // Catches taps so they do not reach the content below the overlay
            Box(modifier = Modifier.fillMaxSize().clickable {}) {
                // The button sits centered on a 28dp-rounded white surface at 75% opacity; its tap
                // goes to onWatchAdsClick.
                Surface(
                    modifier = Modifier.align(Alignment.Center),
                    shape = RoundedCornerShape(28.dp),
                    color = Color.White.copy(alpha = 0.75f)
                ) {
                    WatchAdsContent(onWatchAdsClick)
                }
            }
        }
    }
}
