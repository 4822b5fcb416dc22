/*
 * Builds a fixed, in-memory list of Questions objects, each made from a pair of string literals:
 * an upper-case title first, then a second escaped string. The init block fills a private
 * ArrayList once per instance, and the ques property hands that same list to callers. Nothing here
 * reads input, so every new QuestionsIntoList is built from the same 114 literal pairs in the same
 * order. Any state a caller shares with others is only the list reference that ques returns.
 */
package com.valdalia.guessthemovieemojis

/**
 * Takes no constructor parameters, and all content comes from the init block. Two instances never
 * share a list, but both are filled from identical literals in identical order.
 */
class QuestionsIntoList {
    /**
     * Backing store for the entries. Because it is a val, the reference is fixed but the contents
     * are not, so anyone holding the list can still add, remove or reorder items.
     */
    private val questionsList = ArrayList<Questions>()

    /**
     * Returns the backing list itself, not a copy. An add, remove, clear or shuffle a caller makes
     * through ques changes what every later read of ques on this instance sees. After construction
     * the valid indices run from 0 to 113.
     */
    val ques: ArrayList<Questions>
        get() = questionsList

    /**
     * Runs once per instance. Kotlin runs property initializers and init blocks in declaration
     * order, so this block must stay below the questionsList declaration; otherwise it would touch
     * a list that is not yet set up.
     */
    init {
        // The order of the add calls sets each entry's index, so this first entry is at index 0.
        // Characters outside the Basic Multilingual Plane take two UTF-16 code units, so
        // String.length here is 6 (2 + 1 + 1 for the space + 2), not the count of visible symbols.
        questionsList.add(Questions("SPIDERMAN", "\uD83D\uDD77\uFE0F \uD83D\uDC68"))
        questionsList.add(Questions("TWILIGHT", "\uD83E\uDDDB‍♂️ \uD83D\uDC91 \uD83C\uDF15 \uD83D\uDC3A"))
        questionsList.add(Questions("TOP GUN", "\uD83D\uDD1D \uD83D\uDD2B"))
        questionsList.add(Questions("MONEYBALL", "\uD83D\uDCB0 ⚾"))
        questionsList.add(Questions("UP", "\uD83C\uDFE0 \uD83C\uDF88 \uD83C\uDF88 \uD83C\uDF88"))
        questionsList.add(Questions("BEE MOVIE", "\uD83D\uDC1D \uD83C\uDFA5"))
        questionsList.add(Questions("FROZEN", "☃️ ❄️ \uD83C\uDFB5"))
        // Titles are not letters only: this one has a hyphen, and others have spaces or digits.
        // Code that matches on titles must allow those characters.
        questionsList.add(Questions("X-MEN", "✖️ \uD83D\uDC68 \uD83D\uDC68 \uD83D\uDC68"))
        questionsList.add(Questions("ANCHORMAN", "⚓ \uD83D\uDC68"))
        questionsList.add(Questions("LION KING", "\uD83E\uDD81 \uD83D\uDC51"))
        questionsList.add(Questions("STAR WARS", "⭐ \uD83D\uDD2B \uD83D\uDCA5"))
        questionsList.add(Questions("BATMAN", "\uD83E\uDD87 \uD83D\uDC68"))
        questionsList.add(Questions("BRAVE", "\uD83C\uDFF9 \uD83D\uDC69‍\uD83E\uDDB0 \uD83C\uDFF4\uDB40\uDC67\uDB40\uDC62\uDB40\uDC73\uDB40\uDC63\uDB40\uDC74\uDB40\uDC7F"))
        // The same title and second string are added again further down, and ArrayList keeps both.
        // This pair therefore fills two indices, and the list holds 113 distinct titles across its
        // 114 entries.
        questionsList.add(Questions("IT", "\uD83E\uDD21 \uD83C\uDF88"))
        questionsList.add(Questions("STEVE JOBS", "\uD83C\uDF4E ℹ️ \uD83D\uDCF1"))
        questionsList.add(Questions("FINDING NEMO", "\uD83D\uDD0E \uD83D\uDC20"))
        questionsList.add(Questions("DRUMLINE", "\uD83E\uDD41 \uD83D\uDCCF"))
        questionsList.add(Questions("JURASSIC PARK", "\uD83E\uDD95 \uD83E\uDD96"))
        questionsList.add(Questions("HUNGER GAMES", "\uD83D\uDEAB \uD83C\uDF57 \uD83C\uDFAE"))
        questionsList.add(Questions("GREEN BOOK", "\uD83D\uDCD7"))
        questionsList.add(Questions("TAXI DRIVER", "\uD83D\uDC68 \uD83D\uDE95"))
        questionsList.add(Questions("FIGHT CLUB", "\uD83D\uDC4A ♣️ \uD83E\uDD2B"))
        questionsList.add(Questions("BIRD BOX", "\uD83E\uDDE3 \uD83D\uDC26 \uD83D\uDCE6"))
        questionsList.add(Questions("JAWS", "\uD83E\uDD88"))
        questionsList.add(Questions("THOR", "⚡ \uD83D\uDD28"))
        questionsList.add(Questions("HOT FUZZ", "♨️ \uD83D\uDC6E‍♂ \uD83D\uDC6E‍♂"))
        // The second string here has no space in it, so splitting it on spaces gives one piece,
        // while most other entries give two or more.
        questionsList.add(Questions("APOLLO 13", "\uD83D\uDE80"))
        questionsList.add(Questions("CASINO ROYALE", "\uD83C\uDFB2 \uD83C\uDFB0 \uD83D\uDD2B"))
        questionsList.add(Questions("HARRY POTTER", "\uD83D\uDC66 \uD83D\uDC53 ⚡"))
        questionsList.add(Questions("THE MATRIX", "\uD83D\uDD35 \uD83C\uDD9A \uD83D\uDD34 \uD83D\uDC8A"))
        questionsList.add(Questions("OCTOPUSSY", "\uD83D\uDC19 \uD83D\uDC31"))
        questionsList.add(Questions("ITALIAN JOB", "\uD83C\uDDEE\uD83C\uDDF9 \uD83D\uDE97 \uD83D\uDCB0"))
        questionsList.add(Questions("THE HANGOVER", "\uD83C\uDFB0 \uD83C\uDF7A \uD83C\uDF7A \uD83D\uDE35"))
        questionsList.add(Questions("PRINCESS BRIDE", "\uD83D\uDC78 \uD83D\uDC70"))
        questionsList.add(Questions("SWEET SIXTEEN", "\uD83C\uDF6C 1️⃣ 6️⃣"))
        questionsList.add(Questions("AMERICAN PIE", "\uD83C\uDDFA\uD83C\uDDF8 \uD83E\uDD67"))
        // Repeat of the entry at index 13. This copy sits at index 36, so the two can be told
        // apart only by position.
        questionsList.add(Questions("IT", "\uD83E\uDD21 \uD83C\uDF88"))
        questionsList.add(Questions("SHERLOCK HOLMES", "\uD83D\uDD75️"))
        questionsList.add(Questions("CATWOMAN", "\uD83D\uDC31 \uD83D\uDC69"))
        questionsList.add(Questions("CHINATOWN", "\uD83C\uDDE8\uD83C\uDDF3 \uD83C\uDF06"))
        questionsList.add(Questions("HOUSEWIFE", "\uD83C\uDFE0 \uD83D\uDC70"))
        questionsList.add(Questions("GHOST SHIP", "\uD83D\uDC7B \uD83D\uDEA2"))
        questionsList.add(Questions("NINE QUEENS", "9️ \uD83D\uDC78 \uD83D\uDC78"))
        questionsList.add(Questions("SLEEPING BEAUTY", "\uD83D\uDCA4 \uD83D\uDC69"))
        questionsList.add(Questions("KINGS SPEECH", "\uD83E\uDD34 \uD83D\uDCAC"))
        questionsList.add(Questions("TWELVE MONKEYS", "1️⃣ 2️⃣ \uD83D\uDC35"))
        questionsList.add(Questions("SNOW WHITE", "❄️ ⚪"))
        questionsList.add(Questions("CHRISTMAS CAROL", "\uD83C\uDF84 \uD83C\uDFB6"))
        questionsList.add(Questions("BROKEBACK MOUNTAIN", "\uD83D\uDC68‍❤️‍\uD83D\uDC68 ⛰️"))
        questionsList.add(Questions("AVATAR", "\uD83D\uDD35 \uD83D\uDC7D"))
        questionsList.add(Questions("TITANIC", "\uD83D\uDEA2 \uD83D\uDCA5"))
        questionsList.add(Questions("DIRTY DANCING", "\uD83D\uDCA9 \uD83D\uDC83"))
        questionsList.add(Questions("PEARL HARBOR", "\uD83C\uDDEF\uD83C\uDDF5 \uD83D\uDCA3 \uD83C\uDDFA\uD83C\uDDF8 \uD83D\uDEA2"))
        questionsList.add(Questions("LETHAL WEAPON", "\uD83D\uDC80 \uD83D\uDD2B \uD83D\uDD2A"))
        questionsList.add(Questions("POLAR EXPRESS", "❄️ \uD83D\uDC6E \uD83D\uDE82"))
        questionsList.add(Questions("X FILES", "✖️ \uD83D\uDCC1 \uD83D\uDCC1"))
        questionsList.add(Questions("GROWN UPS", "\uD83D\uDC66 ⬆️ \uD83D\uDC68"))
        questionsList.add(Questions("KING KONG", "\uD83D\uDC51 \uD83D\uDC35"))
        questionsList.add(Questions("CHICKEN RUN", "\uD83D\uDC14 \uD83C\uDFC3‍♂️ "))
        questionsList.add(Questions("SCARY MOVIE", "\uD83D\uDE31 \uD83C\uDFA5"))
        questionsList.add(Questions("MONEY TRAIN", "\uD83D\uDCB0 \uD83D\uDE82"))
        questionsList.add(Questions("HOT CHICK", "\uD83D\uDD25 \uD83D\uDC24"))
        questionsList.add(Questions("PLANES", "✈️ ✈️ ✈️"))
        questionsList.add(Questions("NINJA TURTLES", "\uD83D\uDC22 \uD83D\uDC4A \uD83C\uDF55"))
        questionsList.add(Questions("FRENCH KISS", "\uD83C\uDDEB\uD83C\uDDF7 \uD83D\uDC8B"))
        questionsList.add(Questions("PINOCCHIO", "\uD83D\uDC43 ➡️ ➡️ ➡️"))
        questionsList.add(Questions("INSOMNIA", "\uD83D\uDEAB \uD83D\uDCA4"))
        questionsList.add(Questions("SIXTH SENSE", "6️ \uD83D\uDC40 \uD83D\uDC42 \uD83D\uDC43"))
        questionsList.add(Questions("CORPSE BRIDE", "\uD83D\uDC80 \uD83D\uDC70"))
        questionsList.add(Questions("TOOTH FAIRY", "\uD83E\uDDB7 \uD83E\uDDDA‍♂️"))
        questionsList.add(Questions("LADY LUCK", "\uD83D\uDC69 \uD83C\uDFB0 ☘️"))
        questionsList.add(Questions("UPSIDE DOWN", "⬆️ ⬇️"))
        // This title starts with a digit and a space, six characters in all, so titles cannot be
        // assumed to begin with a letter.
        questionsList.add(Questions("2 GUNS", "2️⃣ \uD83D\uDD2B \uD83D\uDD2B"))
        questionsList.add(Questions("UNDERDOG", "\uD83D\uDC47 \uD83D\uDC36"))
        questionsList.add(Questions("RAIN MAN", "\uD83C\uDF27️ \uD83D\uDC68"))
        questionsList.add(Questions("BREAKFAST CLUB", "\uD83C\uDF73 ☕ ♣️"))
        questionsList.add(Questions("SCREAM", "\uD83D\uDE31 \uD83D\uDD2A"))
        questionsList.add(Questions("HAPPY GILMORE", "\uD83D\uDE0A \uD83C\uDFCC️‍♂️"))
        questionsList.add(Questions("WATERBOY", "\uD83C\uDF0A \uD83D\uDC66"))
        questionsList.add(Questions("FREE WILLY", "\uD83C\uDD93 \uD83D\uDC0B"))
        questionsList.add(Questions("DUMBO", "\uD83D\uDC42 \uD83D\uDC18 \uD83D\uDC42"))
        questionsList.add(Questions("BARBER SHOP", "\uD83D\uDC88 \uD83C\uDFEA"))
        questionsList.add(Questions("LOVE SICK", "❤️ \uD83E\uDD12"))
        questionsList.add(Questions("OPEN WATER", "\uD83D\uDD13 \uD83D\uDCA6"))
        questionsList.add(Questions("SPACE JAM", "\uD83D\uDE80 \uD83C\uDFC0 \uD83D\uDC7D"))
        questionsList.add(Questions("HAPPY FEET", "\uD83D\uDC27 \uD83D\uDE0A \uD83D\uDC63"))
        // Two escaped symbols sit next to each other here with no space between them.
        // Space-separated parts of a second string therefore do not always match single symbols.
        questionsList.add(Questions("FREAKY FRIDAY", "\uD83D\uDC67 \uD83D\uDD04⏩ \uD83D\uDC69"))
        questionsList.add(Questions("TED", "\uD83D\uDC3B \uD83D\uDEAC \uD83C\uDF7B"))
        questionsList.add(Questions("GOOD DINOSAUR", "\uD83D\uDC4D \uD83E\uDD96"))
        questionsList.add(Questions("MONSTERS INC", "\uD83D\uDEAA \uD83D\uDC79 \uD83D\uDE31"))
        questionsList.add(Questions("DR STRANGE", "\uD83D\uDC68‍⚕️ \uD83E\uDDD9‍♂️"))
        questionsList.add(Questions("WAR HORSE", "\uD83D\uDCA3 \uD83D\uDD2B \uD83D\uDC34"))
        questionsList.add(Questions("TOY STORY", "\uD83E\uDD20 \uD83D\uDC68‍\uD83D\uDE80 \uD83D\uDCD6"))
        questionsList.add(Questions("MOANA", "\uD83D\uDC69 \uD83C\uDF0A \uD83D\uDC13"))
        questionsList.add(Questions("JOHN WICK", "☠️ \uD83D\uDC15 ✏️ \uD83D\uDD2B"))
        questionsList.add(Questions("DARK WATERS", "⚫ \uD83C\uDF0A ☠️ \uD83D\uDC04"))
        questionsList.add(Questions("BOMBSHELL", "\uD83D\uDCA3 \uD83D\uDC1A"))
        questionsList.add(Questions("ALADDIN", "\uD83E\uDDDE‍♂️ \uD83D\uDC68\uD83C\uDFFD \uD83D\uDC78\uD83C\uDFFE"))
        questionsList.add(Questions("BLACK PANTHER", "⬛ \uD83D\uDC06"))
        questionsList.add(Questions("QUIET PLACE", "\uD83E\uDD2B \uD83D\uDD07"))
        questionsList.add(Questions("GAME NIGHT", "\uD83C\uDFAE \uD83C\uDF03"))
        questionsList.add(Questions("VENOM", "⬛ \uD83D\uDD77️ \uD83D\uDC68"))
        questionsList.add(Questions("BABY DRIVER", "\uD83D\uDC76 \uD83D\uDE97"))
        questionsList.add(Questions("CAPTAIN PHILLIPS", "\uD83C\uDFF4‍☠️ \uD83D\uDEE5️ \uD83D\uDD2B"))
        questionsList.add(Questions("CONTAGION", "\uD83D\uDE37 \uD83E\uDD22 \uD83D\uDC8A"))
        questionsList.add(Questions("REAL STEAL", "\uD83E\uDD16 \uD83E\uDD4A"))
        questionsList.add(Questions("SOCIAL NETWORK", "\uD83D\uDC68 \uD83D\uDDA5️ \uD83C\uDF10"))
        questionsList.add(Questions("BLACK SWAN", "⬛ \uD83E\uDDA2 \uD83D\uDC83"))
        questionsList.add(Questions("BURIED", "\uD83D\uDC68 ⚰️ \uD83D\uDCF1️"))
        questionsList.add(Questions("INVICTUS", "\uD83C\uDFC9 \uD83C\uDDFF\uD83C\uDDE6"))
        questionsList.add(Questions("MILK", "\uD83E\uDD5B \uD83C\uDFF3️‍\uD83C\uDF08"))
        questionsList.add(Questions("BOLT", "⚡ \uD83D\uDC15"))
        questionsList.add(Questions("CARS", "\u26A1 \uD83C\uDFCE️ \uD83C\uDFCE️"))
        // Final add. After it the list holds 114 entries at indices 0 to 113, and nothing else in
        // this class changes it again.
        questionsList.add(Questions("BAD SANTA", "\uD83D\uDC4E \uD83C\uDF85"))
    }
}
