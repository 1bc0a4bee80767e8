package reset

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.LoginScreenBinding
import app.util.transaction
import app.webauth.WebViewFragment
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R

/**
 * The welcome screen shown after Back from the first login screen: Login returns to the login
 * screen through the dismiss listener, Reset opens the reset-password page.
 */
class ResetFragment : Fragment() {
    private var dismissListener: ResetDismissListener? = null

    fun setDismissListener(listener: ResetDismissListener) {
        dismissListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LoginScreenBinding>(inflater, R.layout.fragment_reset_password, container, false)
        binding.root.findViewById<View>(R.id.login).setOnClickListener { dismissListener?.onDismiss() }
        binding.root.findViewById<View>(R.id.reset).setOnClickListener { openResetPassword() }
        return binding.root
    }

    private fun openResetPassword() {
        val page = WebViewFragment.newInstance(RESET_PASSWORD_URL, false)
        requireFragmentManager().transaction {
            replace(R.id.fragment_container, page, "WebViewFragment")
            addToBackStack(null)
        }
    }

    companion object {
        // The same page as the login screen's forgot-password link.
        private const val RESET_PASSWORD_URL = "https://www.memberportal.example/manage-account/member/login/forgot-password.mobile"
    }
}
