// Stand-in for Google Mobile Ads' initialization types (an ad service, not rebuilt here).
package com.google.android.gms.ads.initialization

class InitializationStatus

interface OnInitializationCompleteListener {
    fun onInitializationComplete(initializationStatus: InitializationStatus)
}
