package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.core.TypefaceCache

/**
 * Text view drawn in the font at [fontPath] (a path under assets/). A font that fails to load
 * leaves the default typeface.
 */
open class FontTextView(context: Context, attrs: AttributeSet?, fontPath: String) : AppCompatTextView(context, attrs) {
    init {
        TypefaceCache.instance.loadTypeface(context, fontPath)?.let { typeface = it }
    }
}
