/*
 * Bundles many unrelated behaviours into one class with two untyped slots, primary and secondary,
 * whose meaning depends on which constructor built the instance. Each method casts the slots to
 * the types it expects, so calling a method on an instance built for another role throws a
 * ClassCastException. The word-boundary methods read text from primary and a break-iterator holder
 * from secondary. The pack search reads a time converter and a byte buffer. The database methods
 * either run a callable inline or switch to a dispatcher. The view-search methods reuse one bounds
 * object that they overwrite on each call.
 */
package app.ads.bridge

import app.ads.entity.AdEntity
import app.ads.flow.ContextFlowProducer
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.text.BreakIterator
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext
import kotlin.math.min
import kotlin.reflect.KClass
import kotlin.reflect.KType

import android.content.Context
import android.os.CancellationSignal
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.recyclerview.widget.N_2
import androidx.recyclerview.widget.P

import com.galtano.sdk.compose.core.database.BigQSdkDatabase_Impl
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

import D0.e0_2
import D0.f0_2
import F.w_2
import K1.A_2
import K1.C_2
import K1.q_2
import O2.d_2
import Q0.e_2
import U.q0_2
import V6.k
import c2.o_2
import c2.t_2
import c2.v_2
import o3.r_2
import o3.x_2
import u2.g_2
import u2.h_2
import wa.J_2
import wa.X_2
import wa.Y_2

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Equals Long.MIN_VALUE + 1 and marks a missing time, both for SCR values that were read and in
 * the results returned.
 */
private const val TIME_UNSET = -9223372036854775807L

class CompositeHandler : A7.a_2, f0_2, q_2, e_2, OnCompleteListener<Any?>, h_2, Y_2 {

    /**
     * Holds text, database, callback, factory, map or stream depending on the constructor; the
     * no-arg constructor leaves it null.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Several methods overwrite the fields of the object held here on every call, so its contents
     * only describe the latest call.
     */
    @JvmField
    var secondary: Any? = null

    constructor(p: Any?, s: Any?) {
        primary = p;
        secondary = s;
    }

    constructor(context: Context, flowContext: ea.y_2) {
        primary = context
        // The flow is cold, and its producer receives this instance; flowOn runs production on
        // flowContext, and conflate keeps only the newest value while the collector is busy.
        secondary = callbackFlow<Any?>(ContextFlowProducer(this, null)).flowOn(flowContext).conflate()
    }

    constructor(i: Int) {
        // Code 13 selects a bare map with no secondary; any other code gives a 512-byte growable
        // in-memory stream with a DataOutputStream writing into it.
        if (i == 13) {
            primary = HashMap<Any?, Any?>()
            secondary = null
        } else {
            val stream = ByteArrayOutputStream(512)
            primary = stream
            secondary = DataOutputStream(stream)
        }
    }

    constructor(callback: N_2) {
        primary = callback
        // This single bounds object is shared by findViewAt and isViewFullyVisible; a starts at 0
        // until a caller sets flags.
        val bounds = V2.a_2()
        bounds.a = 0
        secondary = bounds
    }

    constructor(factory: (KClass<Any>, List<KType>) -> sa.b_2?) {
        primary = factory
        // Caches factory results per class for q.
        secondary = ConcurrentHashMap<Any, Any>()
    }

    constructor()

    /**
     * Finds the next word start after start by stepping the iterator forward and skipping
     * boundaries that sit on whitespace. With boundaries 0, 2, 3, 5 in "ab cd", starting from 0 it
     * gets 2, a space, then 3, 'c', and returns 3.
     */
    override fun a(start: Int): Int {
        var offset = start
        while (true) {
            val words = secondary as d_2
            words.i(offset)
            offset = (words.e as BreakIterator).following(offset)
            // -1 is BreakIterator.DONE, meaning no boundary is left.
            if (offset == -1) {
                return -1
            }
            val text = primary as CharSequence
            if (offset == text.length) {
                break
            }
            if (!Character.isWhitespace(text[offset])) {
                return offset
            }
        }
        return -1
    }

