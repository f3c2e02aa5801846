/*
 * Gathers unrelated static helpers on the companion of an abstract class whose subclasses
 * implement execute, all exposed to Java through @JvmStatic and @JvmField. They cover content-type
 * parsing, media metrics session ids, ad mediation checks, number and collection conversions, a
 * semantics-tree search for scrollable nodes, and Compose screens for a sound list. There are also
 * text layout helpers, a Ktor call wrapper tied to the caller's job, pooled Room queries,
 * text-field selection slices and WebView factory loading. The only shared state is the static
 * enabled and instance fields and the single last-constrainer slot on MinLinesConstrainer. The
 * Compose functions chain from route to content to header and sound item, with the route reading
 * view-model flows and passing plain values down.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.app.Activity
import android.content.Context
import android.media.metrics.LogSessionId
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.text.TextUtils
import android.webkit.WebView
import android.widget.EditText
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridSlotCache
import androidx.compose.foundation.lazy.grid.LazyGrid
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.modifiers.MinLinesConstrainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.mutableVectorOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.scrollcapture.ScrollCaptureCandidate
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.roundToIntRect
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.util.Log
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.room.RoomSQLiteQuery
import app.analytics.TrackScreen
import app.events.EventHandler
import app.io.ByteSink
import app.content.model.Sound
import app.primitives.IntArrayView
import app.settings.LocalAppSettings
import app.theme.SoundCardBackground
import app.theme.StepBackground
import app.belvirix.BelviRixUiState
import app.belvirix.BelviRixViewModel
import coil.compose.rememberAsyncImagePainter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.bytedance.sdk.openadsdk.api.PAGRequest
import io.ktor.client.engine.CALL_COROUTINE
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.KtorCallContextElement
import io.ktor.client.request.HttpRequestData
import io.ktor.client.request.HttpResponseData
import io.ktor.http.BadContentTypeFormatException
import io.ktor.http.ContentType
import io.ktor.http.parseHeaderValue
import io.ktor.utils.io.InternalAPI
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import kotlin.collections.builders.SetBuilder
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async

/**
 * Subclasses supply execute; everything else lives in the companion, so callers use the helpers
 * without an instance.
 */
abstract class AppUtils {

    abstract fun execute()

