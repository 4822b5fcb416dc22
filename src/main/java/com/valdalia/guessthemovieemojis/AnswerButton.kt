/*
 * Wraps an answer slot button and keeps its RelativeLayout parameters.
 */
package com.valdalia.guessthemovieemojis

import android.widget.Button
import android.widget.RelativeLayout

/**
 * A posInInputBtn of -1 marks an empty slot.
 */
class AnswerButton(var ansBtn: Button, var posInInputBtn:Int) {
    private var layoutParams = ansBtn.layoutParams as RelativeLayout.LayoutParams
    fun getLayoutParams() = layoutParams
}
