// Stand-in for Google Mobile Ads' rewarded ads (an ad service, not rebuilt here): loading always
// succeeds at once, and showing an ad opens it, grants the reward and closes it.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest

class RewardItem

open class RewardedAdLoadCallback {
    open fun onRewardedAdLoaded() {}
    open fun onRewardedAdFailedToLoad(errorCode: Int) {}
}

abstract class RewardedAdCallback {
    open fun onRewardedAdOpened() {}
    open fun onRewardedAdClosed() {}
    abstract fun onUserEarnedReward(rewardItem: RewardItem)
    open fun onRewardedAdFailedToShow(errorCode: Int) {}
}

class RewardedAd(context: Context, adUnitId: String) {
    var isLoaded = false
        private set

    fun loadAd(adRequest: AdRequest, callback: RewardedAdLoadCallback) {
        isLoaded = true
        callback.onRewardedAdLoaded()
    }

    // A shown ad is used up.
    fun show(activity: Activity, callback: RewardedAdCallback) {
        // Shows even when nothing is loaded; the real ad then calls onRewardedAdFailedToShow.
        isLoaded = false
        callback.onRewardedAdOpened()
        callback.onUserEarnedReward(RewardItem())
        callback.onRewardedAdClosed()
    }
}
