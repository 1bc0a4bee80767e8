/*
 * Runs the insurance screen: it binds InsuranceViewModel to the layout, starts the first load with
 * refreshInsurance, and reacts to the model's LiveData for errors, logout, external URLs and which
 * texts to show. A profile icon opens a popup menu that either pushes a screen into the parent
 * HostFragment's container, restarts at login to switch account, or asks the model to log out.
 * Failures show a connection dialog, an embedded error fragment, or restart at the splash screen
 * on HTTP 401. The shouldRetry flag, set by the update button and cleared when the model supplies
 * a URL, makes every retry path call either startUnderwriting or refreshInsurance.
 */
package app.insurance

import android.app.com.cbus.custom.textview.EffraBoldTextView
import android.app.com.cbus.custom.textview.EffraRegularTextView
import android.app.com.cbus.features.home.HomeActivity
import android.app.com.cbus.features.login.AccountPreferences
import android.app.com.cbus.features.login.SplashActivity
import android.app.com.cbus.features.login.login.LoginActivity
import android.app.com.cbus.utils.AnalyticsAction.ProfileInteractionAction
import android.app.com.cbus.utils.AnalyticsAction.ProfileInteractionAction.ProfileSubmenuItem
import android.app.com.cbus.utils.AnalyticsAction.UpdateInsuranceAction
import android.app.com.cbus.utils.ScreenPage
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.CookieManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.core.AnalyticsEvent
import app.core.AnalyticsManager.instance as AnalyticsManager
import app.core.ValidationException
import app.ui.binding.ProfileBindingBase
import app.di.AppInjector
import extensions.PopupUtils
import extensions.startActivity
import app.util.transaction
import app.help.HelpFragment
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import java.net.HttpURLConnection
import javax.inject.Inject
import retrofit2.HttpException
import app.passcode.SecuritySettingsFragment
import app.ui.DataErrorFragment
import app.ui.HostFragment
import app.webauth.WebViewFragment

/**
 * Injection must happen through injectComponent before onCreateView reads viewModel, because both
 * lateinit fields throw if they are read unset.
 */
class InsuranceFragment : BaseFragment() {

    @Inject lateinit var viewModel: InsuranceViewModel
    @Inject lateinit var authDataStore: AccountPreferences

    /**
     * Assigned only in onCreateView, so showProfileMenu and the error helpers must not run before
     * the view exists.
     */
    private lateinit var binding: ProfileBindingBase
    /**
     * Picks the retry action for the dialog and the error fragment: true repeats
     * startUnderwriting, false repeats refreshInsurance.
     */
    private var shouldRetry = false

