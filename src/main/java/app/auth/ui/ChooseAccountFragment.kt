/*
 * Shows the signed-in member two account cards, one for the accumulation ("super") account and one
 * for the pension ("sis") account, fills them from AccountViewModel LiveData, and opens
 * HomeActivity or a browser page when a card is tapped. onCreateView clears any leftover error
 * fragment, registers the observers and then starts the loads. View-model errors end in a retry
 * dialog, a restart at splash on HTTP 401, or a DataErrorFragment in the parent's error container.
 * A five-minute session timer is scheduled through a Handler in onResume and cancelled in onPause,
 * and pausedAt lets a later resume detect an expired session. A profile popup opens personal
 * details, security settings, help or logout.
 */
package app.auth.ui

import android.annotation.SuppressLint
import android.app.com.cbus.custom.textview.EffraBoldTextView
import android.app.com.cbus.custom.textview.EffraRegularTextView
import android.app.com.cbus.features.home.HomeActivity
import android.app.com.cbus.features.login.AltAuthActivity
import android.app.com.cbus.features.login.SplashActivity
import android.app.com.cbus.features.login.login.LoginActivity
import android.app.com.cbus.utils.AnalyticsAction
import android.app.com.cbus.utils.AnalyticsAction.ProfileInteractionAction
import android.app.com.cbus.utils.AnalyticsAction.ProfileInteractionAction.ProfileSubmenuItem
import android.app.com.cbus.utils.AnalyticsAction.SwitchAccountAction.AccountCardType
import android.app.com.cbus.utils.AnalyticsTracker
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.account.AccountViewModel
import app.base.BaseFragment
import app.core.AnalyticsManager
import app.core.ValidationException
import app.di.AppInjector
import app.help.HelpFragment
import app.passcode.SecuritySettingsFragment
import app.ui.DataErrorFragment
import app.ui.binding.AccountsBindingBase
import app.webauth.WebViewFragment
import extensions.PopupUtils
import extensions.startActivity
import app.util.transaction
import retrofit2.HttpException
import java.net.ConnectException
import java.net.UnknownHostException
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R

/**
 * Choose Account
 */
class ChooseAccountFragment : BaseFragment() {

    /**
     * Set to the current time only by an onResume that finds it at 0, so it holds the first resume
     * time since the last reset. Only cancelTimeout(true), called when a card is tapped, sets it
     * back to 0.
     */
    private var pausedAt: Long = 0
    /**
     * Holds the Handler with the pending timeout post. Null means nothing is scheduled, which
     * onResume checks before calling startTimeout.
     */
    private var timeoutHandler: Handler? = null

