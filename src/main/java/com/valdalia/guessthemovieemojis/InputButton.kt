/*
 * Wraps a letter input button with a click flag and its RelativeLayout parameters.
 */
package com.valdalia.guessthemovieemojis

import android.widget.Button
import android.widget.RelativeLayout

class InputButton(var btn: Button, var isClicked: Boolean) {
    var layoutParams = btn.layoutParams as RelativeLayout.LayoutParams

}
