/*
 * A rewarded-ad load callback that ignores both the loaded and the failed-to-load results.
 */
package com.valdalia.guessthemovieemojis

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class NoOpRewardedAdLoadCallback : RewardedAdLoadCallback() {
    override fun onRewardedAdFailedToLoad(errorCode: Int) {}
    override fun onRewardedAdLoaded() {}
}
