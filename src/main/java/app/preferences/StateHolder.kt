/*
 * Packs many unrelated jobs into one class: an integer kind tag plus two untyped slots, primary
 * and secondary, whose contents depend on which constructor built the object. Each method casts
 * the slots back to the types it needs, so a method only works on a holder whose constructor
 * stored matching objects; otherwise the cast throws. The roles include preference updates through
 * a DataStore, database reads and writes, closed-caption track outputs, allow-list buffers, a
 * lazily built map snapshot, a cross-process file lock, an interstitial ad listener, and
 * remote-config rollout and constraint-set XML parsers. Some methods pair up through shared slot
 * state: createCaptionTracks fills the output array that parseEventMessage later reads, and
 * updateAllowList fills the buffers that isAllowed and hasPendingEntries inspect.
 */
package app.preferences

import android.content.Context
import android.content.res.XmlResourceParser
import android.database.sqlite.SQLiteConstraintException
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.WindowInsetsAnimation

import androidx.datastore.core.DataStore
import androidx.work.impl.WorkDatabase_Impl

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections

import org.json.JSONException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import adevents.AdCallback
import ads.InterstitialAdManager
import billing.ProductQuery
import callback.LoadCallback
import collection.NodeVectorImpl
import common.Checks
import common.ParsableBytes
import config.ConfigCache
import config.ConfigSnapshot
import constraint.ConstraintGroup
import constraint.ConstraintSpec
import constraint.CustomAttributes
import dao.CacheDaoAdapter
import errors.RemoteConfigError
import executor.CallbackExecutor
import extractor.CaptionSei
import extractor.NetworkDataSourceCall
import extractor.TrackProvider
import flow.CollectUserInputFlow
import format.MimeTypeUtil
import format.TrackFormat
import format.TrackFormatBuilder
import game.GameRepository
import gesture.ContinuationCallback
import graphics.EdgeInsets
import jobs.FailureRunnable
import lists.ListConversions
import loading.LoadResult
import local.GameDao
import node.Node
import priority.InputPriority
import query.QueryPool
import remote.ChallengeSource
import rollouts.RolloutBuilder
import rollouts.RolloutState
import scroll.DragBlock
import scroll.NodeVector
import tasks.ResultRunnable
import text.StringMatcher

class StateHolder : NodeVector, GameRepository, MaxAdListener {

    /**
     * Set once by each constructor. Only toString reads it, and only kind 1 changes its output;
     * the other methods use the slots without checking the tag.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning depends on the constructor. For example, it holds a DataStore for kind 9, a database
     * for kind 0, a caption format list for kind 8, or a FileChannel for kind 4.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Also mutable after construction: the entries getter stores its cached snapshot here.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * General form in which the caller picks the tag and both slots. acquireLock uses it with kind
     * 4. Methods whose slot types no other constructor produces, such as buildProduct,
     * dispatchCallback, syncGameData, insertEntries, parseRolloutsState and the ad callbacks,
     * depend on holders built this way.
     */
    constructor(first: Int, second: Any?, third: Any?) {
        kind = first
        primary = second
        secondary = third
    }

    /**
     * Kind 9. The update methods below only use primary. Secondary wraps the store's data flow in
     * CollectUserInputFlow with argument 1 and is not read elsewhere in this class.
     */
    constructor(datastore: DataStore<*>) {
        kind = 9
        primary = datastore
        secondary = datastore.data.let { CollectUserInputFlow(it, 1) }
    }

    /**
     * Kind 0. getLongPreference and deleteEntry both cast primary to the database, and deleteEntry
     * writes through the adapter held in secondary.
     */
    constructor(db: WorkDatabase_Impl) {
        kind = 0
        primary = db
        secondary = CacheDaoAdapter(db, 2)
    }

    /**
     * Kind 8. The output array matches the format list in size and starts as all nulls. For
     * example, two caption formats give a two-slot array that createCaptionTracks later fills
     * index by index.
     */
    constructor(list: List<Any?>) {
        kind = 8
        primary = list
        secondary = arrayOfNulls<NetworkDataSourceCall>(list.size)
    }

