package app.ui2

import app.content.model.ChallengeSound
import app.content.model.UnlockedSound
import app.content.model.UserData
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector MappedFlow puts in front of its downstream for kinds 0 to 20: re-emits each value
 * reshaped by mode. Only the modes of the flows the program builds are here: 1 for the network
 * monitor's status, 10 for HomeViewModel's challenge sounds, 13 for BelviRixViewModel's premium flag and 24 to 29 for its user data.
 */
class CharArrayPool(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val mode: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            1 -> delegate.emit(!(value as Boolean))
            // True when a sound is still locked.
            10 -> delegate.emit((value as List<ChallengeSound>).any { it.lockType != UnlockedSound })
            13 -> delegate.emit((value as UserData).isPremiumUser)
            24 -> delegate.emit((value as UserData).totalCoin)
            25 -> delegate.emit((value as UserData).isSpotlightTutorialShown)
            26 -> delegate.emit((value as UserData).isInterstitialAdRemoved)
            27 -> delegate.emit((value as UserData).isSpecialGiftShown)
            29 -> delegate.emit(value as UserData)
            else -> throw IllegalArgumentException("No mapping for mode $mode")
        }
    }
}
