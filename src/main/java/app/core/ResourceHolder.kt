/*
 * One class plays several roles chosen by constructor, and each method casts data to the shape its
 * role expects, so calling a method meant for another role throws ClassCastException. As a bitmap
 * cache, data is a map from key to entry lists; putBitmap and getBitmap bump count and sweep dead
 * weak references once it reaches 10. As a codec provider, count is the MediaCodecList kind and
 * data lazily holds the codec array. Other roles use count as a reference count that runs a
 * callback, a byte tally for a varint reader, or the used length of a char buffer.
 */
package app.core

import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.view.View
import app.buffer.ScratchBuffer
import app.callback.Callback
import app.extractor.PeekableInput
import app.image.BitmapCache
import app.image.CacheEntry
import app.image.CacheKey
import app.image.CachedBitmap
import app.media.CodecInfoProvider
import app.pool.CharArrayPoolHolder
import app.pool.PoolLimits
import app.view.ViewCommand
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import java.util.Collections

// Shared holder; [type] selects what [data] and [count] stand for.
class ResourceHolder : BitmapCache, CodecInfoProvider, ViewCommand {
    /**
     * Runtime type depends on the role; every method that reads it casts it without checking.
     */
    var data: Any?
    var count: Int
    /**
     * Only toString reads this, and only to tell whether data is a char buffer (type 9).
     */
    val type: Int

    constructor(data: Any?, count: Int, type: Int) {
        this.data = data
        this.count = count
        this.type = type
    }

    constructor(count: Int, data: List<*>) : this(data, count, 0)

    /**
     * Type 2 gets an empty cache map with count 0, type 8 a one-element list holding null with
     * count 1, types 4 and 9 null data with count 0, and any other type a ScratchBuffer built with
     * 8.
     */
    constructor(type: Int) {
        var data2: Any?
        this.type = type
        var count2 = 1
        when (type) {
            2 -> {
                data2 = LinkedHashMap<CacheKey, ArrayList<CacheEntry>>()
                count2 = 0
            }
            4 -> {
                data2 = null
                count2 = 0
            }
            8 -> {
                data2 = Collections.singletonList<Any?>(null)
            }
            9 -> {
                data2 = null
                count2 = 0
            }
            else -> {
                data2 = ScratchBuffer(8)
                count2 = 0
            }
        }
        this.data = data2
        this.count = count2
    }

    constructor(data: ArrayList<*>) : this(data, 0, 8)

    /**
     * Count becomes 1 if either flag is set, else 0, with type 5 and no data.
     */
    constructor(negative: Boolean, lowPriority: Boolean) : this(
        null,
        if (!negative && !lowPriority) 0 else 1,
        5
    )