    /**
     * Builds a new popup each time it is called and wires its items, so each tap on the profile
     * icon inflates and shows a fresh menu.
     */
    private fun showProfileMenu() {
        val wm = activity?.windowManager
        val display = wm?.defaultDisplay
        val size = Point()
        display?.getSize(size)

        // The size comes from the default display in pixels; if the fragment is detached, wm is
        // null and size stays 0×0, but the !! on the next inflater line then throws first.
        val popUpWidth = size.x
        val height = size.y
        val layoutInflater = activity?.layoutInflater!!
        val customView = layoutInflater.inflate(R.layout.view_profile_menu, null)

        // create the popup window
        val focusable = true // lets taps outside the popup also dismiss it
        // Leaves 70 px of the screen width unused, e.g. 1080 wide gives a popup 1010 wide.
        val widthOfPopupWindow = popUpWidth - 70

        val popUpMenu = PopupWindow(customView, widthOfPopupWindow, WRAP_CONTENT, focusable)
        // Anchored to the top of the window and pushed down a fifth-and-a-bit of the screen
        // height, e.g. 1920 / 5.5 = 349.09, truncated to 349 px.
        popUpMenu.showAtLocation(binding.profileIcon, Gravity.TOP, 0, (height / 5.5).toInt())

        PopupUtils.dimBehind(popUpMenu)

        // The observer of an earlier popup goes first, so only the shown one is updated.
        (activity as HomeActivity).selectedAccountData.removeObservers(this)
        (activity as HomeActivity).selectedAccountData.observe(this, Observer<String?> {
            // Null values are skipped, so the account name keeps its layout text until a name
            // arrives.
            it?.let {
                customView.findViewById<EffraBoldTextView>(R.id.accountName).text = it
            }
        })

        // Only a DUAL account type gets the switch-account row; the background colours set below
        // apply only in that branch and are left as the layout defines them otherwise.
        if (authDataStore.accountType == HomeActivity.FundType.DUAL.value) {
            customView.findViewById<EffraRegularTextView>(R.id.switchAccount).visibility = View.VISIBLE

            customView.findViewById<EffraRegularTextView>(R.id.switchAccount).setOnClickListener { v ->
                popUpMenu.dismiss()
                val event = AnalyticsManager
                // The !! requires AnalyticsManager to have a current state here, which onResume
                // sets; a null state throws inside the click handler.
                event.trackAction(ProfileInteractionAction(ProfileSubmenuItem.SwitchAccounts, event.currentState!!))

                // Restarts at login asking it to show the account chooser, then finishes this
                // activity so Back cannot return to the old account.
                startActivity(LoginActivity::class) {
                    putExtra("showChooseAccount", true)
                }
                activity?.finish()
            }

            customView.findViewById<EffraRegularTextView>(R.id.personalDetails).setBackgroundColor(Color.WHITE)
            customView.findViewById<EffraRegularTextView>(R.id.help).setBackgroundColor(Color.WHITE)
            customView.findViewById<EffraRegularTextView>(R.id.securitySettings).setBackgroundColor(ContextCompat.getColor(activity as HomeActivity, R.color.light_gray))
            customView.findViewById<EffraRegularTextView>(R.id.logout).setBackgroundColor(ContextCompat.getColor(activity as HomeActivity, R.color.light_gray))
        } else {
            customView.findViewById<EffraRegularTextView>(R.id.switchAccount).visibility = View.GONE
        }

        // The three navigation items below share one pattern: dismiss, push a screen into the
        // parent HostFragment's container, flag a pending pop on HomeActivity, then log the item
        // to analytics.
        customView.findViewById<EffraRegularTextView>(R.id.personalDetails).setOnClickListener { v ->
            popUpMenu.dismiss()

            val parent = parentFragment

            // Outside a HostFragment nothing is pushed, yet setPopFragmentPending(true) and the
            // analytics call still run.
            if (parent is HostFragment) {
                val webView = WebViewFragment.newInstance("https://www.acmesuper.example/portals/super-account/profile/personal-details.mobile", true)
                parent.childFragmentManager.transaction {
                    // add is used for an empty container and replace otherwise, so the container
                    // always ends up holding exactly the new screen.
                    if (parent.childFragmentManager.findFragmentById(R.id.container) == null) {
                        add(R.id.container, webView, webView.javaClass.simpleName)
                    } else {
                        replace(R.id.container, webView, webView.javaClass.simpleName)
                    }

                    // A back-stack entry is added unless the top entry already has this class's
                    // simple name, so tapping the same item twice leaves one entry to pop, not
                    // two.
                    if (parent.childFragmentManager.backStackEntryCount == 0) {
                        addToBackStack(webView.javaClass.simpleName)
                    } else if (parent.childFragmentManager.getBackStackEntryAt(parent.childFragmentManager.backStackEntryCount - 1).name != webView.javaClass.simpleName) {
                        addToBackStack(webView.javaClass.simpleName)
                    }

                    // Called inside the transaction block, so the host is told about the new
                    // content while the transaction is being built.
                    parent.setContentFragment(webView)
                }
            }

            (activity as HomeActivity).setPopFragmentPending(true)

            val event = AnalyticsManager
            event.trackAction(ProfileInteractionAction(ProfileSubmenuItem.PersonalDetails, event.currentState!!))
        }

        // Same navigation pattern as personal details, opening SecuritySettingsFragment created
        // with false.
        customView.findViewById<EffraRegularTextView>(R.id.securitySettings).setOnClickListener { v ->
            popUpMenu.dismiss()

            val parent = parentFragment
            if (parent is HostFragment) {
                val fragment = SecuritySettingsFragment.newInstance(false)
                parent.childFragmentManager.transaction {
                    if (parent.childFragmentManager.findFragmentById(R.id.container) == null) {
                        add(R.id.container, fragment, fragment.javaClass.simpleName)
                    } else {
                        replace(R.id.container, fragment, fragment.javaClass.simpleName)
                    }

                    if (parent.childFragmentManager.backStackEntryCount == 0) {
                        addToBackStack(fragment.javaClass.simpleName)
                    } else if (parent.childFragmentManager.getBackStackEntryAt(parent.childFragmentManager.backStackEntryCount - 1).name != fragment.javaClass.simpleName) {
                        addToBackStack(fragment.javaClass.simpleName)
                    }

                    parent.setContentFragment(fragment)
                }
            }

            (activity as HomeActivity).setPopFragmentPending(true)

            val event = AnalyticsManager
            event.trackAction(ProfileInteractionAction(ProfileSubmenuItem.SecuritySettings, event.currentState!!))
        }

        // Same navigation pattern again for HelpFragment, with the back-stack name taken from
        // HelpFragment's class.
        customView.findViewById<EffraRegularTextView>(R.id.help).setOnClickListener { v ->

            popUpMenu.dismiss()

            val parent = parentFragment

            if (parent is HostFragment) {
                val fragment = HelpFragment.newInstance()
                parent.childFragmentManager.transaction {
                    if (parent.childFragmentManager.findFragmentById(R.id.container) == null) {
                        add(R.id.container, fragment, fragment.javaClass.simpleName)
                    } else {
                        replace(R.id.container, fragment, fragment.javaClass.simpleName)
                    }

                    if (parent.childFragmentManager.backStackEntryCount == 0) {
                        addToBackStack(fragment.javaClass.simpleName)
                    } else if (parent.childFragmentManager.getBackStackEntryAt(parent.childFragmentManager.backStackEntryCount - 1).name != fragment.javaClass.simpleName) {
                        addToBackStack(fragment.javaClass.simpleName)
                    }

                    parent.setContentFragment(fragment)
                }
            }

            (activity as HomeActivity).setPopFragmentPending(true)

            AnalyticsManager.trackAction(ProfileInteractionAction(ProfileSubmenuItem.Help, AnalyticsManager.currentState!!))
        }

        // Only asks the model to log out; cookie clearing and the restart happen in the
        // logoutSuccess observer in onCreateView.
        customView.findViewById<EffraRegularTextView>(R.id.logout).setOnClickListener { v ->
            popUpMenu.dismiss()
            viewModel.logout()
        }
    }

