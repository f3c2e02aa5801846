/*
 * Gives UserPreferences a copy-with-changes form: copy turns the message into a builder, wraps it
 * in UserPreferencesDsl, runs the block on it and builds the result. Property setters write
 * straight to the builder, and getters read a snapshot of it. The two id maps are edited through
 * IdMap, which forwards to the builder's put and remove calls.
 */
package userprefs

import app.userprefs.UserPreferences
import app.userprefs.UserPreferencesBuilder

/**
 * The Kotlin DSL that protoc would put beside the java-lite UserPreferences message, cut to what
 * the calvalin updaters use: `message.copy { ... }` with the scalar fields and the two id maps.
 */
inline fun UserPreferences.copy(block: UserPreferencesDsl.() -> Unit): UserPreferences =
    UserPreferencesDsl(toBuilder() as UserPreferencesBuilder).apply(block).build()

class UserPreferencesDsl(@PublishedApi internal val builder: UserPreferencesBuilder) {
    // Each getter call takes a fresh snapshot, so it reflects every setter called before it in the
    // same block.
    private val current: UserPreferences get() = builder.buildPartial() as UserPreferences

    // @PublishedApi lets the public inline copy call this internal member, because an inline body
    // is compiled into callers outside the module.
    @PublishedApi
    internal fun build(): UserPreferences = builder.build() as UserPreferences

    var isPremiumUser: Boolean
        get() = current.isPremiumUser
        set(value) = builder.setIsPremiumUser(value)
    var isFirstRun: Boolean
        get() = current.isFirstRun
        set(value) = builder.setIsFirstRun(value)
    var isAppReviewed: Boolean
        get() = current.isAppReviewed
        set(value) = builder.setIsAppReviewed(value)
    var isReviewAppNeeded: Boolean
        get() = current.isReviewAppNeeded
        set(value) = builder.setIsReviewAppNeeded(value)
    var shouldNotShowDialogAgain: Boolean
        get() = current.shouldNotShowDialogAgain
        set(value) = builder.setShouldNotShowDialogAgain(value)
    var totalCoin: Int
        get() = current.totalCoin
        set(value) = builder.setTotalCoin(value)
    var isVibrationEnabled: Boolean
        get() = current.isVibrationEnabled
        set(value) = builder.setIsVibrationEnabled(value)
    var isSpecialGiftShown: Boolean
        get() = current.isSpecialGiftShown
        set(value) = builder.setIsSpecialGiftShown(value)
    var giftNumberRandom: Int
        get() = current.giftNumberRandom
        set(value) = builder.setGiftNumberRandom(value)
    var isInterstitialAdRemoved: Boolean
        get() = current.isInterstitialAdRemoved
        set(value) = builder.setIsInterstitialAdRemoved(value)
    var isAllContentUnlocked: Boolean
        get() = current.isAllContentUnlocked
        set(value) = builder.setIsAllContentUnlocked(value)
    var isSpotlightTutorialShown: Boolean
        get() = current.isSpotlightTutorialShown
        set(value) = builder.setIsSpotlightTutorialShown(value)

    // The keys are passed as a function, so IdMap reads the key set when clear runs, not when the
    // DSL is created.
    val favoritedIds = IdMap(
        { builder.favoritedIdsMap.keys }, builder::putFavoritedIds, builder::removeFavoritedIds
    )
    val lockedIds = IdMap({ builder.lockedIdsMap.keys }, builder::putLockedIds, builder::removeLockedIds)

    /**
     * A string-to-bool map field used as a set: the builder stores TRUE for each id it puts, so
     * `ids[id] = id` marks the id and `remove(id)` unmarks it.
     */
    class IdMap(
        private val keys: () -> Set<*>,
        private val put: (String) -> Unit,
        private val drop: (String) -> Unit,
    ) {
        // Only the key is put, so ids["a"] = "b" marks "a".
        operator fun set(key: String, @Suppress("UNUSED_PARAMETER") id: String) = put(key)

        fun remove(key: String) = drop(key)

        // map copies the keys into a new list before any are dropped, so removing entries never
        // changes the collection being iterated; an empty map drops nothing.
        fun clear() = keys().map { it as String }.forEach(drop)
    }
}
