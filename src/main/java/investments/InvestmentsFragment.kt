/*
 * Shows an authenticated web page of investment choices through the web view base class and adds a
 * profile popup menu on top of it. onCreateView picks one of two pages by whether the host
 * activity reports a particular account kind, then marks the page as needing auth before the base
 * view is built. onResume colours the top bar, wires the profile button, logs a breadcrumb and
 * subscribes to the view model's logout state. Each popup item either opens a screen in the parent
 * HostFragment's container, restarts login to choose an account, or asks the view model to log
 * out. A true logout state then clears cookies and restarts at the splash screen.
 */
package investments

import android.app.com.cbus.custom.textview.EffraBoldTextView
import android.app.com.cbus.custom.textview.EffraRegularTextView
import android.app.com.cbus.features.home.HomeActivity
import android.app.com.cbus.features.login.SplashActivity
import android.app.com.cbus.features.login.login.LoginActivity
import android.app.com.cbus.utils.AnalyticsAction.ProfileInteractionAction
import android.app.com.cbus.utils.AnalyticsAction.ProfileInteractionAction.ProfileSubmenuItem
import android.app.com.cbus.utils.ScreenPage
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.core.AnalyticsEvent
import app.core.AnalyticsManager.instance as AnalyticsManager
import extensions.startActivity
import app.util.transaction
import extensions.PopupUtils
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import app.ui.HostFragment
import app.help.HelpFragment
import app.passcode.SecuritySettingsFragment
import app.webauth.WebViewFragment

/**
 * Relies on being hosted by HomeActivity, since it casts the activity to it throughout, and on a
 * parent HostFragment for the menu screens.
 */
class InvestmentsFragment : WebViewFragment() {

