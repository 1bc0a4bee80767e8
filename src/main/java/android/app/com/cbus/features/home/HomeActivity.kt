/*
 * Runs the signed-in member's main screen: a pager of five tab fragments that the user cannot
 * swipe, driven by a bottom navigation bar, plus an inactivity logout. onCreate reads the stored
 * account type and the selectedAccount intent extra, then picks the SIS or super tab set. Each
 * setup fills tabItems before building TabPagerAdapter, which copies that list. Tapping a
 * navigation item moves the pager, and each page change sends analytics and updates the checked
 * menu item. Child screens set popFragmentPending and moreBackPending, which the navigation
 * listener and onBackPressed act on to unwind nested back stacks. Each user interaction restarts a
 * five-minute timer; when it expires, or the member returns after that long, the token is cleared
 * and the app restarts at SplashActivity.
 */
package android.app.com.cbus.features.home

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.com.cbus.features.login.AccountPreferences
import android.app.com.cbus.features.login.AccountPreferences.AccountCategory
import android.app.com.cbus.features.login.SplashActivity
import android.app.com.cbus.utils.AnalyticsAction
import android.app.com.cbus.utils.AnalyticsAction.NavigationAction.MenuItem as NavigationTab
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import app.account.AccountViewModel
import app.account.HomeFragment
import app.base.BaseActivity
import com.google.firebase.iid.FirebaseInstanceId
import app.core.AnalyticsManager.instance as AnalyticsManager
import app.core.PageChangeListenerAdapter
import app.core.UserIdentityManager
import app.ui.binding.ActivityHomeBinding
import app.di.AppInjector
import app.insurance.InsuranceFragment
import investments.InvestmentsFragment
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import javax.inject.Inject
import kotlin.reflect.KClass
import app.account.ui.MoreFragment
import profile.ProfileMenuFragment
import app.token.TokenStore
import app.transactions.TransactionsFragment
import app.ui.HostFragment
import app.util.hideKeyboard
import extensions.startActivity

class HomeActivity : BaseActivity() {
    private lateinit var binding: ActivityHomeBinding
    private lateinit var adapter: TabPagerAdapter
    /**
     * Non-null only between a resetInactivityTimer call and the next onStop, which cancels its
     * pending logout and drops it.
     */
    private var inactivityHandler: Handler? = null
    /**
     * Wall-clock millis of the last interaction, set by resetInactivityTimer; zero until its first
     * call.
     */
    private var lastActiveTime: Long = 0

    /**
     * Tab class and analytics tab for each pager page, in page order. It must be assigned before a
     * TabPagerAdapter is built, because the adapter copies it at construction.
     */
    var tabItems = listOf<Pair<KClass<*>, NavigationTab>>()
        private set
    /**
     * Read from the selectedAccount intent extra, so it is null when the extra is absent; it is
     * only compared against FundType values.
     */
    var selectedAccount: String? = null
        private set
    /**
     * Receives each non-null welcomeTitle; postValue hands values over asynchronously, so
     * observers may see only the latest of several quick posts.
     */
    val selectedAccountData = MutableLiveData<String>()
    @Inject
    lateinit var viewModel:AccountViewModel
    /**
     * Stored account type read in onCreate; until then it is empty, so accountCategory gives
     * ACCUM.
     */
    var currentAccountType: String = ""
        private set
    private var popFragmentPending = false
    private var moreBackPending = false
    /**
     * Delegates to moreBackPending, so this property and markMoreBackPending change the same flag.
     */
    var isMoreBackPending by this::moreBackPending

    @Inject
    internal lateinit var authDataStore: AccountPreferences
    @Inject
    internal lateinit var tokenStore: TokenStore
    @Inject
    internal lateinit var adobeCampaignManager: UserIdentityManager
    /**
     * Gives PENSION when either the selected account or the stored type is SIS, otherwise ACCUM. A
     * DUAL member opened with selectedAccount "SIS" gets PENSION; the same member with no extra
     * gets ACCUM.
     */
    val accountCategory: AccountCategory
        get() {
        return if (selectedAccount == FundType.SIS.value || currentAccountType == FundType.SIS.value)
            AccountCategory.PENSION
        else AccountCategory.ACCUM
    }
    val currentAccount get() = accountCategory

