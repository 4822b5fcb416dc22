// Stand-in for androidx.emoji's bundled config, which no registry here serves: no font is bundled.
package androidx.emoji.bundled

import android.content.Context
import androidx.emoji.text.EmojiCompat

/**
 * The context goes unused; the real config loads its font through it.
 */
class BundledEmojiCompatConfig(context: Context) : EmojiCompat.Config()