    /**
     * Builds a new popup on every call, sized to the screen width minus 70 pixels and placed near
     * the top. For example, on a 1080x2200 screen it is 1010 wide, and its y offset is (2200 /
     * 5.5).toInt() = 400.
     */
    private fun showProfileMenu() {
        // With no activity the Point keeps its default 0,0, so both sizes below start from zero.
        val display = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        val screenWidth = size.x

        val screenHeight = size.y

        val inflater = activity?.layoutInflater
        // Inflated with no parent because the PopupWindow hosts it; the !! throws if the fragment
        // has no activity.
        val layout = inflater!!.inflate(R.layout.view_profile_menu, null)
        // The last argument makes the popup focusable.
        val popup = PopupWindow(layout, screenWidth - 70, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.showAtLocation(
            requireView().findViewById<ImageView>(R.id.profile_header),
            Gravity.TOP,
            0,
            (screenHeight / 5.5).toInt()
        )

        PopupUtils.dimBehind(popup)

        val host = (activity as HomeActivity)
        // Observes with this fragment as lifecycle owner. Each selected account value rewrites the
        // header name while the popup is open.
        // The observer of an earlier popup goes first, so only the shown one is updated.
        host.selectedAccountData.removeObservers(this)
        host.selectedAccountData.observe(this) {
            setUserName(layout, it)
        }

        // Dual-fund accounts show the switch item, and their rows get set backgrounds: white for
        // the first two and light gray for the last two. Other accounts hide the switch item and
        // keep the layout's own backgrounds.
        if (authDataStore.getAccountType() == HomeActivity.FundType.DUAL.value) {
            layout.findViewById<EffraRegularTextView>(R.id.switchAccount).visibility = View.VISIBLE
            layout.findViewById<EffraRegularTextView>(R.id.switchAccount).setOnClickListener {
                // Closed first, because the handler finishes the host activity.
                popup.dismiss()
                onSwitchAccountsClicked(it)
            }

            layout.findViewById<EffraRegularTextView>(R.id.personalDetails).setBackgroundColor(Color.WHITE)
            layout.findViewById<EffraRegularTextView>(R.id.help).setBackgroundColor(Color.WHITE)
            layout.findViewById<EffraRegularTextView>(R.id.securitySettings).setBackgroundColor(ContextCompat.getColor(activity as HomeActivity, R.color.light_gray))
            layout.findViewById<EffraRegularTextView>(R.id.logout).setBackgroundColor(ContextCompat.getColor(activity as HomeActivity, R.color.light_gray))

        } else {
            layout.findViewById<EffraRegularTextView>(R.id.switchAccount).visibility = View.GONE
        }

        // The remaining items are handed the popup, so each handler dismisses it before acting.
        layout.findViewById<EffraRegularTextView>(R.id.personalDetails).setOnClickListener {
            onPersonalDetailsClicked(popup, it)
        }
        layout.findViewById<EffraRegularTextView>(R.id.securitySettings).setOnClickListener {
            onSecuritySettingsClicked(popup, it)
        }
        layout.findViewById<EffraRegularTextView>(R.id.help).setOnClickListener {
            onHelpClicked(popup, it)
        }
        layout.findViewById<EffraRegularTextView>(R.id.logout).setOnClickListener {
            onLogoutClicked(popup, it)
        }
    }

    /**
     * A null name leaves the header text unchanged.
     */
    private fun setUserName(view: View, userName: String?) {
        userName?.let {
            view.findViewById<EffraBoldTextView>(R.id.accountName).text = it
        }
    }

    /**
     * Tracks the action, opens LoginActivity with showChooseAccount set to true, then finishes the
     * host activity. The !! throws if analytics has no current state.
     */
    private fun onSwitchAccountsClicked(view: View) {
        AnalyticsManager.trackAction(ProfileInteractionAction(
            ProfileSubmenuItem.SwitchAccounts,
            AnalyticsManager.getCurrentState()!!
        ))
        startActivity(LoginActivity::class) {
            putExtra("showChooseAccount", true)
        }
        activity?.finish()
    }

    /**
     * Opens the personal details web page in the parent HostFragment's container, marks a fragment
     * pop as pending on the host activity, and tracks the action. If the parent is not a
     * HostFragment, nothing is shown, but the flag and the analytics call still run.
     */
    private fun onPersonalDetailsClicked(popup: PopupWindow, view: View) {
        popup.dismiss()

        val host = parentFragment
        if (host is HostFragment) {
            val fragment: Fragment = WebViewFragment.newInstance("https://www.members.example/portals/super-account/profile/personal-details.mobile", true)
            host.childFragmentManager.transaction {
                // Adds the fragment when the container is empty and replaces its content
                // otherwise, tagging it with the class simple name.
                if (host.childFragmentManager.findFragmentById(R.id.container) == null) {
                    add(R.id.container, fragment, fragment.javaClass.simpleName)
                } else {
                    replace(R.id.container, fragment, fragment.javaClass.simpleName)
                }
                // Only push onto the back stack when the top entry isn't this fragment already
                val manager = host.childFragmentManager
                // For example, a stack topped by HelpFragment gets a new entry, while a stack
                // already topped by WebViewFragment gets none. Because only class names are
                // compared, any WebViewFragment on top counts as a match.
                if (manager.backStackEntryCount == 0) {
                    addToBackStack(fragment.javaClass.simpleName)
                } else if (manager.getBackStackEntryAt(manager.backStackEntryCount - 1).name != fragment.javaClass.simpleName) {
                    addToBackStack(fragment.javaClass.simpleName)
                }
                // Runs inside the transaction block, so the host records its new content fragment
                // while the transaction is being built.
                host.setContentFragment(fragment)
            }
        }

        (activity as HomeActivity).setPopFragmentPending(true)

        AnalyticsManager.trackAction(ProfileInteractionAction(
            ProfileSubmenuItem.PersonalDetails,
            AnalyticsManager.getCurrentState()!!
        ))
    }

    /**
     * Same flow as the personal details handler, with a SecuritySettingsFragment built with false.
     */
    private fun onSecuritySettingsClicked(popup: PopupWindow, view: View) {
        popup.dismiss()

        val host = parentFragment
        if (host is HostFragment) {
            val fragment: Fragment = SecuritySettingsFragment.newInstance(false)
            host.childFragmentManager.transaction {
                if (host.childFragmentManager.findFragmentById(R.id.container) == null) {
                    add(R.id.container, fragment, fragment.javaClass.simpleName)
                } else {
                    replace(R.id.container, fragment, fragment.javaClass.simpleName)
                }
                // Only push onto the back stack when the top entry isn't this fragment already
                val manager = host.childFragmentManager
                if (manager.backStackEntryCount == 0) {
                    addToBackStack(fragment.javaClass.simpleName)
                } else if (manager.getBackStackEntryAt(manager.backStackEntryCount - 1).name != fragment.javaClass.simpleName) {
                    addToBackStack(fragment.javaClass.simpleName)
                }
                host.setContentFragment(fragment)
            }
        }

        (activity as HomeActivity).setPopFragmentPending(true)

        AnalyticsManager.trackAction(ProfileInteractionAction(
            ProfileSubmenuItem.SecuritySettings,
            AnalyticsManager.getCurrentState()!!
        ))
    }

    /**
     * Same flow again, for a HelpFragment.
     */
    private fun onHelpClicked(popup: PopupWindow, view: View) {
        popup.dismiss()

        val host = parentFragment
        if (host is HostFragment) {
            val fragment: Fragment = HelpFragment.newInstance()
            host.childFragmentManager.transaction {
                if (host.childFragmentManager.findFragmentById(R.id.container) == null) {
                    add(R.id.container, fragment, fragment.javaClass.simpleName)
                } else {
                    replace(R.id.container, fragment, fragment.javaClass.simpleName)
                }
                // Only push onto the back stack when the top entry isn't this fragment already
                val manager = host.childFragmentManager
                if (manager.backStackEntryCount == 0) {
                    addToBackStack(fragment.javaClass.simpleName)
                } else if (manager.getBackStackEntryAt(manager.backStackEntryCount - 1).name != fragment.javaClass.simpleName) {
                    addToBackStack(fragment.javaClass.simpleName)
                }
                host.setContentFragment(fragment)
            }
        }

        (activity as HomeActivity).setPopFragmentPending(true)

        AnalyticsManager.trackAction(ProfileInteractionAction(
            ProfileSubmenuItem.Help,
            AnalyticsManager.getCurrentState()!!
        ))
    }

    /**
     * The sign-out result does not come back here; it arrives through the view model's logout
     * state, which onLogoutStateChanged handles.
     */
    private fun onLogoutClicked(popup: PopupWindow, view: View) {
        popup.dismiss()

        viewModel.logout()
    }

    private fun onProfileButtonClicked(view: View) {
        showProfileMenu()
    }

    /**
     * Acts only on true; null and false do nothing.
     */
    private fun onLogoutStateChanged(state: Boolean?) {
        if (state == true) {
            try {
                // Drops every web cookie so later web pages don't carry the old session's cookies;
                // an exception is swallowed so the restart below still runs.
                CookieManager.getInstance().removeAllCookies(null)
            }
            catch (ignored: Exception) { }

            startActivity(SplashActivity::class) {
                // NEW_TASK with CLEAR_TASK empties the task, so the splash screen starts alone and
                // back can't return to signed-in screens.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }
    }


    /**
     * Runs on every resume, so the colour, click listener, analytics state and logout observer are
     * set again each time.
     */
    override fun onResume() {
        super.onResume()

        requireView().findViewById<LinearLayout>(R.id.investments_top_layout).visibility =
            View.VISIBLE
        val account = (activity as HomeActivity).selectedAccount
        val accountType =
            (activity as HomeActivity).currentAccountType
        val fundType =
            HomeActivity.FundType.SIS
        val layout = requireView().findViewById<LinearLayout>(R.id.investments_top_layout)
        // The bar turns purple when either the selected account or the current account type equals
        // the SIS value, and green otherwise.
        if (account == fundType.value || accountType == fundType.value) {
            layout.setBackgroundColor(
                ContextCompat.getColor(
                    activity as HomeActivity,
                    R.color.sis_purple_primary
                )
            )
        } else {
            layout.setBackgroundColor(
                ContextCompat.getColor(
                    activity as HomeActivity,
                    R.color.cbus_green
                )
            )
        }
        (requireView().findViewById<ImageView>(R.id.profile_header)).setOnClickListener { onProfileButtonClicked(it) }

        // The menu handlers later read this state with !!, so it has to be set before any menu
        // item is tapped.
        AnalyticsManager.updateState(ScreenPage.Investments)
        val event =
            AnalyticsEvent("Investments screen displayed")
        event.tab = "Investments Tab"
        event.screen = "InvestmentsFragment"
        event.action = "onResume"
        event.description = "User enters Investments view"
        AnalyticsManager.logBreadcrumb(event)

        // The observer is tied to this fragment's lifecycle, so it receives logout results only
        // while the fragment is started.
        // The observer of an earlier resume goes first, so a logout is handled once.
        viewModel.getLogoutState().removeObservers(this)
        viewModel.getLogoutState().observe(this) { this.onLogoutStateChanged(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both the URL and the auth flag are set before super.onCreateView builds the view.
        setUrl(if (((activity) as HomeActivity).isSisAccount()) "https://www.fund.example/portals/income-stream/investment-choices.mobile" else "https://www.fund.example/portals/super-account/investment-choices.mobile")
        setNeedAuth(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