    /** Context holder. */
    constructor(context: Context) {
        kind = 11
        primary = context
        secondary = null
    }

    /**
     * Only the integer reaches the object, as its kind; both slots stay null.
     */
    constructor(value: Int, data: Boolean) {
        kind = value
        primary = null
        secondary = null
    }

    /**
     * Three layouts chosen by kind. Kind 3 gets a 16-slot reference vector and a reference queue.
     * Kind 10 gets an empty HashMap, with secondary null so the entries getter builds its snapshot
     * on first use. Any other kind gets two ScratchBuffer(2) instances, which the allow-list
     * methods use.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                primary = NodeVectorImpl(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            10 -> {
                primary = HashMap<Any, Any>()
                secondary = null
            }
            else -> {
                primary = ScratchBuffer(2)
                secondary = ScratchBuffer(2)
            }
        }
    }

    /**
     * Kind 15, stored as parallel primitive arrays. samples must have at least as many elements as
     * values, or the loop throws an index exception. Example: values [10, 20] and samples [0f, 1f]
     * give IntArray [10, 20] and FloatArray [0.0, 1.0].
     */
    constructor(values: ArrayList<Int>, samples: ArrayList<Float>) {
        kind = 15
        val intValues = IntArray(values.size)
        val floatValues = FloatArray(values.size)
        for (i in 0 until intValues.size) {
            intValues[i] = values[i]
            floatValues[i] = samples[i].toFloat()
        }
        primary = intValues
        secondary = floatValues
    }

    /**
     * Two values placed at positions 0 and 1, as in the list-based kind 15 form.
     */
    constructor(first: Int, second: Int) {
        kind = 15
        primary = intArrayOf(first, second)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Kind 1. Both bounds are converted to EdgeInsets so toString can print them as lower and
     * upper.
     */
    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 1
        primary = EdgeInsets.fromPlatform(bounds.lowerBound)
        secondary = EdgeInsets.fromPlatform(bounds.upperBound)
    }

