package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.core.TypefaceCache

/**
 * Button drawn in the font at [fontPath] (a path under assets/). A font that fails to load leaves
 * the default typeface.
 */
open class FontButton(context: Context, attrs: AttributeSet?, fontPath: String) : AppCompatButton(context, attrs) {
    init {
        TypefaceCache.instance.loadTypeface(context, fontPath)?.let { typeface = it }
    }
}
