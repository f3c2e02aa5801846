/*
 * Wraps a downstream FlowCollector and transforms each value it receives before passing it on,
 * choosing the transformation by the integer kind fixed at construction. Most kinds read one field
 * of UserData; others negate a Boolean, convert entities into sound items or Game objects, build
 * UserData from UserPreferences, or group games by category. Each call forwards exactly one value
 * to delegate, except kind 20 with a null input, which forwards nothing. Whoever builds it must
 * pair each kind with the upstream value type its branch casts to.
 */
package app.flow.mapping

import app.content.model.Game
import app.content.model.UserData
import app.grouping.EmptyResult
import app.grouping.GroupedResult
import app.userprefs.UserPreferences
import app.util.toSoundItem
import app.util.toSoundList
import app.util3.toSoundItem
import entity.ChallengeSoundEntity
import entity.GameEntity
import entity.SoundEntity
import kotlinx.coroutines.flow.FlowCollector

class MappedFlowCollector(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each branch casts value with as, so a value of the wrong type for the chosen kind throws
        // ClassCastException instead of emitting.
        when (kind) {
            0 -> delegate.emit((value as UserData).isVibrationEnabled as Any)
            1 -> delegate.emit((value as UserData).isFirstRun as Any)
            2 -> delegate.emit((value as UserData).isPremiumUser as Any)
            3 -> delegate.emit((value as UserData).isAppReviewed as Any)
            4 -> delegate.emit((value as UserData).isReviewAppNeeded as Any)
            5 -> delegate.emit((value as UserData).lockedIds as Any)
            6 -> delegate.emit((value as UserData).isAllSoundUnlocked as Any)
            // Kind 7 expects a non-null Boolean and emits its opposite, for example false becomes
            // true.
            7 -> delegate.emit((!(value as Boolean)) as Any)
            // The safe call lets a null entity pass through as null instead of failing.
            8 -> delegate.emit((value as ChallengeSoundEntity?)?.toSoundItem() as Any)
            9 -> delegate.emit((value as List<ChallengeSoundEntity>).toSoundList() as Any)
            10 -> delegate.emit((value as List<ChallengeSoundEntity>).toSoundList() as Any)
            11 -> {
                // Copies the five shown fields of each GameEntity into a Game, keeping list order.
                val entries = value as List<GameEntity>
                delegate.emit(entries.map { Game(
                id = it.id,
                name = it.name,
                urlThumb = it.urlThumb,
                category = it.category,
                url = it.url,
            ) })
            }
            12 -> delegate.emit((value as UserData).favoritedIds as Any)
            13 -> delegate.emit((value as List<SoundEntity>).map { it.toSoundItem() })
            14 -> delegate.emit((value as SoundEntity?)?.toSoundItem())
            15 -> delegate.emit((value as UserData).lockedIds)
            16 -> {
                val entries = value as List<SoundEntity>
                // Sounds get a group index starting at 1 that rises by one each time the category
                // differs from the previous sound's; for categories 3, 3, 5, 3 the indexes are 1,
                // 1, 2, 3, so a category that comes back later gets a new index.
                var currentIndex = 1
                var lasLocalCategory: Int? = null
                delegate.emit(entries.map {

                    // a new index starts whenever the category changes between consecutive sounds
                    if (lasLocalCategory != null && it.category != lasLocalCategory) {
                        currentIndex++
                    }
                    lasLocalCategory = it.category
                    return@map it.toSoundItem(currentIndex)
                })
            }
            17 -> delegate.emit((value as UserData).isAllSoundUnlocked as Any)
            // Emits true when at least one locked id exists and false for an empty set.
            18 -> delegate.emit((!(value as UserData).lockedIds.isEmpty()) as Any)
            19 -> {
                val preferences = value as UserPreferences
                // The id sets come from the keys of the preference maps, so only map keys become
                // ids.
                delegate.emit(
                    UserData(
                        isPremiumUser = preferences.isPremiumUser,
                        isFirstRun = preferences.isFirstRun,
                        favoritedIds = preferences.favoritedIdsMap.keys,
                        isAppReviewed = preferences.isAppReviewed,
                        isReviewAppNeeded = preferences.isReviewAppNeeded,
                        shouldNotShowDialogAgain = preferences.shouldNotShowDialogAgain,
                        totalCoin = preferences.totalCoin,
                        isVibrationEnabled = preferences.isVibrationEnabled,
                        isAllSoundUnlocked = preferences.isAllSoundUnlocked,
                        lockedIds = preferences.lockedIdsMap.keys,
                        isSpecialGiftShown = preferences.isSpecialGiftShown,
                        giftNumberRandom = preferences.giftNumberRandom,
                        isInterstitialAdRemoved = preferences.isInterstitialAdRemoved,
                        preferences.isAllContentUnlocked,
                        isSpotlightTutorialShown = preferences.isSpotlightTutorialShown,
                    )
                )
            }
            // A null value is dropped without emitting.
            20 -> value?.let { delegate.emit(it) }
            21 -> delegate.emit((value as UserData).isReviewAppNeeded)
            22 -> delegate.emit((value as UserData).isPremiumUser)
            23 -> delegate.emit((value as UserData).isPremiumUser)
            24 -> delegate.emit((value as UserData).totalCoin)
            25 -> delegate.emit((value as UserData).totalCoin)
            26 -> delegate.emit((value as UserData).isPremiumUser)
            27 -> delegate.emit((value as UserData).isPremiumUser)
            else -> {
                // Any kind not listed above falls here and must receive a List of Game.
                val entries = value as List<Game>
                delegate.emit(
                    if (entries.isEmpty()) {
                        // An empty list becomes EmptyResult rather than an empty grouping.
                        EmptyResult
                    } else {
                        // groupBy keeps categories in order of first appearance, so categories A,
                        // B, A give {A: [first, third], B: [second]}, each list copied into an
                        // ArrayList.
                        val groups = entries
                            .groupBy(Game::category)
                            .mapValues { (_, value) -> ArrayList(value) }
                        GroupedResult(groups)
                    }
                )
            }
        }
    }
}
