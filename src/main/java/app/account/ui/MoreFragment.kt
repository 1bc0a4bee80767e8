/*
 * Runs the "More" screen of the home area. It inflates a data-bound layout, tints it for SIS
 * accounts, wires six menu rows and a profile popup, and asks the view model for member details.
 * Rows and popup items navigate through replaceInHost, which swaps a fragment into the parent
 * HostFragment's container and manages its back stack. Two view model LiveData streams drive the
 * other outcomes: a true loggedOut clears cookies and restarts at SplashActivity, and an error
 * leads to a retry dialog, a restart on 401, or a DataErrorFragment that hides the main content.
 */
package app.account.ui

import android.app.com.cbus.custom.textview.EffraBoldTextView
import android.app.com.cbus.custom.textview.EffraRegularTextView
import android.app.com.cbus.features.home.HomeActivity
import android.app.com.cbus.features.login.AccountPreferences
import android.app.com.cbus.features.login.SplashActivity
import android.app.com.cbus.features.login.login.LoginActivity
import android.app.com.cbus.utils.AnalyticsAction
import android.app.com.cbus.utils.ScreenPage
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import app.base.BaseFragment
import app.core.AnalyticsManager.instance as AnalyticsManager
import app.core.ValidationException
import app.di.AppInjector
import app.help.HelpFragment
import app.passcode.SecuritySettingsFragment
import app.ui.DataErrorFragment
import app.ui.HostFragment
import app.ui.binding.DashboardBinding
import app.webauth.WebViewFragment
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.util.transaction
import extensions.PopupUtils
import extensions.startActivity
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException

/**
 * Must live in a HomeActivity, since every (activity as HomeActivity) cast throws
 * ClassCastException otherwise. Navigation only takes effect when the parent fragment is a
 * HostFragment, because each handler uses a safe cast and skips the transaction when it fails.
 */
class MoreFragment : BaseFragment() {

    /**
     * Read in onCreateView, showErrorState and every handler. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: AccountViewModel

    /**
     * Only accountType is read, and only to decide whether the profile popup offers the
     * switch-account row.
     */
    @Inject
    lateinit var authDataStore: AccountPreferences

    /**
     * Assigned in onCreateView. removeErrorFragment, showErrorState, showProfileMenu and
     * bindMenuItems all read it, so none of them may run before the view is created.
     */
    private lateinit var binding: DashboardBinding

    override fun injectComponent(injector: AppInjector) {
        // Hands this fragment to the injector so the two @Inject fields get filled.
        injector.injectMore(this)
    }

    /**
     * Left empty, so a refresh request from the base class does nothing on this screen.
     */
    override fun refresh() {
    }

