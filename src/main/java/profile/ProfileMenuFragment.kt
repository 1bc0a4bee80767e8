/*
 * Shows an authenticated web page with a profile header that opens a popup menu. Each menu item
 * dismisses the popup first. Logout only asks the view model; the observer of the logout state,
 * registered on every resume, clears cookies and relaunches the splash screen in a new task.
 * Switch accounts restarts login. The other items push a fragment into the container of the parent
 * HostFragment, guarding the back stack against duplicate entries, then mark a fragment pop as
 * pending on HomeActivity and record the choice with analytics.
 */
package profile

import android.app.com.cbus.custom.textview.EffraBoldTextView
import android.app.com.cbus.custom.textview.EffraRegularTextView
import android.app.com.cbus.features.home.HomeActivity
import android.app.com.cbus.features.home.HomeActivity.FundType
import android.app.com.cbus.features.login.SplashActivity
import android.app.com.cbus.features.login.login.LoginActivity
import android.app.com.cbus.utils.AnalyticsAction.ProfileInteractionAction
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
import app.core.AnalyticsManager
import extensions.PopupUtils
import extensions.startActivity
import app.util.transaction
import app.help.HelpFragment
import app.passcode.SecuritySettingsFragment
import app.ui.HostFragment
import app.webauth.WebViewFragment
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R

