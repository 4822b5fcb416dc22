/*
 * A shared listener for ads initialization that ignores the reported status, so callers need not
 * handle completion.
 */
package com.valdalia.guessthemovieemojis

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

internal object EmptyInitializationCompleteListener : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {

    }

}
