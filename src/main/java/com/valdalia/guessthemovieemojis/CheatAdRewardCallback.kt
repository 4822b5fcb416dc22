/*
 * Reacts to a rewarded ad shown from the cheat menu. When the ad closes, it replaces the screen's
 * ad with a newly loaded one. When a reward is earned, it applies the cheat whose coin price is
 * shown on the coin button and logs an analytics event tagged with the current level.
 */
package com.valdalia.guessthemovieemojis

import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.microsoft.appcenter.analytics.Analytics

class CheatAdRewardCallback(private val listener: CheatWithAdClickListener) : RewardedAdCallback() {
    override fun onRewardedAdOpened() {
        // Ad opened.
    }

    override fun onRewardedAdClosed() {
        // This runs on every close, so the next cheat request uses a fresh ad object rather than
        // the one just shown.
        listener.screen.rewardedAd = listener.screen.createAndLoadRewardedAd()

        // Ad closed.
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        // User earned reward.
        listener.screen.properties.clear()
        listener.screen.properties["Level"] = listener.screen.posInQuestions.toString()
       // The first two characters of the coin button's label choose the cheat. For example, a
       // label starting with "25" removes letters, and any unlisted prefix does nothing.
       when (listener.screen.cheatWithCoinsBtn.text.subSequence(0, 2) as String){
            "15" -> {
                listener.screen.revealLetterCheat(0)
                Analytics.trackEvent("Reveal Letter (Ad watched)", listener.screen.properties)
            }
            "25" -> {
                listener.screen.removeLettersCheat(0)
                Analytics.trackEvent("Remove Letters (Ad watched)", listener.screen.properties)
            }
            "50" -> {
                Analytics.trackEvent("Solve Level (Ad watched)", listener.screen.properties)
                listener.screen.solveAnswerCheat(0)

            }
        }

    }

    override fun onRewardedAdFailedToShow(errorCode: Int) {
        // Ad failed to display.
    }
}
