// Stand-in for androidx.emoji's EmojiTextView, which no registry here serves: a plain TextView.
package androidx.emoji.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class EmojiTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
