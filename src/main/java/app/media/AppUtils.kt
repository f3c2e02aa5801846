/*
 * Groups several helpers behind callback and factory interfaces, and the class keeps no state
 * between calls. Media codec setup runs create, configure and start in that order inside trace
 * sections, and it releases the codec if a later step throws. Text helpers build typefaces and a
 * vertical gradient. Another performs an emoji-aware deletion around a collapsed cursor that
 * widens the range to whole EmojiGlyphSpan spans. The remaining helpers collapse repeated
 * stack-trace runs, interpolate along a key/value table, encode OkHttp protocols as
 * length-prefixed names, wrap Firebase component factories and build okio paths.
 */
package app.media

import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Trace
import android.text.Editable
import android.text.Selection
import android.view.Surface
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.TileMode
import app.action.ActionCallback
import app.buffer.DecoderBuffer
import app.check.ReadyCheck
import app.codec.CodecAdapter
import app.codec.CodecAdapterFactory
import app.codec.CodecInfo
import app.control.CodecController
import app.core.CodecSession
import app.crash.StackTraceTrimmer
import app.device.DeviceInfo
import app.emoji.EmojiGlyphSpan
import app.input.BatchEditConnection
import app.lifecycle.LifecycleCallback
import app.service.ShutdownHook
import app.session.SessionListener
import app.text.FontFamilyName
import app.text.TextWeight
import app.text.TypefaceProvider
import app.text.TypefaceStyle
import app.util3.ContinuationCase3
import audio.MediaCodecHolder
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import okhttp3.Protocol
import okio.Buffer
import okio.Path
import okio.Path.Companion.toPath
import java.io.File
import java.io.IOException
import java.util.Arrays

