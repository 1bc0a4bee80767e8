@file:JvmName("ActivityNavigator")

package extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** Starts the activity [cls] with an intent that [init] fills. */
fun Fragment.startActivity(cls: KClass<*>, options: Bundle? = null, init: Intent.() -> Unit) {
    startActivity(Intent(requireContext(), cls.java).apply(init), options)
}

/** Starts the activity [cls] with an intent that [init] fills. */
fun Activity.startActivity(cls: KClass<*>, options: Bundle? = null, init: Intent.() -> Unit) {
    startActivity(Intent(this, cls.java).apply(init), options)
}
