/*
 * Passes a tap on a cheat option to the screen with its index, but only while the cheat menu is
 * not open.
 */
package com.valdalia.guessthemovieemojis

import android.view.View

class CheatButtonClickListener(private val index: Int, private val screen: PlayScreen) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!screen.inCheatMenu) {
            screen.cheatButtonPressed(index)
        }
    }
}