    /**
     * Undoes showErrorFragment: shows the main content again and removes whatever sits in
     * errorContainer; does nothing to the container when it is empty.
     */
    private fun showContentAndClearError() {
        binding.mainContent.visibility = View.VISIBLE
        childFragmentManager.findFragmentById(R.id.errorContainer)?.also { errorFragment ->
            childFragmentManager.transaction {
                remove(errorFragment)
            }
        }
    }

    private fun showErrorFragment() {
        // The callback reruns the action chosen by shouldRetry and then restores the main content
        // at once, without waiting for the reload to finish.
        val errorFragment = DataErrorFragment.FACTORY.create({
            if (shouldRetry) {
                viewModel.startUnderwriting()
            } else {
                viewModel.refreshInsurance()
            }
            showContentAndClearError()
        }, null, false)

        // Hides the main content so only the error fragment is visible; replace swaps out any
        // earlier error fragment instead of stacking them.
        binding.mainContent.visibility = View.GONE
        childFragmentManager.transaction {
            replace(R.id.errorContainer, errorFragment)
        }
    }

    /**
     * Each time the screen becomes visible it sets the analytics state to the insurance page,
     * which the menu handlers' currentState!! relies on, and logs a breadcrumb.
     */
    override fun onResume() {
        super.onResume()

        val event = AnalyticsManager
        event.updateState(ScreenPage.Insurance)
        val breadcrumb = AnalyticsEvent(message = "Insurance screen displayed").also {
            it.tab = "Insurance Tab"
            it.screen = "InsuranceFragment"
            it.method = "onResume"
            it.detail = "User enters Insurance view"
        }

        event.logBreadcrumb(breadcrumb)
    }