class ProfileMenuFragment : WebViewFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The URL and the auth flag are set before the base view is created by super.onCreateView.
        setUrl("https://www.fund.example/portals/income-stream/income-details.mobile")
        setNeedAuth(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onResume() {
        // On every resume the top bar is shown and given the primary colour; the cast assumes the
        // host activity is a HomeActivity.
        view!!.findViewById<LinearLayout>(R.id.investments_top_layout).run {
            visibility = View.VISIBLE

            setBackgroundColor(ContextCompat.getColor(activity as HomeActivity, R.color.sis_purple_primary))
        }

        // Each resume sets a new click listener, which replaces the previous one.
        view!!.findViewById<ImageView>(R.id.profile_header).setOnClickListener {
            showProfileMenu()
        }

        super.onResume()

        // The observer of an earlier resume goes first, so a logout is handled once.
        viewModel.getLogoutState().removeObservers(this)
        // The observer follows this fragment's lifecycle and reacts only to a true value, not to
        // false or null.
        viewModel.getLogoutState().observe(this) {
            if (it == true) {
                // A failure to clear cookies is ignored, so the splash screen still starts.
                try {
                    CookieManager.getInstance().removeAllCookies(null)
                } catch (e: Exception) {
                }

                // NEW_TASK together with CLEAR_TASK removes the existing activity stack, so the
                // splash screen becomes the only activity.
                startActivity(SplashActivity::class) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
        }
    }

    /**
     * Sizes the popup from the display: width is the display width minus 70 px, so a 1080 px wide
     * display gives a 1010 px popup. It is placed at the top with a vertical offset of height /
     * 5.5, so a 1920 px tall display gives 349.09, truncated to 349.
     */
    private fun showProfileMenu() {

        val point = Point()
        // getSize fills the point with the display size in pixels; if any part of the chain is
        // null, the point stays 0, 0.
        activity?.windowManager?.defaultDisplay?.getSize(point)
        var deviceW = point.x
        val deviceH = point.y

        val layoutInflater = activity?.layoutInflater
        val popup = layoutInflater!!.inflate(R.layout.view_profile_menu, null)

        deviceW -= 70
        // The final true makes the popup focusable.
        val popupWindow = PopupWindow(popup, deviceW, LinearLayout.LayoutParams.WRAP_CONTENT, true)

        popupWindow.showAtLocation(
            view!!.findViewById<ImageView>(R.id.profile_header), Gravity.TOP, 0, (deviceH / 5.5).toInt()
        )

        PopupUtils.dimBehind(popupWindow)

        // The observer of an earlier popup goes first, so only the shown one is updated.
        (activity as HomeActivity).selectedAccountData.removeObservers(this)
        (activity as HomeActivity).selectedAccountData.observe(this) {

            // The name is written whenever the selected account data changes while the popup's
            // observer is registered.
            showProfileName(popup, it)
        }

        // The stored account type is compared with the DUAL value, and only that type sees the
        // switch-account item.
        val fundType = authDataStore.accountType
        if (fundType== FundType.DUAL.value) {
            popup.findViewById<EffraRegularTextView>(R.id.switchAccount).visibility = View.VISIBLE
            popup.findViewById<EffraRegularTextView>(R.id.switchAccount).setOnClickListener {
                popupWindow.dismiss()
                onSwitchAccountsClicked(it)
            }
            // For dual accounts the item backgrounds alternate: personal details and help are
            // white, security settings and logout light gray.
            popup.findViewById<EffraRegularTextView>(R.id.personalDetails).setBackgroundColor(Color.WHITE)
            popup.findViewById<EffraRegularTextView>(R.id.help).setBackgroundColor(Color.WHITE)
            popup.findViewById<EffraRegularTextView>(R.id.securitySettings).apply {
                setBackgroundColor(
                    ContextCompat.getColor(
                        activity as HomeActivity,
                        R.color.light_gray
                    )
                )
            }
            popup.findViewById<EffraRegularTextView>(R.id.logout).apply {
                setBackgroundColor(
                    ContextCompat.getColor(
                        activity as HomeActivity,
                        R.color.light_gray
                    )
                )
            }
        } else {

            // GONE also removes the item's space from the menu layout.
            popup.findViewById<EffraRegularTextView>(R.id.switchAccount).visibility = View.GONE
        }
        popup.findViewById<EffraRegularTextView>(R.id.personalDetails).setOnClickListener {
            onPersonalDetailsClicked(popupWindow, it)
        }
        popup.findViewById<EffraRegularTextView>(R.id.securitySettings).setOnClickListener {
            onSecuritySettingsClicked(popupWindow, it)
        }
        popup.findViewById<EffraRegularTextView>(R.id.help).setOnClickListener {
            onHelpClicked(popupWindow, it)
        }
        popup.findViewById<EffraRegularTextView>(R.id.logout).setOnClickListener {
            onLogoutClicked(popupWindow, it)
        }

    }

    /**
     * Navigation after logout is not done here: it happens in the logout-state observer registered
     * in onResume.
     */
    private fun onLogoutClicked(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()

        viewModel.logout()
    }

    /**
     * Records the choice, then opens LoginActivity with showChooseAccount set to true.
     * currentState must be non-null here, or the !! throws before anything starts.
     */
    private fun onSwitchAccountsClicked(view: View) {
        val analytics = AnalyticsManager.instance
        val screenState = analytics.currentState
        analytics.trackAction(
            ProfileInteractionAction(
                ProfileInteractionAction.ProfileSubmenuItem.SwitchAccounts,
                screenState!!
            )
        )
        startActivity(LoginActivity::class) {
            putExtra("showChooseAccount", true)
        }
        // The current activity is finished, so only the login screen remains after the switch.
        activity?.finish()
    }

    /**
     * If the parent is not a HostFragment, nothing is shown, but the pending-pop flag is still set
     * and the click is still tracked.
     */
    private fun onPersonalDetailsClicked(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
        val hostFragment = parentFragment as? HostFragment
        hostFragment?.run {

            val fragment = WebViewFragment.newInstance(
                url = "https://www.members.example/portals/super-account/profile/personal-details.mobile",
                needAuth = true
            )

            // Inside run the receiver is the host, so this is the host's child fragment manager,
            // not this fragment's.
            childFragmentManager.transaction {
                // Add is used when the container is empty and replace when it already holds a
                // fragment, both tagged with the fragment's simple class name.
                if (childFragmentManager.findFragmentById(R.id.container) == null) {
                    add(
                        R.id.container,
                        fragment,
                        fragment.javaClass.simpleName
                    )
                } else {
                    replace(
                        R.id.container,
                        fragment,
                        fragment.javaClass.simpleName
                    )
                }

                //Prevent adding multiple instances in back stack
                childFragmentManager.let { manager ->
                    if (manager.backStackEntryCount == 0) {
                        addToBackStack(fragment.javaClass.simpleName)
                    } else {
                        // Example: if the top entry is already named after this fragment's class,
                        // tapping again adds no entry; if it is named HelpFragment, a new entry is
                        // added.
                        val top = manager.getBackStackEntryAt(manager.backStackEntryCount - 1)
                        if (top.name != fragment.javaClass.simpleName) {
                            addToBackStack(fragment.javaClass.simpleName)
                        }
                    }
                }
                // The host is told which fragment is now its content, inside the same transaction
                // block.
                setContentFragment(fragment)
            }
        }
        (activity as HomeActivity).setPopFragmentPending(true)

        // Tracking happens after navigation; a null currentState makes the !! throw at this point.
        val analytics = AnalyticsManager.instance
        val screenState = analytics.currentState
        analytics.trackAction(
            ProfileInteractionAction(
                ProfileInteractionAction.ProfileSubmenuItem.PersonalDetails,
                screenState!!
            )
        )
    }

    /**
     * Same flow as personal details, with a SecuritySettingsFragment created with false.
     */
    private fun onSecuritySettingsClicked(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
        val hostFragment = parentFragment as? HostFragment
        hostFragment?.run {

            // The back-stack name check uses this class's simple name, so a second tap while it is
            // on top adds no entry.
            val fragment = SecuritySettingsFragment.newInstance(false)

            childFragmentManager.transaction {
                if (childFragmentManager.findFragmentById(R.id.container) == null) {
                    add(
                        R.id.container,
                        fragment,
                        fragment.javaClass.simpleName
                    )
                } else {
                    replace(
                        R.id.container,
                        fragment,
                        fragment.javaClass.simpleName
                    )
                }

                //Prevent adding multiple instances in back stack
                childFragmentManager.let { manager ->
                    if (manager.backStackEntryCount == 0) {
                        addToBackStack(fragment.javaClass.simpleName)
                    } else {
                        val top = manager.getBackStackEntryAt(manager.backStackEntryCount - 1)
                        if (top.name != fragment.javaClass.simpleName) {
                            addToBackStack(fragment.javaClass.simpleName)
                        }
                    }
                }
                setContentFragment(fragment)
            }
        }
        (activity as HomeActivity).setPopFragmentPending(true)

        val analytics = AnalyticsManager.instance
        val screenState = analytics.currentState
        analytics.trackAction(
            ProfileInteractionAction(
                ProfileInteractionAction.ProfileSubmenuItem.SecuritySettings,
                screenState!!
            )
        )
    }

    /**
     * Same flow as personal details, with a HelpFragment.
     */
    private fun onHelpClicked(popupWindow: PopupWindow, view: View) {
        popupWindow.dismiss()
        val hostFragment = parentFragment as? HostFragment
        hostFragment?.run {

            val fragment = HelpFragment.newInstance()

            childFragmentManager.transaction {
                if (childFragmentManager.findFragmentById(R.id.container) == null) {
                    add(
                        R.id.container,
                        fragment,
                        fragment.javaClass.simpleName
                    )
                } else {
                    replace(
                        R.id.container,
                        fragment,
                        fragment.javaClass.simpleName
                    )
                }

                //Prevent adding multiple instances in back stack
                childFragmentManager.let { manager ->
                    if (manager.backStackEntryCount == 0) {
                        addToBackStack(fragment.javaClass.simpleName)
                    } else {
                        val top = manager.getBackStackEntryAt(manager.backStackEntryCount - 1)
                        if (top.name != fragment.javaClass.simpleName) {
                            addToBackStack(fragment.javaClass.simpleName)
                        }
                    }
                }
                setContentFragment(fragment)
            }
        }
        (activity as HomeActivity).setPopFragmentPending(true)

        val analytics = AnalyticsManager.instance
        val screenState = analytics.currentState
        analytics.trackAction(
            ProfileInteractionAction(
                ProfileInteractionAction.ProfileSubmenuItem.Help,
                screenState!!
            )
        )
    }

    companion object {

        /**
         * A null name leaves whatever text the account name view already shows.
         */
        private fun showProfileName(popup: View, name: String?) {
            name?.let{ profileName ->
                popup.findViewById<EffraBoldTextView>(R.id.accountName).text = profileName
            }
        }
    }
}
