/*
 * Drives the PlayScreen activity under Robolectric and checks the game as a player sees it: level,
 * coin and clue text, letter buttons and answer squares, the cheat menu, sound, the review prompt
 * and first-time help. Each test builds a fresh activity with start, often after seeding the
 * default shared preferences that the screen reads when it is created. From then on it acts only
 * through clicks on views found by id. The extension helpers turn the 21 letter buttons and 18
 * answer squares into lists, so spell can click letters and guess can read back the visible
 * squares. The assertions check both the views and the values saved back to preferences.
 */
package com.valdalia.guessthemovieemojis

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.preference.PreferenceManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.microsoft.appcenter.AppCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class PlayScreenTest {
    /**
     * A getter rather than a stored value, so each use reads the preferences of the application of
     * the test that is running.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * Tests compare this list with the screen by index, so entry 0 must be the clue shown at level
     * 1.
     */
    private val questions = QuestionsIntoList().ques

    @Before
    fun setUp() {
        // Host set-up: Robolectric decodes no audio, and App Center stays off the network.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        AppCenter.setNetworkRequestsAllowed(false)
    }

    /**
     * setup() runs create, start and resume, so the screen has read its preferences and laid out
     * its views before a test touches them.
     */
    private fun start(): PlayScreen = Robolectric.buildActivity(PlayScreen::class.java).setup().get()

    private fun PlayScreen.view(name: String): Button = findViewById(resources.getIdentifier(name, "id", packageName))

    private fun PlayScreen.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun PlayScreen.letters() = (1..21).map { view("btn$it") }

    /**
     * The 18 squares form two rows of nine: indices 0-8 are the top row and 9-17 the second, as
     * the TOP GUN test shows.
     */
    private fun PlayScreen.squares() = (1..18).map { view("ansBtn$it") }

    private fun PlayScreen.shownSquares() = squares().filter { it.visibility == View.VISIBLE }

    /**
     * Joins only the visible squares, so a two-row answer reads without its space, as TOPGUN.
     */
    private fun PlayScreen.guess() = shownSquares().joinToString("") { it.text }

    /**
     * trim drops the leading space and substringBefore(' ') cuts off the symbol after the number,
     * so the starting text gives 200.
     */
    private fun PlayScreen.coins() = text(R.id.coinsTV).trim().substringBefore(' ').toInt()

    /**
     * For each non-space character, clicks the first enabled button showing it and returns the
     * clicked buttons in order. A used button is disabled, so a repeated letter takes the next
     * copy. When no enabled button matches, first throws.
     */
    private fun PlayScreen.spell(word: String) = word.filter { it != ' ' }.map { c ->
        letters().first { it.isEnabled && it.text.toString() == c.toString() }.also { it.performClick() }
    }

    private fun PlayScreen.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Opens the menu for that cheat, then pays for it with coins.
     */
    private fun PlayScreen.buy(cheat: Int) {
        tap(cheat)
        tap(R.id.cheatWithCoinsBtn)
    }

    private fun PlayScreen.isShown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun startShowsLevelCoinsClueLettersAndSquares() {
        val screen = start()
        assertEquals("Lvl: 1", screen.text(R.id.levelTV))
        assertEquals(" 200 \ud83d\udcb5", screen.text(R.id.coinsTV))
        assertEquals(200, prefs.getInt("coinsNum", 0))
        assertEquals(questions[0].emojis, screen.text(R.id.emojiQuestionTV))
        assertTrue(screen.rewardedAd.isLoaded)
        // Removing each letter of SPIDERMAN from the pool checks that the buttons hold every
        // letter as often as the answer uses it.
        val pool = screen.letters().map { it.text.toString() }.toMutableList()
        "SPIDERMAN".forEach { assertTrue(pool.remove(it.toString())) }
        // SPIDERMAN has nine letters, so exactly the first nine squares are shown.
        assertEquals(screen.squares().take(9), screen.shownSquares())
    }

    @Test
    fun answerOnTwoRowsSplitsAtTheFirstSpace() {
        // commit writes the value synchronously, before start() builds the screen that reads it.
        prefs.edit().putInt("posInQuestions", 2).commit()
        val screen = start()
        assertEquals("TOP GUN", questions[2].answer)
        val squares = screen.squares()
        // The three letters before the space fill squares 0-2 and the three after it fill squares
        // 9-11.
        assertEquals(squares.subList(0, 3) + squares.subList(9, 12), screen.shownSquares())
        screen.spell("TOPGUN")
        assertTrue(screen.isShown(R.id.nextQuestionTV))
    }

    @Test
    fun spellingTheAnswerSolvesItAndPays() {
        val screen = start()
        val first = screen.spell("S").single()
        assertEquals("S", screen.squares()[0].text.toString())
        // The used button is blanked and disabled, so one letter can't be placed twice.
        assertEquals("", first.text.toString())
        assertFalse(first.isEnabled)
        screen.spell("PIDERMAN")
        assertEquals("CORRECT!!\n\n+5 \ud83d\udcb5", screen.text(R.id.nextQuestionTV))
        assertTrue(screen.isShown(R.id.nextQuestionTV))
        // Solving pays 5 coins, 200 + 5 = 205, and the total is saved at once.
        assertEquals(205, screen.coins())
        assertEquals(205, prefs.getInt("coinsNum", 0))
        assertTrue(screen.letters().none { it.visibility == View.VISIBLE })
        assertFalse(screen.isShown(R.id.exposeBtn) || screen.isShown(R.id.removeBtn) || screen.isShown(R.id.solveBtn))
        assertTrue(screen.isShown(R.id.nextBtn))
        // Once the answer is solved, clicking a square does not take its letter back.
        screen.squares()[0].performClick()
        assertEquals("SPIDERMAN", screen.guess())
    }

    @Test
    fun wrongGuessTurnsRedAndTakingALetterBackClearsIt() {
        val screen = start()
        screen.spell("SPIDERMN")
        val a = screen.spell("A").single()
        // SPIDERMN followed by A fills all nine squares in a wrong order, so every square turns
        // red.
        assertTrue(screen.shownSquares().all { it.currentTextColor == Color.RED })
        val last = screen.squares()[8]
        // Clicking the last square returns its A to the button it came from and turns the other
        // squares back to black.
        last.performClick()
        assertEquals("", last.text.toString())
        assertTrue(screen.shownSquares().take(8).all { it.currentTextColor == Color.BLACK })
        assertEquals("A", a.text.toString())
        assertTrue(a.isEnabled)
    }

    @Test
    fun nextShowsTheNextQuestionAndSavesTheLevel() {
        val screen = start()
        screen.spell("SPIDERMAN")
        screen.tap(R.id.nextBtn)
        assertEquals("Lvl: 2", screen.text(R.id.levelTV))
        assertEquals(questions[1].emojis, screen.text(R.id.emojiQuestionTV))
        assertEquals(1, prefs.getInt("posInQuestions", 0))
        // The saved level is 1, the index of the question now shown, whose answer fills eight
        // empty, enabled squares.
        assertEquals(8, screen.shownSquares().count { it.text.isEmpty() && it.isEnabled })
        screen.spell(questions[1].answer)
        assertTrue(screen.isShown(R.id.nextBtn))
    }

    @Test
    fun afterTheLastQuestionMoreAreComingSoon() {
        // Seeding the last index makes the first question played the final one.
        prefs.edit().putInt("posInQuestions", questions.size - 1).commit()
        val screen = start()
        screen.spell(questions.last().answer)
        screen.tap(R.id.nextBtn)
        assertEquals("More questions coming soon!", screen.text(R.id.nextQuestionTV))
        assertTrue(screen.shownSquares().isEmpty())
        assertFalse(screen.isShown(R.id.nextBtn))
    }

    @Test
    fun cheatMenuOpensWithItsPriceAndCloses() {
        val screen = start()
        screen.tap(R.id.exposeBtn)
        assertTrue(screen.isShown(R.id.cheatMenu) && screen.isShown(R.id.cheatWithAdVidBtn))
        assertEquals("15", screen.text(R.id.cheatWithCoinsBtn).take(2))
        // While the menu is open, tapping another cheat keeps the first offer. After exit, solve
        // opens at 50 without the ad option.
        screen.tap(R.id.solveBtn)
        assertEquals("15", screen.text(R.id.cheatWithCoinsBtn).take(2))
        screen.tap(R.id.exitBtn)
        assertFalse(screen.isShown(R.id.cheatMenu))
        screen.tap(R.id.solveBtn)
        assertEquals("50", screen.text(R.id.cheatWithCoinsBtn).take(2))
        assertFalse(screen.isShown(R.id.cheatWithAdVidBtn))
    }

    @Test
    fun cheatsBoughtWithCoinsChargeAndWork() {
        val screen = start()
        screen.buy(R.id.exposeBtn)
        assertEquals(185, screen.coins())
        assertEquals(185, prefs.getInt("coinsNum", 0))
        assertFalse(screen.isShown(R.id.cheatMenu))
        val revealed = screen.shownSquares().filter { !it.isEnabled }
        assertEquals(1, revealed.size)
        // The revealed square holds the answer's letter at its own index, and one letter button is
        // spent on it, leaving 20 of 21 enabled.
        assertEquals("SPIDERMAN"[screen.squares().indexOf(revealed[0])].toString(), revealed[0].text.toString())
        assertEquals(20, screen.letters().count { it.isEnabled })

        screen.buy(R.id.removeBtn)
        assertEquals(160, screen.coins())
        // Remove leaves only letters of the answer enabled and disables its own button.
        assertTrue(screen.letters().filter { it.isEnabled }.all { it.text.toString() in "SPIDERMAN" })
        assertFalse(screen.findViewById<Button>(R.id.removeBtn).isEnabled)

        screen.buy(R.id.solveBtn)
        assertEquals(115, prefs.getInt("coinsNum", 0))
        assertEquals("SPIDERMAN", screen.guess())
        assertTrue(screen.isShown(R.id.nextBtn))
    }

    @Test
    fun revealOverAPlacedLetterGivesThatLetterBack() {
        val screen = start()
        // Letters placed as PIDERMANS are all out of place, and placed[i] is the button whose
        // letter went into square i.
        val placed = screen.spell("PIDERMANS")
        screen.buy(R.id.exposeBtn)
        val i = screen.shownSquares().indexOfFirst { !it.isEnabled }
        assertEquals("SPIDERMAN"[i].toString(), screen.squares()[i].text.toString())
        // For i = 0 the reveal puts S over the placed P, and the P button becomes enabled again.
        assertEquals("PIDERMANS"[i].toString(), placed[i].text.toString())
        assertTrue(placed[i].isEnabled)
    }

    @Test
    fun tooFewCoinsBuyNothingAndKeepTheMenu() {
        // 10 coins is less than the 15 a reveal costs, so nothing is bought, the menu stays open
        // and the pay button turns red.
        prefs.edit().putInt("coinsNum", 10).commit()
        val screen = start()
        screen.buy(R.id.exposeBtn)
        assertEquals(10, screen.coins())
        assertTrue(screen.isShown(R.id.cheatMenu))
        assertEquals(Color.RED, screen.findViewById<Button>(R.id.cheatWithCoinsBtn).currentTextColor)
        assertTrue(screen.shownSquares().all { it.text.isEmpty() })
    }

    @Test
    fun watchingAnAdRevealsALetterForFree() {
        val screen = start()
        // The stub ad grants its reward inside show, so the free reveal has happened when tap
        // returns, and a new ad then replaces the used one.
        val firstAd = screen.rewardedAd
        screen.tap(R.id.exposeBtn)
        screen.tap(R.id.cheatWithAdVidBtn)
        assertEquals(1, screen.shownSquares().count { it.text.isNotEmpty() && !it.isEnabled })
        assertEquals(200, screen.coins())
        assertFalse(screen.isShown(R.id.cheatMenu))
        assertNotSame(firstAd, screen.rewardedAd)
        assertTrue(screen.rewardedAd.isLoaded)
    }

    @Test
    fun speakerFlipsAndSavesTheSoundSetting() {
        val screen = start()
        val speaker = screen.findViewById<ImageView>(R.id.speakerIcon)
        // The first bitmap is kept to check that a click swaps the image, and each getBoolean
        // default is the opposite of the expected value, so a missing key fails.
        val onImage = (speaker.drawable as BitmapDrawable).bitmap
        speaker.performClick()
        assertFalse(prefs.getBoolean("isSound", true))
        assertNotSame(onImage, (speaker.drawable as BitmapDrawable).bitmap)
        speaker.performClick()
        assertTrue(prefs.getBoolean("isSound", false))
    }

    @Test
    fun reviewPromptAfterElevenLevelsOpensThePlayStoreOnce() {
        val screen = start()
        // performClick runs on a hidden button too, so eleven taps move eleven levels on without
        // answering.
        repeat(11) { screen.tap(R.id.nextBtn) }
        assertEquals("REVIEW APP", screen.text(R.id.cheatMenu))
        assertTrue(prefs.getBoolean("hasReviewed", false))
        // The cheat menu doubles as the review prompt: its coins button opens the Play Store app
        // by package, and its ad button closes the prompt.
        screen.tap(R.id.cheatWithCoinsBtn)
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("com.android.vending", intent.`package`)
        screen.tap(R.id.cheatWithAdVidBtn)
        assertFalse(screen.isShown(R.id.cheatMenu))
    }

    @Test
    fun firstTimeHelpHighlightsTheFirstLetterAndMovesOn() {
        prefs.edit().putBoolean("firstTime", true).commit()
        val screen = start()
        val first = screen.findViewById<Button>(R.id.btn1)
        // With firstTime seeded, the first letter button gets the highlight shape, and clicking it
        // moves the help to the second instruction.
        assertEquals(R.drawable.buttonshape_click_it, shadowOf(first.background).createdFromResId)
        assertTrue(screen.isShown(R.id.coverWholeScreenBegin) && screen.isShown(R.id.instructionsBG))
        assertEquals(HowToPlay().getInstructions()[0], screen.text(R.id.instructionsBG))
        first.performClick()
        assertEquals(HowToPlay().getInstructions()[1], screen.text(R.id.instructionsBG))
    }

    @Test
    fun progressSurvivesARestart() {
        val screen = start()
        screen.spell("SPIDERMAN")
        screen.tap(R.id.nextBtn)
        screen.tap(R.id.speakerIcon)
        // The second activity reads the preferences the first one saved, so level 2, 205 coins and
        // sound off all carry over.
        val again = start()
        assertEquals("Lvl: 2", again.text(R.id.levelTV))
        assertEquals(205, again.coins())
        assertFalse(again.isSound)
    }
}
