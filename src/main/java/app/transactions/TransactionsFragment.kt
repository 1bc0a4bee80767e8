/*
 * Shows the account's transactions in a RecyclerView, loading them page by page through
 * TransactionsViewModel and either rebuilding or extending the list as each page arrives. Paging
 * state lives in offset and the three filter fields: load records the offset and asks for a page,
 * and showPage reads that recorded offset to decide whether to clear the rows first.
 * FilterFragment reports choices through onFilterApplied, which restarts at the first page. Errors
 * lead to a retry dialog, the splash screen on HTTP 401, or an inline error fragment whose retry
 * reloads from the start.
 */
package app.transactions

import android.app.com.cbus.features.home.HomeActivity
import android.app.com.cbus.features.login.AccountPreferences
import android.app.com.cbus.features.login.SplashActivity
import android.app.com.cbus.features.transactions.TransactionsRepository
import android.app.com.cbus.model.transactions.Transaction
import android.app.com.cbus.utils.ScreenPage
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseFragment
import app.core.AnalyticsManager.instance as AnalyticsManager
import app.core.ValidationException
import app.di.AppInjector
import app.filter.FilterFragment
import app.filter.FilterListener
import app.ui.DataErrorFragment
import app.ui.binding.TransactionsBinding
import app.util.transaction
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import retrofit2.HttpException
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * The Transactions tab: the account's current balance and its transactions a page at a time,
 * filtered by date range and type through FilterFragment.
 */
class TransactionsFragment : BaseFragment(), FilterListener {
    /**
     * Both fields are set by appComponents.injectTransactions. Reading either before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModel: TransactionsViewModel
    @Inject
    lateinit var authDataStore: AccountPreferences

    private lateinit var binding: TransactionsBinding
    /**
     * The adapter is created once per fragment, not once per view, so its rows persist across view
     * recreation until a page at offset 0 clears them.
     */
    private val adapter = TransactionsAdapter()
    // The number of transactions skipped by the request last made; 0 starts the list again.
    private var offset = 0
    /**
     * Current filter. When all three are null, load reports filtered as false.
     */
    private var type: String? = null
    private var fromDate: String? = null
    private var toDate: String? = null

    override fun injectComponent(appComponents: AppInjector) {
        appComponents.injectTransactions(this)
    }

    /**
     * Does nothing: reloads happen only through load.
     */
    override fun refresh() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transactions, container, false)
        // Ties the binding's LiveData observation to the view, so updates stop when the view is
        // destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.profileIconContainer.visibility = View.GONE
        binding.recyclerList.layoutManager = LinearLayoutManager(context)
        binding.recyclerList.isNestedScrollingEnabled = false
        binding.recyclerList.adapter = adapter
        binding.filterButton.setOnClickListener { openFilter() }
        // The next page starts at the current row count: with 20 rows shown, the request skips 20.
        binding.showMoreContainer.setOnClickListener { load(adapter.transactions.size) }

        // Observers are bound to viewLifecycleOwner, so a recreated view does not accumulate
        // duplicate observers.
        viewModel.transactions.observe(viewLifecycleOwner, Observer { showPage(it) })
        // Comparing with true ignores both false and null.
        viewModel.loggedOut.observe(viewLifecycleOwner, Observer { if (it == true) openSplash() })
        viewModel.error.observe(viewLifecycleOwner, Observer { it?.let { error -> onError(error) } })

        // The cast throws ClassCastException unless the host activity is HomeActivity. openFilter
        // relies on the same cast.
        viewModel.selectAccountType((activity as HomeActivity).accountCategory.value)
        // The balance comes with the first page only.
        viewModel.setRefreshEnabled(true)
        // load turns refresh off only after fetching, so only requests started here run with it
        // on. Later pages, filters and retries run with it off.
        load(0)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.updateState(ScreenPage.Transactions)
    }

    override fun onFilterApplied(type: String?, fromDate: String?, toDate: String?) {
        this.type = type
        this.fromDate = fromDate
        this.toDate = toDate
        // Any filter change restarts at the first page, so showPage clears the old rows.
        load(0)
    }

    private fun load(offset: Int) {
        // The offset is stored before fetching because showPage receives only the list and needs
        // to know whether the page replaces the rows or extends them.
        this.offset = offset
        // Setting any one field is enough to count as filtered, for example a from date alone.
        val filtered = type != null || fromDate != null || toDate != null
        viewModel.fetchTransactions(offset, fromDate, toDate, type, null, filtered)
        viewModel.setRefreshEnabled(false)
    }

    private fun showPage(page: List<Transaction>?) {
        // A null page counts as empty. At offset 0 this clears the list and shows the empty state.
        val rows = page ?: emptyList()
        if (offset == 0) {
            adapter.transactions.clear()
        }
        adapter.transactions.addAll(rows)
        adapter.notifyDataSetChanged()
        // A full page may have more behind it.
        binding.showMoreContainer.visibility = if (rows.size >= TransactionsRepository.PAGE_SIZE.toInt()) View.VISIBLE else View.GONE
        // The empty state depends on all rows held, not on the last page, so an empty later page
        // leaves earlier rows visible.
        binding.noTransactionsContainer.visibility = if (adapter.transactions.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerList.visibility = if (adapter.transactions.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun openFilter() {
        // SIS is chosen when the activity reports an SIS account and SUPER otherwise. The current
        // filter values are passed so the dialog opens with them.
        val accountType = if ((activity as HomeActivity).isSisAccount()) HomeActivity.FundType.SIS.value else HomeActivity.FundType.SUPER.value
        FilterFragment.newInstance(viewModel.accountTypes.value ?: emptyList(), this, fromDate, toDate, type, accountType)
            .show(childFragmentManager, FilterFragment::class.java.simpleName)
    }

    private fun onError(error: Throwable) {
        when {
            // Offline: the connection dialog retries the same request.
            error is ValidationException -> showConnectionErrorDialog { load(offset) }
            // An HTTP 401 sends the user to the splash screen instead of showing an error. Other
            // HTTP codes fall through to showError.
            error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED -> openSplash()
            else -> showError()
        }
    }

    private fun showError() {
        // The list stays hidden while the error fragment fills errorContainer; hideError reverses
        // both.
        binding.scrollContainer.visibility = View.GONE
        val errorFragment = DataErrorFragment.FACTORY.create({ hideError() }, null, false)
        childFragmentManager.transaction {
            replace(R.id.errorContainer, errorFragment)
        }
    }

    private fun hideError() {
        binding.scrollContainer.visibility = View.VISIBLE
        // If no fragment is in errorContainer, there is nothing to remove and only the reload
        // runs.
        childFragmentManager.findFragmentById(R.id.errorContainer)?.let { errorFragment ->
            childFragmentManager.transaction { remove(errorFragment) }
        }
        // Retrying reloads from the first page and discards rows loaded before the error.
        load(0)
    }

    private fun openSplash() {
        startActivity(Intent(requireContext(), SplashActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK ends the current task, so Back cannot return to
            // this screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        })
    }
}