    /**
     * Three values spaced evenly at 0, 0.5 and 1.
     */
    constructor(first: Int, second: Int, third: Int) {
        kind = 15
        primary = intArrayOf(first, second, third)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * Kind 5. runUserInput drives the handler in secondary, and primary wraps the same handler in
     * a ContinuationCallback with argument 1.
     */
    constructor(capacity: ScrollHandler) {
        kind = 5
        secondary = capacity
        primary = ContinuationCallback(capacity, 1)
    }

    /**
     * DataStore.updateData applies the transform and suspends until the new value is persisted. An
     * IOException is only logged, so the caller cannot tell that the write failed. Other
     * exceptions propagate.
     */
    suspend fun updateUserFlag(value: Boolean) {
        try {
            @Suppress("UNCHECKED_CAST") val done = (primary as DataStore<Any?>)
                .updateData { UserFlagUpdate(value, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    /**
     * Unlike updateUserFlag, this catches any Exception, not just IOException, before logging.
     */
    suspend fun updateSecondaryFlag(value: Boolean) {
        try {
            @Suppress("UNCHECKED_CAST") val result = (primary as DataStore<Any?>)
                .updateData { SecondaryFlagUpdate(value, it) }
        } catch (e: Exception) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    suspend fun updateUserInt(level: Int) {
        try {
            @Suppress("UNCHECKED_CAST") val updated = (primary as DataStore<Any?>)
                .updateData { SetLevelUpdate(level, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    /**
     * Needs a ChallengeSource in secondary and a GameDao in primary. An empty fetch returns true
     * and leaves local rows as they are. A non-empty fetch clears the table before inserting, so
     * the table ends up holding only the fetched rows. Any exception is logged with its message
     * and reported as false.
     */
    suspend fun syncGameData(): Boolean {
        return try {
            val result = (secondary as ChallengeSource).fetchChallenges()
            if (result.isEmpty()) return true
            val converted = ListConversions.convertSoundList(result)
            (primary as GameDao).clearAll()
            (primary as GameDao).insertAll(converted)
            true
        } catch (e: Exception) {
            Log.e("DefaultGameRepository", "sync: ${e.message}")
            false
        }
    }

    /**
     * Same swallow-and-log pattern as the other DataStore writers, here applying ClearLockedIds
     * with argument 2.
     */
    suspend fun clearUserPreferences() {
        try {
            @Suppress("UNCHECKED_CAST") val cleared = (primary as DataStore<Any?>)
                .updateData { ClearLockedIds(2, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    /**
     * Inserts each item in order, falling back to an update through the ConflictAdapter in
     * secondary when the insert hits a constraint conflict. Example: if A is new and B already
     * exists, A is inserted, B's insert fails with a message mentioning "unique", and B is updated
     * instead. A constraint failure whose message has none of the three markers is rethrown and
     * stops the loop; items already written stay written.
     */
    fun insertEntries(items: ArrayList<Any?>) {
        for (item in items) {
            try {
                (primary as CacheDaoAdapter).insert(item)
            } catch (e: SQLiteConstraintException) {
                // A constraint exception with no message cannot be classified, so it is rethrown
                // unchanged.
                val original = e.message ?: throw e
                if (StringMatcher.contains(original, "unique", true) ||
                    StringMatcher.contains(original, "2067", false) ||
                    StringMatcher.contains(original, "1555", false)
                ) {
                    (secondary as ConflictAdapter).update(item)
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * Runs the block at UserInput priority on the ScrollHandler in secondary, with this holder as
     * the block's argument. This matches the kind 5 constructor.
     */
    override suspend fun runUserInput(trafficType: DragBlock) {
        (secondary as ScrollHandler).scroll(InputPriority.UserInput) {
            trafficType.invoke(this@StateHolder)
        }
    }

    /**
     * Primary holds explicitly added nodes and secondary holds every allowed node. A manual replan
     * adds the node to both. Otherwise the node goes only into secondary, and only when primary
     * does not already contain it.
     */
    fun updateAllowList(
        viewportOrientation: Node,
        isManualReplan: Boolean,
    ) {
        val crossTrackDeviation = secondary as ScratchBuffer
        val currentSpeedMps = primary as ScratchBuffer
        if (isManualReplan) {
            currentSpeedMps.add(viewportOrientation)
            crossTrackDeviation.add(viewportOrientation)
        } else if (!currentSpeedMps.nodes.contains(viewportOrientation)) {
            crossTrackDeviation.add(viewportOrientation)
        }
    }

    /**
     * The checks run in a fixed order: a "first_party" type is rejected before either field is
     * checked for null. Example: secondary "first_party" throws even when primary holds a valid
     * id. Only when both are non-null and the type is something else is the query built from this
     * holder.
     */
    fun buildProduct(): ProductQuery =
        if ("first_party" == secondary as String?) {
            throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
        } else if (primary as String? == null) {
            throw IllegalArgumentException("Product id must be provided.")
        } else if (secondary as String? == null) {
            throw IllegalArgumentException("Product type must be provided.")
        } else {
            ProductQuery(this)
        }

    fun parseEventMessage(
        presentationTimeUs: Long,
        eventMessage: ParsableBytes,
    ) {
        // The header is read as a 4-byte int, another 4-byte int and one unsigned byte, which is
        // why 9 bytes are required. With fewer, nothing is read.
        if (eventMessage.bytesLeft() >= 9) {
            val timescale = eventMessage.readInt()
            val presentationTimeDelta = eventMessage.readInt()
            val valueSize = eventMessage.readUnsignedByte()
            // Only a payload whose three header values equal these exact constants is passed on;
            // anything else is read and then dropped. The outputs come from the array that
            // createCaptionTracks fills, so that method must run first.
            if (timescale == 434 && presentationTimeDelta == 1195456820 && valueSize == 3) {
                @Suppress("UNCHECKED_CAST")
                CaptionSei.consume(
                    presentationTimeUs,
                    eventMessage,
                    secondary as Array<NetworkDataSourceCall?>,
                )
            }
        }
    }

    fun isAllowed(
        viewportOrientation: Node,
        exactScroll: Boolean,
    ): Boolean =
        if (exactScroll) {
            (primary as ScratchBuffer).nodes.contains(viewportOrientation)
        } else {
            (primary as ScratchBuffer).nodes.contains(viewportOrientation) ||
                (secondary as ScratchBuffer).nodes.contains(viewportOrientation)
        }

    /**
     * For every output slot, in index order, this creates a track of type 3 from the provider and
     * gives it a format derived from the matching entry in primary. It then records the output
     * back into secondary.
     */
    fun createCaptionTracks(
        binder: TrackProvider,
        rawBytes: TrackIds,
    ) {
        @Suppress("UNCHECKED_CAST")
        for (i in (secondary as Array<NetworkDataSourceCall?>).indices) {
            // A new id is generated before the initialization check and before trackId is read, so
            // each track gets its own id. formatId is read after the builder is created, using the
            // same generated state.
            rawBytes.generateNewId()
            rawBytes.checkInitialized()
            val media = binder.track(rawBytes.trackId, 3)
            @Suppress("UNCHECKED_CAST") val channelFormat = (primary as List<TrackFormat>)[i]
            val sampleMimeType = channelFormat.sampleMimeType
            // Only the two CEA caption MIME types are accepted; any other type fails the argument
            // check and aborts the loop partway through.
            Checks.checkArgument(
                "Invalid closed caption MIME type provided: $sampleMimeType",
                ("application/cea-608" == sampleMimeType) ||
                    ("application/cea-708" == sampleMimeType),
            )
            // The new format copies the source entry's selection flags, language, accessibility
            // channel and initialization data. Only the MIME type passes through
            // MimeTypeUtil.normalize.
            val preferredChannels = TrackFormatBuilder()
            rawBytes.checkInitialized()
            preferredChannels.id = rawBytes.formatId
            preferredChannels.sampleMimeType = MimeTypeUtil.normalize(sampleMimeType)
            preferredChannels.selectionFlags = channelFormat.selectionFlags
            preferredChannels.language = channelFormat.language
            preferredChannels.accessibilityChannel = channelFormat.accessibilityChannel
            preferredChannels.initializationData = channelFormat.initializationData
            media.format(TrackFormat(preferredChannels))
            @Suppress("UNCHECKED_CAST") val channelCount = (secondary as Array<NetworkDataSourceCall?>)
            channelCount[i] = media
        }
    }

    suspend fun updateBooleanPreference(value: Boolean) {
        try {
            @Suppress("UNCHECKED_CAST") val version = (primary as DataStore<Any?>)
                .updateData { BooleanUpdate(value, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    /**
     * Builds one rollout entry per element of the metadata array. The parameter value comes from
     * the active config in primary, then from the defaults in secondary, then falls back to "". A
     * missing rolloutId, variantId or affectedParameterKeys raises a JSONException, which is
     * wrapped in RemoteConfigError and aborts the whole parse. Results are collected in a HashSet.
     */
    @Throws(RemoteConfigError::class)
    fun parseRolloutsState(namespaceDBContent: ConfigSnapshot): RolloutState {
        val rolloutsJsonArray = namespaceDBContent.rolloutMetadata
        val rawRawJsonContent = namespaceDBContent.templateVersion
        val allParsedRolloutInfoList = HashSet<Any?>()
        for (i in 0 until rolloutsJsonArray.length()) {
            try {
                val rolloutJSONObject = rolloutsJsonArray.getJSONObject(i)
                val rolloutId = rolloutJSONObject.getString("rolloutId")
                val affectedParamsJsonArray = rolloutJSONObject.getJSONArray("affectedParameterKeys")
                if (affectedParamsJsonArray.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys." +
                                "Only the first key will be included in RolloutsState. " +
                                "rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId,
                            affectedParamsJsonArray
                        )
                    )
                }
                // Only index 0 is used. With an empty key array the key becomes "", and the
                // lookups below then search for that empty key.
                val parameterKeys = affectedParamsJsonArray.optString(0, /* fallback= */ "")
                var parameterValueAfterRollout: String? = null

                // Active configs first, then the defaults
                val activeValue = (primary as ConfigCache).current()
                // JSONObject.getString throws when the key is absent. That exception is swallowed
                // so the lookup falls through to the defaults. Example: for key "color" missing
                // from active but present in defaults, the default value is used.
                try {
                    if (activeValue != null) {
                        parameterValueAfterRollout = activeValue.configs.getString(parameterKeys)
                    }
                } catch (e: JSONException) {
                }

                if (parameterValueAfterRollout == null) {
                    val defaultPreferences = (secondary as ConfigCache).current()
                    try {
                        if (defaultPreferences != null) {
                            parameterValueAfterRollout = defaultPreferences.configs.getString(parameterKeys)
                        }
                    } catch (e: JSONException) {
                    }
                    if (parameterValueAfterRollout == null) {
                        parameterValueAfterRollout = ""
                    }
                }

                val parsedRolloutInfo = RolloutBuilder()
                parsedRolloutInfo.rolloutId = rolloutId ?: throw NullPointerException("Null rolloutId")
                val variantId = rolloutJSONObject.getString("variantId")
                parsedRolloutInfo.variantId = variantId ?: throw NullPointerException("Null variantId")
                parsedRolloutInfo.parameterKey = parameterKeys ?: throw NullPointerException("Null parameterKey")
                parsedRolloutInfo.parameterValue = parameterValueAfterRollout!!
                parsedRolloutInfo.templateVersion = rawRawJsonContent
                // Sets bit 1 in the builder's flag mask, alongside the fields assigned above.
                parsedRolloutInfo.setFlags = parsedRolloutInfo.setFlags or 1
                allParsedRolloutInfoList.add(parsedRolloutInfo.build())
            } catch (ex: JSONException) {
                throw RemoteConfigError(
                    "Exception parsing rollouts metadata to create RolloutsState.", ex
                )
            }
        }
        return RolloutState(allParsedRolloutInfoList)
    }

    fun getLongPreference(sessionId: String): Long? {
        // The key is bound to parameter index 1, the only placeholder in the query.
        val statement = QueryPool.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        var effectiveStartTime = 1
        statement.bindString(effectiveStartTime, sessionId)
        val sort = primary as WorkDatabase_Impl
        sort.checkNotSuspending()
        // The cursor and statement are always released in the finally block, even when reading the
        // row throws.
        val value = Strings.query(sort, statement)
        return try {
            // Returns null both when no row matches and when the matching row's long_value is SQL
            // NULL.
            val responseBody =
                if (value.moveToFirst() && !value.isNull(0)) value.getLong(0) else null
            responseBody
        } finally {
            value.close(); statement.release()
        }
    }

    /** Read-only copy of the backing map, built on first access. */
    val entries: Map<Any, Any>
        /**
         * Synchronized so that concurrent first calls build only one snapshot. Because the copy is
         * cached in secondary, later changes to the primary map are not reflected.
         */
        @Synchronized get() {
            if (secondary as Map<Any, Any>? == null) {
                secondary = Collections.unmodifiableMap(HashMap(primary as HashMap<Any, Any>))
            }
            return secondary as Map<Any, Any>
        }

    /**
     * Runs the adapter insert inside a transaction. markSuccessful is reached only if the insert
     * returns normally, so endTransaction commits in that case and otherwise ends the transaction
     * without it.
     */
    fun deleteEntry(preference: Preference) {
        val heightDp = primary as WorkDatabase_Impl
        heightDp.checkNotSuspending()
        heightDp.beginTransaction()
        try {
            (secondary as CacheDaoAdapter).insert(preference)
            heightDp.markSuccessful()
        } finally {
            heightDp.endTransaction()
        }
    }

    /**
     * True when either allow-list buffer holds at least one node.
     */
    fun hasPendingEntries(): Boolean =
        !(secondary as ScratchBuffer).nodes.isEmpty() || !(primary as ScratchBuffer).nodes.isEmpty()

    /**
     * A code of 0 means success and posts a ResultRunnable (argument 17) carrying the value. Any
     * other code posts a FailureRunnable carrying that code. Either way the callback runs through
     * the executor, not on the calling thread.
     */
    fun dispatchCallback(result: LoadResult) {
        val code = result.code
        val executor = secondary as CallbackExecutor
        val callback = primary as LoadCallback
        if (code == 0) {
            executor.execute(ResultRunnable(17, callback, result.value))
        } else {
            executor.execute(FailureRunnable(callback, code, 2))
        }
    }

    /**
     * Looks for the first attribute named "id" on the current tag, resolves it to an integer, then
     * reads the nested constraints into a ConstraintGroup stored in the SparseArray in secondary
     * under that id. If there is no id attribute, nothing is parsed or stored.
     */
    fun parseConstraintSet(
        context: Context,
        parser: XmlResourceParser,
    ) {
        var slot: ConstraintSpec? = null
        var set = ConstraintGroup()
        val numAttributes = parser.getAttributeCount()
        var i = 0
        while (i < numAttributes) {
            val name = parser.getAttributeName(i)
            if ("id" != name) {
                i += 1
                continue
            }

            var vs = parser.getAttributeValue(i)
            var id = -1
            // A value with a slash is looked up as a resource name using the text after it. For
            // example, "@+id/main" is resolved by the name "main".
            if (vs.contains("/")) {
                val slug = vs.substring(vs.indexOf('/') + 1)
                id = context.resources.getIdentifier(slug, "id", context.packageName)
            }
            // Without a resolved id, the value minus its first character is parsed as an integer,
            // so "x12" gives 12. A one-character value only logs an error, and the set is stored
            // under -1.
            if (id == -1) {
                val length = vs.length
                if (length > 1) {
                    id = Integer.parseInt(vs.substring(1))
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }
            }
            try {
                var eventType = parser.eventType
                // Pulls events until the document ends or the closing ConstraintSet tag is
                // reached, whichever comes first.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_DOCUMENT -> parser.name

                        XmlPullParser.START_TAG -> when (parser.name) {
                            "PropertySet" -> {
                                // PropertySet, Transform, CustomAttribute, Motion and Layout each
                                // modify the currently open slot. Meeting one outside a
                                // Constraint, Guideline or Barrier throws with the parser line
                                // number.
                                if (slot == null) {
                                    throw RuntimeException(
                                        "XML parser error must be within a Constraint " +
                                            parser.lineNumber,
                                    )
                                } else {
                                    slot.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                }
                            }

                            "Transform" -> {
                                if (slot == null) {
                                    throw RuntimeException(
                                        "XML parser error must be within a Constraint " +
                                            parser.lineNumber,
                                    )
                                } else {
                                    val slot2 = slot
                                    val other = Xml.asAttributeSet(parser)
                                    slot2.transform.fillFromAttributes(context, other)
                                }
                            }

                            "Constraint" -> {
                                val parserContext = Xml.asAttributeSet(parser)
                                slot = ConstraintGroup.createConstraint(context, parserContext)
                            }

                            "Guideline" -> {
                                val sliceStart = Xml.asAttributeSet(parser)
                                val guideConstraintSlot = ConstraintGroup.createConstraint(context, sliceStart)
                                // A Guideline is parsed like a Constraint but flagged as a
                                // guideline before becoming the open slot.
                                guideConstraintSlot.layout.isGuideline = true
                                slot = guideConstraintSlot
                            }

                            "Barrier" -> {
                                val barrierSlot =
                                    ConstraintGroup.createConstraint(
                                        context,
                                        Xml.asAttributeSet(parser),
                                    )
                                val slot2 = barrierSlot
                                // A Barrier slot gets helper type 1. Its end tag does not match
                                // the name check below, so the slot stays open until the next
                                // Constraint or Guideline start tag replaces it.
                                slot2.layout.helperType = 1
                                slot = barrierSlot
                            }

                            "CustomAttribute" ->
                                if (slot == null) {
                                    throw RuntimeException(
                                        "XML parser error must be within a Constraint " +
                                            parser.lineNumber,
                                    )
                                } else {
                                    CustomAttributes.parse(context, parser, slot.customAttributes)
                                }

                            "Motion" -> {
                                if (slot == null) {
                                    throw RuntimeException(
                                        "XML parser error must be within a Constraint " +
                                            parser.lineNumber,
                                    )
                                } else {
                                    val slot2 = slot
                                    val parsed = Xml.asAttributeSet(parser)
                                    slot2.motion.fillFromAttributes(context, parsed)
                                }
                            }

                            "Layout" -> {
                                if (slot == null) {
                                    throw RuntimeException(
                                        "XML parser error must be within a Constraint " +
                                            parser.lineNumber,
                                    )
                                } else {
                                    val slot2 = slot
                                    val other = Xml.asAttributeSet(parser)
                                    slot2.layout.fillFromAttributes(context, other)
                                }
                            }
                        }

                        XmlPullParser.END_TAG -> {
                            val gid = parser.name
                            if ("ConstraintSet" == gid) {
                                break
                            }
                            // A slot enters the group, keyed by its view id, only when a
                            // Constraint or Guideline end tag closes it.
                            if (gid.equals("Constraint", ignoreCase = true) ||
                                gid.equals("Guideline", ignoreCase = true)
                            ) {
                                set.constraints[slot!!.viewId] = slot
                                slot = null
                            }
                        }
                    }
                    eventType = parser.next()
                }
            } catch (e: XmlPullParserException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            @Suppress("UNCHECKED_CAST") val fillingBuffer = (secondary as SparseArray<Any?>)
            fillingBuffer.put(id, set)
            // Only the first id attribute is handled, because the loop exits after storing one
            // group.
            break
        }
    }

    /**
     * Expects the kind 4 layout from acquireLock. The lock is released before its channel is
     * closed, and an IOException from either step is logged and ignored.
     */
    fun releaseLock() {
        try {
            val curLine = (secondary as FileLock)
            curLine.release()
            val curLineStart = (primary as FileChannel)
            curLineStart.close()
        } catch (unused: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", unused)
        }
    }

    /**
     * Catches any Exception, not just IOException, before logging.
     */
    suspend fun updateLoggingEnabled(value: Boolean) {
        try {
            @Suppress("UNCHECKED_CAST") val result = (primary as DataStore<Any?>)
                .updateData { LoggingUpdate(value, it) }
        } catch (e: Exception) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    suspend fun updateNotificationEnabled(value: Boolean) {
        try {
            @Suppress("UNCHECKED_CAST") val id = (primary as DataStore<Any?>)
                .updateData { NotificationUpdate(value, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    /**
     * Applies ResetEnabledK with argument 2 through the same logged-failure pattern.
     */
    suspend fun clearCache() {
        try {
            @Suppress("UNCHECKED_CAST") val filename = (primary as DataStore<Any?>)
                .updateData { ResetEnabledK(2, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    /**
     * Catches any Exception, not just IOException, before logging.
     */
    suspend fun updateIntSetting(sliderLevel: Int) {
        try {
            @Suppress("UNCHECKED_CAST") val result = (primary as DataStore<Any?>)
                .updateData { SetLevelH(sliderLevel, it) }
        } catch (e: Exception) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    /**
     * Only kind 1, built from animation bounds, gets a readable form; every other kind uses the
     * default object string.
     */
    override fun toString(): String =
        when (kind) {
            1 -> "Bounds{lower=" + primary + " upper=" + secondary + "}"
            else -> super.toString()
        }

    companion object {
        /** Takes an exclusive cross-process file lock; returns null when it can't be acquired. */
        @JvmStatic
        fun acquireLock(context: Context): StateHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            var error: Throwable? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return StateHolder(4, channel, lock)
            } catch (e: IOException) {
                error = e
            } catch (e: Error) {
                // Errors and overlapping-lock exceptions are caught along with IOException, so
                // every failure path reaches the cleanup below.
                error = e
            } catch (e: OverlappingFileLockException) {
                error = e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            // Partly acquired resources are released quietly, so a failed attempt leaves no lock
            // or open channel behind.
            if (lock != null) {
                try {
                    lock.release()
                } catch (e: IOException) {
                }
            }
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            return null
        }
    }

    /**
     * Catches any Exception, not just IOException, before logging.
     */
    suspend fun updateSoundEnabled(value: Boolean) {
        try {
            @Suppress("UNCHECKED_CAST") val version = (primary as DataStore<Any?>)
                .updateData { SoundUpdate(value, it) }
        } catch (e: Exception) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    override fun onAdClicked(ad: MaxAd) {}

    /**
     * Clears the stored ad so it will not be shown again, then notifies the callback in secondary
     * only if one is set.
     */
    override fun onAdDisplayFailed(
        ad: MaxAd,
        error: MaxError,
    ) {
        Log.e("AppLovinInterstitialAdManager", "onAdFailedToShow: ${error.message}")
        (primary as InterstitialAdManager).interstitialAd = null
        (secondary as AdCallback?)?.onAdFailed()
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    /**
     * Unlike the failure path, this cast requires a non-null callback in secondary. After
     * notifying it, a new ad is requested when the manager still knows its unit id, so another ad
     * is loading after each close.
     */
    override fun onAdHidden(ad: MaxAd) {
        Log.d("AppLovinInterstitialAdManager", "onAdClosed")
        val manager = (primary as InterstitialAdManager)
        manager.interstitialAd = null
        val currentAdHideListener = (secondary as AdCallback)
        currentAdHideListener.onAdClosed()
        val context = manager.adUnitId
        if (context != null) {
            manager.loadAd(context, null)
        }
    }

    override fun onAdLoadFailed(
        adId: String,
        error: MaxError,
    ) {
    }

    override fun onAdLoaded(ad: MaxAd) {
    }

    /**
     * Passes the flag first and the string second to UpdateLockedId, reversing the parameter order
     * of this method.
     */
    suspend fun updateStringSetting(
        value: String?,
        enabled: Boolean,
    ) {
        try {
            @Suppress("UNCHECKED_CAST") val done = (primary as DataStore<Any?>)
                .updateData { UpdateLockedId(enabled, value, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    suspend fun updateVibrationEnabled(value: Boolean) {
        try {
            @Suppress("UNCHECKED_CAST") val done = (primary as DataStore<Any?>)
                .updateData { VibrationUpdate(value, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    suspend fun updateDebugMode(value: Boolean) {
        try {
            @Suppress("UNCHECKED_CAST") val result = (primary as DataStore<Any?>)
                .updateData { DebugUpdate(value, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    suspend fun updateAnalyticsEnabled(value: Boolean) {
        try {
            @Suppress("UNCHECKED_CAST") val done = (primary as DataStore<Any?>)
                .updateData { AnalyticsUpdate(value, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }

    /**
     * Same argument reordering as updateStringSetting, applied to UpdateFavoritedId.
     */
    suspend fun updateNamedFlag(
        picture: String?,
        enabled: Boolean,
    ) {
        try {
            @Suppress("UNCHECKED_CAST") val success = (primary as DataStore<Any?>)
                .updateData { UpdateFavoritedId(enabled, picture, it) }
        } catch (e: IOException) {
            Log.e("AhsPreferencesDataSource", "Failed to update user preferences", e)
        }
    }
}
