/*
 * Immutable snapshot of per-user state: premium and unlock flags, favorited and locked id sets,
 * coin total, vibration setting, and review, dialog, gift and tutorial flags.
 */
package app.content.model

/**
 * All fields are read-only, so an update means building a new instance, for example with copy.
 */
data class UserData(
    val isPremiumUser : Boolean ,
    val isFirstRun: Boolean ,
    val favoritedIds : Set<String>,
    val isAppReviewed : Boolean ,
    val isReviewAppNeeded : Boolean,
    val shouldNotShowDialogAgain: Boolean ,
    val totalCoin : Int ,
    val isVibrationEnabled: Boolean,
    val isAllSoundUnlocked: Boolean,
    val lockedIds: Set<String> ,
    val isSpecialGiftShown: Boolean ,
    val giftNumberRandom: Int ,
    val isInterstitialAdRemoved: Boolean,
    val isAllContentUnlocked: Boolean,
    val isSpotlightTutorialShown: Boolean
)