    companion object {
        // Mutable static flag; as a @JvmField it is a plain public static field for Java callers,
        // with no accessor.
        @JvmField
        var enabled: Boolean = false

        // Static nullable holder slot, also exposed as a bare Java field; it starts as null until
        // something assigns it.
        @JvmField
        var instance: InstanceHolder? = null

        @JvmStatic
        fun parseMediaType(str: String): ContentType {
            // Blank input, including whitespace only, maps to the wildcard type instead of
            // failing.
            if (str.isBlank()) return ContentType.Any
            // Only the last comma-separated header value is parsed, so "text/plain, text/html"
            // yields text/html.
            val headerValue = parseHeaderValue(str).last()
            val parts = headerValue.value
            val slash = parts.indexOf('/')
            if (slash == -1) {
                // A lone "*" is the one slash-free form accepted; any other value without '/'
                // throws.
                if (parts.trim() == "*") return ContentType.Any
                throw BadContentTypeFormatException(str)
            }
            // Example: "text/html; charset=utf-8" gives type "text", subtype "html", and the
            // charset kept as a parameter.
            val type = parts.substring(0, slash).trim()
            if (type.isEmpty()) throw BadContentTypeFormatException(str)
            val subtype = parts.substring(slash + 1).trim()
            // Inner spaces are rejected after trimming, so "text/ html" passes but "te xt/html"
            // throws.
            if (type.contains(' ') || subtype.contains(' ')) throw BadContentTypeFormatException(str)
            if (subtype.isEmpty() || subtype.contains('/')) throw BadContentTypeFormatException(str)
            return ContentType(type, subtype, headerValue.params)
        }

        @JvmStatic
        fun createPlaybackSessionId(context: Context, playbackMetrics: ExoPlayer, keyStatus: Boolean, mimeType: String): PlayerId {
            // A null listener means the platform metrics service cannot be reached; the player
            // then gets the "none" session id, so metrics are simply not linked.
            val listener = MediaMetricsListener.create(context)
            if (listener == null) {
                Log.w("ExoPlayerImpl", "MediaMetricsService unavailable.")
                return PlayerId(LogSessionId.LOG_SESSION_ID_NONE, mimeType)
            }
            // keyStatus only decides whether the listener is attached to the player; the returned
            // id carries the listener's session either way.
            if (keyStatus) {
                playbackMetrics.addAnalyticsListener(listener)
            }
            return PlayerId(listener.logSessionId, mimeType)
        }

        @JvmStatic
        fun clampToInt(value: Long): Int {
            return when {
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> value.toInt()
            }
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> {
            return Collections.singleton(element)
        }

        @JvmStatic
        fun applyWatermark(request: PAGRequest, watermark: String?, configuration: MediationAdConfiguration) {
            // Nothing changes unless both the passed watermark and the configuration's watermark
            // are non-empty; note that the value stored is the configuration's, not the parameter.
            if (TextUtils.isEmpty(watermark)) return
            val serverWatermark = configuration.watermark ?: return
            if (TextUtils.isEmpty(serverWatermark)) return
            // The request's existing extra map is reused so other entries survive, and it is set
            // back in case a new map had to be created.
            val extraInfo = request.extraInfo ?: HashMap()
            extraInfo["admob_watermark"] = serverWatermark as Any
            request.extraInfo = extraInfo
        }

        @JvmStatic
        fun Collection<*>.toIntArray(): IntArray {
            // Fast path: an IntArrayView copies only its own [start, end) slice of the backing
            // array.
            if (this is IntArrayView) {
                return Arrays.copyOfRange(array, start, end)
            }
            val collectionCopy = toTypedArray()
            val ret = IntArray(collectionCopy.size)
            // Each element is cast to Number, so a null or non-numeric element makes the cast
            // throw; a Long above Int range is truncated by toInt.
            for (i in ret.indices) ret[i] = (collectionCopy[i] as Number).toInt()
            return ret
        }

        @JvmStatic
        fun checkIronSourceRequirements(context: Context, instanceId: String?): AdError? {
            // The context check runs first, so a non-Activity context with an empty id still
            // reports code 102, not 101.
            if (context !is Activity) {
                return AdError(102, "IronSource requires an Activity context to load ads.", "com.google.ads.mediation.ironsource")
            }
            if (TextUtils.isEmpty(instanceId)) {
                return AdError(101, "Missing or invalid instance ID.", "com.google.ads.mediation.ironsource")
            }
            return null
        }

        /**
         * Walks the semantics tree below [node] and reports every visible node that can be scrolled
         * vertically; the subtree of each reported node is searched again with the depth increased.
         */
        @OptIn(ExperimentalComposeUiApi::class)
        @JvmStatic
        fun collectScrollCandidates(node: SemanticsNode, depth: Int, onCandidate: (ScrollCaptureCandidate) -> Unit) {
            // The walk is iterative with an explicit stack; it recurses only into nodes that are
            // reported as scrollable.
            val stack = mutableVectorOf<SemanticsNode>()
            // The three false flags pass the same options to every getChildren call in this walk,
            // so the tree seen here stays consistent.
            var children = node.getChildren(false, false, false)
            outer@ while (true) {
                stack.addAll(children)
                while (stack.isNotEmpty()) {
                    // Popping from the end makes the stack LIFO, so the last child pushed is
                    // examined first.
                    val child = stack.removeAt(stack.size - 1)
                    val boundsCoordinator = child.findCoordinatorToGetBounds()
                    // Transparent, disabled and invisible nodes are dropped together with their
                    // whole subtree, since their children are never pushed.
                    if (boundsCoordinator != null && boundsCoordinator.isTransparent()) continue
                    val config = child.unmergedConfig
                    if (SemanticsProperties.Disabled in config || SemanticsProperties.InvisibleToUser in config) continue
                    val coordinator = child.findCoordinatorToGetBounds()
                        ?: throw IllegalStateException("Expected semantics node to have a coordinator.")
                    val bounds = coordinator.boundsInRoot().roundToIntRect()
                    // Nodes without visible area are skipped together with their children.
                    if (bounds.isEmpty) continue
                    val scrollByOffset = config.getOrNull(SemanticsActions.ScrollByOffset)
                    val scrollRange = config.getOrNull(SemanticsProperties.VerticalScrollAxisRange)
                    // A node counts only if it can scroll by offset and its vertical range has
                    // room beyond zero; a range with maxValue 0 is not scrollable.
                    if (scrollByOffset != null && scrollRange != null && scrollRange.maxValue() > 0.0f) {
                        val childDepth = depth + 1
                        onCandidate(ScrollCaptureCandidate(child, childDepth, bounds, coordinator))
                        // The scrollable node's own children are searched by recursion at the
                        // deeper depth, which is why its children are not pushed here.
                        collectScrollCandidates(child, childDepth, onCandidate)
                        continue
                    }
                    // For a non-scrollable node, its children replace the list and the outer loop
                    // pushes them on top of the remaining siblings, keeping the walk depth-first.
                    children = child.getChildren(false, false, false)
                    continue@outer
                }
                // The outer loop ends only when the stack empties after all pushed children have
                // been handled.
                return
            }
        }

        @JvmStatic
        inline fun ByteSink.writeBuffer(buffer: ByteArray) {
            // Writes the whole array from offset 0, so the sink receives exactly buffer.size
            // bytes.
            write(buffer, 0, buffer.size)
        }

        @JvmStatic
        fun Parcel.writeNullableParcelable(parcelable: Parcelable?) {
            if (parcelable != null) {
                // The 1/0 marker int comes before the payload; a reader must read that int first
                // and read the parcelable only when it is 1.
                writeInt(1)
                // Flags are passed as 0, so no write-return-value hint reaches the parcelable.
                parcelable.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
        }

        @JvmStatic
        fun createDefaultState(initialIndex: Int): Font {
            // Builds a resource-backed font from the given id at normal weight.
            return Font(initialIndex, FontWeight.Normal)
        }

        @Composable
        @JvmStatic
        fun composeBottomBar(
            columns: GridCells,
            modifier: Modifier = Modifier,
            state: LazyGridState = rememberLazyGridState(),
            contentPadding: PaddingValues,
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical,
            horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
            flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
            userScrollEnabled: Boolean = true,
            content: LazyGridScope.() -> Unit
        ) {
            // Slots are remembered per columns, arrangement and padding, so changing any of them
            // rebuilds the slot calculation.
            val slots = remember(columns, horizontalArrangement, contentPadding) {
                GridSlotCache { constraints ->
                    val gridWidth = constraints.maxWidth -
                        contentPadding.calculateStartPadding(LayoutDirection.Ltr).roundToPx() -
                        contentPadding.calculateEndPadding(LayoutDirection.Ltr).roundToPx()
                    val sizes = with(columns) {
                        // The arrangement's spacing, rounded to pixels, is taken out of the width
                        // between cells before sizes are worked out.
                        calculateCrossAxisCellSizes(gridWidth, horizontalArrangement.spacing.roundToPx())
                    }.toIntArray()
                    val positions = IntArray(sizes.size)
                    // arrange fills positions in place with each cell's start offset, matched by
                    // index to sizes.
                    with(horizontalArrangement) { arrange(gridWidth, sizes, LayoutDirection.Ltr, positions) }
                    LazyGridSlots(sizes, positions)
                }
            }
            // Passing isVertical = true makes this a vertically scrolling grid with the computed
            // slots as its columns.
            LazyGrid(
                modifier = modifier,
                state = state,
                slots = slots,
                contentPadding = contentPadding,
                reverseLayout = reverseLayout,
                isVertical = true,
                flingBehavior = flingBehavior,
                userScrollEnabled = userScrollEnabled,
                verticalArrangement = verticalArrangement,
                horizontalArrangement = horizontalArrangement,
                content = content
            )
        }

        @JvmStatic
        fun createParagraph(
            text: String,
            style: TextStyle,
            constraints: Constraints,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver,
            spanStyles: List<AnnotatedString.Range<SpanStyle>> = emptyList(),
            maxLines: Int
        ): AndroidParagraph {
            // Span styles go to the intrinsics, while the placeholder list is always empty, so no
            // inline content can be reserved in this paragraph.
            return AndroidParagraph(
                AndroidParagraphIntrinsics(text, style, spanStyles, emptyList(), fontFamilyResolver, density),
                maxLines,
                false,
                constraints
            )
        }

        @Composable
        @JvmStatic
        fun composeStepIcon(modifier: Modifier = Modifier, step: Int) {
            when (step) {
                // Steps 1 to 3 use drawable resources with an unspecified tint, so each drawable
                // keeps its own colors.
                1 -> Icon(painterResource(2131231195), contentDescription = null, tint = Color.Unspecified)
                2 -> Icon(painterResource(2131231196), contentDescription = null, tint = Color.Unspecified)
                3 -> Icon(painterResource(2131231197), contentDescription = null, tint = Color.Unspecified)
                else -> Surface(
                    modifier = modifier.size(40.dp),
                    shape = RoundedCornerShape(20.dp),
                    color = StepBackground
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Text(text = step.toString())
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun composeWatchVideoDialog(request: () -> Unit = {}, onCloseClick: () -> Unit, onWatchVideoClick: () -> Unit) {
            // The composition loads asynchronously; until it is ready composition.value is null
            // and nothing is drawn.
            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(2131886090))
            // IterateForever keeps the animation looping while the dialog is shown.
            val progress = animateLottieCompositionAsState(composition.value, iterations = LottieConstants.IterateForever)
            // The dismiss callback does nothing, so back presses and outside taps do not close the
            // dialog; only the callers' button handlers can.
            Dialog(onDismissRequest = {}) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Progress is passed as a lambda, so the animation state is read during
                    // drawing rather than forcing recomposition on every frame.
                    LottieAnimation(composition = composition.value, progress = { progress.progress })
                    Row {
                        IconButton(onClick = onCloseClick) {
                            Icon(Icons.Default.Close, contentDescription = null)
                        }
                        IconButton(onClick = onWatchVideoClick) {
                            Icon(Icons.Default.PlayArrow, contentDescription = null)
                        }
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun composeSoundItem(modifier: Modifier = Modifier, sound: Sound, onPlayPause: (Sound) -> Unit) {
            // The painter loads sound.image asynchronously and is remembered across recompositions
            // for the same image.
            val painter = rememberAsyncImagePainter(sound.image)
            Surface(
                modifier = modifier.fillMaxWidth().height(120.dp),
                shape = RoundedCornerShape(28.dp),
                color = SoundCardBackground
            ) {
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clickable { onPlayPause(sound) },
                    contentScale = ContentScale.Crop
                )
            }
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        fun composeHeader(onBack: () -> Unit, onActionClick: () -> Unit, actionsAreIcons: Boolean) {
            // The looping animation is prepared even when no action is shown, because remember
            // calls must run on every composition.
            val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(2131886094))
            val progress = animateLottieCompositionAsState(composition.value, iterations = LottieConstants.IterateForever)
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    if (actionsAreIcons) {
                        IconButton(onClick = onActionClick) {
                            LottieAnimation(composition = composition.value, progress = { progress.progress })
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        }

        @Composable
        @JvmStatic
        fun composeBelviRixRoute(
            dependency: BelviRixViewModel = hiltViewModel(),
            handler: EventHandler,
            onBack: () -> Unit,
            onSoundClick: (Sound) -> Unit,
            onActionClick: () -> Unit
        ) {
            // Both view-model flows are collected as Compose state, so any new emission recomposes
            // this route.
            val uiState = dependency.uiState.collectAsState()
            val isLoading = dependency.isLoading.collectAsState()
            val lifecycleOwner = LocalLifecycleOwner.current
            val settings = LocalAppSettings.current
            val key = settings.currentKey()
            // Keyed on the lifecycle owner, the effect runs once when the route enters composition
            // and again only if the owner changes; isLoading is read at that moment, not observed
            // later.
            LaunchedEffect(lifecycleOwner) {
                handler.onShown(settings, key, isLoading.value)
            }
            // Only plain values go down, which keeps the content composable free of the view model
            // and usable on its own.
            composeBelviRixContent(onBack, uiState.value, onSoundClick, isLoading.value, onActionClick)
        }

        @Composable
        @JvmStatic
        fun composeBelviRixContent(
            onBack: () -> Unit,
            uiState: BelviRixUiState,
            onSoundClick: (Sound) -> Unit,
            isLoading: Boolean,
            onActionClick: () -> Unit
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                composeHeader(onBack, onActionClick, isLoading)
                when (uiState) {
                    // While loading, only the header is drawn under it.
                    BelviRixUiState.Loading -> Unit
                    is BelviRixUiState.Success -> LazyColumn(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        contentPadding = PaddingValues(bottom = 48.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // One card per sound in the success list, 16dp apart, with 48dp of bottom
                        // padding so the last card can scroll clear of the edge.
                        items(uiState.sounds) { sound ->
                            composeSoundItem(sound = sound, onPlayPause = onSoundClick)
                        }
                    }
                }
            }
            // The screen tracking call sits outside the column and runs on every composition of
            // this content.
            TrackScreen("BelviRixScreen", null)
        }

        @JvmStatic
        fun distributeItems(total: Int, count: Int, constrained: Int): ArrayList<Int> {
            // Sets aside constrained for each of the count - 1 gaps, then splits the rest evenly.
            val totalAfterMax = total - (count - 1) * constrained
            val baseValue = totalAfterMax / count
            // The remainder is spread one unit each over the first items. Example: total 10, count
            // 3, constrained 1 gives 8 to split, base 2, extra 2, result [3, 3, 2]. A count of 0
            // throws ArithmeticException on the division.
            val extra = totalAfterMax % count
            val result = ArrayList<Int>(count)
            for (i in 0 until count) {
                result.add(baseValue + if (i < extra) 1 else 0)
            }
            return result
        }

        /** Runs the request on the engine in a call job that is cancelled together with the caller's job. */
        @OptIn(InternalCoroutinesApi::class, InternalAPI::class)
        @JvmStatic
        suspend fun launchInScope(engine: HttpClientEngine, requestData: HttpRequestData): HttpResponseData {
            // The call job is a child of the request's execution context job, so finishing or
            // cancelling that context also reaches the call.
            val callJob = Job(requestData.executionContext)
            val callContext = engine.coroutineContext + callJob + CALL_COROUTINE
            val userJob = coroutineContext[Job]
            if (userJob != null) {
                // onCancelling = true fires as soon as the caller starts cancelling, not after it
                // completes, and the call job is cancelled with the same message.
                val cleanupHandler = userJob.invokeOnCompletion(onCancelling = true) { cause ->
                    if (cause != null) callJob.cancel(CancellationException(cause.message))
                }
                // When the call finishes first, the handler is removed so the caller's job does
                // not keep a reference to a finished call.
                callJob.invokeOnCompletion { cleanupHandler.dispose() }
            }
            // The request runs in the engine's scope with the call context also stored as an
            // element, and await suspends the caller until the response or failure arrives.
            return engine.async(callContext + KtorCallContextElement(callContext)) {
                engine.execute(requestData)
            }.await()
        }

        /** Reuses a pooled query with at least [type] argument slots, or creates a new one. */
        @JvmStatic
        fun obtainPacket(type: Int, tag: String): RoomSQLiteQuery {
            val pool = RoomSQLiteQuery.queryPool
            // The pool is shared process-wide, so lookup and removal happen under its lock;
            // creating a new query happens outside the lock.
            synchronized(pool) {
                // ceilingEntry picks the smallest pooled capacity at least as large as the
                // request. Example: with capacities 5 and 10 pooled, asking for 7 returns the
                // 10-slot query.
                val entry = pool.ceilingEntry(type)
                if (entry != null) {
                    // The entry leaves the pool while in use, so two callers never get the same
                    // query object.
                    pool.remove(entry.key)
                    val query = entry.value
                    // init resets the reused query to the new SQL and argument count before it is
                    // returned.
                    query.init(tag, type)
                    return query
                }
            }
            val query = RoomSQLiteQuery(type)
            query.init(tag, type)
            return query
        }

        @JvmStatic
        fun resetIfExhausted(builder: SetBuilder<*>): SetBuilder<*> {
            val backing = builder.backing
            // build freezes the backing set before its size is read.
            backing.build()
            // An empty result is swapped for the shared empty set so no empty builder is handed
            // back.
            return if (backing.size <= 0) SetBuilder.Empty else builder
        }

        @JvmStatic
        fun createAdError(code: Int, message: String): AdError {
            // All errors built here share this fixed domain string; only the code and message
            // vary.
            return AdError(code, message, "com.google.ads.mediation.ironsource")
        }

        @JvmStatic
        fun Long.toIntChecked(): Int {
            val result = toInt()
            // Example: 3_000_000_000L becomes -1294967296 as an Int, which differs from the input,
            // so require throws IllegalArgumentException.
            require(result.toLong() == this) { "Out of range: $this" }
            return result
        }

        @JvmStatic
        fun isParenthesizedMatch(target: String, currentSelection: String?): Boolean {
            // An exact match wins first, even when the target has no parentheses at all.
            if (target == currentSelection) return true
            if (target.isEmpty()) return false

            // Since the first character must be '(', balance is at least 1 before any ')' is seen,
            // and reaching 0 is allowed only at the last index, so it never goes negative.
            var balance = 0
            target.forEachIndexed { index, char ->
                // First character must be '('
                if (index == 0 && char != '(') return false

                when (char) {
                    '(' -> balance++
                    ')' -> {
                        balance--
                        // The outer parenthesis closes before the end, so it doesn't wrap the whole string
                        if (balance == 0 && index != target.length - 1) return false
                    }
                }
            }

            // Final check: balanced to 0 and the inner trimmed content equals currentSelection
            return if (balance == 0) {
                // Example: "( abc )" against "abc" counts 1 then 0 at the end, strips the outer
                // pair and trims to "abc", giving true; "(a)(b)" fails at index 2. A null
                // selection never equals the substring.
                target.substring(1, target.length - 1).trim() == currentSelection
            } else {
                false
            }
        }

        @JvmStatic
        fun getSelectedText(value: TextFieldValue): AnnotatedString {
            // Using min and max keeps this correct for a backward selection, where the start index
            // is greater than the end index.
            return value.annotatedString.subSequence(value.selection.min, value.selection.max)
        }

        @JvmStatic
        fun getTextAfterCursor(value: TextFieldValue, charCount: Int): AnnotatedString {
            // The slice starts at the selection end and is cut at the text length. Example: length
            // 10, selection end 8, charCount 5 gives characters 8 to 10.
            return value.annotatedString.subSequence(
                value.selection.max,
                Math.min(value.selection.max + charCount, value.annotatedString.text.length)
            )
        }

        @JvmStatic
        fun getTextBeforeCursor(value: TextFieldValue, charCount: Int): AnnotatedString {
            // The slice ends at the selection start and is floored at 0. Example: selection start
            // 2, charCount 5 gives characters 0 to 2.
            return value.annotatedString.subSequence(
                Math.max(0, value.selection.min - charCount),
                value.selection.min
            )
        }

        // TYPE_NULL marks a field without a text input type; any other value counts as having one.
        @JvmStatic
        fun hasInputType(editText: EditText): Boolean = editText.inputType != InputType.TYPE_NULL

        @JvmStatic
        fun <T> getSemanticsValue(config: SemanticsConfiguration, key: SemanticsPropertyKey<T>): T? {
            // Gives null instead of throwing when the key is absent from the configuration.
            return config.getOrNull(key)
        }

        @JvmStatic
        fun readBigEndianInt(b: ByteArray): Int {
            // Only the first four bytes are read; any extra bytes are ignored.
            require(b.size >= 4) { "array too small: ${b.size} < ${4}" }
            // The first byte needs no mask because shifting by 24 drops its sign-extension bits;
            // later bytes are masked to 0..255 before shifting. Example: bytes 01 02 03 04 give
            // 0x01020304, and a leading byte of 0x80 or above gives a negative result.
            return b[0].toInt() shl 24 or
                    (b[1].toInt() and 0xFF shl 16) or
                    (b[2].toInt() and 0xFF shl 8) or
                    (b[3].toInt() and 0xFF)
        }

        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun loadWebViewFactoryHandler(): InvocationHandler {
            // From API 28 the platform exposes the WebView class loader directly, so reflection is
            // only used on older releases.
            val loader: ClassLoader? = if (Build.VERSION.SDK_INT >= 28) {
                WebView.getWebViewClassLoader()
            } else {
                val factoryMethod = try {
                    // The hidden static getFactory method is made accessible and invoked with a
                    // null receiver; its failures are wrapped as unchecked RuntimeException.
                    WebView::class.java.getDeclaredMethod("getFactory").apply {
                        isAccessible = true
                    }
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException(e)
                }

                val webViewFactory = try {
                    factoryMethod.invoke(null)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException(e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(e)
                }
                // The class loader of the returned factory object is the one that can see the
                // WebView provider's classes.
                webViewFactory.javaClass.classLoader
            }

            // Lookup failures from here on propagate as the checked exceptions declared above, not
            // wrapped like the earlier ones.
            val supportLibReflectionUtilClass = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false, // don't initialize the class
                loader
            )
            val reflectiveFactoryMethod = supportLibReflectionUtilClass.getDeclaredMethod(
                "createWebViewProviderFactory"
            )
            // The static factory method is invoked with a null receiver and its result is cast; a
            // different type throws ClassCastException.
            return reflectiveFactoryMethod.invoke(null) as InvocationHandler
        }

        /**
         * Returns a constrainer for the given inputs, reusing [previous] or the last created one
         * when they were made for the same direction, style, density and font resolver.
         */
        @JvmStatic
        fun resolveCachedStyle(
            previous: MinLinesConstrainer?,
            layoutDirection: LayoutDirection,
            style: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.Resolver
        ): MinLinesConstrainer {
            // The caller's previous constrainer is tried first. Density is matched on its density
            // value, and the resolver must be the same instance.
            if (previous != null &&
                layoutDirection == previous.layoutDirection &&
                style == previous.inputTextStyle &&
                density.density == previous.density.density &&
                fontFamilyResolver === previous.fontFamilyResolver
            ) {
                return previous
            }
            // The static last slot is a one-entry cache shared by all callers; it is overwritten
            // on every new creation below, so it only holds the most recent constrainer.
            val last = MinLinesConstrainer.last
            if (last != null &&
                layoutDirection == last.layoutDirection &&
                style == last.inputTextStyle &&
                density.density == last.density.density &&
                fontFamilyResolver === last.fontFamilyResolver
            ) {
                return last
            }
            // The new constrainer gets the style with defaults filled in for this direction and a
            // fresh Density built from the given values.
            val constrainer = MinLinesConstrainer(
                layoutDirection,
                resolveDefaults(style, layoutDirection),
                Density(density.density, density.fontScale),
                fontFamilyResolver
            )
            MinLinesConstrainer.last = constrainer
            return constrainer
        }

        @JvmStatic
        inline fun asIntList(vararg elements: Int): List<Int> =
            if (elements.isEmpty()) Collections.emptyList() else IntArrayView(elements, 0, elements.size)

        /** Returns the result of a completed future, retrying when interrupted and restoring the interrupt flag. */
        @JvmStatic
        @Throws(ExecutionException::class)
        fun Future<*>.getUninterruptibly(): Any? {
            // Because the future must already be done, get does not block; calling this on a
            // pending future throws IllegalStateException.
            check(isDone) { "Future was expected to be done: ${this@getUninterruptibly}" }
            var interrupted = false
            try {
                while (true) {
                    try {
                        return get()
                    } catch (e: InterruptedException) {
                        interrupted = true
                    }
                }
            } finally {
                // The interrupt flag is restored on every exit, including an ExecutionException
                // from get, so callers further up still see the interrupt.
                if (interrupted) Thread.currentThread().interrupt()
            }
        }
    }
}