    override fun refresh() {
    }

    override fun injectComponent(injector: AppInjector) {
        injector.injectInsurance(this)
    }

    /**
     * Order matters: the view model is bound and all observers are registered before
     * refreshInsurance is called last, so no result of the first load is missed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate<ProfileBindingBase>(inflater, R.layout.fragment_insurance, container, false)
        // Every tap builds and shows a new popup through showProfileMenu.
        binding.profileIcon.setOnClickListener { v ->
            showProfileMenu()
        }
        binding.viewModel = viewModel
        binding.setLifecycleOwner(this)
        // Logout success clears web cookies and restarts at the splash screen in a new task with
        // the old one cleared, so Back cannot return to signed-in screens.
        viewModel.logoutSuccess.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                try {
                    // Any exception from the cookie store is swallowed so that the restart below
                    // still happens.
                    CookieManager.getInstance().removeAllCookies(null)
                } catch (e: Exception) {

                }
                startActivity(SplashActivity::class) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }
        })

        // Passes the host activity's accountCategory to the model before the first refresh; this
        // cast throws if the host is not a HomeActivity.
        viewModel.selectAccountType((activity as HomeActivity).accountCategory)
        // Clears any error fragment left from a previous view and shows the main content before
        // loading starts.
        showContentAndClearError()
        viewModel.error.observe(viewLifecycleOwner, Observer<Throwable> {
            // A handled error is cleared below, so a re-created view does not show it again.
            if (it == null) return@Observer
            // Validation failures get a connection dialog whose retry follows shouldRetry; this
            // branch leaves the main content visible.
            if (it is ValidationException) {
                showConnectionErrorDialog {
                    if (shouldRetry) {
                        viewModel.startUnderwriting()
                    } else {
                        viewModel.refreshInsurance()
                    }
                }
            } else if (it is HttpException) {
                // A 401 restarts at the splash screen with a cleared task; any other HTTP code
                // shows the embedded error fragment.
                if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    startActivity(SplashActivity::class) {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                } else {
                    showErrorFragment()
                }
            } else {
                showErrorFragment()
            }
            viewModel.error.value = null
        })
        // A non-null URL opens in whatever app handles ACTION_VIEW for it.
        viewModel.destinationUrl.observe(viewLifecycleOwner, Observer<String?> {
            if (it != null) {
                // Once the URL opens, later retries use refreshInsurance again.
                shouldRetry = false
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
                // Opened once: a re-created view does not open it again.
                viewModel.destinationUrl.value = null
            }
        })
        // The warning text opens a disclaimer dialog built from two string resources.
        binding.warningText.setOnClickListener {
            showDisclaimerRes(R.string.dialogue_disclaimer_title, R.string.insurance_important_information_text)
        }
        // Hidden until corporateSuper emits false, so the button never flashes before the model
        // decides which layout applies.
        binding.updateButton.visibility = View.GONE
        // True shows two texts with tappable form links and no update button; false shows the
        // button and a plain update text and hides the transfer text.
        viewModel.corporateSuper.observe(this, Observer<Boolean> {
            if (it) {
                binding.updateButton.visibility = View.GONE
                binding.changeInsuranceText.visibility = View.VISIBLE
                binding.transferCoverText.visibility = View.VISIBLE


                val changeText = SpannableString("To apply for insurance cover or to update your current cover," +
                    "fill in a Change your insurance form.")
                // Each span below opens its document in an external viewer and draws its link text
                // bold in a fixed teal colour.
                val changeClickableSpan = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.acmesuper.example/content/dam/acme/files/forms-publications/insurance/Change-Insurance-Form.pdf")))
                    }
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isFakeBoldText = true
                        ds.color = Color.parseColor("#007681")    // specific link color
                    }
                }

                val transferText = SpannableString("You can also transfer other death and TPD cover to Acme by filling in an Application to transfer existing cover form.")
                val transferClickableSpan = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.acmesuper.example/content/dam/acme/files/forms-publications/insurance/Application-to-Transfer-Existing-Insurance-cover-transfer-form.pdf")))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isFakeBoldText = true
                        ds.color = Color.parseColor("#007681")    // specific link color
                    }
                }

                // The indices are counted in the joined string: 71 is where "Change" starts and 97
                // = 71 + 26, the length of "Change your insurance form", so the trailing full stop
                // stays plain; changing the wording means recounting both numbers.
                changeText.setSpan(changeClickableSpan, 71, 97, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 73 is where "Application" starts and 116 = 73 + 43, the length of "Application
                // to transfer existing cover form"; the span ends before the final full stop.
                transferText.setSpan(transferClickableSpan, 73, 116, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.changeInsuranceText.text = changeText
                // LinkMovementMethod is what makes the ClickableSpan receive taps; without it the
                // text only looks like a link.
                binding.changeInsuranceText.movementMethod = LinkMovementMethod.getInstance()
                binding.transferCoverText.text = transferText
                binding.transferCoverText.movementMethod = LinkMovementMethod.getInstance()

            } else {
                binding.updateButton.visibility = View.VISIBLE
                binding.changeInsuranceText.visibility = View.VISIBLE
                binding.transferCoverText.visibility = View.GONE
                binding.changeInsuranceText.text = getString(R.string.insurance_update_information)
            }

        })

        // Shows the utilities cover notice with one tappable link when the model reports true, and
        // hides it otherwise.
        viewModel.utilitiesCover.observe(this, Observer<Boolean> {
            if (it) {
                binding.electricWarningText.visibility = View.VISIBLE
                val electechText = SpannableString("As an ex-EISS member in the electech utilities occupation category," +
                    " the cost of any death and TPD cover you have won’t change until at least 30 June 2024." +
                    " But if you change your occupation category or cancel your cover before then," +
                    " you won’t be eligible for electech utilities premiums anymore." +
                    " You should consider your personal circumstances and needs when deciding what’s right for you." +
                    " For more information, read the fact sheet or contact us.")

                val electechClickableSpan = object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.acmesuper.example/content/dam/acme/files/forms-publications/insurance/electech-utilities-insurance-factsheet.pdf")))
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isFakeBoldText = true
                        ds.color = Color.parseColor("#007681")    // specific link color
                    }
                }

                // The link covers 430 − 411 = 19 characters, the length of "read the fact sheet";
                // both indices are fixed positions in the joined text and must be recounted if any
                // earlier sentence changes.
                electechText.setSpan(electechClickableSpan, 411, 430, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.electricWarningText.text = electechText
                binding.electricWarningText.movementMethod = LinkMovementMethod.getInstance()

            } else {
                binding.electricWarningText.visibility = View.GONE
            }
        })
        binding.updateButton.setOnClickListener {
            // Set before startUnderwriting, so a failure from this call retries via
            // startUnderwriting.
            shouldRetry = true
            AnalyticsManager.trackAction(UpdateInsuranceAction())
            viewModel.startUnderwriting()
        }
        // Starts the first load only after every observer above is in place.
        viewModel.refreshInsurance()
        return binding.root
    }
}