    companion object {
        /**
         * 5 × 60 × 1000 = 300,000 ms. The same value is the Handler delay and the elapsed-time
         * limit checked in onResume.
         */
        private const val TIMEOUT_IN_MILLIS = 5 * 60 * 1000L

        fun newInstance(): ChooseAccountFragment {
            return ChooseAccountFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * Must be assigned before onCreateView reads it, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AccountViewModel
    private lateinit var binding: AccountsBindingBase


    override fun onStart() {
        super.onStart()
        // Only the two login activity types have a logo to show. Any other host is left as it is.
        // hideHostLogo does the reverse when Help opens.
        when (activity) {
            is AltAuthActivity -> (activity as AltAuthActivity).showLogo()
            is LoginActivity -> (activity as LoginActivity).showLogo()
        }
    }

    override fun injectComponent(injector: AppInjector) = injector.injectChooseAccount(this)
    override fun refresh() {}

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false because the framework attaches the returned root to the
        // container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_choose_account, container, false)
        // Runs before the loads below so an error screen left in the parent's container does not
        // cover the fresh data.
        removeErrorFragment()
        observeViewModelErrors()
        binding.superCard.setOnClickListener { onSuperClick(it) }
        binding.sisCard.setOnClickListener { onSisClick(it) }
        binding.viewModel = viewModel
        // Lets binding expressions in the layout, which read the view model set on the line above,
        // observe its LiveData.
        binding.lifecycleOwner = this
        // The loads start here, before the observers below are registered. LiveData still passes
        // the latest value to each observer once it is active, so the order does not lose results.
        viewModel.loadAccountItems()
        viewModel.fetchMemberDetails(null)
        // Each handler ignores its argument and reads the LiveData's value again, which is the
        // same value at dispatch time.
        viewModel.accumErrorMessage.observe(this, Observer { onAccumErrorMessageChanged(it) })
        viewModel.pensionErrorMessage.observe(this, Observer { onPensionErrorMessageChanged(it) })
        viewModel.accumBalance.observe(this, Observer { onAccumBalanceChanged(it) })
        viewModel.accumAccountId.observe(this, Observer { onAccumAccountIdChanged(it) })
        viewModel.pensionBalance.observe(this, Observer { onPensionBalanceChanged(it) })
        viewModel.pensionAccountId.observe(this, Observer { onPensionAccountIdChanged(it) })
        viewModel.greeting.observe(this, Observer { onGreetingChanged(it) })
        viewModel.accumUnavailable.observe(this, Observer { onAccumUnavailableChanged(it) })
        viewModel.pensionUnavailable.observe(this, Observer { onPensionUnavailableChanged(it) })
        // Logout is observed on the view lifecycle, while the observers above use the fragment's
        // own lifecycle.
        viewModel.logoutSuccess.observe(viewLifecycleOwner, Observer { onLogoutRequested(it) })
        viewModel.reload()

        binding.profileIcon.setOnClickListener { onProfileMenuClick(it) }


        return binding.root
    }

    /**
     * Acts only on true. False or null never restores the views that showPensionUnavailable hid.
     */
    private fun onPensionUnavailableChanged(unavailable: Boolean?) {
        if (unavailable == true) showPensionUnavailable()
    }

    /**
     * Reached through logoutSuccess after onLogoutClick calls viewModel.logout.
     */
    private fun onLogoutRequested(loggedOut: Boolean?) {
        if (loggedOut == true) {
            try {
                // Any exception from the cookie store is swallowed so the user still reaches the
                // splash screen.
                CookieManager.getInstance().removeAllCookies(null)
            } catch (e: Exception) {
                // Intentional
            }

            // NEW_TASK with CLEAR_TASK empties the task, so Back cannot return to this signed-in
            // screen.
            startActivity(SplashActivity::class) {
                setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
        }
    }

    private fun onProfileError(error: Throwable?) {
        // Not registered: observeViewModelErrors handles the view model's errors.
        // Here a validation failure reloads after login, and a 401 restarts
        // at splash. Other HTTP codes and other exception types do nothing in this handler.
        if (error is ValidationException) {
            // Its retry calls reload, whereas onViewModelError's retry calls fetchMemberDetails.
            showConnectionErrorDialog {
                viewModel.reload()
            }
        } else if (error is HttpException) {
            // A ConnectException or UnknownHostException, handled after this branch, marks both
            // cards unavailable.
            val errorCode = error.code()

            if (errorCode == 401) {
                startActivity(SplashActivity::class) {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            }
        } else if (error is ConnectException) showAccumUnavailable().also { showPensionUnavailable() }
        else if (error is UnknownHostException) showAccumUnavailable().also { showPensionUnavailable() }
    }
    private fun onProfileMenuClick(view: View) {
        showProfileMenu()
    }
    private fun onAccumErrorMessageChanged(message: CharSequence?) {
        binding.superMemberText.text = viewModel.accumErrorMessage.value.toString()
    }

    private fun onPensionErrorMessageChanged(message: CharSequence?) {
        binding.sisNameText.text = viewModel.pensionErrorMessage.value
    }

    private fun onAccumBalanceChanged(balance: String?) {
        binding.currentBalSuperValue.text = viewModel.accumBalance.value
    }

    private fun onAccumAccountIdChanged(accountId: String?) {
        binding.memNumberSuperValue.text = viewModel.accumAccountId.value
    }

    private fun onPensionBalanceChanged(balance: String?) {
        binding.currentBalSisValue.text = viewModel.pensionBalance.value
    }

    private fun onPensionAccountIdChanged(accountId: String?) {
        binding.memNumberSisValue.text = viewModel.pensionAccountId.value
    }

    private fun onGreetingChanged(greeting: String?) {
        binding.header.text = viewModel.greeting.value
    }

    private fun onAccumUnavailableChanged(unavailable: Boolean?) {
        if (unavailable == true) showAccumUnavailable()
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * The super card checks pensionLpVisible. When that is true it opens the member site in a
     * browser with the tracker's query string, and it neither tracks the action nor leaves for
     * HomeActivity.
     */
    private fun onSuperClick(view: View) {
        if (viewModel.pensionLpVisible.value == true) {
            openUrl("https://www.members.example/manage-account/super/login?${AnalyticsTracker.INSTANCE.adobeUrl}")
        } else {
            // currentState!! throws if the analytics state is null.
            AnalyticsManager.instance.trackAction(
                AnalyticsAction.SwitchAccountAction(
                    AccountCardType.Super,
                    AnalyticsManager.instance.currentState!!,
                ),
            )

            // Cancels the pending post so the timeout cannot send the user to splash from the
            // background, and clears pausedAt so the next resume starts a new five-minute window.
            cancelTimeout(true)
            startActivity(HomeActivity::class) {
                putExtra("selectedAccount", HomeActivity.FundType.SUPER.value)
            }
        }
    }

    /**
     * This mirrors onSuperClick, but the sis card checks accumLpVisible and passes FundType.SIS.
     */
    private fun onSisClick(view: View) {
        if (viewModel.accumLpVisible.value == true) {
            openUrl("https://www.members.example/manage-account/super/login?${AnalyticsTracker.INSTANCE.adobeUrl}")
        } else {
            AnalyticsManager.instance.trackAction(
                AnalyticsAction.SwitchAccountAction(
                    AccountCardType.Sis,
                    AnalyticsManager.instance.currentState!!,
                ),
            )

            cancelTimeout(true)
            startActivity(HomeActivity::class) {
                putExtra("selectedAccount", HomeActivity.FundType.SIS.value)
            }
        }
    }
    /**
     * Restarts at splash in a cleared task, then drops the pending timeout. pausedAt is kept.
     */
    private fun returnToSplash() {
        startActivity(SplashActivity::class) {
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        cancelTimeout()
    }

    /**
     * The default keeps pausedAt, so onPause can stop the timer while onResume can still measure
     * elapsed time.
     */
    private fun cancelTimeout(resetPausedAt: Boolean = false) {
        timeoutHandler?.removeCallbacksAndMessages(null)
        timeoutHandler = null
        if (resetPausedAt) pausedAt = 0
    }

    fun startTimeout() {
        // Clears the previous handler's callbacks before replacing it, so at most one timeout post
        // is pending.
        timeoutHandler?.removeCallbacksAndMessages(null)
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // in lifecycle callbacks.
        Handler().apply {
            postDelayed({
                onSessionTimeout()
            }, TIMEOUT_IN_MILLIS)
            timeoutHandler = this
        }
    }

    private fun onSessionTimeout() {
        returnToSplash()
    }
    /**
     * Example: the first resume at 1,000,000 ms stores pausedAt. A resume at 1,200,000 passes
     * because 1,300,000 is not below it. A resume at 1,400,000 goes to splash.
     */
    override fun onResume() {
        super.onResume()
        if (pausedAt == 0L) pausedAt = System.currentTimeMillis() else {
            if (pausedAt + TIMEOUT_IN_MILLIS < System.currentTimeMillis()) {
                returnToSplash()
                // Returning here skips startTimeout, so no timer is scheduled for a screen that is
                // being left.
                return
            }
        }
        if (timeoutHandler == null) startTimeout()
    }

    /**
     * Stops the timer while the screen is hidden. pausedAt is kept for the check in onResume.
     */
    override fun onPause() {
        super.onPause()
        cancelTimeout()
    }

    private fun showErrorFragment() {
        // The retry lambda first reloads and then removes the error fragment, the same helper used
        // in onCreateView.
        val errorFragment =
            DataErrorFragment.FACTORY.create(
                {
                    // The retry action loads the member details again and then removes this error fragment.
                    viewModel.fetchMemberDetails(null)
                    removeErrorFragment()
                },
                null,
                false,
            )

        // The error fragment goes into the parent fragment's errorContainer. Without a parent
        // fragment nothing is shown.
        parentFragment?.childFragmentManager?.let { fm ->
            fm.transaction {
                replace(R.id.errorContainer, errorFragment)
            }
        }
    }

    private fun observeViewModelErrors() {
        // Registered from onCreateView, so each created view observes view-model errors only for
        // its own lifetime.
        viewModel.error.observe(viewLifecycleOwner, Observer { onViewModelError(it) })
    }


    /**
     * A validation failure offers a retry dialog and a 401 restarts at splash. Any other HTTP
     * code, any other exception type and a null value all show the error fragment.
     */
    private fun onViewModelError(error: Throwable?) {
        if (error is ValidationException) {
            showConnectionErrorDialog {
                viewModel.fetchMemberDetails(null)
            }
        } else if (error is HttpException) {
            val errorCode = error.code()

            if (errorCode == 401) {
                startActivity(SplashActivity::class) {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
            } else {
                showErrorFragment()
            }
        } else {
            showErrorFragment()
        }
    }

    private fun showProfileMenu() {
        val display: Display? = activity?.windowManager?.defaultDisplay
        val point = Point()

        // If the display is null, point stays at 0,0.
        display?.getSize(point)
        val screenWidth = point.x
        val screenHeight = point.y
        val inflater = activity!!.layoutInflater
        val layout: View = inflater.inflate(R.layout.view_profile_menu, null)
        // Example: a 1080 px wide screen gives a popup 1010 px wide with wrap-content height, and
        // the popup is focusable.
        val popup = PopupWindow(layout, screenWidth - 70, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // The popup is placed one 5.5th of the screen height down from the top. For example, 1920
        // / 5.5 gives about 349 px.
        popup.showAtLocation(binding.profileIcon, Gravity.TOP, 0, (screenHeight / 5.5).toInt())
        PopupUtils.dimBehind(popup)
        // Set username
        // The observer of an earlier popup goes first, so only the shown one is updated.
        viewModel.welcomeTitle.removeObservers(this)
        // The observer captures this popup's layout, so a later name change writes into that
        // layout.
        viewModel.welcomeTitle.observe(this, Observer {
            onProfileNameChanged(layout, it)
        })
        // The switch-account entry is hidden on this screen, and its !! throws if the layout lacks
        // that view.
        layout.findViewById<EffraRegularTextView>(R.id.switchAccount)!!.visibility = View.GONE
        // Click listeners
        layout.findViewById<EffraRegularTextView>(R.id.personalDetails)!!.setOnClickListener { onPersonalDetailsClick(popup, it) }
        layout.findViewById<EffraRegularTextView>(R.id.securitySettings)!!.setOnClickListener { onSecuritySettingsClick(popup, it) }
        layout.findViewById<EffraRegularTextView>(R.id.help)!!.setOnClickListener { onHelpClick(popup, it) }
        layout.findViewById<EffraRegularTextView>(R.id.logout)!!.setOnClickListener { onLogoutClick(popup, it) }
    }

    /**
     * A null name leaves the previous text in place.
     */
    private fun onProfileNameChanged(view: View, name: String?) {
        if (name != null) {
            view.findViewById<EffraBoldTextView>(R.id.accountName)!!.text = name
        }
    }

    /**
     * Each menu handler dismisses the popup before it navigates or logs out.
     */
    private fun onPersonalDetailsClick(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
        openPersonalDetails()
        AnalyticsManager.instance.trackAction(
            ProfileInteractionAction(
                ProfileSubmenuItem.PersonalDetails,
                AnalyticsManager.instance.currentState!!,
            ),
        )
    }

    private fun onSecuritySettingsClick(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
        // Replaces fragment_container in this fragment's manager and names the back-stack entry
        // after the class. Without a manager, only the analytics action is tracked.
        fragmentManager?.let { fm ->
            fm.transaction {
                replace(R.id.fragment_container, SecuritySettingsFragment.newInstance(true))
                addToBackStack(SecuritySettingsFragment::class.java.simpleName)
            }
        }
        AnalyticsManager.instance.trackAction(
            ProfileInteractionAction(
                ProfileSubmenuItem.SecuritySettings,
                AnalyticsManager.instance.currentState!!,
            ),
        )

    }

    private fun onHelpClick(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
        // The login host's logo is hidden before Help replaces this fragment. onStart shows it
        // again when this fragment starts.
        hideHostLogo()
        fragmentManager?.let { fm ->
            fm.transaction {
                replace(R.id.fragment_container, HelpFragment.newInstance())
                addToBackStack(null)
            }
        }
        AnalyticsManager.instance.trackAction(
            ProfileInteractionAction(
                ProfileSubmenuItem.Help,
                AnalyticsManager.instance.currentState!!,
            ),
        )
    }

    private fun onLogoutClick(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
        // The result arrives through logoutSuccess, which onLogoutRequested handles.
        viewModel.logout()
    }

    /**
     * Hides the logo of the hosting login activity.
     */
    private fun hideHostLogo() {
        when (val host = activity) {
            is AltAuthActivity -> host.hideLogo()
            is LoginActivity -> host.hideLogo()
        }
    }

    /**
     * Removes the fragment shown in the parent's error container.
     */
    private fun removeErrorFragment() {
        // Either a missing parent fragment or an empty errorContainer ends the call with no
        // transaction.
        val fm = parentFragment?.childFragmentManager ?: return
        val errorFragment = fm.findFragmentById(R.id.errorContainer) ?: return
        fm.transaction {
            remove(errorFragment)
        }
    }

    /**
     * The pension state hides both balance headers and the pension balance, number and dollar
     * sign, and shows superMemberText, which holds the accumulation error message.
     */
    private fun showPensionUnavailable() {
        binding.currentBalSisHeader.visibility = View.INVISIBLE
        binding.currentBalSuperHeader.visibility = View.INVISIBLE
        binding.currentBalSisValue.visibility = View.INVISIBLE
        binding.superMemberText.visibility = View.VISIBLE
        binding.memNumberSisValue.visibility = View.INVISIBLE
        binding.dollarSymbolSis.visibility = View.INVISIBLE
    }

    /**
     * The accumulation state hides both member-number headers and the super balance, number and
     * dollar sign, and shows sisNameText, which holds the pension error message.
     */
    private fun showAccumUnavailable() {
        binding.memNumSisHeader.visibility = View.INVISIBLE
        binding.memNumSuperHeader.visibility = View.INVISIBLE
        binding.currentBalSuperValue.visibility = View.INVISIBLE
        binding.sisNameText.visibility = View.VISIBLE
        binding.memNumberSuperValue.visibility = View.INVISIBLE
        binding.dollarSymbolSuper.visibility = View.INVISIBLE
    }

    private fun openPersonalDetails() {
        val fragment = WebViewFragment.newInstance(
            "https://www.members.example/portals/super-account/profile/personal-details.mobile",
            false,
        )
        // Goes through the activity's supportFragmentManager and tags the fragment
        // "WebViewFragment", unlike the other menu items, which use this fragment's manager.
        activity?.supportFragmentManager?.beginTransaction()
            ?.replace(R.id.fragment_container, fragment, "WebViewFragment")
            ?.addToBackStack(null)?.commit()
    }
}
