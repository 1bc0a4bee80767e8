package android.app.com.cbus.features.login

import android.app.com.cbus.features.login.login.LoginActivity
import android.app.com.cbus.model.account.AuthStatus
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import app.auth.ui.AuthStatusViewModel
import app.base.BaseActivity
import app.di.AppInjector
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import javax.inject.Inject

/**
 * The launcher: reads the stored auth status and opens the login screen for it.
 */
class SplashActivity : BaseActivity() {
    @Inject
    lateinit var viewModel: AuthStatusViewModel

    override fun initComponent(appComponents: AppInjector) {
        appComponents.injectSplash(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_splash)
        // A missing status arrives as null, which opens the empty password login.
        viewModel.authStatus.observe(this, Observer { openLogin(it) })
        viewModel.refreshAuthStatus()
    }

    private fun openLogin(status: AuthStatus?) {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("status", status)
        // A logged-out member skips the passcode and fingerprint screens.
        intent.putExtra("logout", !viewModel.isLoggedIn())
        startActivity(intent)
        // The splash is not kept, so Back from the login screen does not return to it.
        finish()
    }
}
