/*
 * Gathers unrelated helpers behind many interfaces: subtitle support and parser creation keyed by
 * MIME type, typeface lookup by weight, a boot clock, fixed or no-op answers for speed and
 * seeking, and static utilities for timeouts and HTTP headers. Every typeface path ends in the
 * companion's createTypeface, which returns Typeface.DEFAULT, a named family or a default style.
 * scheduleTimeout and awaitTimeout share the static TimeoutNode queue, with its sentinel head and
 * condition: scheduling inserts nodes in deadline order and wakes the waiter when the front
 * changes, while awaiting removes due nodes one at a time.
 */
package app.text

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Typeface
import android.os.SystemClock
import anim.KeyframeSource
import app.preferences.PgsSubtitleParser
import app.preferences.VttSubtitleParser
import app.util4.AppUtils
import clock.ElapsedClock
import collection.SmallArrayMap
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zzlk
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import components.ComponentCreator
import container.DependencyContainer
import coroutines.ContextKey
import dvb.DvbSubtitleParser
import events.EventListener
import extractor.ExtractorInput
import extractor.SeekMapping
import extractor.UnseekableSeekMapping
import font.GenericFamily
import font.Style
import font.TypefaceFactory
import font.Weight
import frames.DecodeInfo
import functions.Mapper
import http.HttpResponse
import java.io.Serializable
import java.util.HashMap
import java.util.concurrent.TimeUnit
import media.TrackFormat
import mp4vtt.Mp4VttSubtitleParser
import seek.Seeker
import shape.Outline
import shape.OutlineShape
import shape.RectangleOutline
import spans.FormattedText
import ssa.SsaSubtitleParser
import subrip.SubripSubtitleParser
import subtitle.CueParser
import subtitle.CueParserFactory
import ttml.TtmlSubtitleParser
import tx3g.Tx3gSubtitleParser
import typeface.TypefaceStyles
import unit.LayoutDirectionKind
import unit.ScreenDensity
import watchdog.TimeoutNode
import watchdog.WatchdogThread

/**
 * The no-arg constructor sets variant to 18; toString gives "RectangleShape" only when variant is
 * 22.
 */
