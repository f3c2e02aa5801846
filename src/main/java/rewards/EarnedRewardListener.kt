package rewards

import ads.RewardedShowCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

/**
 * Passes a rewarded show's earned reward on to its show callback.
 */
class EarnedRewardListener(val callback: RewardedShowCallback, val caseIndex: Int) : OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: RewardItem) {
        callback.onUserEarnedReward()
    }
}
