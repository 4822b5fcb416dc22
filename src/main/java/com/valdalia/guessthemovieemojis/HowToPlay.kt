package com.valdalia.guessthemovieemojis

class HowToPlay {
    private val instrucionsList = ArrayList<String>()
    init{
        // Order matters: index 1 (the removal hint) is read by position in
        // InputButtonClickListener.
        instrucionsList.add("Tap the highlighted letter to enter it into the next empty field.")
        instrucionsList.add("Tap the letter to remove it.")
        instrucionsList.add("Tap the letters to enter the name of the movie")
    }
    fun getInstructions(): ArrayList<String>{
        return instrucionsList
    }
}