open class SharedHelper(
    val variant: Int
) : ElapsedClock, CueParserFactory, TypefaceFactory, ContextKey, RewardItem, KeyframeSource, EventListener,
    OutlineShape, Seeker, ComponentCreator, Mapper {

    constructor() : this(18) {
        SmallArrayMap(0)
        HashMap<Any, Any>()
    }

    override fun onCustomEvent(i: Int, serializable: Serializable?) {}

    override fun getAmount(): Int = when (variant) {
        13 -> 1
        else -> 1
    }

    /**
     * Any input that is null or not a zzlk makes the cast throw.
     */
    override fun apply(o: Any?): Any? = (o as zzlk).zzh()

    override fun getType(): String = when (variant) {
        13 -> ""
        else -> ""
    }

    /**
     * Passes the container on to AnalyticsConnectorRegistrar's component factory and returns
     * whatever that builds.
     */
    override fun registerComponents(b0: DependencyContainer): Any? =
        AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(b0)

    override fun setSpeed(speed: Float): Boolean = throw IllegalStateException("not implemented")

    /**
     * Throws NameNotFoundException when no package with that name is installed.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * Milliseconds since boot, deep sleep included, so the value never jumps when the wall clock
     * is changed.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    /**
     * Layout direction and density are ignored; the outline is always a rectangle built from
     * offset zero and size i.
     */
    override fun createTimeline(i: Long, n: LayoutDirectionKind, b: ScreenDensity): Outline =
        RectangleOutline(AppUtils.rectFromOffsetAndSize(0L, i))

    override fun getDecodeInfo(): DecodeInfo = throw IllegalStateException("not implemented")

    override fun createSeekMap(): SeekMapping {
        return UnseekableSeekMapping(-9223372036854775807L)
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /**
     * Accepts exactly the eight types that getCueType and createSubtitleDecoder handle; the three
     * lists must stay in step, because both of those throw for any type missing here.
     */
    override fun supportsTextMimeType(format: TrackFormat): Boolean {
        val mimeType = format.mimeType
        return mimeType == "text/x-ssa" || mimeType == "text/vtt" ||
                mimeType == "application/x-mp4-vtt" ||
                mimeType == "application/x-subrip" ||
                mimeType == "application/x-quicktime-tx3g" ||
                mimeType == "application/pgs" ||
                mimeType == "application/dvbsubs" ||
                mimeType == "application/ttml+xml"
    }

    /**
     * For example "text/vtt" maps to 1 and "application/pgs" maps to 2; any unlisted type throws
     * instead of returning a value.
     */
    override fun getCueType(format: TrackFormat): Int {
        val mimeType = format.mimeType
        return when (mimeType) {
            "text/x-ssa", "application/x-subrip", "application/ttml+xml" -> 1
            "text/vtt" -> 1
            "application/x-quicktime-tx3g", "application/pgs", "application/dvbsubs", "application/x-mp4-vtt" -> 2
            else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        }
    }

    /**
     * With no family name, normal weight and style 0, this returns Typeface.DEFAULT itself.
     */
    override fun createDefaultTypeface(weight: Weight, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    override fun resolveTypeface(family: GenericFamily, weight: Weight, style: Int): Typeface? {
        // Integer division buckets the weight: 550 gives 5 and "sans-serif-medium", 900 gives 9
        // and "sans-serif-black", and 1100 or more falls to plain "sans-serif".
        val weightBucket = weight.weight / 100
        val fontFamilyName = when (weightBucket) {
            in 0..1 -> "sans-serif-thin"
            in 2..3 -> "sans-serif-light"
            4 -> "sans-serif"
            5 -> "sans-serif-medium"
            in 6..7 -> "sans-serif"
            in 8..10 -> "sans-serif-black"
            else -> "sans-serif"
        }
        var baseTypeface: Typeface? = null
        if (fontFamilyName.isNotEmpty()) {
            val candidate = createTypeface(fontFamilyName, weight, style)
            // Only use the named family when it differs from the plain default typefaces
            if (candidate != Typeface.create(Typeface.DEFAULT, TypefaceStyles.androidStyle(weight, style)) &&
                candidate != createTypeface(null, weight, style)
            ) {
                baseTypeface = candidate
            }
        }
        // When the named family resolves to the same typeface as a default, a plain "sans-serif"
        // typeface is built for the same weight and style.
        return baseTypeface ?: createTypeface("sans-serif", weight, style)
    }

    companion object {
        // Inserts the node into the watchdog queue, which is ordered by remaining time.
        @JvmStatic
        fun scheduleTimeout(node: TimeoutNode, timeoutNanos: Long, hasDeadline: Boolean) {
            // On first use this creates the sentinel head and starts one daemon watchdog thread,
            // so the queue never keeps the process alive; no lock is taken here, and the head and
            // condition are shared with awaitTimeout.
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                val thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // The earlier of timeout and deadline wins: a 5000 ns timeout with the deadline 3000
            // ns away gives timeoutAt = now + 3000.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                // A node with neither a timeout nor a deadline must never be scheduled, so this
                // throws.
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Ordering uses remaining durations rather than raw timeoutAt values, which keeps the
            // order correct even if nanoTime values overflow.
            val remainingNanos = node.timeoutAt - now
            var previous = TimeoutNode.head!!
            var following: TimeoutNode?
            while (true) {
                following = previous.next
                // Strict less-than places a node behind existing nodes with an equal remaining
                // time, so equal timeouts fire in the order they were scheduled.
                if (following == null || remainingNanos < following.timeoutAt - now) {
                    break
                }
                previous = following
            }
            node.next = following
            previous.next = node
            // The waiter only needs waking when the new node is first, because only then is its
            // current wait too long.
            if (previous === TimeoutNode.head) {
                TimeoutNode.condition.signal()
            }
        }

        @JvmStatic
        fun stripResponseBody(response: HttpResponse?): HttpResponse? {
            // A null response comes back as null, and a response without a body is returned as the
            // same object; otherwise a body-less copy is built.
            if (response?.body != null) {
                val responseBuilder = response.newBuilder()
                responseBuilder.body = null
                return responseBuilder.build()
            }
            return response
        }

        // Returns the head when the queue stayed idle, null when woken early, else the expired node.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): TimeoutNode? {
            val node = TimeoutNode.head!!.next
            // An empty queue waits up to the idle timeout; an early wakeup or a newly arrived node
            // gives null so the caller can call again.
            if (node == null) {
                val startNanos = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                return if (TimeoutNode.head!!.next == null &&
                    System.nanoTime() - startNanos >= TimeoutNode.idleTimeoutNanos
                ) TimeoutNode.head else null
            }
            // A node due in 2 ms makes this wait up to 2 ms and return null; the next call sees
            // waitNanos ≤ 0 and removes it.
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The node is unlinked and its next is cleared, so the queue can no longer reach it.
            TimeoutNode.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }

        /**
         * Returns false for the eight hop-by-hop names, compared ignoring case; any other name,
         * null included, counts as end-to-end.
         */
        @JvmStatic
        fun isEndToEndHeader(name: String?): Boolean =
            !"Connection".equals(name, ignoreCase = true) &&
                    !"Keep-Alive".equals(name, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(name, ignoreCase = true) &&
                    !"Proxy-Authorization".equals(name, ignoreCase = true) &&
                    !"TE".equals(name, ignoreCase = true) &&
                    !"Trailers".equals(name, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(name, ignoreCase = true) &&
                    !"Upgrade".equals(name, ignoreCase = true)

        @JvmStatic
        fun createTypeface(familyName: String?, weight: Weight, style: Int): Typeface {
            // A null and an empty family name are treated the same way.
            if (Style.matches(style, 0) && weight == Weight.Normal && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }
            val androidStyle = TypefaceStyles.androidStyle(weight, style)
            return if (familyName != null && familyName.isNotEmpty()) {
                Typeface.create(familyName, androidStyle)
            } else {
                Typeface.defaultFromStyle(androidStyle)
            }
        }
    }

    /**
     * Releasing and starting a seek do nothing, the speed can never be changed, and the default
     * speed reported is 0.
     */
    override fun release() {}

    override fun canSetSpeed(speed: Float): Boolean = false

    override fun getDefaultSpeed(): Float = 0f

    override fun startSeek(l: Long) {}

    /**
     * Returns -1 for every input without reading from it.
     */
    override fun read(input: ExtractorInput): Long {
        return -1L
    }

    fun isFormattedText(charSequence: CharSequence): Boolean = charSequence is FormattedText

    /**
     * Only SSA, tx3g and DVB parsers receive the track's initData; VTT and MP4 VTT parsers are
     * built with fixed constructor arguments.
     */
    override fun createSubtitleDecoder(format: TrackFormat): CueParser {
        val mimeType = format.mimeType
        return when (mimeType) {
            "text/x-ssa" -> SsaSubtitleParser(format.initData)
            "application/x-subrip" -> SubripSubtitleParser()
            "text/vtt" -> VttSubtitleParser(7)
            "application/ttml+xml" -> TtmlSubtitleParser()
            "application/x-quicktime-tx3g" -> Tx3gSubtitleParser(format.initData)
            "application/pgs" -> PgsSubtitleParser()
            "application/dvbsubs" -> DvbSubtitleParser(format.initData)
            "application/x-mp4-vtt" -> Mp4VttSubtitleParser(0)
            else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
        }
    }

    /**
     * Always 1, whatever canSetSpeed or setSpeed report.
     */
    override fun getPlaybackSpeed(): Float = 1f

    override fun toString(): String = when (variant) {
        22 -> {
            "RectangleShape"
        }
        else -> super.toString()
    }

}
