/*
 * Pairs a movie answer with its emoji clue string.
 */
package com.valdalia.guessthemovieemojis

class Questions (var answer: String, var emojis : String)
