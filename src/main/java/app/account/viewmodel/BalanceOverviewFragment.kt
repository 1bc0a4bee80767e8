/*
 * Shows an account's balance history as a bar chart, with a marker, analytics on bar taps and
 * handling for failed loads. onCreateView picks super or SIS mode from the hosting HomeActivity,
 * styles the screen and asks the AccountViewModel to load that account. The viewModel's balances
 * and error LiveData then drive renderBalances and handleError. renderBalances turns each Balance
 * into bar entries, adds an outlined in-review bar copied from the current fiscal year, lifts the
 * smallest bar so it stays visible, and passes both data sets to the chart with CustomBarRenderer
 * and ChartMarkerView. Errors swap the parent's viewPager for a DataErrorFragment in
 * errorContainer, and a retry reloads and calls showContent to undo that swap.
 */
package app.account.viewmodel

import android.app.com.cbus.features.home.HomeActivity
import android.app.com.cbus.features.login.SplashActivity
import android.app.com.cbus.model.account.Balance
import android.app.com.cbus.utils.AnalyticsAction
import android.content.Intent
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseFragment
import app.core.AnalyticsManager
import app.core.ChartMarkerView
import app.core.DateUtils
import app.core.TypefaceCache
import app.core.ValidationException
import app.di.AppInjector
import extensions.startActivity
import app.util.transaction
import app.ui.DataErrorFragment
import app.ui.binding.ChartScreenBinding
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import java.net.HttpURLConnection
import java.util.Collections
import kotlin.math.abs

class BalanceOverviewFragment : BaseFragment() {

    /**
     * Takes no arguments, because the fragment reads its account type from the hosting
     * HomeActivity rather than from a Bundle.
     */
    companion object {
        fun newInstance(): BalanceOverviewFragment {
            return BalanceOverviewFragment()
        }
    }

    /**
     * Assigned in onCreateView. renderBalances and scrollToCurrentYear read it, so they rely on
     * the view having been created.
     */
    private lateinit var binding: ChartScreenBinding

    /**
     * Filled through injectComponent. Being lateinit, reading it before injection throws
     * UninitializedPropertyAccessException. It supplies the balances and error LiveData and takes
     * loadAccount requests.
     */
    lateinit var viewModel: AccountViewModel

    /**
     * Passes this fragment to the AppInjector, which is what fills viewModel.
     */
    override fun injectComponent(appInjector: AppInjector) {
        appInjector.injectBalanceOverview(this)
    }

    override fun refresh() {
    }

    /**
     * The observers are registered before loadAccount is called, so the result of the load, or its
     * error, reaches renderBalances or handleError for this view. The cast of activity to
     * HomeActivity throws ClassCastException under any other host.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_balance_overview, container, false)
        binding.viewModel = viewModel
        // Makes the layout's data-binding expressions follow viewModel LiveData for as long as
        // this fragment is alive.
        binding.lifecycleOwner = this

        // initial state
        showContent()

        observeErrors()
        observeBalances()
        // Chosen once per account type and captured by the footer click listener further down.
        val disclaimerId : Int

        //Check the account type
        val homeActivity = activity as HomeActivity
        // True only when neither selectedAccount nor currentAccountType equals FundType.SIS.value.
        // If either one is SIS, the screen switches to pension mode. renderBalances, showError and
        // handleError repeat this same test.
        val isSuper =
            (homeActivity.selectedAccount != HomeActivity.FundType.SIS.value) && (homeActivity.currentAccountType != HomeActivity.FundType.SIS.value)
        if (isSuper) {
            disclaimerId = R.string.dialogue_disclaimer_text
            viewModel.setContributionMode(true)
            viewModel.loadAccount(getString(R.string.accum))
        } else {
            disclaimerId = R.string.dialogue_disclaimer_text_sis
            // SIS mode restyles the footer, title and balance in the SIS colour, shows labelText
            // in place of subtitleText, and tints the progress spinner.
            binding.footerLayout.setBackgroundColor(ContextCompat.getColor(homeActivity,R.color.sis_purple_primary)) //change color of footer box
            binding.titleText.text = getString(R.string.next_payment)
            binding.subtitleText.visibility = View.GONE
            binding.labelText.visibility = View.VISIBLE
            binding.footerTitleText.setTextColor(ContextCompat.getColor(homeActivity,R.color.sis_purple_primary))
            binding.balanceText.setTextColor(ContextCompat.getColor(homeActivity,R.color.sis_purple_primary))
            // SRC_IN keeps the spinner's shape and replaces its colour with the tint.
            binding.progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(homeActivity,R.color.sis_purple_primary), PorterDuff.Mode.SRC_IN)
            viewModel.setContributionMode(false)
            viewModel.loadAccount(getString(R.string.pension))
        }
        // The lambda captures disclaimerId, so each tap shows the disclaimer text for the mode
        // chosen above.
        binding.footerText.setOnClickListener {this.onDisclaimerClick(disclaimerId,it)}

        return binding.root
    }

    /**
     * Reverses showError: it shows the parent's viewPager again and removes any fragment left in
     * the parent's errorContainer. With no parent fragment, or no error fragment present, nothing
     * changes.
     */
    private fun showContent() {
        parentFragment?.view?.findViewById<View>(R.id.viewPager)?.visibility = View.VISIBLE
        parentFragment?.childFragmentManager?.findFragmentById(R.id.errorContainer)?.let { fragment ->
            parentFragment?.childFragmentManager?.let {
                it.transaction {
                    remove(fragment)
                }
            }
        }
    }

