/*
 * Holds fixed instruction texts. InputButtonClickListener shows entry 1, about removing letters,
 * after the first input tap.
 */
package com.valdalia.guessthemovieemojis

class HowToPlay {
    private val instructionsList = ArrayList<String>()
    init{
        instructionsList.add("Tap the highlighted letter to enter it into the next empty field.")
        instructionsList.add("Tap the letter to remove it.")
        instructionsList.add("Tap the letters to enter the name of the movie")
    }
    /**
     * Returns the live list, not a copy.
     */
    fun getInstructions(): ArrayList<String>{
        return instructionsList
    }
}
