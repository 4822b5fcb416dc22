/*
 * Handles the ad-video button in the cheat menu. A label containing NO closes the menu, and any
 * other label requests an ad.
 */
package com.valdalia.guessthemovieemojis

import android.view.View

import com.google.android.gms.ads.AdRequest

class CheatWithAdClickListener(val screen: PlayScreen, private val adLoadCallback: CheatAdLoadCallback) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (screen.cheatWithAdVidBtn.text.contains("NO")) {
            screen.makeThingsInvisible()
            screen.inCheatMenu = false
        } else {
            screen.rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)
            // isLoaded is checked right after the request, so if the ad is not ready yet, nothing
            // is shown on this tap.
            if (screen.rewardedAd.isLoaded) {
                screen.rewardedAd.show(screen, CheatAdRewardCallback(this))
            }
        }
    }
}