    /**
     * Shows a dialog titled dialogue_disclaimer_title whose body is the text chosen for the
     * current account type.
     */
    private fun onDisclaimerClick(disclaimerId : Int,view: View) {

        showDisclaimerRes(R.string.dialogue_disclaimer_title, disclaimerId)

    }

    /**
     * Builds the chart from the loaded balances. Bar heights are adjusted for display, while the
     * true amounts are kept in yValueHashMap for the marker. An empty list hides the chart card,
     * and nothing else is set up.
     */
    private fun renderBalances(balances: List<Balance>) {
        // yVals1 gets one solid bar per year, with NO_DATA drawn as zero height. yVals1InReview
        // gets the outlined in-review bars.
        val yVals1 = ArrayList<BarEntry>()
        val yVals1InReview = ArrayList<BarEntry>()

        // Initialize all flow related variables
        var offsetXAxis : Float = 0F
        var xAxisCurrentYear : Float = 0F
        var yValAxisMin : Float = 0F
        val amountList : MutableList<Float> = mutableListOf()
        // finalYVal is the value reported for the rescaled bar by the marker and by analytics.
        var finalYVal : Float = 0F
        var showInReviewBalance :Boolean = false
        var secondSmallestValue : Float = 0F
        // Maps each year to the amount shown to the user, as opposed to the adjusted bar height.
        val yValueHashMap : MutableMap<Float, Float> = mutableMapOf()

        if(balances.isEmpty())
        {
            binding.chartCard.visibility = View.GONE
        }else {
            binding.chartCard.visibility = View.VISIBLE
            val xAxis = binding.chart.xAxis

            xAxis.run {
                setPosition(XAxis.XAxisPosition.TOP)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                setValueFormatter(XAxisFormatter())
                setTypeface(context?.let { TypefaceCache.instance.loadTypeface(it, getString(R.string.path_font_effra_regular)) })
                setTextSize(12f)
                // Asks for about 5 labels without forcing exactly 5.
                setLabelCount(5, false)
            }

            balances.forEach {
                // Any amount other than the two markers is parsed with toFloat, which throws
                // NumberFormatException on non-numeric text.
                when (it.amount) {
                    "NO_DATA" -> {
                        yVals1.add(
                            BarEntry(
                                it.effectiveYear.toFloat(),
                                0f,
                                0f
                            )
                        )
                        amountList.add(0F)
                        yValueHashMap[it.effectiveYear.toFloat()] = 0F
                    }
                    "IN_REVIEW" -> { //Do nothing intentionally
                    }
                    else -> {
                        yVals1.add(BarEntry(it.effectiveYear.toFloat(), it.amount.toFloat(), 0f))
                        amountList.add(it.amount.toFloat())
                        yValueHashMap[it.effectiveYear.toFloat()] = it.amount.toFloat()
                    }
                }
            }
            // Add 'In Review' field
            balances.forEach {
                if (it.amount ==  "IN_REVIEW") { //Current Year In Review Balance
                    // The in-review bar is only shown when the current year's amount exists and isn't zero
                    val inReviewAmount = yValueHashMap.get(DateUtils.instance.getFiscalYear().toFloat())
                    if ((inReviewAmount != null) && (inReviewAmount.toString() != "0.0" )){
                        // The bar is drawn at the IN_REVIEW entry's own effectiveYear, with the
                        // current fiscal year's amount as its height. That amount is also added to
                        // amountList and mapped to that year for the marker.
                        yVals1InReview.add(BarEntry(it.effectiveYear.toFloat(),inReviewAmount, 0f))
                        amountList.add(inReviewAmount)
                        yValueHashMap[it.effectiveYear.toFloat()] = inReviewAmount
                        showInReviewBalance = true
                    }
                }
            }

            // Modify Graph Layouts based on Values
            if(amountList.isNotEmpty()){
                // The minimum and maximum include the zeros from NO_DATA and the in-review copy.
                // When any year is NO_DATA the minimum is 0, no non-zero amount matches it, and
                // offsetXAxis keeps 0f.
                yValAxisMin = Collections.min(amountList)
                val yValAxisMax = Collections.max(amountList)

                // Zero amounts are skipped. If the minimum occurs in several years, the last of
                // those years in list order becomes offsetXAxis.
                balances.forEach {
                    if ((it.amount != "NO_DATA") &&
                        (it.amount != "IN_REVIEW")){
                        if (it.amount.toFloat() == 0F)
                            return@forEach
                        else if (it.amount.toFloat() == yValAxisMin) {
                            offsetXAxis = it.effectiveYear.toFloat()
                        }
                    }
                }
                xAxisCurrentYear = DateUtils.instance.getFiscalYear().toFloat()
                val currentYearInReviewBalance = yValueHashMap.get(xAxisCurrentYear) //Current Year In Review Balance

                // The current year's amount counts only when an in-review bar was actually added.
                // Otherwise it is 0, which turns the in-review additions below into no-ops.
                val inReviewBalance = if (((currentYearInReviewBalance != null) && showInReviewBalance)){
                    currentYearInReviewBalance
                }else {
                    0.0f
                }
                // Only one occurrence of the minimum is removed, so secondSmallestValue is the next
                // smallest amount. With a repeated minimum it equals yValAxisMin, and with a
                // single amount it falls back to yValAxisMin.
                amountList.remove(yValAxisMin)
                secondSmallestValue = if (amountList.size > 0) {
                    Collections.min(amountList)
                }else{
                    yValAxisMin
                }
                // Example: a minimum of 100 and a maximum of 1000 give 0.1, which selects the
                // first band below.
                val valRatio = yValAxisMin/yValAxisMax
                valRatio.toDouble().apply {
                    if (valRatio < .9){
                        finalYVal = yValAxisMin
                        // The smallest bar is raised to the in-review balance, or else to the
                        // largest listed multiple of itself that stays below secondSmallestValue.
                        // Example: minimum 100, next 300, in-review 500. 500 is not below 300 but
                        // 250 is, so the minimum becomes 250. If no multiple fits, it stays
                        // unchanged.
                        if (valRatio < .5){
                            if (inReviewBalance > yValAxisMin){
                                if (inReviewBalance < secondSmallestValue) {
                                    yValAxisMin = inReviewBalance
                                } else if (yValAxisMin * 2.5 < secondSmallestValue) {
                                    yValAxisMin = (yValAxisMin * 2.5).toFloat()
                                } else if (yValAxisMin * 2 < secondSmallestValue) {
                                    yValAxisMin = (yValAxisMin * 2)
                                } else if (yValAxisMin * 1.75 < secondSmallestValue) {
                                    yValAxisMin = (yValAxisMin * 1.75).toFloat()
                                } else if (yValAxisMin * 1.5 < secondSmallestValue) {
                                    yValAxisMin = (yValAxisMin * 1.5).toFloat()
                                } else if (yValAxisMin * 1.25 < secondSmallestValue) {
                                    yValAxisMin = (yValAxisMin * 1.25).toFloat()
                                }
                            }else{
                                // When the in-review balance is not above the minimum, a quarter
                                // of it is added, and with no in-review bar that adds nothing.
                                yValAxisMin += (inReviewBalance/4)
                            }
                        }else if (valRatio > .5 && valRatio < .75){
                            if (inReviewBalance > yValAxisMin){
                                if (inReviewBalance < secondSmallestValue) {
                                    yValAxisMin = inReviewBalance
                                } else  if (yValAxisMin * 3 < secondSmallestValue) {
                                    yValAxisMin = (yValAxisMin * 3)
                                } else if (yValAxisMin * 2.5 < secondSmallestValue) {
                                    yValAxisMin = (yValAxisMin * 2.5).toFloat()
                                } else if (yValAxisMin * 2 < secondSmallestValue) {
                                    yValAxisMin = ((yValAxisMin * 2))
                                } else if (yValAxisMin * 1.75 < secondSmallestValue) {
                                    yValAxisMin = (yValAxisMin * 1.75).toFloat()
                                } else if (yValAxisMin * 1.5 < secondSmallestValue) {
                                    yValAxisMin = (yValAxisMin * 1.5).toFloat()
                                } else if (yValAxisMin * 1.25 < secondSmallestValue) {
                                    yValAxisMin = (yValAxisMin * 1.25).toFloat()
                                }
                            }else{
                                yValAxisMin += (inReviewBalance/4)
                            }
                        }else{
                            // Every other ratio below 0.9 lands here. An in-review balance smaller
                            // than the minimum adds half of itself. Here finalYVal takes the
                            // adjusted minimum, whereas the two bands above keep the value from
                            // before adjustment.
                            if (inReviewBalance < yValAxisMin){
                                yValAxisMin += (inReviewBalance/2)
                            }
                            finalYVal = yValAxisMin
                        }
                    }else{
                        // At a ratio of 0.9 or more, no bar is rescaled and the marker value is
                        // the minimum itself.
                        finalYVal = abs(yValAxisMin)
                    }

                }
                // The ratio here uses the scaled yValAxisMin, not valRatio. The entry at
                // offsetXAxis gets the scaled minimum. If that is still under a fifth of the
                // maximum, it is multiplied by the largest of 8, 6, 5, 4, 3, 2 that stays below
                // secondSmallestValue, and otherwise the in-review balance is added. Other non-zero
                // entries are lifted by the in-review balance whenever the scaled ratio is under
                // 0.5.
                yVals1.forEach {
                    if (it.x == offsetXAxis){
                        it.y = yValAxisMin
                        if (yValAxisMin / yValAxisMax < .2) {
                            if (it.y * 8 < secondSmallestValue){
                                it.y = it.y * 8
                            } else if (it.y * 6 < secondSmallestValue) {
                                it.y = it.y * 6
                            } else if (it.y * 5 < secondSmallestValue) {
                                it.y = it.y * 5
                            } else if (it.y * 4 < secondSmallestValue) {
                                it.y = it.y * 4
                            } else if (it.y * 3 < secondSmallestValue) {
                                it.y = it.y * 3
                            } else if (it.y * 2 < secondSmallestValue) {
                                it.y = it.y * 2
                            } else {
                                it.y = it.y + inReviewBalance
                            }
                        }else {
                            it.y = yValAxisMin
                        }
                    }
                    // This runs after the offsetXAxis block. The it.x test keeps the rescaled bar
                    // from also getting inReviewBalance added. NO_DATA bars stay at zero.
                    if ((it.y != 0f) && (it.x != offsetXAxis) && (yValAxisMin / yValAxisMax < .5)){
                        it.y = it.y + inReviewBalance
                    }
                }
                // Unlike the solid bars, every in-review bar gets inReviewBalance added while the
                // scaled ratio is under 0.5, including one at offsetXAxis.
                yVals1InReview.forEach {
                    if (it.x == offsetXAxis){
                        it.y = yValAxisMin
                    }
                    if (yValAxisMin / yValAxisMax < .5){
                        it.y = it.y + inReviewBalance
                    }
                }

                // Bars grow upward over 1000 ms.
                binding.chart.animateY(1000)
                binding.chart.setDrawBarShadow(false)
                binding.chart.setDrawGridBackground(false)
                binding.chart.setPinchZoom(false)
                // Zoom and scaling are off, and both y axes are hidden, so the only labels are the
                // top x-axis labels from XAxisFormatter.
                binding.chart.setScaleEnabled(false)
                binding.chart.description.setEnabled(false)

                binding.chart.axisLeft.setEnabled(false)
                binding.chart.axisRight.setEnabled(false)

                binding.chart.description.setEnabled(false)

                // hide legend
                binding.chart.legend.setEnabled(false)

                //Check the account type
                val homeActivity = activity as HomeActivity
                val isSuper =
                    (homeActivity.selectedAccount != HomeActivity.FundType.SIS.value) && (homeActivity.currentAccountType != HomeActivity.FundType.SIS.value)
                // ColorTemplate.rgb parses these strings. SIS mode replaces both colours and sets
                // type, which CustomBarRenderer reads to pick its border colour.
                var activateBarColor = "#FF86C543"
                var unActivateBarColor = "#0F7F45"
                var type = "SUPER"
                if (!isSuper) {
                    activateBarColor = "#733E97"
                    unActivateBarColor = "#72004D"
                    type = "SIS"
                }

                val title = getString(R.string.balance_history)

                // Solid bars use the first colour. Their highlight colour is the second.
                val set1 = BarDataSet(yVals1, title)
                set1.setColor(ColorTemplate.rgb(activateBarColor))

                set1.setDrawValues(false)
                set1.setHighLightColor(ColorTemplate.rgb(unActivateBarColor))

                // White fill. The 2-px border width only matters as being above zero, because
                // CustomBarRenderer restyles the stroke itself. Highlighting is off for these
                // bars.
                val set2 = BarDataSet(yVals1InReview, "")
                set2.setColor(ColorTemplate.rgb("#ffffff"))
                set2.setDrawValues(false)
                set2.setBarBorderWidth(2.0f)
                set2.setBarBorderColor(ColorTemplate.rgb(unActivateBarColor))
                set2.setHighlightEnabled(false)

                // set1 goes in at data-set index 0, which is the index scrollToCurrentYear
                // highlights.
                val dataSets = listOf(*
                    arrayOf<IBarDataSet>(
                        set1, set2
                    )
                )

                val data = BarData(dataSets)
                // Setting the data before the renderer matters: CustomBarRenderer's init calls
                // initBuffers, which sizes its buffers from the chart's bar data.
                binding.chart.setData(data)
                binding.chart.setDrawBarShadow(false)

                // The custom renderer draws dashed bar borders in the account type's colour (SUPER green, SIS purple)
                binding.chart.setRenderer(
                    CustomBarRenderer(
                        binding.chart,
                        binding.chart.animator,
                        binding.chart.viewPortHandler,
                        amountList.size,
                        type
                    )
                )
                // Null when the fragment has no activity. The marker gets offsetXAxis, finalYVal
                // and the year-to-amount map, not the drawn bar heights.
                val markerView = activity?.let {
                    ChartMarkerView(
                        it,
                        R.layout.view_bar_chart_item,
                        offsetXAxis,
                        finalYVal,
                        yValueHashMap
                    )
                }
                markerView?.setChartView(binding.chart)
                binding.chart.setMarker(markerView)

                binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                    override fun onNothingSelected() {
                        // intentional
                    }

                    // For the rescaled bar, analytics receives finalYVal. Any other bar sends its
                    // axis label, which is the current string for the fiscal year and otherwise
                    // the year. e!! throws if the chart passes a null entry.
                    override fun onValueSelected(e: Entry?, h: Highlight?) {
                        val selectedValue = if (e?.x == offsetXAxis)
                            finalYVal.toString()
                        else {
                            val formatter = binding.chart.xAxis.valueFormatter
                            formatter.getFormattedValue(e!!.x, null)
                        }
                        AnalyticsManager.instance.trackAction(AnalyticsAction.BalanceAction(selectedValue))
                    }
                })
                // Posting the highlight runs it from the view's message queue after this setup has
                // returned, not inside it.
                binding.chart.postDelayed({ scrollToCurrentYear() }, 1)
            }
        }

    }

    /**
     * Highlights x equal to the fiscal year in data set 0, which makes the chart draw the marker
     * on that bar. Passing false skips the selection listener, so no analytics event is sent.
     */
    private fun scrollToCurrentYear() {
        binding.chart.highlightValue(DateUtils.instance.getFiscalYear().toFloat(), 0, false)
        binding.chart.invalidate()
    }

    /**
     * The retry lambda reloads in the same mode and restores the content. The error view hides the
     * parent's viewPager and replaces whatever is in errorContainer, so a parent fragment is
     * needed for either step to happen.
     */
    private fun showError() {
        val errorFragment: DataErrorFragment = DataErrorFragment.FACTORY.create({
            //Check the account type
            val homeActivity = activity as HomeActivity
            val isSuper =
                (homeActivity.selectedAccount != HomeActivity.FundType.SIS.value) && (homeActivity.currentAccountType != HomeActivity.FundType.SIS.value)
            if (isSuper) {
                viewModel.setContributionMode(true)
                viewModel.loadAccount(getString(R.string.accum))
            } else {
                viewModel.setContributionMode(false)
                viewModel.loadAccount(getString(R.string.pension))
            }
            showContent()
        }, null, false)

        parentFragment?.view?.findViewById<View>(R.id.viewPager)?.visibility = View.GONE
        parentFragment?.childFragmentManager?.let {
            it.transaction {
                replace(R.id.errorContainer, errorFragment)
            }
        }
    }

    private fun observeErrors() {
        // The observer of an earlier view of this fragment goes first, so each error is handled once.
        viewModel.error.removeObservers(this)
        // The fragment itself is the lifecycle owner here, not its view. That is why the call just
        // above clears earlier observers.
        viewModel.error.observe(this, { error: Throwable ->
            handleError(error)
        })
    }

    private fun handleError(error: Throwable) {
        // A ValidationException asks for login and then reloads. An HttpException with code() of
        // 401 restarts at SplashActivity in a cleared task. Every other error shows the error view.
        if (error is ValidationException) {
            // After the connection dialog, the account is reloaded in the mode HomeActivity
            // currently reports.
            showConnectionErrorDialog({
                //Check the account type
                val homeActivity = activity as HomeActivity
                val isSuper =
                    (homeActivity.selectedAccount != HomeActivity.FundType.SIS.value) && (homeActivity.currentAccountType != HomeActivity.FundType.SIS.value)
                if (isSuper) {
                    viewModel.setContributionMode(true)
                    viewModel.loadAccount(getString(R.string.accum))
                } else {
                    viewModel.setContributionMode(false)
                    viewModel.loadAccount(getString(R.string.pension))
                }
            })
        } else if (error is retrofit2.HttpException) {
            if (error.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                //redirect to launch screen
                startActivity(SplashActivity::class) { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            } else {
                showError()
            }
        } else {
            showError()
        }
    }

    private fun observeBalances() {
        // Clears observers from an earlier view first, for the same reason as in observeErrors.
        viewModel.balances.removeObservers(this)
        viewModel.balances.observe(this, { balances ->
            onBalancesChanged(balances)
        })
    }

    private fun onBalancesChanged(balances: List<Balance>?) {
        // A null list is ignored, and the chart keeps what it last showed.
        balances?.let { renderBalances(it) }
    }

    /**
     * Replaces BarChartRenderer's drawing of a data set. Shadows and filled bars are drawn the
     * same way, but the border is a dashed line in the account type's colour.
     */
    private class CustomBarRenderer internal constructor(
        chart: BarDataProvider,
        animator: ChartAnimator,
        viewPortHandler: ViewPortHandler,
        barCount: Int,
        type: String
    ) : BarChartRenderer(chart, animator, viewPortHandler) {

        // Bounds of the shadow drawn behind a bar
        private val barRect = RectF()
        // Account type ("SUPER" or "SIS") that picks the border colour
        private val barType : String
        // Number of amounts on the chart; with 4 the border is kept inside the content area
        private val barCount : Int
        // The Chart Model
        private val chart : BarDataProvider

        /**
         * Called once per data set on every draw, so the border paint is set up again each time.
         */
        override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
            val trans: Transformer = mChart.getTransformer(dataSet.axisDependency)
            //Check the account type
            if (barType == "SUPER") {
                mBarBorderPaint.setColor(ColorTemplate.rgb("#FF86C543"))
            } else {
                mBarBorderPaint.setColor(ColorTemplate.rgb("#733E97"))
            }
            mBarBorderPaint.setStrokeWidth(6.0f)
            mBarBorderPaint.setStyle(Paint.Style.STROKE)
            // Dashes of 10 px with gaps of 10 px, starting at phase 0.
            mBarBorderPaint.setPathEffect(DashPathEffect(floatArrayOf(10.0f, 10.0f), 0f))
            // In this fragment only set2 sets a border width, so only the in-review bars get the
            // dashed border.
            val drawBorder = dataSet.barBorderWidth > 0f
            // initialize the buffer
            val buffer = mBarBuffers[index]

            val phaseX: Float = mAnimator.phaseX
            val phaseY: Float = mAnimator.phaseY
            // renderBalances turns shadows off, so this block is skipped there.
            if (mChart.isDrawBarShadowEnabled) {
                mShadowPaint.setColor(dataSet.barShadowColor)
                val barData = mChart.getBarData()
                val barWidth = barData.barWidth

                // At most ceil(entry count × phaseX) entries are visited, capped at the entry
                // count.
                for (entryIndex in 0 until Math.min(
                    Math.ceil(
                        (dataSet.entryCount * phaseX).toDouble()
                    ).toInt(), dataSet.entryCount
                )) {
                    var x = dataSet.getEntryForIndex(entryIndex).x
                    barRect.left = x - barWidth / 2f
                    barRect.right = x + barWidth / 2f
                    trans.rectValueToPixel(barRect)
                    // Bars left of the viewport are skipped. The loop stops at the first bar
                    // starting past the right edge, because entries run in x order.
                    if (!mViewPortHandler.isInBoundsLeft(barRect.right)) continue
                    if (!mViewPortHandler.isInBoundsRight(barRect.left)) break

                    barRect.top = mViewPortHandler.contentTop()
                    barRect.bottom = mViewPortHandler.contentBottom()

                    c.drawRect(barRect, mShadowPaint)
                }
            }
            // initialize the buffer
            buffer.setPhases(phaseX, phaseY)
            buffer.setDataSet(index)
            buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
            buffer.setBarWidth(mChart.getBarData().barWidth)
            buffer.feed(dataSet)

            // Each bar has four values, left, top, right and bottom, in chart units. This converts
            // them to screen pixels in place.
            trans.pointValuesToPixel(buffer.buffer)

            val isSingleColor = dataSet.colors.size == 1

            if (isSingleColor) {
                mRenderPaint.color = dataSet.color
            }

            var bufferIndex = 0
            // The loop steps by 4 through those values. The return ends drawing for this data set
            // at the first bar past the right edge.
            while (bufferIndex < buffer.size()) {
                if (mViewPortHandler.isInBoundsLeft(buffer.buffer[bufferIndex + 2])) {
                    if (!mViewPortHandler.isInBoundsRight(buffer.buffer[bufferIndex])) return
                    if (!isSingleColor) // Set the color for the currently drawn value
                        // bufferIndex / 4 is the entry index, for example values 8 to 11 belong to
                        // entry 2.
                        mRenderPaint.color = dataSet.getColor(bufferIndex / 4)

                    c.drawRect(buffer.buffer[bufferIndex], buffer.buffer[bufferIndex + 1], buffer.buffer[bufferIndex + 2], buffer.buffer[bufferIndex + 3], mRenderPaint)

                    if (drawBorder) {
                        if (barCount == 4){
                            // Keep the bottom edge of the border inside the chart's content area
                            c.drawRect(buffer.buffer[bufferIndex], buffer.buffer[bufferIndex + 1],buffer.buffer[bufferIndex + 2], if (buffer.buffer[bufferIndex + 3] > chart.contentRect.bottom)
                                chart.contentRect.bottom - (mBarBorderPaint.strokeWidth/2) else
                                buffer.buffer[bufferIndex + 3], mBarBorderPaint)
                        } else {
                            // Draw the border down to the bottom of the chart's content area
                            c.drawRect(buffer.buffer[bufferIndex], buffer.buffer[bufferIndex + 1], buffer.buffer[bufferIndex + 2], chart.contentRect.bottom, mBarBorderPaint)
                        }
                    }
                }
                bufferIndex += 4
            }

        }
        init {
            this.chart = chart
            this.barCount = barCount
            this.barType = type
            // Runs after the base constructor. initBuffers creates one bar buffer per data set
            // currently in the chart.
            initBuffers()
        }

    }

    /**
     * An inner class, so it can call the fragment's getString. The value is truncated to an Int,
     * so 5.9f is labelled 5. The fiscal year shows the current string. getString throws once the
     * fragment is detached, and the catch turns that into an empty label.
     */
    inner class XAxisFormatter : IAxisValueFormatter{
        override fun getFormattedValue(value: Float, axis: AxisBase?): String {
            val xAxisValue = value.toInt()

            return try {
                if (xAxisValue == DateUtils.instance.getFiscalYear()) getString(R.string.current) else xAxisValue.toString()
            }catch (e : Exception) {
                ""
            }
        }
    }
}
