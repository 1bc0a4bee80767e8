/*
 * Static view helpers that Java can call through JvmStatic. They find a view, show or hide it,
 * inflate a layout, and dim the screen behind a popup.
 */
package extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/** View helpers for screens and popups. */
object PopupUtils {
    /** The view with [id] under [view], or null. */
    @JvmStatic
    fun findView(view: View, @IdRes id: Int): View? = view.findViewById(id)

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun inflate(parent: ViewGroup, @LayoutRes layout: Int, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layout, parent, attachToRoot)

    /** Dims the screen behind a popup that is showing. */
    @JvmStatic
    fun dimBehind(popup: PopupWindow) {
        val root = popup.contentView.rootView
        // When the root's layout params are not window params, the method returns without changing
        // anything.
        val params = root.layoutParams as? WindowManager.LayoutParams ?: return
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // 0.3 dims the content behind to 30 percent of full darkness.
        params.dimAmount = 0.3f
        val windowManager = popup.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The new flag and dim amount take effect only once updateViewLayout applies them to the
        // popup's window.
        windowManager.updateViewLayout(root, params)
    }
}
