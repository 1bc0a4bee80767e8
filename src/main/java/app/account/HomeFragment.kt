/*
 * Shows the Home tab as a tab bar over a view pager, with pages supplied by the inner adapter. An
 * income-stream account gets one balance page; any other account gets balance, before-tax and
 * after-tax pages. The injector fills the preferences and view model before onCreateView binds
 * that view model to the layout. Child pages share the contribution summary through the
 * ContributionSummaryHost pair: showSummary stores it here and getSummary returns it.
 */
package app.account

import aftertax.AfterTaxFragment
import android.app.com.cbus.features.home.HomeActivity
import android.app.com.cbus.features.login.AccountPreferences
import android.app.com.cbus.model.account.ContributionSummaryResponse
import android.app.com.cbus.utils.ScreenPage
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.account.viewmodel.BalanceOverviewFragment
import app.base.BaseFragment
import app.beforetax.BeforeTaxFragment
import app.beforetax.ContributionSummaryHost
import app.core.AnalyticsManager.instance as AnalyticsManager
import app.di.AppInjector
import app.ui.binding.TabPagerBinding
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import javax.inject.Inject

/**
 * The Home tab: pages the balance overview and, for super accounts, the before-tax and after-tax
 * contributions, which share the contribution summary held here.
 */
class HomeFragment : BaseFragment(), ContributionSummaryHost {
    @Inject
    lateinit var accountPreferences: AccountPreferences
    @Inject
    lateinit var accountViewModel: AccountViewModel

    private lateinit var binding: TabPagerBinding
    /**
     * Null until a page calls showSummary; each later call replaces it, a null argument included.
     */
    private var summary: ContributionSummaryResponse? = null

    override fun injectComponent(appComponents: AppInjector) {
        appComponents.injectHomeFragment(this)
    }

    override fun refresh() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // Reads the injected view model, so injectComponent must have run first; an unset lateinit
        // field throws here.
        binding.setViewModel(accountViewModel)
        binding.profileIconContainer.visibility = View.GONE
        // An income-stream account has no contributions, so only its balance is paged.
        val sis = (activity as HomeActivity).isSisAccount()
        binding.viewPager.adapter = PagesAdapter(childFragmentManager, sis)
        // Every page is made up front: a page reads its view model when the tab bar selects it.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Hidden for the one-page income-stream pager, where there is no other tab to switch to.
        binding.tabLayout.visibility = if (sis) View.GONE else View.VISIBLE
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reports the Home screen on every resume, including returns from other screens.
        AnalyticsManager.updateState(ScreenPage.Home)
    }

    override fun getSummary(): ContributionSummaryResponse? = summary

    override fun showSummary(contributionSummaryResponse: ContributionSummaryResponse?) {
        summary = contributionSummaryResponse
    }

    private inner class PagesAdapter(fragmentManager: FragmentManager, sis: Boolean) : FragmentPagerAdapter(fragmentManager) {
        /**
         * The string ids are the page list: their count is getCount and their index picks the
         * title, so sis=false yields 3 pages and sis=true yields 1.
         */
        private val titles = if (sis) listOf(R.string.tab_balance) else listOf(R.string.tab_balance, R.string.tab_before_tax, R.string.tab_after_tax)

        override fun getCount() = titles.size

        /**
         * Position 0 is the balance overview; with 3 pages, 1 is before-tax and 2 falls to else as
         * after-tax. A new fragment is built whenever the pager asks for a position.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> BalanceOverviewFragment.newInstance()
            1 -> BeforeTaxFragment()
            else -> AfterTaxFragment()
        }

        /**
         * This is the fragment's getString, reachable because the adapter is an inner class.
         */
        override fun getPageTitle(position: Int): CharSequence = getString(titles[position])
    }
}
