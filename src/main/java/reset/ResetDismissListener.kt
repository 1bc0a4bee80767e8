package reset

import android.app.Activity
import android.app.com.cbus.features.login.login.LoginActivity
import android.content.Intent
import androidx.fragment.app.FragmentManager

/**
 * Leaves the reset screen: its fragment is popped and the activity holding it gives way to the
 * login screen.
 */
class ResetDismissListener(private val fragmentManager: FragmentManager, private val activity: Activity) {
    fun onDismiss() {
        fragmentManager.popBackStack()
        activity.startActivity(Intent(activity, LoginActivity::class.java))
        activity.finish()
    }
}
