/*
 * Runs one round of an emoji movie-title puzzle: it shows a question's emojis, lays out blank
 * answer squares for the title's letters, and offers 21 shuffled letter buttons that hold those
 * letters plus random filler. Progress, coin balance, sound and review flags are kept in default
 * SharedPreferences and reloaded in onCreate. Per-question state is rebuilt in a fixed order:
 * space positions, letters, rows, square layout, then button texts. Each AnswerButton's
 * posInInputBtn links a filled square to the input button its letter came from, so clearing a
 * square or revealing a letter can hand letters back. Cheats cost coins and share one menu panel,
 * which askForReview also reuses for its prompt.
 */
package com.valdalia.guessthemovieemojis

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.emoji.widget.EmojiTextView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.rewarded.RewardedAd
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Random

class PlayScreen : Activity() {
    /**
     * Cursor into lettersList while letters are handed out to the input buttons; it is reset to 0
     * for each question.
     */
    private var posInLetterList: Int = 0
    /**
     * Zero-based index of the current question. It is shown to the player as this value plus 1 and
     * saved under posInQuestions.
     */
    internal var posInQuestions: Int = 0
    private val random: Random = Random()
    private var posLetter: Int = 0
    internal var isSound = true
    private var ranLetterToReveal: Int = 0
    internal var firstTime: Boolean = false
    internal lateinit var mpInput: MediaPlayer
    private lateinit var mpCorrect: MediaPlayer
    private lateinit var mpAns: MediaPlayer
    internal lateinit var mpWrong: MediaPlayer
    private lateinit var mpDisappear: MediaPlayer
    private lateinit var soundIV: ImageView

    /**
     * Counts levels finished in this activity instance only and is never saved, so the review
     * prompt needs more than 10 levels finished in one session.
     */
    private var numLevelsComplete = 0
    private var hasReviewed = false
    private lateinit var mAdView: AdView
    internal lateinit var rewardedAd: RewardedAd
    /**
     * The current answer with its spaces removed; character i is the letter expected in
     * completeAnsBtnList[i].
     */
    internal var questionWithoutSpaces: String = ""
    private var questionText: String = ""
    internal var answerGuessed: String = ""
    private var questionEmojis: String = ""
    private var tempQuesWithoutSpaces: String = ""
    private var lengthOfAnswer: Int = 0
    /**
     * Must match the 21 input buttons added in addBtnsToList: shuffleLetters pads lettersList to
     * this size, and each input button reads one entry.
     */
    private val numOfLetterBtns = 21
    private lateinit var exposeBtn: Button
    private lateinit var removeBtn: Button
    private lateinit var solveBtn: Button
    /**
     * Pixel gap between neighbouring answer squares, set in onCreate to screenWidth / 150. For
     * example, a width of 1080 gives 7.
     */
    private var margin: Int = 0
    private lateinit var horMid: Button
    private lateinit var coinsTV: EmojiTextView
    /**
     * Replaced in onCreate by the stored balance, which is 200 when nothing has been saved yet.
     */
    private var coinsNum: Int = 50000
    private lateinit var cheatMenuBtn: Button
    private lateinit var cheatDescriptionTV: Button
    private lateinit var nextQuestionTV: TextView
    private lateinit var lvlTV: TextView
    private lateinit var coverScreenBtn: Button
    private lateinit var coverWholeScreenBeginBtn: Button
    private lateinit var exitBtn: Button
    private lateinit var nextBtn: Button
    private lateinit var questionEmojisTV: EmojiTextView
    /**
     * Set by layOutSquareRow when a row has an even count, so two squares sit on either side of
     * horMid instead of one centred square.
     */
    private var twoMiddles: Boolean = false
    internal lateinit var cheatWithCoinsBtn: Button
    internal lateinit var cheatWithAdVidBtn: Button
    internal lateinit var instructionsMenu: Button
    private lateinit var prefs: SharedPreferences
    private lateinit var prefsEdit: SharedPreferences.Editor
    private var coinsNumStr: String = ""
    /**
     * Pool for filler letters; shuffleLetters draws from these 26 with equal chance.
     */
    private val allLettersList: ArrayList<Char> = arrayListOf(
            'A',
            'B',
            'C',
            'D',
            'E',
            'F',
            'G',
            'H',
            'I',
            'J',
            'K',
            'L',
            'M',
            'N',
            'O',
            'P',
            'Q',
            'R',
            'S',
            'T',
            'U',
            'V',
            'W',
            'X',
            'Y',
            'Z'
    )
    private var inputBtnList: ArrayList<InputButton> = ArrayList()
    /**
     * The 18 answer squares in layout order. posInInputBtn is -1 for an empty square, 0 or more
     * for the index of the input button whose letter it holds, and -3 for a revealed square.
     * Squares marked -2 are skipped by the reveal and solve cheats.
     */
    private val ansBtnList: ArrayList<AnswerButton> = ArrayList()
    private val questionsList: ArrayList<Questions> = QuestionsIntoList().ques
    /**
     * Answer letters plus random filler, shuffled. It always holds at least numOfLetterBtns
     * entries, so the loops that fill the input buttons never run past its end.
     */
    private val lettersList: ArrayList<Char> = ArrayList()
    /**
     * Space indices in the answer as written, counting the spaces themselves. Only the first entry
     * is used, to split the squares into two rows.
     */
    private val posOfSpacesList: ArrayList<Int> = ArrayList()
    internal var correctAns = false
    private val cheatBtnList: ArrayList<Button> = ArrayList()
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0
    private val topAnsBtnList: ArrayList<AnswerButton> = ArrayList()
    private val bottomAnsBtnList: ArrayList<AnswerButton> = ArrayList()
    /**
     * Top row followed by bottom row, so its order matches the letters of questionWithoutSpaces.
     * The guessed answer is read by joining the texts of these squares.
     */
    internal val completeAnsBtnList: ArrayList<AnswerButton> = ArrayList()
    /**
     * True while the cheat menu is open; set in cheatButtonPressed and cleared when a cheat is
     * bought or the menu is closed.
     */
    internal var inCheatMenu = false
    /**
     * Analytics property map reused for every event; each use clears it before adding the level.
     */
    internal var properties = HashMap<String, String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must run before the content view is set, so it comes before
        // everything else.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // EmojiCompat is set up before the layout and its EmojiTextViews are inflated.
        EmojiCompat.init(BundledEmojiCompatConfig(this))
        setContentView(R.layout.activity_play_screen)

