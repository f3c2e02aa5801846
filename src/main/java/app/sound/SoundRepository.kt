/*
 * Holds four untyped slots whose meaning depends on which constructor built the object, so each
 * method casts them to the type it expects and fails with a ClassCastException if the object was
 * built for another role. One constructor reads a metadata vector from a byte buffer and writes
 * each entry's codepoint into a char array, two chars per entry. The kind-5 setup backs a
 * depth-first dependency ordering. Other methods sync sounds from the network into the DAO, cache
 * permission checks, queue lifecycle messages, and block briefly until a listener reports the _ae
 * event.
 */
package app.sound

import app.dao.SoundDao
import app.dao.SoundQueryCallable
import app.network.model.NetworkSound
import app.network2.NetworkDataSource
import app.preferences.StateHolder
import app.repository.PreferenceFlagFlow
import app.repository.SoundSource
import app.ui2.CollectingFlow
import app.ui2.CombineTransform
import app.ui2.MappedFlow
import app.util2.AppUtils
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.util.SparseArray
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

class SoundRepository : SoundSource, p7.b_2, p7.a_2 {

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    constructor()

    constructor(typeface: Typeface, metadataList: L1.b_2) {
        quaternary = typeface
        primary = metadataList
        tertiary = K1.w_2(1024)
        // Length of the metadata vector stored in the flatbuffer
        val listOffset = metadataList.a(6)
        // The offset of field slot 6 plus the table base gives the position of a relative pointer,
        // and the int at the target is the element count; an offset of 0 means the field is absent
        // and the count is 0.
        val listLength = if (listOffset != 0) {
            val vectorOffset = listOffset + metadataList.b
            val vectorStart = (metadataList.f as ByteBuffer).getInt(vectorOffset) + vectorOffset
            (metadataList.f as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        // Two chars per entry let any codepoint, including a surrogate pair, fit at index * 2;
        // three entries give a six-char array.
        secondary = CharArray(listLength * 2)
        // The count is read again the same way as listLength, so the loop covers exactly the
        // entries the array was sized for.
        val countOffset = metadataList.a(6)
        val count = if (countOffset != 0) {
            val vectorOffset = countOffset + metadataList.b
            val vectorStart = (metadataList.f as ByteBuffer).getInt(vectorOffset) + vectorOffset
            (metadataList.f as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        for (index in 0 until count) {
            val metadata = K1.z_2(this, index)
            val item: C1.K_2 = metadata.c()
            val idOffset = item.a(4)
            // The codepoint sits in field slot 4; when that field is absent, 0 is written.
            val codepoint = if (idOffset != 0) (item.f as ByteBuffer).getInt(idOffset + item.b) else 0
            Character.toChars(codepoint, secondary as CharArray, index * 2)
            Qa.b_2.n("invalid metadata codepoint length", metadata.b() > 0)
            val lastIndex = metadata.b() - 1
            (tertiary as K1.w_2).a(metadata, 0, lastIndex)
        }
    }

    /**
     * Kind 5 prepares the edge map in secondary that dfs reads. Kinds other than 5 and 7 leave the
     * first three slots null and only put an empty ArrayDeque in quaternary, which is what
     * getInstance gets with kind 0.
     */
    constructor(kind: Int) {
        when (kind) {
            5 -> {
                primary = B1.c_2(10)
                secondary = t.I_2(0)
                tertiary = ArrayList<Any?>()
                quaternary = HashSet<Any?>()
            }
            7 -> {
                primary = t.e_2(0)
                secondary = SparseArray<Any?>()
                tertiary = t.n_2(null)
                quaternary = t.e_2(0)
            }
            else -> {
                primary = null
                secondary = null
                tertiary = null
                quaternary = ArrayDeque<Any?>()
            }
        }
    }

    // Newest message (by send time) with the given code, or null
    fun getLatestByCode(messages: List<Message>, msgCode: Int): Message? {
        // On a tie in send time, maxByOrNull keeps the first such message in list order.
        return messages.filter { it.what == msgCode }.maxByOrNull { it.`when` }
    }

    /**
     * Post-order depth-first visit: a node is appended only after all its dependencies, so result
     * lists dependencies first. For edges a to b and b to c, dfs(a) yields [c, b, a]. tmpMarked
     * holds the current path, and meeting a node already on it means a cycle.
     */
    fun dfs(node: Any?, result: ArrayList<Any?>, tmpMarked: HashSet<Any?>) {
        // Finished nodes are skipped, so a shared dependency is added once; contains scans the
        // list.
        if (result.contains(node)) {
            return
        }
        if (tmpMarked.contains(node)) {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
        tmpMarked.add(node)
        val edges = (secondary as t.I_2).get(node) as ArrayList<*>?
        if (edges != null) {
            val size = edges.size
            for (i in 0 until size) {
                dfs(edges[i], result, tmpMarked)
            }
        }
        // Unmarking on exit lets a node reached again by another path hit the result check instead
        // of being reported as a cycle.
        tmpMarked.remove(node)
        result.add(node)
    }

    /**
     * Pairs a flow over every row of sound_entity with a flow mapped from the state holder's data
     * store, joined by CombineTransform.
     */
    fun getAllSounds(): ha.W_2 {
        val soundDao = primary as SoundDao
        val query = Ta.i_2.l(0, "SELECT * FROM sound_entity")
        val tableNames = arrayOf("sound_entity")
        val callable = SoundQueryCallable(soundDao, query, 1)
        val queryBlock = o3.d_2(soundDao.db, tableNames, callable, null)
        val sounds = CollectingFlow(queryBlock)
        val stateHolder = tertiary as StateHolder
        val soundStates = MappedFlow(stateHolder.dataStore as S4.b_2, 29)
        val transform = CombineTransform(3, null, 2)
        return ha.W_2(sounds, soundStates, transform)
    }

    fun hasAccessNetworkStatePermission(context: Context): Boolean {
        // The result is cached in tertiary after the first call, so later calls skip the check; 0
        // is the granted value.
        if (tertiary as Boolean? == null) {
            tertiary = context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0
        }
        // A missing permission is logged on every call, but only when debug level (3) logging is
        // enabled for the tag.
        if (!(tertiary as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.ACCESS_NETWORK_STATE this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return tertiary as Boolean
    }

    fun hasWakeLockPermission(context: Context): Boolean {
        // Same caching as the network-state check, but stored in secondary.
        if (secondary as Boolean? == null) {
            secondary = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") == 0
        }
        if (!(secondary as Boolean) && Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d(
                "FirebaseMessaging",
                "Missing Permission: android.permission.WAKE_LOCK this should normally be included by the manifest merger, but may needed to be manually added to your manifest"
            )
        }
        return secondary as Boolean
    }

    fun queueMessage(message: Message) {
        val queue = tertiary as LinkedBlockingDeque<Message>
        // offer never blocks; if the deque is full, the message is dropped and only logged.
        if (queue.offer(message)) {
            Log.d("SessionLifecycleClient", "Queued message " + message.what + ". Queue size " + queue.size)
        } else {
            Log.d("SessionLifecycleClient", "Failed to enqueue message " + message.what + ". Dropping.")
        }
    }

    /**
     * Earlier queued messages are drained first so they go out ahead of the new one, and the deque
     * is left empty.
     */
    fun sendLifecycleEvent(messageCode: Int) {
        val messages = ArrayList<Message>()
        (tertiary as LinkedBlockingDeque<Message>).drainTo(messages)
        // No target handler; arg1 and arg2 are both 0.
        val message = Message.obtain(null, messageCode, 0, 0)
        messages.add(message)
        ea.F_2.B(ea.F_2.c(primary as I9.i_2), null, null, b8.P(this, messages, null), 3)
    }

    /**
     * Upserts the fetched sounds, may mark a subset chosen by sampleList as on when both
     * preference flags are false, then deletes local rows missing from the remote list.
     */
    suspend fun syncFromNetwork(): Boolean {
        try {
            val networkSounds: List<NetworkSound> = (secondary as NetworkDataSource).fetchSounds()
            // An empty fetch returns before the stale-row delete, so it cannot remove every local
            // row.
            if (networkSounds.isEmpty()) {
                return true
            }
            val entities = android.support.v4.media.session.b_2.a0(networkSounds)
            (primary as SoundDao).upsertAll(entities)
            val remoteIds = networkSounds.map { it.id }
            val firstFlag = PreferenceFlagFlow((tertiary as StateHolder).dataStore as S4.b_2, 0).first()
            if (!firstFlag) {
                val secondFlag = PreferenceFlagFlow((tertiary as StateHolder).dataStore as S4.b_2, 1).first()
                // Exactly 20 remote ids mark nothing; 21 or more trigger the sample.
                if (!secondFlag && remoteIds.size > 20) {
                    for (id in sampleList(remoteIds)) {
                        (tertiary as StateHolder).setSoundState(id, true)
                    }
                }
            }
            val localIds = (primary as SoundDao).getAllIds()
            // Local sounds that the network no longer returns
            val staleIds = localIds.filter { !remoteIds.contains(it as String) }
            (primary as SoundDao).deleteAll(staleIds)
            return true
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; any other exception is logged
            // and reported as false.
            if (e is CancellationException) throw e
            AppUtils.logError("sync: ", e.message, "DefaultSoundRepository")
            return false
        }
    }

    override fun n(bundle: Bundle?, name: String?) {
        // With no latch set, meaning no call to q is waiting, the event is ignored.
        val latch = quaternary as CountDownLatch? ?: return
        if ("_ae" == name) {
            latch.countDown()
        }
    }

    /**
     * Under the lock on tertiary, which must be non-null, it installs a fresh latch, forwards the
     * bundle, and waits up to 500 units of the TimeUnit in secondary for n to count it down; the
     * outcome is only logged.
     */
    override fun q(bundle: Bundle?) {
        synchronized(tertiary!!) {
            val logger = o7.c_2.a
            logger.f("Logging event _ae to Firebase Analytics with params $bundle")
            // The latch exists before the event is sent, so a callback to n that arrives during
            // the send is not missed.
            quaternary = CountDownLatch(1)
            (primary as Z5.a_2).q(bundle)
            logger.f("Awaiting app exception callback from Analytics...")
            try {
                if ((quaternary as CountDownLatch).await(500, secondary as TimeUnit)) {
                    logger.f("App exception callback received from Analytics listener.")
                } else {
                    logger.g("Timeout exceeded while awaiting app exception callback from Analytics listener.", null)
                }
            } catch (e: InterruptedException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Interrupted while awaiting app exception callback from Analytics listener.",
                    null
                )
            }
            // Clearing the latch turns later _ae callbacks into no-ops until the next call to q.
            quaternary = null
        }
    }

    companion object {

        /**
         * Public and settable, so getInstance returns whatever was assigned here.
         */
        @JvmField
        var instance: SoundRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SoundRepository {
            if (instance == null) {
                instance = SoundRepository(0)
            }
            return instance!!
        }
    }
}
