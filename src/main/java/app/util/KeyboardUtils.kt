@file:JvmName("KeyboardUtils")

package app.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityOptionsCompat

/** Focuses [view] and shows the soft keyboard for it. */
fun showKeyboard(activity: Activity, view: View) {
    view.requestFocus()
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** Hides the soft keyboard from the activity's focused view, if any. */
fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: return
    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(view.windowToken, 0)
}

/** Options for a scene transition that carries each view over under its transition name. */
fun getTransitionOptions(activity: Activity, sharedElements: List<Pair<View, String>>): Bundle? {
    val pairs = sharedElements.map { androidx.core.util.Pair(it.first, it.second) }.toTypedArray()
    return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs).toBundle()
}