        AppCenter.start(
                application,
                "YOUR_APP_CENTER_SECRET",
                Analytics::class.java,
                Crashes::class.java
        )

        rewardedAd = RewardedAd(this, "YOUR_REWARDED_AD_UNIT_ID")

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, EmptyInitializationCompleteListener)

        mAdView = findViewById(R.id.adView)
        mAdView.loadAd(AdRequest.Builder().build())
        // The same callback object is handed to the ad-video click listener below, so both refer
        // to this rewarded ad's load.
        val adLoadCallback = CheatAdLoadCallback()
        rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)

        // Both speaker bitmaps are decoded once and captured by the sound toggle listener further
        // down.
        var soundBM: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.on_speaker)
        var noSoundBM: Bitmap = BitmapFactory.decodeResource(resources, R.drawable.no_speaker)
        mpInput = MediaPlayer.create(this, R.raw.input_btn_pressed)
        mpAns = MediaPlayer.create(this, R.raw.ans_btn_pressed)
        mpCorrect = MediaPlayer.create(this, R.raw.correct)
        mpWrong = MediaPlayer.create(this, R.raw.wrong)
        mpDisappear = MediaPlayer.create(this, R.raw.disappear)

        prefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefsEdit = prefs.edit()
        // A first launch gets 200 coins; the value is written straight back below so the key
        // exists from then on.
        coinsNum = prefs.getInt("coinsNum", 200)
        posInQuestions = prefs.getInt("posInQuestions", 0)
        firstTime = prefs.getBoolean("firstTime", false)
        isSound = prefs.getBoolean("isSound", true)
        hasReviewed =  prefs.getBoolean("hasReviewed", false)

        questionEmojisTV = findViewById(R.id.emojiQuestionTV)
        horMid = findViewById(R.id.horMid)
        removeBtn = findViewById(R.id.removeBtn)
        exposeBtn = findViewById(R.id.exposeBtn)
        solveBtn = findViewById(R.id.solveBtn)
        exitBtn = findViewById(R.id.exitBtn)
        coinsTV = findViewById(R.id.coinsTV)
        cheatMenuBtn = findViewById(R.id.cheatMenu)
        lvlTV = findViewById(R.id.levelTV)
        coverScreenBtn = findViewById(R.id.coverWholeScreen)
        cheatWithCoinsBtn = findViewById(R.id.cheatWithCoinsBtn)
        cheatWithAdVidBtn = findViewById(R.id.cheatWithAdVidBtn)
        cheatDescriptionTV = findViewById(R.id.cheatDescriptionTV)
        nextQuestionTV = findViewById(R.id.nextQuestionTV)
        nextBtn = findViewById(R.id.nextBtn)
        soundIV = findViewById(R.id.speakerIcon)
        instructionsMenu = findViewById(R.id.instructionsBG)
        coverWholeScreenBeginBtn = findViewById(R.id.coverWholeScreenBegin)

        if (isSound) {
            soundIV.setImageBitmap(soundBM)
        } else {
            soundIV.setImageBitmap(noSoundBM)
        }

        // The cheat menu and first-run overlays start hidden. Only cheatButtonPressed,
        // askForReview or the firstTime branch show them again.
        makeThingsInvisible()
        // The success text is set once here and reused for every solved question.
        nextQuestionTV.text = "CORRECT!!\n\n+5 " + getEmojiByUnicode(0x1f4b5)

        prefsEdit.putInt("coinsNum", coinsNum)
        prefsEdit.apply()

        // The coin label is set through an EmojiCompat init callback, which runs once emoji data
        // is ready, so the emoji is processed rather than shown as raw text.
        coinsNumStr = "$coinsNum "
        EmojiCompat.get()
                .registerInitCallback(
                        InitCallbackStr(
                                coinsTV,
                                "\ud83d\udcb5",
                                coinsNumStr
                        )
                )

        lvlTV.text = "Lvl: " + (posInQuestions + 1)
        // The next button and success text stay hidden until correctAnswer shows them. The close
        // button is then pinned to the cheat menu's top-right corner, and its negative top and
        // right margins of half its own size push it out over that corner.
        nextBtn.visibility = View.INVISIBLE
        nextQuestionTV.visibility = View.INVISIBLE

        (exitBtn.layoutParams as RelativeLayout.LayoutParams).addRule(
                RelativeLayout.ALIGN_RIGHT,
                R.id.cheatMenu
        )
        (exitBtn.layoutParams as RelativeLayout.LayoutParams).addRule(
                RelativeLayout.ALIGN_TOP,
                R.id.cheatMenu
        )
        (exitBtn.layoutParams as RelativeLayout.LayoutParams).setMargins(
                0,
                -(exitBtn.layoutParams.width / 2),
                -(exitBtn.layoutParams.height / 2),
                0
        )

        // The list order sets each cheat's index: 0 expose, 1 remove, 2 solve. cheatButtonPressed
        // switches on the same numbering.
        cheatBtnList.add(exposeBtn)
        cheatBtnList.add(removeBtn)
        cheatBtnList.add(solveBtn)
        val displaymetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        screenWidth = displaymetrics.widthPixels
        screenHeight = displaymetrics.heightPixels
        margin = screenWidth / 150

        // Fills ansBtnList and inputBtnList; every step below reads them.
        addBtnsToList()

        // All squares start hidden; sepIntoTwoRows and layOutSquareRow show only the squares the
        // answer needs.
        for (ansBtnEl in ansBtnList) {
            ansBtnEl.ansBtn.visibility = View.INVISIBLE
        }

        // createPosOfSpacesList must come before sepIntoTwoRows, because it sets
        // questionWithoutSpaces and the space positions that sepIntoTwoRows reads. shuffleLetters
        // reads the answer directly.
        shuffleLetters()
        createPosOfSpacesList()
        sepIntoTwoRows()
        for (ans in topAnsBtnList) {
            completeAnsBtnList.add(ans)
        }
        for (ans in bottomAnsBtnList) {
            completeAnsBtnList.add(ans)
        }
        // With no space in the answer the bottom row stays empty, so all squares form one centred
        // row.
        if (bottomAnsBtnList.size == 0) {
            layOutSquareRow(completeAnsBtnList)
        } else {
            layOutSquareRow(topAnsBtnList)
            layOutSquareRow(bottomAnsBtnList)
        }

        // Each cheat button gets its position in cheatBtnList as the cheat type.
        cheatBtnList.forEachIndexed { i, button ->
            button.setOnClickListener(CheatButtonClickListener(i, this))
        }

        // The toggle flips isSound, swaps the icon and saves the choice at once. Every sound in
        // this screen checks isSound before playing.
        soundIV.setOnClickListener {
            if (!isSound) {
                soundIV.setImageBitmap(soundBM)
                isSound = true
                prefsEdit.putBoolean("isSound", isSound).apply()
            } else {
                soundIV.setImageBitmap(noSoundBM)
                isSound = false
                prefsEdit.putBoolean("isSound", isSound).apply()
            }
        }

        cheatWithAdVidBtn.setOnClickListener(CheatWithAdClickListener(this, adLoadCallback))

        cheatWithCoinsBtn.setOnClickListener {
            // This button serves both the review prompt and coin payments, so its text decides the
            // action. Text set by askForReview starts with YEAH, and tapping it opens the app's
            // store listing.
            if(cheatWithCoinsBtn.text.subSequence(0,4).toString() == "YEAH") {
                val playStoreIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.kdrgames.guessthemovieemojis")
                )
                // Restricting the intent to the store app's package opens the listing there rather
                // than in a browser.
                playStoreIntent.setPackage("com.android.vending")
                Analytics.trackEvent("Reviewed")
                startActivity(playStoreIntent)
            } else {
                // The first two characters of the label are the price, so the labels set in
                // cheatButtonPressed must start with a two-digit price (15, 25 or 50). The price
                // also selects the cheat: 50 solve, 25 remove, 15 reveal.
                val costInt: Int = Integer.parseInt(cheatWithCoinsBtn.text.subSequence(0, 2) as String)
                properties.clear()
                properties.put("Level", posInQuestions.toString())

                when (cheatWithCoinsBtn.text.subSequence(0, 2) as String) {
                    "50" -> {
                        solveAnswerCheat(costInt)
                        Analytics.trackEvent("Solve Level (Coins paid)", properties)
                    }
                    "25" -> {
                        removeLettersCheat(costInt)
                        Analytics.trackEvent("Remove Letters (Coins paid)", properties)
                    }
                    "15" -> {
                        revealLetterCheat(costInt)
                        Analytics.trackEvent("Reveal Letter (Coins paid)", properties)
                    }
                }
            }
        }

        // Closing the menu also hides the first-run instructions, because makeThingsInvisible
        // covers those views too.
        exitBtn.setOnClickListener {
            makeThingsInvisible()
            inCheatMenu = false;
        }

        // Input button i gets lettersList[i]; after this loop posInLetterList is 21.
        inputBtnList.forEachIndexed { i, button ->
            button.btn.setOnClickListener(InputButtonClickListener(i, button, this))
            button.btn.text = lettersList[posInLetterList].toString()
            posInLetterList++
        }

        // On a first run, the first input button is highlighted and the first instructions page is
        // shown. The emoji question is brought in front of the overlay.
        if (firstTime) {
            inputBtnList[0].btn.setBackgroundResource(R.drawable.buttonshape_click_it)
            coverWholeScreenBeginBtn.visibility = View.VISIBLE
            instructionsMenu.visibility = View.VISIBLE
            instructionsMenu.text = HowToPlay().getInstructions()[0]
            findViewById<EmojiTextView>(R.id.emojiQuestionTV).bringToFront()
        }

        nextBtn.setOnClickListener {
            numLevelsComplete = numLevelsComplete + 1
            // The review prompt appears after the 11th level finished in this session. It shows
            // only once ever, because askForReview saves hasReviewed.
            if (numLevelsComplete > 10 && !this.hasReviewed) {
                askForReview()
            }
            posInQuestions++
            if (posInQuestions >= questionsList.size) {
                // Past the last question, the squares are cleared and hidden and a placeholder
                // emoji row and message are shown. posInQuestions stays past the end, so the level
                // label reads the question count plus 1.
                completeAnsBtnList.clear()
                for (ans in ansBtnList) {
                    ans.ansBtn.visibility = View.INVISIBLE
                }
                nextBtn.visibility = View.INVISIBLE
                EmojiCompat.get()
                        .registerInitCallback(
                                InitCallback(
                                        questionEmojisTV,
                                "\ud83d\ude0a \ud83d\ude0a \ud83d\ude0a")
                        )
                nextQuestionTV.text = "More questions coming soon!"
                lvlTV.text = "Lvl: " + (posInQuestions + 1)
            } else {
                nextQuestion()
            }
            // Fires after each move to a multiple of ten, such as index 10 (shown as Lvl 11),
            // including past the last question.
            if (posInQuestions %10 == 0) {
                properties.clear()
                properties.put("Level", posInQuestions.toString())
                Analytics.trackEvent("Level", properties)
            }
        }

        // Tapping a filled square returns its letter to the input button it came from and empties
        // the square. Taps are ignored once the question is solved.
        for (ansBtnEl in ansBtnList) {
            ansBtnEl.ansBtn.setOnClickListener {

                if (!correctAns) {
                    // Revealed squares (-3) also pass this check, but they are disabled, so only
                    // squares filled from an input button can be tapped.
                    if (ansBtnEl.posInInputBtn != -1) {
                        inputBtnList[ansBtnEl.posInInputBtn].btn.text =
                            ansBtnEl.ansBtn.text
                        inputBtnList[ansBtnEl.posInInputBtn].btn.setEnabled(
                            true
                        )
                        // Removing a letter means the answer is no longer complete, so red
                        // wrong-answer styling is undone on every filled square. Revealed squares
                        // get their revealed look back and stay disabled. The tap sound is started
                        // inside this loop.
                        for (ans in completeAnsBtnList) {
                            if (ans.ansBtn.text != "") {
                                if (isSound) {
                                    mpAns.start()
                                }
                                ans.ansBtn.setTextColor(Color.BLACK)
                                ans.ansBtn.setBackgroundResource(R.drawable.buttonshape)
                                if (ans.posInInputBtn == -3) {
                                    ans.ansBtn.isEnabled = false
                                    ans.ansBtn.setBackgroundResource(R.drawable.revealed_button)
                                }
                            }
                        }
                        inputBtnList[ansBtnEl.posInInputBtn].btn.setBackgroundResource(
                            R.drawable.buttonshape
                        )
                        inputBtnList[ansBtnEl.posInInputBtn].btn.visibility =
                            View.VISIBLE
                        ansBtnEl.ansBtn.text = ""
                        ansBtnEl.posInInputBtn = -1
                        ansBtnEl.ansBtn.setBackgroundResource(R.drawable.empty_buttonshape)
                    }
                }
            }
        }

        // Shows the first question's emojis once EmojiCompat is ready.
        EmojiCompat.get()
                .registerInitCallback(
                        InitCallback(
                                questionEmojisTV,
                                questionsList[posInQuestions].emojis
                        )
                )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each player holds native resources, so all five are released when the screen is
        // destroyed.
        mpInput.release()
        mpAns.release()
        mpCorrect.release()
        mpWrong.release()
        mpDisappear.release()
    }

    /**
     * Character.toChars returns a surrogate pair for code points above 0xFFFF, so the result can
     * be two chars long.
     */
    private fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }

    private fun addBtnsToList() {
        // List order defines the rows: sepIntoTwoRows takes indices from 0 for the top row and
        // from 9 for the bottom row. Every square starts empty (-1).
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn1), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn2), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn3), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn4), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn5), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn6), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn7), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn8), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn9), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn10), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn11), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn12), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn13), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn14), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn15), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn16), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn17), -1))
        ansBtnList.add(AnswerButton(findViewById(R.id.ansBtn18), -1))

        // Input buttons are added in the order in which they receive letters from lettersList.
        inputBtnList.add(InputButton(findViewById(R.id.btn1), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn2), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn3), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn4), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn5), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn6), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn7), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn8), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn9), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn10), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn11), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn12), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn13), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn14), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn15), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn16), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn17), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn18), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn19), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn20), false))
        inputBtnList.add(InputButton(findViewById(R.id.btn21), false))
    }

    /**
     * Moves to the question at posInQuestions and rebuilds everything that depends on it. Coins
     * and the sound setting carry over.
     */
    private fun nextQuestion() {
        removeBtn.isEnabled = true
        questionEmojis = ""
        // Progress is saved as soon as the new question starts.
        prefsEdit.putInt("posInQuestions", posInQuestions).apply()
        posInLetterList = 0
        answerGuessed = ""
        correctAns = false
        // Runs on the previous question's squares, before completeAnsBtnList is cleared, setting
        // each back to -1. sepIntoTwoRows only takes top-row squares marked -1, so a square left
        // at -3 or at an index would be dropped from the new row.
        resetAnsBtns()
        // correctAnswer hid the cheat buttons; they come back for the new question.
        for (cheat in cheatBtnList) {
            cheat.visibility = View.VISIBLE
        }
        // Space positions and questionWithoutSpaces must be ready before sepIntoTwoRows splits the
        // rows.
        createPosOfSpacesList()
        shuffleLetters()
        sepIntoTwoRows()
        completeAnsBtnList.clear()
        for (ans in ansBtnList) {
            ans.ansBtn.visibility = View.INVISIBLE
        }
        // Both branches lay out the top row; the bottom row only exists when the answer has a
        // space.
        if (bottomAnsBtnList.size != 0) {
            layOutSquareRow(topAnsBtnList)
            layOutSquareRow(bottomAnsBtnList)
        } else {
            layOutSquareRow(topAnsBtnList)
        }
        for (ans in topAnsBtnList) {
            completeAnsBtnList.add(ans)
        }
        for (ans in bottomAnsBtnList) {
            completeAnsBtnList.add(ans)
        }

        nextQuestionTV.visibility = View.INVISIBLE
        nextBtn.visibility = View.INVISIBLE
        // Restores every input button, including ones blanked by a tap or a cheat, with its new
        // letter.
        for (ans in inputBtnList) {
            ans.btn.setBackgroundResource(R.drawable.buttonshape)
            ans.btn.isEnabled = true
            ans.btn.text = lettersList[posInLetterList].toString()
            ans.btn.visibility = View.VISIBLE
            posInLetterList++
        }
        // Re-enables squares that a reveal had disabled and restores bold text.
        for (ans in completeAnsBtnList) {
            ans.ansBtn.setEnabled(true)
            ans.ansBtn.setTypeface(null, Typeface.BOLD)
        }
        EmojiCompat.get()
                .registerInitCallback(
                        InitCallback(
                                questionEmojisTV,
                                questionsList[posInQuestions].emojis
                        )
                )
        lvlTV.text = "Lvl: " + (posInQuestions + 1)
    }

    /**
     * Empties every square in the current rows and marks it -1 again.
     */
    private fun resetAnsBtns() {
        for (ansBtnEl in completeAnsBtnList) {
            ansBtnEl.ansBtn.text = ""
            ansBtnEl.posInInputBtn = -1
            ansBtnEl.ansBtn.setBackgroundResource(R.drawable.empty_buttonshape)
        }
    }

    /**
     * Builds the result one char at a time; for example, "TOY STORY" gives "TOYSTORY".
     */
    private fun removeSpaces(string: String): String {
        var newString = ""
        for (char in string) {
            if (char != ' ') {
                newString += char
            }
        }
        return newString
    }

    /**
     * Shows the cheat menu panel and its controls; cheatButtonPressed and askForReview fill in the
     * texts.
     */
    private fun makeThingsVisible() {
        coverScreenBtn.visibility = View.VISIBLE
        cheatMenuBtn.visibility = View.VISIBLE
        exitBtn.visibility = View.VISIBLE
        cheatWithCoinsBtn.visibility = View.VISIBLE
        cheatWithAdVidBtn.visibility = View.VISIBLE
        cheatDescriptionTV.visibility = View.VISIBLE
    }

    internal fun makeThingsInvisible() {
        coverScreenBtn.visibility = View.INVISIBLE
        cheatMenuBtn.visibility = View.INVISIBLE
        exitBtn.visibility = View.INVISIBLE
        cheatWithCoinsBtn.visibility = View.INVISIBLE
        cheatWithAdVidBtn.visibility = View.INVISIBLE
        cheatDescriptionTV.visibility = View.INVISIBLE
        coverWholeScreenBeginBtn.visibility = View.INVISIBLE
        instructionsMenu.visibility = View.INVISIBLE
    }

    /**
     * Fills the shared menu with the chosen cheat's title, description and price, then colours the
     * price red if the balance is too low. The ad button text is reset because askForReview puts
     * its own text there.
     */
    internal fun cheatButtonPressed(typeOfCheat: Int) {
        makeThingsVisible()
        inCheatMenu = true;
        cheatWithAdVidBtn.text = "Watch Ad"
        when (typeOfCheat) {
            0 -> {
                // REVEAL LETTERS
                cheatMenuBtn.text = "EXPOSE A\nLETTER"
                cheatDescriptionTV.text = "This will reveal a random letter."
                cheatWithCoinsBtn.text = "15 " + getEmojiByUnicode(0x1f4b5)
                uGotDaMoney(cheatWithCoinsBtn)
            }
            1 -> {
                // REMOVE LETTERS
                cheatMenuBtn.text = "REMOVE\nLETTERS"
                cheatDescriptionTV.text = "This will remove all letters not in the answer."
                cheatWithCoinsBtn.text = "25 " + getEmojiByUnicode(0x1f4b5)
                uGotDaMoney(cheatWithCoinsBtn)
            }
            2 -> {
                // SOLVE
                cheatMenuBtn.text = "QUICK SOLVE"
                cheatDescriptionTV.text = "This will complete the answer for you."
                cheatWithCoinsBtn.text = "50 " + getEmojiByUnicode(0x1f4b5)
                uGotDaMoney(cheatWithCoinsBtn)
                // Quick solve can only be bought with coins, so the ad option is hidden.
                cheatWithAdVidBtn.visibility = View.INVISIBLE
            }
            else -> {
                println("Shouldn't hit this.")
            }
        }
    }

    /**
     * Builds the 21 letters for the input buttons. For example, "UP" gives U and P plus 19 random
     * letters, so filler can repeat answer letters.
     */
    private fun shuffleLetters() {
        lettersList.clear()
        val answer = questionsList[posInQuestions].answer
        for (char in answer.toCharArray()) {
            if (char != ' ') {
                lettersList.add(char)
            }
        }
        // Padding to the button count keeps lettersList long enough for every input button to get
        // a letter.
        while (lettersList.size < numOfLetterBtns) {
            posLetter = random.nextInt(allLettersList.size)
            lettersList.add(allLettersList[posLetter])
        }
        Collections.shuffle(lettersList)
    }

    /**
     * For example, "TOY STORY" gives posOfSpacesList [3] and questionWithoutSpaces "TOYSTORY".
     * Without a space, the list stays empty and questionWithoutSpaces is the answer unchanged.
     */
    private fun createPosOfSpacesList() {
        questionText = questionsList[posInQuestions].answer
        posOfSpacesList.clear()
        questionWithoutSpaces = questionText
        if (questionWithoutSpaces.contains(' ')) {
            var i: Int = 0
            for (char in questionText) {
                if (char == ' ') {
                    posOfSpacesList.add(i)
                }
                i++
            }
            questionWithoutSpaces = removeSpaces(questionsList[posInQuestions].answer)
        }
    }

    /**
     * Fills one random square with its correct letter, marks it -3 and disables it. Squares
     * already marked -2 or -3 are never chosen; a letter placed in the chosen square is returned.
     */
    internal fun revealLetterCheat(costInt: Int) {
        if (coinsNum >= costInt) {
            inCheatMenu = false
            // The coins are taken before the letter is revealed; chargeForCheat also closes the
            // menu.
            chargeForCheat(costInt)
            var notRedundantLetterReveal: Boolean = true
            // Keep picking random squares until one that isn't revealed yet (-3) is found
            while (notRedundantLetterReveal) {
                // An index into the answer without spaces is also an index into
                // completeAnsBtnList, because that list holds the top row then the bottom row.
                ranLetterToReveal = random.nextInt(questionWithoutSpaces.length)
                if (completeAnsBtnList[ranLetterToReveal].posInInputBtn != -3 &&
                    completeAnsBtnList[ranLetterToReveal].posInInputBtn != -2
                ) {
                    // A letter the player placed in this square goes back to its input button.
                    val placedFrom = completeAnsBtnList[ranLetterToReveal].posInInputBtn
                    if (placedFrom >= 0) {
                        inputBtnList[placedFrom].btn.text = completeAnsBtnList[ranLetterToReveal].ansBtn.text
                        inputBtnList[placedFrom].btn.isEnabled = true
                        inputBtnList[placedFrom].btn.setBackgroundResource(R.drawable.buttonshape)
                    }
                    completeAnsBtnList[ranLetterToReveal].ansBtn.text =
                        questionWithoutSpaces[ranLetterToReveal].toString()
                    completeAnsBtnList[ranLetterToReveal].posInInputBtn = -3
                    completeAnsBtnList[ranLetterToReveal].ansBtn.setBackgroundResource(
                        R.drawable.revealed_button
                    )
                    completeAnsBtnList[ranLetterToReveal].ansBtn.isEnabled = false
                    completeAnsBtnList[ranLetterToReveal].ansBtn.setTextColor(Color.BLACK)
                    completeAnsBtnList[ranLetterToReveal].ansBtn.setTypeface(null, Typeface.BOLD)
                    // Removes one copy of the revealed letter from the input pool: the first input
                    // button still showing that letter is blanked and disabled, so the player
                    // cannot place it a second time.
                    var firstIteration: Boolean = true
                    for (i in inputBtnList) {
                        if (i.btn.text == completeAnsBtnList[ranLetterToReveal].ansBtn.text.toString() && firstIteration) {
                            firstIteration = false
                            i.btn.text = ""
                            i.isClicked = true
                            i.btn.isEnabled = false
                            i.btn.setBackgroundResource(R.drawable.input_button_pressed)

                        }
                    }
                    // Empty squares add nothing, so answerGuessed is only as long as the filled
                    // squares. For answer "CARS", "CRAS" turns red, while "CA" plus an empty
                    // square plus "S" gives "CAS" of length 3 and stays unmarked.
                    answerGuessed = ""
                    for (ans in completeAnsBtnList) {
                        answerGuessed += ans.ansBtn.text
                    }
                    if (answerGuessed == questionWithoutSpaces) {
                        correctAnswer()
                    }

                    if (answerGuessed != questionWithoutSpaces && answerGuessed.length == questionWithoutSpaces.length) {
                        for (ans in completeAnsBtnList) {
                            if (ans.ansBtn.text != "") {
                                ans.ansBtn.setBackgroundResource(R.drawable.wrong_ans)
                                ans.ansBtn.setTextColor(Color.RED)
                            }
                        }
                    }
                    notRedundantLetterReveal = false
                }
            }
        }
    }

    internal fun removeLettersCheat(costInt: Int) {
        if (coinsNum >= costInt) {
            inCheatMenu = false
            // Disabled so this cheat can be bought only once per question; nextQuestion enables it
            // again.
            removeBtn.isEnabled = false
            if (isSound) {
                mpDisappear.start()
            }
            tempQuesWithoutSpaces = questionWithoutSpaces
            // An input button is kept if its letter appears anywhere in the answer, so extra
            // copies of answer letters stay. All other buttons are blanked and disabled through
            // inputButtonPressed. Buttons that are already blank never match, and pressing them
            // again changes nothing.
            for (inputBtn in inputBtnList) {
                var pressed = false
                for (ansBtnChar in tempQuesWithoutSpaces.length - 1 downTo 0 step 1) {
                    if (inputBtn.btn.text == tempQuesWithoutSpaces[ansBtnChar].toString()) {
                        pressed = true
                    }
                }
                if (!pressed) {
                    tempQuesWithoutSpaces.replaceFirst(inputBtn.btn.text.toString(), "")
                    inputButtonPressed(inputBtn)
                }
            }

            // The charge comes after the letters are removed.
            chargeForCheat(costInt)
        }
    }

    /**
     * correctAnswer adds 5 coins before the 50 are charged, so a quick solve costs 45 in total:
     * for example, 200 coins become 205 and then 155.
     */
    internal fun solveAnswerCheat(costInt: Int) {
        if (coinsNum >= costInt) {
            inCheatMenu = false
            correctAnswer()
            chargeForCheat(costInt)
            // Squares are filled straight from questionWithoutSpaces; correctAnswer has already
            // hidden the input buttons.
            completeAnsBtnList.forEachIndexed { i, ansBtn ->
                if (ansBtn.posInInputBtn != -2 && i < questionText.length) {
                    ansBtn.ansBtn.text = questionWithoutSpaces[i].toString()
                    ansBtn.ansBtn.setBackgroundResource(R.drawable.buttonshape)
                    ansBtn.ansBtn.setTextColor(Color.BLACK)
                }
            }
        }
    }

    /**
     * Each caller checks coinsNum >= costInt first, so these paths never take the balance below
     * zero. The new balance is saved and the label refreshed.
     */
    private fun chargeForCheat(costInt: Int) {
        coinsNum -= costInt
        prefsEdit.putInt("coinsNum", coinsNum).apply()
        coinsNumStr = "$coinsNum "
        EmojiCompat.get()
                .registerInitCallback(
                        InitCallbackStr(coinsTV, "\ud83d\udcb5", coinsNumStr)
                )
        // Recolours the price for the new balance before the menu is hidden.
        uGotDaMoney(cheatWithCoinsBtn)
        makeThingsInvisible()
    }

    /**
     * Marks the question solved: input and cheat buttons are hidden and the next button is shown.
     * Setting correctAns makes taps on squares do nothing.
     */
    internal fun correctAnswer() {
        if (isSound) {
            mpCorrect.start()
        }
        for (inputBtn in inputBtnList) {
            inputBtn.btn.visibility = View.INVISIBLE
        }
        for (cheat in cheatBtnList) {
            cheat.visibility = View.INVISIBLE
        }
        nextBtn.visibility = View.VISIBLE
        correctAns = true
        nextQuestionTV.visibility = View.VISIBLE
        // Each solve adds 5 coins and saves the balance.
        coinsNum += 5
        prefsEdit.putInt("coinsNum", coinsNum).apply()
        coinsNumStr = "$coinsNum "
        EmojiCompat.get()
                .registerInitCallback(
                        InitCallbackStr(coinsTV, "\ud83d\udcb5", coinsNumStr)
                )
    }

    /**
     * Reads the price from the first two characters of the label, so "25 " followed by the emoji
     * gives 25. The price shows red when the balance is below it and black otherwise.
     */
    private fun uGotDaMoney(cheatBtn: Button) {
        if (coinsNum < Integer.parseInt(cheatBtn.text.subSequence(0, 2) as String)) {
            cheatBtn.setTextColor(Color.RED)
        } else {
            cheatBtn.setTextColor(Color.BLACK)
        }
    }

    /**
     * Blanks and disables an input button but leaves it visible.
     */
    internal fun inputButtonPressed(inputButton: InputButton) {
        inputButton.btn.setBackgroundResource(R.drawable.input_button_pressed)
        inputButton.btn.text = ""
        inputButton.btn.isEnabled = false
    }

    /**
     * Only the first space splits the rows; every letter after it, across any later words, goes in
     * the bottom row. For example, "TOY STORY" gives topLimit 3 and bottomLimit 5, so squares 0 to
     * 2 form the top row and squares 9 to 13 the bottom row.
     */
    private fun sepIntoTwoRows() {
        bottomAnsBtnList.clear()
        topAnsBtnList.clear()

        // A first space at index i means the first word has exactly i letters, so that index
        // doubles as the top row's length.
        val index = if (posOfSpacesList.size > 0) posOfSpacesList[0] else -1
        if (index != -1) {
            val topLimit = index
            val bottomLimit = questionWithoutSpaces.length - topLimit

            var botBtnCount = 0

            ansBtnList.forEachIndexed { idx, ansBtn ->

                if (idx < topLimit && ansBtn.posInInputBtn == -1) {
                    topAnsBtnList.add(ansBtn)
                } else if (idx >= 9 && botBtnCount < bottomLimit) {
                    botBtnCount++
                    bottomAnsBtnList.add(ansBtn)
                    // Bottom-row squares are made visible here; top-row squares are made visible
                    // by layOutSquareRow.
                    ansBtn.ansBtn.visibility = View.VISIBLE
                }
            }
        } else {
            // With no space, the first limit squares form the single row, so answers are limited
            // to the 18 squares.
            val limit = questionWithoutSpaces.length
            ansBtnList.forEachIndexed { idx, ansBtn ->

                if (idx < limit && ansBtn.posInInputBtn == -1) {
                    topAnsBtnList.add(ansBtn)
                }
            }
        }
    }

    /**
     * Centres a row of squares on horMid by anchoring the middle square or squares and chaining
     * the rest outward. It reads only the list size and the margin.
     */
    private fun layOutSquareRow(buttList: List<AnswerButton>) {
        lengthOfAnswer = questionsList[posInQuestions].answer.length

        buttList.forEachIndexed { index, i ->
            if (index >= buttList.size) {
                buttList[index].ansBtn.visibility = View.INVISIBLE
            } else {
                buttList[index].ansBtn.visibility = View.VISIBLE
            }
        }

        twoMiddles = false
        // Anchor the middle square (or the two middle squares) to horMid, then chain the rest outward
        val topHalfLength = (buttList.size + 1).toDouble() / 2 - 1
        var leftMid = topHalfLength
        var rightMid = topHalfLength
        if ((topHalfLength * 2) % 2 != 0.0) {
            twoMiddles = true
        }
        // For 4 squares, square 1 goes LEFT_OF horMid and square 2 RIGHT_OF it, each with margin /
        // 2, so the gap around horMid matches the gaps between squares.
        if (twoMiddles) {
            leftMid = topHalfLength - 0.5
            // The same views are reused for every question, so rules left from an earlier layout
            // are removed before new ones are added; otherwise old anchors would stay in place.
            buttList[leftMid.toInt()].getLayoutParams().removeRule(RelativeLayout.LEFT_OF)
            buttList[leftMid.toInt()].getLayoutParams().removeRule(RelativeLayout.ALIGN_LEFT)
            buttList[leftMid.toInt()].getLayoutParams().removeRule(RelativeLayout.RIGHT_OF)
            buttList[leftMid.toInt()].getLayoutParams().removeRule(RelativeLayout.ALIGN_RIGHT)
            buttList[leftMid.toInt()].getLayoutParams().addRule(
                    RelativeLayout.LEFT_OF,
                    horMid.id
            )
            buttList[leftMid.toInt()].getLayoutParams().rightMargin =
                    margin / 2
            buttList[leftMid.toInt()].getLayoutParams().leftMargin = 0

            rightMid = topHalfLength + 0.5
            buttList[rightMid.toInt()].getLayoutParams().removeRule(RelativeLayout.LEFT_OF)
            buttList[rightMid.toInt()].getLayoutParams().removeRule(RelativeLayout.ALIGN_LEFT)
            buttList[rightMid.toInt()].getLayoutParams().removeRule(RelativeLayout.RIGHT_OF)
            buttList[rightMid.toInt()].getLayoutParams().removeRule(RelativeLayout.ALIGN_RIGHT)
            buttList[rightMid.toInt()].getLayoutParams().addRule(
                    RelativeLayout.RIGHT_OF,
                    horMid.id
            )
            buttList[rightMid.toInt()].getLayoutParams().leftMargin =
                    margin / 2
            buttList[rightMid.toInt()].getLayoutParams().rightMargin = 0
        } else {
            // With an odd count, the single middle square is centred; with 5 squares this is
            // square 2.
            buttList[rightMid.toInt()].getLayoutParams().removeRule(RelativeLayout.LEFT_OF)
            buttList[rightMid.toInt()].getLayoutParams().removeRule(RelativeLayout.ALIGN_LEFT)
            buttList[rightMid.toInt()].getLayoutParams().removeRule(RelativeLayout.RIGHT_OF)
            buttList[rightMid.toInt()].getLayoutParams().removeRule(RelativeLayout.ALIGN_RIGHT)
            buttList[rightMid.toInt()]
                    .getLayoutParams()
                    .addRule(RelativeLayout.CENTER_HORIZONTAL)
            buttList[rightMid.toInt()].getLayoutParams().rightMargin = 0
            buttList[rightMid.toInt()].getLayoutParams().leftMargin =
                    0
            // Zeros mark the odd case, so the check below sets both middle indices to the centre
            // square.
            leftMid = 0.0
            rightMid = 0.0
        }

        if (leftMid == 0.0 && rightMid == 0.0) {
            leftMid = topHalfLength
            rightMid = leftMid
        }

        // Squares left of the middle are placed LEFT_OF their right neighbour and squares right of
        // it RIGHT_OF their left neighbour, each with margin. With 5 squares, 1 sits left of 2, 0
        // left of 1, 3 right of 2 and 4 right of 3.
        buttList.forEachIndexed { index, it ->
            if (index < (leftMid).toInt()) {
                it.getLayoutParams().removeRule(RelativeLayout.LEFT_OF)
                it.getLayoutParams().removeRule(RelativeLayout.CENTER_HORIZONTAL)
                it.getLayoutParams().removeRule(RelativeLayout.RIGHT_OF)
                it.getLayoutParams().removeRule(RelativeLayout.ALIGN_RIGHT)
                it.getLayoutParams().removeRule(RelativeLayout.ALIGN_LEFT)
                it.getLayoutParams().rightMargin =
                        margin
                it.getLayoutParams().leftMargin =
                        0
                it.getLayoutParams().addRule(
                        RelativeLayout.LEFT_OF,
                        buttList[index + 1].ansBtn.id
                )
            } else if (index > (rightMid).toInt()) {
                it.getLayoutParams().removeRule(RelativeLayout.LEFT_OF)
                it.getLayoutParams().removeRule(RelativeLayout.ALIGN_LEFT)
                it.getLayoutParams().removeRule(RelativeLayout.ALIGN_RIGHT)
                it.getLayoutParams().removeRule(RelativeLayout.RIGHT_OF)
                it.getLayoutParams().leftMargin =
                        margin
                it.getLayoutParams().rightMargin =
                        0
                it.getLayoutParams().addRule(
                        RelativeLayout.RIGHT_OF,
                        buttList[index - 1].ansBtn.id
                )
            }
        }
    }

    private fun askForReview() {
        hasReviewed = true
        // commit writes the flag right away, so the prompt stays a one-time event even if the app
        // closes straight after.
        prefsEdit.putBoolean("hasReviewed", true).commit()
        cheatWithCoinsBtn.setTextColor(Color.BLACK)
        // Reuses the cheat menu panel: the coins button becomes YEAH, which the coins click
        // listener checks for, and the ad button shows the NOPE label.
        cheatMenuBtn.text = "REVIEW APP"
        cheatDescriptionTV.text = "Hey you! If you're enjoying the game, wanna leave a review?"
        cheatWithCoinsBtn.text = "YEAH! " + getEmojiByUnicode(0x1F600)
        EmojiCompat.get()
                .registerInitCallback(
                        InitCallbackStr(cheatWithAdVidBtn,"\ud83d\ude1e", "NOPE ")
                )
        makeThingsVisible()
    }

    /**
     * Builds a new RewardedAd and starts loading it. Loading is asynchronous, so the ad returned
     * may not be ready yet, and the no-op callback ignores the load result.
     */
    fun createAndLoadRewardedAd(): RewardedAd {
        val rewardedAd = RewardedAd(this,
            "YOUR_REWARDED_AD_UNIT_ID")
        rewardedAd.loadAd(AdRequest.Builder().build(), NoOpRewardedAdLoadCallback())
        return rewardedAd
    }

    /**
     * Weak references let the view be collected if the activity is gone before EmojiCompat
     * finishes; in that case nothing is set.
     */
    private class InitCallback(textView: EmojiTextView, emojis: CharSequence) : EmojiCompat.InitCallback() {
        val textViewRef: WeakReference<EmojiTextView> = WeakReference(textView)
        val emojiRef: WeakReference<CharSequence> = WeakReference(emojis)

        override fun onInitialized() {
            val view = textViewRef.get()
            if (view != null) {
                view.text = EmojiCompat.get().process(emojiRef.get()!!)
            }
        }
    }

    /**
     * Only the view and emoji are held weakly; the plain text is kept as a normal reference.
     */
    private class InitCallbackStr(textView: TextView, emojis: CharSequence, str: CharSequence) :
        EmojiCompat.InitCallback() {
        val textViewRef: WeakReference<TextView> = WeakReference(textView)
        val emojiRef: WeakReference<CharSequence> = WeakReference(emojis)
        val strRef: CharSequence = str

        /**
         * For example, coinsNumStr "205 " gives " 205 " followed by the processed emoji.
         */
        override fun onInitialized() {
            val view = textViewRef.get()
            if (view != null) {
                // The emoji follows the text; the result is flattened to a plain string
                view.text = " " + strRef + EmojiCompat.get().process(emojiRef.get()!!)
            }
        }
    }
}
