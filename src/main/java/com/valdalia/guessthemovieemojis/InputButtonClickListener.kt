/*
 * Handles a tap on a letter input button. Every state it uses lives on the shared PlayScreen. It
 * places the letter in the first empty answer slot, marks a full but wrong answer in red, informs
 * the screen, and then checks for a win.
 */
package com.valdalia.guessthemovieemojis

import android.graphics.Color
import android.view.View

class InputButtonClickListener(private val index: Int, private val inputButton: InputButton, private val screen: PlayScreen) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (screen.isSound) screen.mpInput.start()
        // On a first play, tapping input 0 switches the hint to the letter-removal instruction.
        if (index == 0 && screen.firstTime) screen.instructionsMenu.text = HowToPlay().getInstructions()[1]
        if (!screen.correctAns) {
            screen.answerGuessed = ""
            screen.completeAnsBtnList.forEach { btn -> screen.answerGuessed += btn.ansBtn.text }
            // Acts only while a slot is free. For example, with five letters needed and all five
            // filled, the tap is ignored.
            if (screen.answerGuessed.length < screen.questionWithoutSpaces.length) {
                var spotFound = false
                // Put the tapped letter into the first empty answer slot
                screen.completeAnsBtnList.forEachIndexed { position, ansBtn ->
                    if (!spotFound && ansBtn.posInInputBtn == -1) {
                        screen.completeAnsBtnList[position].ansBtn.text = inputButton.btn.text
                        screen.completeAnsBtnList[position].posInInputBtn = index
                        ansBtn.ansBtn.setBackgroundResource(R.drawable.buttonshape)
                        spotFound = true
                    }
                }
                // The guess is rebuilt after placing the letter, so the checks below include it.
                screen.answerGuessed = ""
                screen.completeAnsBtnList.forEach { ansBtn -> screen.answerGuessed += ansBtn.ansBtn.text }
                // Marking happens only when every slot is filled and the letters differ from the
                // answer.
                if (screen.answerGuessed != screen.questionWithoutSpaces && screen.answerGuessed.length == screen.questionWithoutSpaces.length) {
                    if (screen.isSound) screen.mpWrong.start()
                    screen.completeAnsBtnList.forEach { btn ->
                        if (btn.ansBtn.text != "") {
                            btn.ansBtn.setBackgroundResource(R.drawable.wrong_ans)
                            btn.ansBtn.setTextColor(Color.RED)
                        }
                    }
                }
                // The screen is informed before the win check, even when the winning letter is
                // tapped.
                screen.inputButtonPressed(inputButton)
                if (screen.answerGuessed == screen.questionWithoutSpaces) screen.correctAnswer()
            }
        }
    }
}
