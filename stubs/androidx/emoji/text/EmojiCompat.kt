// Stand-in for androidx.emoji's EmojiCompat, which no registry here serves: only the members this
// game calls. It is ready as soon as init is called, and process hands the text back unchanged,
// since the system font draws the emoji.
package androidx.emoji.text

class EmojiCompat private constructor() {
    abstract class Config

    abstract class InitCallback {
        open fun onInitialized() {}
    }

    fun registerInitCallback(initCallback: InitCallback) {
        // Runs the callback at once, inline; the real EmojiCompat posts it to the main thread.
        initCallback.onInitialized()
    }

    fun process(charSequence: CharSequence): CharSequence = charSequence

    companion object {
        private var instance: EmojiCompat? = null

        fun init(config: Config): EmojiCompat {
            return instance ?: EmojiCompat().also { instance = it }
        }

        fun get(): EmojiCompat = checkNotNull(instance) { "EmojiCompat is not initialized." }
    }
}