    /**
     * Uses the same test as accountCategory, so it is true exactly when that getter gives PENSION.
     */
    fun isSisAccount(): Boolean {
        return selectedAccount == FundType.SIS.value || currentAccountType == FundType.SIS.value
    }

    fun markMoreBackPending(pending: Boolean) {
        moreBackPending = pending
    }

    fun setPopFragmentPending(pending: Boolean) {
        popFragmentPending = pending
    }

    fun setBottomNavVisible(visible: Boolean) {
        binding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun initComponent(injector: AppInjector) {
        injector.injectHome(this)
    }

    /**
     * First lets the current tab's host pop its own stack. If it has nothing to pop, back goes to
     * page 0 from another tab, or finishes the activity from the home tab. None of this runs
     * before setPrimaryItem has reported a current fragment.
     */
    override fun onBackPressed() {
        adapter.currentFragment?.let { currentFragment ->
            if (!currentFragment.popBackStackIfNeeded()) {
                if (binding.bottomNavigation.selectedItemId != R.id.home_menu_home)
                    binding.viewPager.currentItem = 0
                else
                    finish()
            }
        }
        // The pending-pop flag is cleared when the content's child stack holds two or fewer
        // entries, or when there is no child manager to check; deeper stacks keep it set for the
        // next tab tap.
        var handled = false
        adapter.currentFragment?.contentFragment?.childFragmentManager?.let{ childFragmentManager ->
            handled = true
            if (childFragmentManager.backStackEntryCount <= 2) {
                popFragmentPending = false
            }
        }
        if (!handled) {
            popFragmentPending = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        selectedAccount = intent?.extras?.getString("selectedAccount")
        setupNotifications()
        // The account type and selectedAccount must be set before tab setup and before
        // fetchMemberDetails reads accountCategory.
        currentAccountType = authDataStore.accountType
        // SIS and ACCUM each pick their own tab set, and DUAL follows the selected account,
        // defaulting to super tabs; any other stored value, such as POOLB, runs neither setup.
        if (currentAccountType == FundType.SIS.value)
            setupSisTabs()
        else if (currentAccountType == FundType.SUPER.value) setupSuperTabs()
        else if (currentAccountType == FundType.DUAL.value) {
            if (selectedAccount == FundType.SIS.value) setupSisTabs()
            else setupSuperTabs()
        }
        resetInactivityTimer()
        // Posted through the content view with a 1 ms delay, so hiding the keyboard and clearing
        // focus run after onCreate has returned.
        findViewById<View>(android.R.id.content).postDelayed({
            hideKeyboard(this)
            currentFocus?.clearFocus()
        }, 1)
        viewModel.fetchMemberDetails(accountCategory)
        // Observed with this activity as lifecycle owner; null titles are skipped.
        viewModel.welcomeTitle.observe(this) { message ->
            message?.let {
                selectedAccountData.postValue(it)
            }
        }
    }

    private fun logoutAndRestart() {
        // Clears the stored token, then opens SplashActivity. NEW_TASK with CLEAR_TASK removes
        // this task's activities, so back cannot return to the signed-in screens.
        tokenStore.deleteAndSave(null)
        startActivity(SplashActivity::class) {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }

    override fun onStart() {
        super.onStart()
        // lastActiveTime is the member's last activity (see resetInactivityTimer). A later start
        // compares against it.
        if (lastActiveTime == 0L) {
            lastActiveTime = System.currentTimeMillis()
        } else {
            val now = System.currentTimeMillis()
            // Covers time spent stopped, when no handler is pending. For example, last activity at
            // 1,000,000 ms and a restart at 1,310,000 ms gives 1,300,000 < 1,310,000, so the
            // member is logged out.
            if (lastActiveTime + INACTIVITY_TIMEOUT_MS < now) {
                logoutAndRestart()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels the pending logout; only the next resetInactivityTimer builds a new handler.
        inactivityHandler?.removeCallbacksAndMessages(null)
        inactivityHandler = null
    }

    /**
     * Called for each key, touch or trackball event sent to the activity, so any interaction
     * pushes the logout back by the full timeout.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        resetInactivityTimer()
    }

    // Logs out once no user interaction happened within the timeout.
    private fun resetInactivityTimer() {
        // Cancels the previous countdown before a new Handler is created on this thread, so only
        // the latest posted logout stays pending.
        inactivityHandler?.removeCallbacksAndMessages(null)
        lastActiveTime = System.currentTimeMillis()
        inactivityHandler = Handler()
        inactivityHandler?.postDelayed({ logoutAndRestart() }, INACTIVITY_TIMEOUT_MS)
    }

    private fun setupSisTabs() {
        window?.apply {
            // The status bar turns SIS purple; the super setup leaves it unchanged.
            statusBarColor = ContextCompat.getColor(this@HomeActivity, R.color.sis_purple_primary)
        }
        val tabColors = intArrayOf(getColor(R.color.dark_grey), getColor(R.color.sis_purple_primary))
        // States pair with tabColors by index: enabled unchecked items are dark grey, and enabled
        // checked items are purple.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked), intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked))
        // The SIS menu replaces the current one; its item order must match tabItems, because the
        // page listener checks items by position.
        binding.bottomNavigation.menu.clear()
        binding.bottomNavigation.inflateMenu(R.menu.bottom_menu_sis)
        binding.bottomNavigation.itemTextColor = ColorStateList(states, tabColors)
        binding.bottomNavigation.itemIconTintList = ColorStateList(states, tabColors)
        tabItems = listOf()
        tabItems = listOf(
                HomeFragment::class to NavigationTab.Home,
                TransactionsFragment::class to NavigationTab.Transactions,
                ProfileMenuFragment::class to NavigationTab.Income,
                InvestmentsFragment::class to NavigationTab.Investments,
                MoreFragment::class to NavigationTab.More)
        // Built only after tabItems is set, because the adapter copies the list when it is
        // constructed.
        adapter = TabPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = 1
        // With swipe off, pages change only through the bottom navigation or code that sets
        // currentItem.
        binding.viewPager.isSwipeEnabled = false

        binding.bottomNavigation.setOnNavigationItemSelectedListener {
            // A pending pop first unwinds the current tab's child stack to the entry named
            // "Fragment", keeping that entry. If nothing was popped, the activity's back handling
            // runs instead, and the flag is cleared either way.
            if (popFragmentPending) {
                adapter.currentFragment?.contentFragment?.childFragmentManager?.apply {
                    if (!popBackStackImmediate("Fragment", 0)) {
                        onBackPressed()
                    }
                }
                popFragmentPending = false
            }
            // Matched against the literal title "More", not the item id. A pending More back pops
            // asynchronously to "Fragment", or falls back to back handling when there is no child
            // manager; selecting any other tab clears the flag.
            if (it.title == "More") {
                if (moreBackPending) {
                    adapter.currentFragment?.contentFragment?.childFragmentManager?.apply {
                        popBackStack(
                            "Fragment",
                            0
                        )
                    } ?: run {
                        onBackPressed()
                    }
                }
            } else {
                moreBackPending = false
            }
            // Item ids map to page indexes in tabItems order, and an unknown id falls back to page
            // 0.
            val tabIndex = when (it.itemId) {
                R.id.home_menu_home->0
                R.id.home_menu_transactions->1
                R.id.home_menu_income->2
                R.id.home_menu_investments->3
                R.id.home_menu_more->4
                else->0
            }
            binding.viewPager.currentItem=tabIndex
            // Returning true lets the navigation show the tapped item as selected.
            true
        }

        binding.viewPager.addOnPageChangeListener(object : PageChangeListenerAdapter() {
            // Starts at 0, the first page shown. Moving from page 0 to 3 unchecks menu item 0,
            // checks item 3 and reports the page-3 tab to analytics.
            private var previousPosition = 0
            override fun onPageSelected(position: Int) {

                AnalyticsManager.trackAction(AnalyticsAction.NavigationAction(tabItems[position].second))

                binding.bottomNavigation.menu.getItem(previousPosition).isChecked = false
                binding.bottomNavigation.menu.getItem(position).isChecked = true
                previousPosition = position
            }
        })
    }

    private fun setupSuperTabs() {
        // Same flow as setupSisTabs, with InsuranceFragment on page 2; the menu and colours
        // already on the bottom navigation are kept.
        tabItems = listOf()
        tabItems = listOf(
            HomeFragment::class to NavigationTab.Home,
            TransactionsFragment::class to NavigationTab.Transactions,
            InsuranceFragment::class to NavigationTab.Insurance,
            InvestmentsFragment::class to NavigationTab.Investments,
            MoreFragment::class to NavigationTab.More)
        adapter = TabPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isSwipeEnabled = false

        binding.bottomNavigation.setOnNavigationItemSelectedListener {
            if (popFragmentPending) {
                adapter.currentFragment?.contentFragment?.childFragmentManager?.apply {
                    if (!popBackStackImmediate("Fragment", 0)) {
                        onBackPressed()
                    }
                }
                popFragmentPending = false
            }
            if (it.title == "More") {
                if (moreBackPending) {
                    adapter.currentFragment?.contentFragment?.childFragmentManager?.apply {
                        popBackStack("Fragment", 0)
                    } ?: run {
                        onBackPressed()
                    }
                }
            } else {
                moreBackPending = false
            }
            val tabIndex = when (it.itemId) {
                R.id.home_menu_home->0
                R.id.home_menu_transactions->1
                R.id.home_menu_insurance->2
                R.id.home_menu_investments->3
                R.id.home_menu_more->4
                else->0
            }
            binding.viewPager.currentItem=tabIndex
            true
        }

        binding.viewPager.addOnPageChangeListener(object : PageChangeListenerAdapter() {
            private var previousPosition = 0
            override fun onPageSelected(position: Int) {
                // Reads the adapter's copy of the tab list, which matches tabItems unless tabItems
                // is reassigned after the adapter is built.
                val item = adapter.tabs[position].second
                AnalyticsManager.trackAction(AnalyticsAction.NavigationAction(item))

                binding.bottomNavigation.menu.getItem(previousPosition).isChecked = false
                binding.bottomNavigation.menu.getItem(position).isChecked = true
                previousPosition = position
            }
        })
    }

    private fun setupNotifications() {
        // Notification channels exist only from API 26. Creating an existing channel id again adds
        // no duplicate, and low importance means the notifications make no sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            val channelId  = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_LOW))
        }
        // Fetches the Firebase instance ID asynchronously. On failure nothing happens; on success
        // the stored user name, if present, is passed with the token, which may be null.
        FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
            if (!task.isSuccessful) return@addOnCompleteListener

            authDataStore.authStatus?.userName?.apply {
                adobeCampaignManager.saveAndIdentify(this, task.result?.token)
            }
        }
    }

    /**
     * Values are compared with the stored and intent strings; SUPER matches "ACCUM", not its own
     * name.
     */
    enum class FundType(val value: String) {
        DUAL("DUAL"), SIS("SIS"), SUPER("ACCUM"), POOLB("POOLB"), POOLBDUAL("POOLBDUAL")
    }

    /**
     * Inner so it can read tabItems at construction; tabs keeps that copy for the adapter's
     * lifetime.
     */
    inner class TabPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        val tabs = tabItems
        override fun getCount() = tabs.size

        var currentFragment: HostFragment? = null
            private set

        /**
         * Records the page the pager shows as primary. The cast gives null when the item is not a
         * HostFragment, and onBackPressed and the navigation listener use this reference.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
            currentFragment = item as? HostFragment
            super.setPrimaryItem(container, position, item)
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
         * position. The tab class is built through its public no-argument constructor, which
         * getConstructor requires, and is then wrapped by HostFragment.FACTORY.
         */
        override fun getItem(position: Int): Fragment {

            val fragment = tabs[position].first.java.getConstructor().newInstance() as Fragment

            return HostFragment.FACTORY.create(fragment)
        }
    }

    companion object {
        /**
         * 300,000 ms, or five minutes, used by both the posted logout and the onStart check.
         */
        private const val INACTIVITY_TIMEOUT_MS = 300000L
    }

}