    // Drops entries whose bitmaps have been garbage collected.
    fun cleanUp() {
        // Resetting here means the next sweep comes only after another ten cache accesses.
        this.count = 0
        val map = this.data as LinkedHashMap<CacheKey, ArrayList<CacheEntry>>
        val iterator = map.values.iterator()
        while (iterator.hasNext()) {
            val list = iterator.next() as ArrayList<CacheEntry>
            val size = list.size
            var i = 0
            // A list with at most one entry is dropped when it is empty or its only bitmap has
            // been collected.
            if (size <= 1) {
                val weakReference = list.firstOrNull()
                if (weakReference == null || weakReference.reference?.get() == null) {
                    iterator.remove()
                }
            } else {
                val size2 = list.size
                var offset = 0
                // offset counts removals so i - offset still points at the element originally at
                // i; for [dead, live, dead], i=0 removes index 0, i=1 checks index 0 (live), i=2
                // removes index 1, leaving [live].
                while (i < size2) {
                    val arrayList = list as MutableList<CacheEntry>
                    if (arrayList[i - offset].reference.get() == null) {
                        arrayList.removeAt(i - offset)
                        offset++
                    }
                    i++
                }
                // Keys whose entries were all collected are removed so the map does not keep empty
                // lists.
                if (list.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    @Synchronized
    override fun getBitmap(key: CacheKey): CachedBitmap? {
        val map = this.data as LinkedHashMap<CacheKey, ArrayList<CacheEntry>>
        val entryList = map.get(key) as ArrayList<CacheEntry>?
        var cachedBitmap: CachedBitmap? = null

        if (entryList == null) {
            return null
        }
        val size = entryList.size
        var i = 0
        while (true) {
            if (i >= size) break
            // Because putBitmap keeps lists in descending priority, this returns the
            // highest-priority bitmap still alive.
            val entry = entryList[i]
            val bitmap = entry.reference.get()
            cachedBitmap = bitmap?.let { CachedBitmap(it, entry.extras) }
            if (cachedBitmap != null) break
            i++
        }
        var count = this.count
        this.count = count + 1
        // The old value is tested, so calls seeing count 0 to 9 do not sweep and the eleventh
        // access since the last reset does, after which cleanUp sets count back to 0.
        if (count >= 10) {
            cleanUp()
        }
        return cachedBitmap
    }

    @Synchronized
    override fun onTrimMemory(level: Int) {
        // Levels at or above 10 trigger a sweep, except exactly 20.
        if (level >= 10 && level != 20) {
            cleanUp()
        }
    }

    /**
     * Grows to the larger of twice oldSize and the required size; with oldSize 10, additional 3
     * and length 12, n is 13 and the array becomes 20 long, and with oldSize 5, additional 20 and
     * length 16 it becomes 25. Growth also happens when the length exactly equals n.
     */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val n = additional + oldSize
        val array = this.data as CharArray
        if (array.size <= n) {
            val needed = oldSize * 2
            val newSize = if (n < needed) needed else n
            this.data = array.copyOf(newSize)
        }
    }

    override fun isFeatureSupported(featureName: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureSupported(featureName)
    }

    @Synchronized
    fun incrementUseCount() {
        this.count++
    }

    override fun isFeatureRequired(featureName: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean {
        return capabilities.isFeatureRequired(featureName)
    }

    /**
     * Codec infos are fetched once with count as the MediaCodecList kind and then reused from
     * data.
     */
    override fun getCodecCount(): Int {
        if (this.data == null) {
            this.data = MediaCodecList(this.count).codecInfos
        }
        return (this.data as Array<MediaCodecInfo>).size
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        if (this.data == null) {
            this.data = MediaCodecList(this.count).codecInfos
        }
        val array = this.data as Array<MediaCodecInfo>
        return array[index]
    }

    /**
     * Passes count to the behavior's B method and always reports the command as handled.
     */
    override fun perform(view: View): Boolean {
        val bottomSheetBehavior = this.data as BottomSheetBehavior<*>
        bottomSheetBehavior.B(this.count)
        return true
    }

    /**
     * Pairs with incrementUseCount; every call that leaves count at zero or below runs the
     * callback held in data, if any.
     */
    @Synchronized
    fun release() {
        val i = this.count - 1
        this.count = i
        if (i <= 0) {
            val callback = this.data as Callback?
            callback?.run()
        }
    }

    @Synchronized
    override fun putBitmap(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>, priority: Int) {
        val map = this.data as LinkedHashMap<CacheKey, ArrayList<CacheEntry>>
        var list = map.get(key) as ArrayList<CacheEntry>?
        if (list == null) {
            list = ArrayList<CacheEntry>()
            map.put(key, list)
        }

        // Identity hash plus reference identity lets the loop recognise the same bitmap object
        // rather than an equal one.
        val cacheEntry = CacheEntry(System.identityHashCode(bitmap), WeakReference(bitmap), extras, priority)

        val size = list.size
        var i = 0

        // Entries are kept sorted by descending priority.
        while (true) {
            if (i >= size) {
                list.add(cacheEntry)
                break
            }
            val entry = list[i]
            val priority2 = entry.priority
            // Entries of higher priority are skipped, so the new entry lands before the first one
            // with equal or lower priority; inserting priority 5 into [9, 5, 2] puts it at index
            // 1, replacing that entry only if it holds the same bitmap.
            if (priority < priority2) {
                i++
                continue
            }

            if (entry.hash == cacheEntry.hash && entry.reference.get() === bitmap) {
                list[i] = cacheEntry
            } else {
                list.add(i, cacheEntry)
            }
            break
        }

        // Same access counting as getBitmap, so puts and gets together drive the periodic sweep.
        val innerCount = this.count
        this.count = innerCount + 1
        if (innerCount >= 10) {
            cleanUp()
        }
    }

    // Reads a variable-length integer whose byte count is marked by the first set bit of the first byte.
    fun readVarLong(input: PeekableInput): Long {
        val scratchBuffer = this.data as ScratchBuffer
        val ex = input
        ex.peekFully(scratchBuffer.bytes, 0, 1, false)
        val firstByte = scratchBuffer.bytes[0].toInt() and 0xFF
        // A zero first byte carries no length marker, so Long.MIN_VALUE is returned and count is
        // left unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }

        // Each zero bit above the marker adds one following byte; first byte 0x41 stops at mask
        // 0x40 with one extra byte.
        var mask = 128
        var extraBytes = 0

        while (true) {
            if ((firstByte and mask) != 0) {
                break
            }
            mask = mask shr 1
            extraBytes++
        }

        // Clearing the marker bit leaves the payload: 0x41 gives 1, and a following byte 0x23
        // yields (1 shl 8) or 0x23 = 291.
        val value = firstByte and mask.inv()
        ex.peekFully(scratchBuffer.bytes, 1, extraBytes, false)

        var result = value
        var index = 0
        while (index < extraBytes) {
            result = (result shl 8) or (scratchBuffer.bytes[index + 1].toInt() and 0xFF)
            index++
        }

        // count accumulates the total bytes of every integer read through this holder, here the
        // marker byte plus extraBytes.
        this.count = extraBytes + 1 + this.count
        return result.toLong()
    }

    // Returns the buffer to the shared pool unless the pool is full.
    fun recycle() {
        val pool = CharArrayPoolHolder.pool
        val array = this.data as CharArray
        // Locking on the pool keeps totalChars and the deque consistent with other threads
        // returning buffers.
        synchronized(pool) {
            val total = pool.totalChars
            // The array is kept only if the total stays strictly under the limit; otherwise it is
            // simply not pooled.
            if (array.size + total < PoolLimits.MAX_CHARS) {
                pool.totalChars = total + array.size
                (pool.arrays as ArrayDeque<CharArray>).addLast(array)
            }
        }
    }

    fun append(text: String) {
        val length = text.length
        // Empty text returns before any growth, so an empty append never reallocates.
        if (length == 0) return

        ensureCapacity(this.count, length)

        val chars = this.data as CharArray
        text.toCharArray(chars, this.count, 0, length)
        this.count = length + this.count
    }

    override fun secureDecodersExplicit(): Boolean {
        return true
    }

    override fun toString(): String {
        // Only the first count chars are used data; the rest of the array is spare capacity.
        if (this.type == 9) {
            val str = this.data as CharArray
            return String(str, 0, this.count)
        }
        return super.toString()
    }
}