    // Scans the peeked bytes for pack headers (0x1BA) and compares their SCR with the target time.
    override fun b(input: u2.l, targetTimestamp: Long): g_2 {
        val position = input.f
        // Limits the search window to 20000 bytes, or to the remaining length input.d - position
        // when that is smaller; returned positions are position plus an offset into this window.
        val bytesToSearch = min(20000L, input.d - position).toInt()
        val buffer = secondary as o_2
        buffer.D(bytesToSearch)
        input.peekFully(buffer.a, 0, bytesToSearch, false)
        var lastPackEnd = -1
        var lastScrPosition = -1
        var lastScrTime = TIME_UNSET
        // A start code needs 4 bytes; on a mismatch the scan slides forward one byte and tries
        // again.
        while (buffer.a() >= 4) {
            if (a3.y_2.I(buffer.b, buffer.a) != 442) {
                buffer.H(1)
                continue
            }
            buffer.H(4)
            val scr = a3.z_2.c(buffer)
            if (scr != TIME_UNSET) {
                val time = (primary as t_2).b(scr)
                // The first pack past the target returns type -1 with its time if no earlier SCR
                // was seen, or otherwise type 0 pointing at the previous pack.
                if (time > targetTimestamp) {
                    return if (lastScrTime == TIME_UNSET) g_2(-1, time, position) else g_2(0, TIME_UNSET, position + lastScrPosition)
                }
                // A pack within 100000 time units before the target is close enough. For a target
                // of 1000000 and a time of 950000, the sum 1050000 exceeds the target, so this
                // pack is returned.
                if (100000L + time > targetTimestamp) {
                    val packPosition = position + buffer.b
                    return g_2(0, TIME_UNSET, packPosition)
                }
                // Remembers this pack as the fallback for the type 0 case above.
                lastScrPosition = buffer.b
                lastScrTime = time
            }
            // Skips the rest of the pack: its header, an optional system header and the PES packets.
            val limit = buffer.c
            // The labelled run lets a truncated system header leave early while still reaching the
            // lastPackEnd update.
            run pack@{
                if (buffer.a() < 10) {
                    buffer.G(limit)
                } else {
                    buffer.H(9)
                    // The low three bits give a stuffing length from 0 to 7.
                    val stuffingLength = buffer.u() and 7
                    if (buffer.a() < stuffingLength) {
                        buffer.G(limit)
                    } else {
                        buffer.H(stuffingLength)
                        if (buffer.a() >= 4) {
                            if (a3.y_2.I(buffer.b, buffer.a) == 443) {
                                buffer.H(4)
                                val headerLength = buffer.A()
                                if (buffer.a() < headerLength) {
                                    buffer.G(limit)
                                    return@pack
                                }
                                buffer.H(headerLength)
                            }
                            while (buffer.a() >= 4) {
                                val startCode = a3.y_2.I(buffer.b, buffer.a)
                                // Stops at the next pack header, at 441, or at any code whose
                                // upper 24 bits are not 0x000001.
                                if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                                    break
                                }
                                buffer.H(4)
                                if (buffer.a() < 2) {
                                    buffer.G(limit)
                                    break
                                }
                                val packetLength = buffer.A()
                                // Clamping to buffer.c keeps an oversized packet length from
                                // moving the position past the peeked data.
                                buffer.G(min(buffer.c, buffer.b + packetLength))
                            }
                        } else {
                            buffer.G(limit)
                        }
                    }
                }
            }
            lastPackEnd = buffer.b
        }
        // If the window ends without passing the target, type -2 carries the last SCR time and the
        // end of the last scanned pack; if no SCR was found, g_2.d is returned.
        return if (lastScrTime != TIME_UNSET) g_2(-2, lastScrTime, position + lastPackEnd) else g_2.d
    }

    /**
     * Finds the previous word start, stepping back past boundaries on whitespace. From 5 in "ab
     * cd" it gets 3 ('c') and returns it.
     */
    override fun c(start: Int): Int {
        var offset = start
        do {
            val words = secondary as d_2
            words.i(offset)
            offset = (words.e as BreakIterator).preceding(offset)
            if (offset == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[offset]))
        return offset
    }

    /**
     * Finds the next word end: a boundary counts only if the character before it is not
     * whitespace. From 0 in "ab cd" it gets 2, preceded by 'b', and returns 2.
     */
    override fun d(start: Int): Int {
        var offset = start
        do {
            val words = secondary as d_2
            words.i(offset)
            offset = (words.e as BreakIterator).following(offset)
            if (offset == -1) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[offset - 1]))
        return offset
    }

    // Retains at most seven slots per content type.
    override fun e(ids: e0_2) {
        // Cleared on each call so counts cover only this id set. The iteration order of ids.b
        // decides which ids stay: the first seven of each type are kept, and later ones are
        // removed through the iterator.
        val countPerType = secondary as LinkedHashMap<Any?, Int>
        countPerType.clear()
        val iterator = ids.b.iterator()
        while (iterator.hasNext()) {
            val slotId = iterator.next()
            val type = (primary as w_2).b(slotId)
            val count = countPerType[type] ?: 0
            if (count == 7) {
                iterator.remove()
                continue
            }
            countPerType[type] = count + 1
        }
    }

    /**
     * A slot is reusable only when both ids map to the same type.
     */
    override fun f(slotId: Any?, reusableSlotId: Any?): Boolean {
        val factory = primary as w_2
        return factory.b(slotId) == factory.b(reusableSlotId)
    }

    /**
     * Finds the previous word end; boundary 0 is rejected because it has no character before it.
     * From 5 in "ab cd", 3 is preceded by a space, so the search continues and 2, preceded by 'b',
     * is returned.
     */
    override fun g(start: Int): Int {
        var offset = start
        do {
            val words = secondary as d_2
            words.i(offset)
            offset = (words.e as BreakIterator).preceding(offset)
            if (offset == -1 || offset == 0) {
                return -1
            }
        } while (Character.isWhitespace((primary as CharSequence)[offset - 1]))
        return offset
    }

    /**
     * Null until i has added its first span.
     */
    override fun h(): Any? = primary as C_2?

    override fun i(text: CharSequence, start: Int, end: Int, glyph: K1.z_2): Boolean {
        // When the glyph has bit value 4 set, no span is added but true is still returned.
        if ((glyph.c and 4) > 0) return true
        // Wraps the text once: a Spannable is used as is, so spans land on the caller's text, and
        // anything else is copied. Later calls reuse this wrapper.
        if ((primary as C_2?) == null) {
            primary = C_2(if (text is Spannable) text else SpannableString(text))
        }
        secondary as J7.f_2
        val span = A_2(glyph)
        (primary as C_2).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun j() {
        val empty = v_2.f
        val buffer = secondary as o_2
        buffer.E(empty, empty.size)
    }

    /**
     * The first require throws IllegalArgumentException when the product list is null or empty.
     * params.a is true when the first product's a.d() is non-empty.
     */
    fun buildBillingParams(): Ca.c_2 {
        val list = primary as ArrayList<*>?
        val one = 1
        val hasProducts = if (list != null && !list.isEmpty()) 1 else 0
        require(hasProducts != 0) { "Details of the products must be provided." }
        (primary as ArrayList<Any?>).forEach(r4.C_2())
        val params = Ca.c_2()
        params.a = hasProducts != 0 && !((primary as ArrayList<*>)[0] as r4.c_2).a.d().isEmpty()
        secondary as n7.b_2
        val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else one
        val noExternalId = TextUtils.isEmpty(null)
        require(!(hasOldPurchase != 0 && !noExternalId)) {
            "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
        }
        params.c = J7.f_2()
        params.d = ArrayList<Any?>()
        val products = primary as ArrayList<*>?
        params.b = if (products != null) zzco.zzk(products) else zzco.zzl()
        return params
    }

    /**
     * Creates an empty marker file named by primary inside files.c; an IOException is logged and
     * not rethrown.
     */
    fun createMarkerFile() {
        val name = primary as String
        try {
            val files = secondary as x7.c_2
            File(files.c as File, name).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $name", e)
        }
    }

    /**
     * Traces of up to 1024 frames are returned unchanged. Longer ones go through strategy 0 in
     * primary and, if still longer than 1024, through the one in secondary.
     */
    override fun m(frames: Array<StackTraceElement>): Array<StackTraceElement> {
        if (frames.size <= 1024) {
            return frames
        }
        val strategies = primary as Array<A7.a_2>
        var trimmed = frames
        for (i in 0 until 1) {
            val strategy = strategies[i]
            if (trimmed.size <= 1024) {
                break
            }
            trimmed = strategy.m(frames)
        }
        return if (trimmed.size > 1024) (secondary as J7.f_2).m(trimmed) else trimmed
    }

    /**
     * When db.n() and db.k() both hold, the callable runs right away on the current thread.
     * Otherwise withContext runs it on the dispatcher of an enclosing transaction found under
     * x_2.d, or else on Ja.d_2.C(db).
     */
    suspend fun runInTransaction(list: ArrayList<*>): Any? {
        val callable = AdDaoCallable(2, this, list)
        val db: r_2 = primary as BigQSdkDatabase_Impl
        return if (db.n() && db.k()) {
            callable.call()
            Unit
        } else {
            val transaction = coroutineContext[x_2.d]
            val dispatcher = if (transaction != null) transaction.b else Ja.d_2.C(db)
            withContext(dispatcher, o3.e_2(callable, null))
        }
    }

    /**
     * Visits children from fromIndex toward toIndex, excluding toIndex, in either direction (0 to
     * 3 visits 0, 1, 2). Returns the first child matching preferredFlags, else the last child
     * matching acceptableFlags, else null.
     */
    fun findViewAt(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = primary as N_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptable: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child: View? = when (callback.a) {
                0 -> (callback.b as P).u(index)
                else -> (callback.b as P).u(index)
            }
            val childStart = callback.b(child)
            val childEnd = callback.a(child)
            val bounds = secondary as V2.a_2
            bounds.b = parentStart
            bounds.c = parentEnd
            bounds.d = childStart
            bounds.e = childEnd
            // A flag value of 0 skips that check.
            if (preferredFlags != 0) {
                bounds.a = preferredFlags
                if (bounds.a()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                bounds.a = acceptableFlags
                if (bounds.a()) {
                    acceptable = child
                }
            }
            index += step
        }
        return acceptable
    }

    override fun onComplete(task: Task<Any?>) {
        val registry = primary as k
        val source = secondary as TaskCompletionSource<*>
        // Holds the registry.f lock so the removal does not race other users of registry.e.
        synchronized(registry.f) {
            registry.e.remove(source)
        }
    }

    suspend fun queryAdEntities(): Any? {
        // Builds a statement with no bind arguments.
        val statement = Ta.i_2.l(0, "SELECT id FROM bigq_ad_entity")
        val signal = CancellationSignal()
        val callable = AdDaoCallable(1, this, statement)
        val db: r_2 = primary as BigQSdkDatabase_Impl
        // Follows the same inline-or-dispatch choice as runInTransaction, but uses Ja.d_2.y and
        // returns the query result.
        return if (db.n() && db.k()) {
            callable.call()
        } else {
            val transaction = coroutineContext[x_2.d]
            val dispatcher = if (transaction != null) transaction.b else Ja.d_2.y(db)
            // The job is launched on GlobalScope, so caller cancellation reaches it only through
            // invokeOnCancellation, which hands the signal and the job to q0_2.
            suspendCancellableCoroutine<Any?> { continuation ->
                val job = GlobalScope.launch(dispatcher, block = o3.f_2(callable, continuation, null))
                continuation.invokeOnCancellation(q0_2(15, signal, job))
            }
        }
    }

    /**
     * A two-level cache, keyed first by class and then by the J_2-wrapped type list. Failures are
     * stored as well, so a throwing factory is not called again for the same key and types.
     */
    override fun q(key: KClass<Any>, types: ArrayList<KType>): Result<sa.b_2?> {
        val cache = secondary as ConcurrentHashMap<Class<*>, X_2>
        val entry = cache.getOrPut(key.java) { X_2() }
        val wrappers = types.map { J_2(it) }
        return entry.a.getOrPut(wrappers) {
            runCatching { (primary as (KClass<Any>, List<KType>) -> sa.b_2?).invoke(key, types) }
        }
    }

    /**
     * Takes the same path as runInTransaction, with callable kind 0 and one entity.
     */
    suspend fun insertEntity(entity: AdEntity): Any? {
        val callable = AdDaoCallable(0, this, entity)
        val db: r_2 = primary as BigQSdkDatabase_Impl
        return if (db.n() && db.k()) {
            callable.call()
            Unit
        } else {
            val transaction = coroutineContext[x_2.d]
            val dispatcher = if (transaction != null) transaction.b else Ja.d_2.C(db)
            withContext(dispatcher, o3.e_2(callable, null))
        }
    }

    /**
     * Uses the same bounds setup as findViewAt for one view, checked against the fixed flag set
     * 24579.
     */
    fun isViewFullyVisible(view: View): Boolean {
        val callback = primary as N_2
        val parentStart = callback.d()
        val parentEnd = callback.c()
        val childStart = callback.b(view)
        val childEnd = callback.a(view)
        val bounds = secondary as V2.a_2
        bounds.b = parentStart
        bounds.c = parentEnd
        bounds.d = childStart
        bounds.e = childEnd
        bounds.a = 24579
        return bounds.a()
    }
}
