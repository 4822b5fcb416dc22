/*
 * Receives the result of a rewarded-ad load request and passes both success and failure to the
 * base callback without further handling.
 */
package com.valdalia.guessthemovieemojis

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

class CheatAdLoadCallback : RewardedAdLoadCallback() {
    override fun onRewardedAdLoaded() {
        // Ad successfully loaded.
        super.onRewardedAdLoaded()
    }

    override fun onRewardedAdFailedToLoad(errorCode: Int) {
        // Ad failed to load.
        super.onRewardedAdFailedToLoad(errorCode)
    }
}
