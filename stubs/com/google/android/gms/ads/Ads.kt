// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): only the members this game
// calls. No ad is fetched; the banner is a plain placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

object MobileAds {
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Calls the listener inline before returning; the real SDK calls it asynchronously.
        listener.onInitializationComplete(InitializationStatus())
    }
}

class AdView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    fun loadAd(adRequest: AdRequest) {
        text = "Ad"
        setBackgroundColor(Color.LTGRAY)
    }
}