    /**
     * Order matters here. The binding is assigned first because removeErrorFragment and
     * bindMenuItems touch it, and both observers are registered before fetchMemberDetails starts
     * the load.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the returned root is attached by the fragment framework.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this

        binding.profileIcon.setOnClickListener { onProfileClick(it) }

        // An account counts as SIS when either selectedAccount or currentAccountType equals the
        // SIS value. In that case the header, the progress bar and the profile icon container are
        // all tinted sis_purple_primary. bindMenuItems repeats the same test.
        if ((activity as HomeActivity).selectedAccount == HomeActivity.FundType.SIS.value || (activity as HomeActivity).currentAccountType == HomeActivity.FundType.SIS.value) {
            binding.headerContainer.setBackgroundColor(ContextCompat.getColor(activity as HomeActivity, R.color.sis_purple_primary))
            val drawable = binding.progressBar.indeterminateDrawable
            // SRC_IN keeps the drawable's alpha shape and replaces its colour with the tint.
            drawable.setColorFilter(
                ContextCompat.getColor(
                    activity as HomeActivity, R.color.sis_purple_primary
                ), PorterDuff.Mode.SRC_IN
            )
            binding.profileIconContainer.setBackgroundColor(
                ContextCompat.getColor(
                    activity as HomeActivity, R.color.sis_purple_primary
                )
            )
        }

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so a
        // recreated view does not stack a second observer.
        viewModel.loggedOut.observe(viewLifecycleOwner) { onLogoutResult(it) }

        // Shows the main content again and drops any DataErrorFragment the child manager still
        // holds, for example one restored after recreation.
        removeErrorFragment()

        viewModel.error.observe(viewLifecycleOwner) { onLoadError(it) }
        bindMenuItems()

        // Loads details for the activity's currentAccount. Failures come back through the error
        // observer registered above.
        viewModel.fetchMemberDetails((activity as HomeActivity).currentAccount)

        return binding.root
    }

    // Adds or replaces the fragment in the host's container and pushes it on the back stack unless it is already on top
    private fun replaceInHost(host: HostFragment, fragment: Fragment) {
        // Adds the fragment when the container is empty and replaces its content otherwise. Either
        // way the fragment is tagged with its simple class name.
        host.childFragmentManager.transaction {
            if (host.childFragmentManager.findFragmentById(R.id.container) == null) {
                add(R.id.container, fragment, fragment.javaClass.simpleName)
            } else {
                replace(R.id.container, fragment, fragment.javaClass.simpleName)
            }
            val manager = host.childFragmentManager
            // A back stack entry is pushed only when the stack is empty or its top name differs
            // from the new fragment's class name. For example, opening two WebViewFragment pages
            // in a row pushes one entry, because both are named "WebViewFragment", so the second
            // page replaces the first without a new entry.
            if (manager.backStackEntryCount == 0) {
                addToBackStack(fragment.javaClass.simpleName)
            } else if (manager.getBackStackEntryAt(manager.backStackEntryCount - 1).name != fragment.javaClass.simpleName) {
                addToBackStack(fragment.javaClass.simpleName)
            }
            // The host learns about its new content fragment inside the same block that builds the
            // transaction.
            host.setContentFragment(fragment)
        }
    }

    /**
     * Like every menu-row handler, it sets isMoreBackPending on the activity before navigating.
     * Analytics is tracked before the page opens here.
     */
    private fun openBeneficiaries(view: View) {
        (activity as HomeActivity).isMoreBackPending = true
        AnalyticsManager.trackAction(AnalyticsAction.SubNavAction(
            AnalyticsAction.SubNavAction.SubmenuItem.Beneficiaries))
        // The link depends on isSisAccount(), not on the selectedAccount/currentAccountType test
        // used for tinting.
        val link = if ((activity as HomeActivity).isSisAccount()) "https://www.superfund.example/portals/income-stream/beneficiaries-of-income-stream.mobile" else "https://www.superfund.example/portals/super-account/beneficiaries-of-my-super.mobile"
        (parentFragment as? HostFragment)?.let { replaceInHost(it, WebViewFragment.newInstance(link, true)) }
    }

    /**
     * The content is made visible first. Removal happens only when errorContainer holds a
     * fragment, so an empty container makes this a visibility change only.
     */
    private fun removeErrorFragment() {
        binding.mainContent.visibility = View.VISIBLE

        val errorFragment = childFragmentManager.findFragmentById(R.id.errorContainer)
        if (errorFragment != null) {
            childFragmentManager.transaction {
                remove(errorFragment)
            }
        }
    }

    /**
     * The retry callback refetches for the current account and removes the error fragment. That
     * makes the main content visible again before the new result arrives.
     */
    private fun showErrorState() {
        val errorFragment = DataErrorFragment.FACTORY.create({
                                                        val homeActivity = (activity as HomeActivity)
                                                        viewModel.fetchMemberDetails(homeActivity.currentAccount)
                                                        removeErrorFragment()
                                                    }, null, false)
        // Hiding the main content lets errorContainer take its place. Using replace rather than
        // add means repeated errors still leave a single error fragment.
        binding.mainContent.visibility = View.GONE
        childFragmentManager.transaction {
            replace(R.id.errorContainer, errorFragment)
        }
    }

    private fun onProfileClick(view: View) {
        showProfileMenu()
    }