class AppUtils : StackTraceTrimmer, TypefaceProvider, LifecycleCallback, ActionCallback, CodecAdapterFactory,
    ShutdownHook, ReadyCheck, SuccessContinuation<Void?, Boolean>, SessionListener {

    override fun onStart() {}

    override fun onStop() {}

    /**
     * Ignores holder and readFlags: every call sets buffer.flags to 4 and returns -4 without
     * reading any data.
     */
    override fun readData(holder: CodecSession, buffer: DecoderBuffer, readFlags: Int): Int {
        buffer.flags = 4
        return -4
    }

    @Throws(IOException::class)
    override fun createAdapter(holder: MediaCodecHolder): CodecAdapter {
        // Declared outside the try so that the catch blocks can release a codec that was created
        // but failed to configure or start; if createCodec itself throws, codec is still null and
        // nothing is released.
        var codec: MediaCodec? = null
        try {
            codec = createCodec(holder)

            Trace.beginSection("configureCodec")
            val h = holder.surface as Surface?
            // Without an output surface, request a detached surface where supported
            val i = if (h == null && (holder.codecInfo as CodecInfo).detachedSurfaceSupported && DeviceInfo.sdkVersion >= 35) 8 else 0
            // MediaCodec must be configured before it is started; format and crypto may be null,
            // and the flag is 8 only when all three conditions above hold, otherwise 0.
            codec.configure(holder.format as MediaFormat?, h, holder.crypto as MediaCrypto?, i)
            Trace.endSection()

            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()

            // Only a codec that was both configured and started reaches the session.
            return CodecSession(codec, holder.controller as CodecController?)
        } catch (e1: IOException) {
            // Releases the codec and then rethrows the original exception, so the caller sees the
            // real failure.
            codec?.release()
            throw e1
        } catch (e2: RuntimeException) {
            codec?.release()
            throw e2
        }
    }

    override fun shutdown() {}

    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * Reports 0 for any position.
     */
    override fun skipData(positionUs: Long): Int {
        return 0
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun maybeThrowError() {}

    /**
     * Ignores the requested family, so every named request resolves to sans-serif with the given
     * weight and style.
     */
    override fun createNamed(family: FontFamilyName, weight: TextWeight, style: Int): Typeface {
        return createTypeface("sans-serif", weight, style)
    }

    /**
     * A null family makes createTypeface use Typeface.DEFAULT as the base face.
     */
    override fun createDefault(weight: TextWeight, style: Int): Typeface {
        return createTypeface(null, weight, style)
    }

    /**
     * Maps 7 to 6 and every other input to 3.
     */
    fun remapValue(value: Int): Int {
        return if (value == 7) 6 else 3
    }

    @Suppress("UNCHECKED_CAST")
    fun wrapComponents(componentRegistrar: ComponentRegistrar): List<Component<*>> {
        val arrayList = ArrayList<Component<*>>()
        val components = componentRegistrar.components
        for (component in components) {
            var finalB: Component<*> = component
            val componentName = component.name
            if (componentName != null) {
                val continuation = ContinuationCase3(10, componentName, component)
                finalB = (component as Component<Any>).withFactory(continuation)
            }
            arrayList.add(finalB)
        }
        return arrayList
    }

    /**
     * Ignores the result and returns an already completed task that holds true.
     */
    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    // Collapses repeated runs of frames, keeping at most ten repetitions of each run
    override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen; a repeat of a frame marks a
        // candidate run from that earlier index up to the current one.
        val prevIndexMap = HashMap<StackTraceElement, Int>()
        val newStackTrace = arrayOfNulls<StackTraceElement>(elements.size)
        var j = 0
        var dumpedCount = 1

        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val prevIndex = prevIndexMap[element]
            var lastIndex = index

            run check@{
                if (prevIndex != null) {
                    // Example: for frames A B A B C, at index 2 frame A was last seen at 0, so the
                    // run length is 2 and frames 0–1 are compared with frames 2–3.
                    val prevRunLength = index - prevIndex
                    // A candidate run that would pass the end of the array cannot repeat, so the
                    // frame is copied on its own.
                    if (index + prevRunLength <= elements.size) {
                        var k = 0
                        while (k < prevRunLength) {
                            if (elements[prevIndex + k] != elements[index + k]) {
                                break
                            }
                            k++
                        }

                        if (k >= prevRunLength) {
                            val runLength = index - prevIndex
                            // dumpedCount counts copies of the current run and starts at 1 for the
                            // first occurrence. Twelve identical frames in a row therefore leave
                            // ten in the output, and later repeats are skipped but still advance
                            // index.
                            if (dumpedCount < 10) {
                                System.arraycopy(elements, index, newStackTrace, j, runLength)
                                j += runLength
                                dumpedCount++
                            }
                            // Jumps past the whole matched run; frames inside it are not entered
                            // into prevIndexMap.
                            lastIndex = runLength - 1 + index
                            return@check
                        }
                    }
                }

                // A frame that does not continue a run is copied and resets the count, so a run
                // broken by another frame may again be kept up to ten times.
                newStackTrace[j] = elements[index]
                j++
                dumpedCount = 1
                lastIndex = index
            }

            prevIndexMap[element] = index
            index = lastIndex + 1
        }

        val dedupedStackTrace = arrayOfNulls<StackTraceElement>(j)
        System.arraycopy(newStackTrace, 0, dedupedStackTrace, 0, j)

        // When nothing was dropped, the input array itself is returned rather than a copy.
        return if (j < elements.size) {
            dedupedStackTrace.requireNoNulls()
        } else {
            elements
        }
    }

    companion object {
        // Piecewise-linear lookup of value in keys/values, extrapolating from the last entry
        @JvmStatic
        fun interpolate(value: Float, keys: FloatArray, values: FloatArray): Float {
            // keys must be non-empty and sorted ascending with no negative entries, and values
            // must be at least as long; the lookup uses the absolute value and puts the sign back
            // at the end.
            val abs = Math.abs(value)
            val signum = Math.signum(value)
            // An exact hit returns the matching value with the input's sign: keys [1,2], values
            // [10,20] and value -2 give -20.
            val binarySearch = Arrays.binarySearch(keys, abs)
            val hiIndex: Int = keys.size - 1
            return if (binarySearch >= 0) {
                signum * values[binarySearch]
            } else {
                // On a miss, binarySearch returns -(insertion point)-1, so this is the index of
                // the largest key below abs: for 1.5 in [1,2] it returns -2, which gives
                // lowerIndex 0 and, on that segment, 15.
                val lowerIndex = -binarySearch - 2
                // Past the last key, the line through the origin and the last point is used; value
                // 3 with the table above gives (20/2)*3 = 30, and the sign carries through value
                // itself.
                if (lowerIndex >= hiIndex) {
                    val lastIndex = keys.size - 1
                    val lastKey = keys[lastIndex]
                    if (lastKey == 0F) 0F else (values[lastIndex] / lastKey) * value
                } else {
                    val lowerKey: Float
                    val upperKey: Float
                    val lowerValue: Float
                    val upperValue: Float
                    // Below the first key the segment starts at (0, 0): value -0.5 gives a
                    // fraction of 0.5 toward 10, so the result is -5.
                    if (lowerIndex == -1) {
                        lowerKey = 0F
                        upperKey = keys[0]
                        lowerValue = 0F
                        upperValue = values[0]
                    } else {
                        lowerKey = keys[lowerIndex]
                        upperKey = keys[lowerIndex + 1]
                        lowerValue = values[lowerIndex]
                        upperValue = values[lowerIndex + 1]
                    }

                    // The fraction is clamped to 0..1, and equal neighbouring keys give 0 instead
                    // of dividing by zero.
                    val fraction = Math.max(
                        0.0F,
                        Math.min(
                            1.0F,
                            if (lowerKey == upperKey) 0F else (abs - lowerKey) / (upperKey - lowerKey)
                        )
                    )
                    signum * (lowerValue + (upperValue - lowerValue) * fraction)
                }
            }
        }

        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            val list = protocols
            val filtered = ArrayList<Protocol>()
            for (it in list) {
                // Drops only HTTP_1_0 and keeps the remaining protocols in input order.
                if (it != Protocol.HTTP_1_0) {
                    filtered.add(it)
                }
            }

            val mapped = ArrayList<String>(filtered.size)
            for (it in filtered) {
                mapped.add(it.toString())
            }

            return mapped
        }

        // Length-prefixed protocol names
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val buffer = Buffer()
            val protocolNames = toProtocolNames(protocols)
            for (alpnName in protocolNames) {
                // Each name is preceded by one byte that holds its character count, so HTTP_2
                // becomes the bytes 2, 'h', '2'.
                buffer.writeByte(alpnName.length)
                buffer.writeUtf8(alpnName)
            }
            // Reads out every byte written, which leaves the buffer empty.
            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun createTypeface(familyName: String?, weight: TextWeight, style: Int): Typeface {
            // The shared DEFAULT is returned only when TypefaceStyle.matches(style, 0) holds, the
            // weight is regular and the family is null or empty.
            if (TypefaceStyle.matches(style, 0) && weight == TextWeight.regular && (familyName == null || familyName.isEmpty())) {
                return Typeface.DEFAULT
            }
            val base = if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0)
            // The three-argument Typeface.create applies the numeric weight, and an italic flag
            // taken from TypefaceStyle.matches(style, 1), to the base face.
            return Typeface.create(base, weight.weight, TypefaceStyle.matches(style, 1))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun createCodec(holder: MediaCodecHolder): MediaCodec {
            val codecName = (holder.codecInfo as CodecInfo).name
            Trace.beginSection("createCodec:$codecName")
            // codecInfo must carry a name, because !! throws NullPointerException on null.
            val mediaCodec = MediaCodec.createByCodecName(codecName!!)
            Trace.endSection()
            return mediaCodec
        }

        @JvmStatic
        fun fromFile(file: File): Path {
            // Converts the file's path string without normalizing it, so segments such as .. are
            // kept.
            return parsePath(file.toString(), false)
        }

        @JvmStatic
        fun parsePath(path: String, normalize: Boolean): Path {
            return path.toPath(normalize)
        }

        // Vertical gradient from (color stop, color) pairs
        @JvmStatic
        fun buildGradient(colorStops: Array<Pair<Float, Color>>): LinearGradient {
            // Works on a shallow copy of the pairs, so the caller's array is only read.
            val gradientData = colorStops.copyOf()

            val start = Offset(0.0F, 0.0F)
            // An infinite end y makes the gradient span the full height of the area it is drawn
            // in.
            val end = Offset(0.0F, Float.POSITIVE_INFINITY)

            // Colors and stops are built in the same order, so stop i goes with color i and both
            // lists have equal length.
            val colors = ArrayList<Color>(gradientData.size)
            for (stop in gradientData) {
                colors.add(stop.second)
            }
            val stops = ArrayList<Float>(gradientData.size)
            for (stop in gradientData) {
                stops.add(stop.first.toFloat())
            }

            return LinearGradient(colors, stops, start, end, TileMode.Clamp)
        }

        @JvmStatic
        fun isNotClassFile(path: Path): Boolean {
            // The suffix check ignores case, so "A.CLASS" counts as a class file and returns
            // false.
            return !path.name.endsWith(".class", ignoreCase = true)
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // A missing property gives null, which compares false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        // Deletes around a collapsed cursor, widening the range to whole emoji spans
        @JvmStatic
        fun deleteSpanAtCursor(
            connection: BatchEditConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            // Acts only on a non-null editable, non-negative lengths and a collapsed selection; in
            // any other case it returns false and leaves the text untouched.
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var start = Selection.getSelectionStart(editable)
                var end = Selection.getSelectionEnd(editable)
                if (start != -1 && end != -1 && start == end) {
                    var rangeEnd: Int
                    if (inCodePoints) {
                        // Step back by code points; -1 on a broken surrogate pair
                        var remaining = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        run backward@{
                            // Example: for the text a, b and then an emoji stored as a surrogate
                            // pair, with the cursor at 4 and beforeLength 1, index 3 is a low
                            // surrogate and index 2 its high half, so start becomes 2 after one
                            // code point.
                            if (start >= 0 && textLength >= start && remaining >= 0) {
                                var pendingLowSurrogate = false
                                while (true) {
                                    if (remaining == 0) {
                                        return@backward
                                    }
                                    // Running past the start of the text clamps start to 0 with
                                    // fewer code points than asked for, unless a low surrogate is
                                    // still waiting for its high half.
                                    if (--start < 0) {
                                        if (pendingLowSurrogate) {
                                            break
                                        }
                                        start = 0
                                        return@backward
                                    }
                                    val ch = editable[start]
                                    if (pendingLowSurrogate) {
                                        if (!Character.isHighSurrogate(ch)) {
                                            break
                                        }
                                        remaining--
                                        pendingLowSurrogate = false
                                    } else if (!Character.isSurrogate(ch)) {
                                        remaining--
                                    } else if (Character.isHighSurrogate(ch)) {
                                        break
                                    } else {
                                        pendingLowSurrogate = true
                                    }
                                }
                            }
                            start = -1
                        }

                        // Step forward by code points; -1 on a broken surrogate pair
                        var remainingAfter = Math.max(afterLength, 0)
                        // rangeEnd starts at the text length, which stays the result when the walk
                        // reaches the end before afterLength is used up.
                        rangeEnd = editable.length
                        run forward@{
                            if (end >= 0 && rangeEnd >= end && remainingAfter >= 0) {
                                var pendingHighSurrogate = false
                                while (true) {
                                    if (remainingAfter == 0) {
                                        rangeEnd = end
                                        return@forward
                                    }
                                    if (end >= rangeEnd) {
                                        if (pendingHighSurrogate) {
                                            break
                                        }
                                        return@forward
                                    }
                                    val ch = editable[end]
                                    if (pendingHighSurrogate) {
                                        if (!Character.isLowSurrogate(ch)) {
                                            break
                                        }
                                        remainingAfter--
                                        end++
                                        pendingHighSurrogate = false
                                    } else if (!Character.isSurrogate(ch)) {
                                        remainingAfter--
                                        end++
                                    } else if (Character.isLowSurrogate(ch)) {
                                        break
                                    } else {
                                        end++
                                        pendingHighSurrogate = true
                                    }
                                }
                            }
                            rangeEnd = -1
                        }

                        // An unpaired surrogate on either side makes the method return false
                        // without deleting anything.
                        if (start == -1 || rangeEnd == -1) {
                            return deleted
                        }
                    } else {
                        // Char mode clamps the range to the text bounds instead of failing.
                        start = Math.max(start - beforeLength, 0)
                        rangeEnd = Math.min(end + afterLength, editable.length)
                    }

                    // Only EmojiGlyphSpan spans that overlap the range count; if none are found,
                    // nothing is deleted and false is returned.
                    val spans = editable.getSpans(start, rangeEnd, EmojiGlyphSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Widens the range to cover every overlapping span, so that no emoji
                            // is cut in half.
                            start = Math.min(spanStart, start)
                            rangeEnd = Math.max(spanEnd, rangeEnd)
                        }

                        val deleteStart = Math.max(start, 0)
                        val deleteEnd = Math.min(rangeEnd, editable.length)
                        // connection must be non-null once a span is found, since !! throws
                        // otherwise; begin and end bracket the single delete.
                        connection!!.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }
    }
}