    private fun showProfileMenu() {
        // The popup is sized from the display in pixels. The width is the display width minus 70,
        // and the top offset is height / 5.5, truncated; a 1920-pixel display gives an offset of
        // 349.
        val display = activity?.windowManager?.defaultDisplay
        val size = Point()
        display?.getSize(size)
        val width = size.x
        val height = size.y

        val layoutInflater = activity!!.layoutInflater
        val customView = layoutInflater.inflate(R.layout.view_profile_menu, null)
        val popupWindow =
            PopupWindow(customView, width - 70, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.showAtLocation(binding.profileIcon, Gravity.TOP, 0, (height / 5.5).toInt())
        PopupUtils.dimBehind(popupWindow)

        // The observer of an earlier popup goes first, so only the shown popup is updated.
        (activity as HomeActivity).selectedAccountData.removeObservers(this)
        (activity as HomeActivity).selectedAccountData.observe(this) {
            // The observer's owner is the fragment, not its view, so it stays registered until the
            // next popup removes it or the fragment is destroyed.
            updateProfileName(customView, it)
        }

        // Only DUAL accounts see the switch-account row. They also get fixed backgrounds: white
        // for personal details and help, light_gray for security settings and logout. Other
        // accounts hide the row and keep the layout's backgrounds.
        if (authDataStore.accountType == HomeActivity.FundType.DUAL.value) {
            customView.findViewById<EffraRegularTextView>(R.id.switchAccount).visibility = View.VISIBLE
            // The popup is dismissed before the activity switch starts.
            customView.findViewById<EffraRegularTextView>(R.id.switchAccount).setOnClickListener { popupWindow.dismiss(); onSwitchAccountsClick(it) }
            customView.findViewById<EffraRegularTextView>(R.id.personalDetails)
                .setBackgroundColor(Color.WHITE)
            customView.findViewById<EffraRegularTextView>(R.id.help)
                .setBackgroundColor(Color.WHITE)
            customView.findViewById<EffraRegularTextView>(R.id.securitySettings)
                .setBackgroundColor(ContextCompat.getColor(activity as HomeActivity, R.color.light_gray))
            customView.findViewById<EffraRegularTextView>(R.id.logout)
                .setBackgroundColor(ContextCompat.getColor(activity as HomeActivity, R.color.light_gray))
        } else {
            customView.findViewById<EffraRegularTextView>(R.id.switchAccount).visibility = View.GONE
        }

        // The remaining four rows are wired for every account type. Each handler dismisses the
        // popup first.
        customView.findViewById<EffraRegularTextView>(R.id.personalDetails).setOnClickListener { onPersonalDetailsClick(
            popupWindow,
            it
        ) }
        customView.findViewById<EffraRegularTextView>(R.id.securitySettings).setOnClickListener { onSecuritySettingsClick(
            popupWindow,
            it
        ) }
        customView.findViewById<EffraRegularTextView>(R.id.help).setOnClickListener { onHelpClick(popupWindow, it) }
        customView.findViewById<EffraRegularTextView>(R.id.logout).setOnClickListener { onLogoutClick(popupWindow, it) }
    }

    private fun updateProfileName(v: View, accountData: String?) {
        // A null value leaves the name already shown unchanged.
        if (accountData != null) {
            (v.findViewById(R.id.accountName) as EffraBoldTextView).text = accountData
        }
    }

    /**
     * currentState!! throws if no analytics state is set. After logging, LoginActivity opens with
     * showChooseAccount true and this activity finishes, so Back cannot return here.
     */
    private fun onSwitchAccountsClick(v: View) {
        AnalyticsManager.trackAction(AnalyticsAction.ProfileInteractionAction(
            AnalyticsAction.ProfileInteractionAction.ProfileSubmenuItem.SwitchAccounts,
            AnalyticsManager.currentState!!))

        startActivity(LoginActivity::class) {
            putExtra("showChooseAccount", true)
        }
        activity?.finish()
    }

    /**
     * Uses one fixed link for SIS and other accounts alike. Unlike the menu rows, none of the
     * popup handlers set isMoreBackPending.
     */
    private fun onPersonalDetailsClick(popupWindow: PopupWindow, v: View) {
        popupWindow.dismiss()
        (parentFragment as? HostFragment)?.let { replaceInHost(it, WebViewFragment.newInstance("https://www.superfund.example/portals/super-account/profile/personal-details.mobile", true)) }
        AnalyticsManager.trackAction(AnalyticsAction.ProfileInteractionAction(
            AnalyticsAction.ProfileInteractionAction.ProfileSubmenuItem.PersonalDetails,
            AnalyticsManager.currentState!!))
    }

    /**
     * Navigation is requested before analytics, and currentState!! throws if the state is null.
     */
    private fun onSecuritySettingsClick(popupWindow: PopupWindow, v: View) {
        popupWindow.dismiss()
        (parentFragment as? HostFragment)?.let { replaceInHost(it, SecuritySettingsFragment.newInstance(false)) }
        AnalyticsManager.trackAction(AnalyticsAction.ProfileInteractionAction(
            AnalyticsAction.ProfileInteractionAction.ProfileSubmenuItem.SecuritySettings,
            AnalyticsManager.currentState!!))
    }

    /**
     * Same sequence as the other popup items: dismiss the popup, navigate inside the host, then
     * track.
     */
    private fun onHelpClick(popupWindow: PopupWindow, v: View) {
        popupWindow.dismiss()
        (parentFragment as? HostFragment)?.let { replaceInHost(it, HelpFragment.newInstance()) }
        AnalyticsManager.trackAction(AnalyticsAction.ProfileInteractionAction(
            AnalyticsAction.ProfileInteractionAction.ProfileSubmenuItem.Help,
            AnalyticsManager.currentState!!))
    }

    private fun onLogoutResult(success: Boolean?) {
        // Only true continues. False or null do nothing.
        if (success == true) {
            try {
                // The null callback means completion is not awaited before the restart below.
                CookieManager.getInstance().removeAllCookies(null)
            } catch (e: Exception) {
                // Failing to clear cookies does not block the logout
            }
            // CLEAR_TASK with NEW_TASK empties the task, so Back after logout cannot reach the
            // home screens.
            startActivity(SplashActivity::class) {
                setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    /**
     * The result does not come back here. It arrives through the loggedOut observer and is handled
     * in onLogoutResult.
     */
    private fun onLogoutClick(popupWindow: PopupWindow, v: View) {
        popupWindow.dismiss()
        viewModel.logout()
    }

    private fun onLoadError(error: Throwable?) {
        // A ValidationException shows the connection dialog, whose action refetches for the
        // current account. Unlike the error-state retry, it does not call removeErrorFragment.
        if (error is ValidationException) {
            showConnectionErrorDialog {
                val homeActivity = (activity as HomeActivity)
                viewModel.fetchMemberDetails(homeActivity.currentAccount)
            }
        } else if (error is HttpException) {
            // Only an HttpException whose code() equals 401 restarts the app at the splash screen
            // with the task cleared. Any other HttpException, any other throwable, and a null error
            // all show the error state.
            if (error.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                startActivity(SplashActivity::class) {
                    setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            } else showErrorState()
        } else showErrorState()
    }

    /**
     * Each of the six rows gets its label and icon from children found by PopupUtils.findView. The
     * nullable casts skip the set when findView returns null.
     */
    private fun bindMenuItems() {
        binding.getBalanceQuote.apply {
            (PopupUtils.findView(
                this,
                R.id.text
            ) as TextView?)?.setText(getString(R.string.more_get_bal_quote))
            (PopupUtils.findView(
                this,
                R.id.icon
            ) as ImageView?)?.setImageResource(R.drawable.ic_balance)
            setOnClickListener { onBalanceQuoteClick(it) }
        }
        binding.downloadStatements.apply {
            (PopupUtils.findView(
                this,
                R.id.text
            ) as TextView?)?.setText(getString(R.string.more_download_statements))
            (PopupUtils.findView(
                this,
                R.id.icon
            ) as ImageView?)?.setImageResource(R.drawable.ic_download_statements)
            setOnClickListener { onStatementsClick(it) }
        }
        binding.checkBeneficiaries.apply {
            (PopupUtils.findView(
                this,
                R.id.text
            ) as TextView?)?.setText(getString(R.string.more_check_beneficiaries))
            (PopupUtils.findView(this, R.id.icon) as ImageView?)?.setImageResource(R.drawable.ic_beneficiaries)
            setOnClickListener { openBeneficiaries(it) }
        }
        binding.centrelinkDvaSchedule.apply {
            (PopupUtils.findView(
                this,
                R.id.text
            ) as TextView?)?.setText(getString(R.string.more_centrelink_dva_schedule))
            (PopupUtils.findView(
                this,
                R.id.icon
            ) as ImageView?)?.setImageResource(R.drawable.ic_documents)
            setOnClickListener { onCentrelinkClick(it) }
        }
        binding.consolidateSuper.apply {
            (PopupUtils.findView(
                this,
                R.id.text
            ) as TextView?)?.setText(getString(R.string.more_consolidate_super))
            (PopupUtils.findView(
                this,
                R.id.icon
            ) as ImageView?)?.setImageResource(R.drawable.ic_combine)
            setOnClickListener { onConsolidateClick(it) }
        }
        binding.notifyEmployer.apply {
            (PopupUtils.findView(
                this,
                R.id.text
            ) as TextView?)?.setText(getString(R.string.more_notify_employer))
            (PopupUtils.findView(
                this,
                R.id.icon
            ) as ImageView?)?.setImageResource(R.drawable.ic_notify_employer)
            setOnClickListener { onNotifyEmployerClick(it) }
        }

        // Uses the same SIS test as onCreateView. SIS accounts reveal bottomContainer and the
        // others reveal actionsContainer, while the other container keeps its visibility from the
        // layout.
        if ((activity as HomeActivity).selectedAccount == HomeActivity.FundType.SIS.value || (activity as HomeActivity).currentAccountType == HomeActivity.FundType.SIS.value) {
            binding.bottomContainer.visibility = View.VISIBLE
        } else {
            binding.actionsContainer.visibility = View.VISIBLE
        }
    }

    /**
     * The link is fixed for every account type, and analytics is tracked before navigation.
     */
    private fun onCentrelinkClick(view: View) {
        (activity as HomeActivity).isMoreBackPending = true
        AnalyticsManager.trackAction(AnalyticsAction.SubNavAction(
            AnalyticsAction.SubNavAction.SubmenuItem.Centrelink))
        (parentFragment as? HostFragment)?.let { replaceInHost(it, WebViewFragment.newInstance("https://www.superfund.example/portals/income-stream/centrelink-dva-schedule.mobile", true)) }
    }

    /**
     * Same pattern as the other rows: a fixed link, the back-pending flag, then analytics before
     * opening the page.
     */
    private fun onConsolidateClick(view: View) {
        (activity as HomeActivity).isMoreBackPending = true
        AnalyticsManager.trackAction(AnalyticsAction.SubNavAction(
            AnalyticsAction.SubNavAction.SubmenuItem.ConsolidateSuper))
        (parentFragment as? HostFragment)?.let { replaceInHost(it, WebViewFragment.newInstance("https://www.superfund.example/portals/super-account/consolidate-my-super.mobile", true)) }
    }

    /**
     * Follows the same order: set the back flag, track, then open a fixed link inside the host.
     */
    private fun onNotifyEmployerClick(view: View) {
        (activity as HomeActivity).isMoreBackPending = true
        AnalyticsManager.trackAction(AnalyticsAction.SubNavAction(
            AnalyticsAction.SubNavAction.SubmenuItem.NotifyEmployer))
        (parentFragment as? HostFragment)?.let { replaceInHost(it, WebViewFragment.newInstance("https://www.superfund.example/portals/super-account/notify-your-employer.super", true)) }
    }

    /**
     * Chooses between the income-stream and super-account quote pages with isSisAccount().
     * Analytics here is tracked after the navigation request.
     */
    private fun onBalanceQuoteClick(view: View) {
        (activity as HomeActivity).isMoreBackPending = true
        val link =
            if ((activity as HomeActivity).isSisAccount()) "https://www.superfund.example/portals/income-stream/balance-quote.mobile" else "https://www.superfund.example/portals/super-account/balance-quote.mobile"
        (parentFragment as? HostFragment)?.let { replaceInHost(it, WebViewFragment.newInstance(link, true)) }
        AnalyticsManager.trackAction(AnalyticsAction.SubNavAction(
            AnalyticsAction.SubNavAction.SubmenuItem.BalanceQuote))
    }

    /**
     * Chooses the statements link by isSisAccount() and, like the balance quote, tracks after
     * navigating.
     */
    private fun onStatementsClick(view: View) {
        (activity as HomeActivity).isMoreBackPending = true
        val link =
            if ((activity as HomeActivity).isSisAccount()) "https://www.superfund.example/portals/income-stream/statements.mobile" else "https://www.superfund.example/portals/super-account/statements.mobile"
        (parentFragment as? HostFragment)?.let { replaceInHost(it, WebViewFragment.newInstance(link, true)) }
        AnalyticsManager.trackAction(AnalyticsAction.SubNavAction(
            AnalyticsAction.SubNavAction.SubmenuItem.Statements))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a pushed page records the More screen again.
        AnalyticsManager.updateState(ScreenPage.More)
        // Looks up the container inside the parent fragment's view. If the parent or its view is
        // missing, no background is set.
        val parent = parentFragment?.view?.let {
            PopupUtils.findView(
                it,
                R.id.container
            )
        }
        // A new white ColorDrawable is applied on each resume. context!! throws if the fragment
        // has been detached by then.
        parent?.background = ColorDrawable(
            ContextCompat.getColor(
                context!!, android.R.color.white
            )
        )
    }
}
