package app.filter

import android.app.DatePickerDialog
import android.app.com.cbus.features.home.HomeActivity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.core.DateUtils.instance as DateUtils
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Filter dialog that holds a from-date, a to-date and a transaction type, and passes them to
 * listener when Apply is tapped.
 */
class FilterFragment : DialogFragment() {
    /**
     * Date text as last shown in the dialog, either passed in as a preset or written after a pick;
     * null means no date was chosen.
     */
    private var fromDate: String? = null
    private var toDate: String? = null
    /**
     * Null both before any selection and when the "All" entry is chosen, so the listener gets null
     * to mean no type filter.
     */
    private var selectedFilter: String? = null
    private var listener: FilterListener? = null
    /**
     * Replaced in onCreateView before any picker can open, so every DatePickerDialog uses the
     * theme for the account type.
     */
    private var dialogTheme = R.style.DialogTheme

    /**
     * Stay 0 until a date is picked in this dialog, even when a preset text is present; the
     * pickers read 0 as "not set".
     */
    private var fromYear: Int = 0
    private var fromMonth: Int = 0
    private var fromDay: Int = 0
    private var toYear: Int = 0
    private var toMonth: Int = 0
    private var toDay: Int = 0

    companion object Factory {
        /**
         * Packs the filter choices and presets into arguments under the keys onCreateView reads
         * back; listener is kept only as a field, not in the bundle.
         */
        fun newInstance(
            filters: List<String>,
            listener: FilterListener?,
            alreadySelectedFromDate: String?,
            alreadySelectedToDate: String?,
            alreadySelectedTransType: String?,
            accountType: String
        ): FilterFragment = FilterFragment().apply {
            arguments = Bundle(1).apply {
                putStringArray("filters", filters.toTypedArray())
                putString("alreadySelectedFromDate", alreadySelectedFromDate)
                putString("alreadySelectedToDate", alreadySelectedToDate)
                putString("alreadySelectedTransType", alreadySelectedTransType)
                putString("accountType", accountType)
            }
            this.listener = listener
        }
    }

    /**
     * Compares case-insensitively, so a preset "debit" selects an entry "Debit"; with no match it
     * returns 0, the "All" entry.
     */
    private fun indexOfItem(spinner: Spinner, item: String?): Int {
        val spinnerCount: Int = spinner.count
        for (i in 0 until spinnerCount) {
            if (spinner.getItemAtPosition(i).toString().equals(item, true)) {
                return i
            }
        }
        return 0
    }

    private fun onFromDateClicked(view: View, clickedView: View) {
        // Once a to-date exists, the from-date picker is capped at it; otherwise the from-date
        // only has to be no later than today.
        if (toDate != null) {
            showCappedFromDatePicker(context,
                DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                    applyFromDateLimited(view, datePicker, year, month, dayOfMonth)
                }, fromYear, fromMonth, fromDay)
        } else {
            showDatePicker(context,
                DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                    applyFromDate(view, datePicker, year, month, dayOfMonth)
                }, fromYear, fromMonth, fromDay)
        }
    }

    private fun applyFromDateLimited(
        view: View,
        datePicker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // Keeps the numeric fields in step with the text so a later to-date pick can use them as
        // its lower bound.
        this.fromYear = year
        this.fromMonth = month
        this.fromDay = dayOfMonth
        view.findViewById<TextView>(R.id.fromDate).text = DateUtils.formatDate(fromYear, fromMonth, fromDay)
        this.fromDate = DateUtils.formatDate(fromYear, fromMonth, fromDay)
    }

    private fun applyFromDate(
        view: View,
        datePicker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // Stores the pick in the fields the next showDatePicker call opens on, then the text that
        // onApplyClicked reports.
        this.fromYear = year
        this.fromMonth = month
        this.fromDay = dayOfMonth
        view.findViewById<TextView>(R.id.fromDate).text = DateUtils.formatDate(fromYear, fromMonth, fromDay)
        this.fromDate = DateUtils.formatDate(fromYear, fromMonth, fromDay)
    }

    private fun onToDateClicked(view: View, clickedView: View) {
        // The picker is bounded below by the current from-date and opens on the last to-date
        // picked.
        showDateRangePicker(context,
            DatePickerDialog.OnDateSetListener { datePicker, year, month, dayOfMonth ->
                applyToDate(view, datePicker, year, month, dayOfMonth)
            }, toYear, toMonth, toDay)
    }

    private fun applyToDate(
        view: View,
        datePicker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // Month is the zero-based DatePicker month and is passed on as is.
        this.toYear = year
        this.toMonth = month
        this.toDay = dayOfMonth
        view.findViewById<TextView>(R.id.toDate).text = DateUtils.formatDate(toYear, toMonth, toDay)
        this.toDate = DateUtils.formatDate(toYear, toMonth, toDay)
    }

    private fun onApplyClicked(view: View) {
        // Dismisses first and then reports; fromDate, toDate and selectedFilter may each be null.
        dismiss()
        listener?.onFilterApplied(
            selectedFilter, fromDate, toDate
        )
    }

    private fun showDatePicker(
        context: Context?,
        listener: DatePickerDialog.OnDateSetListener,
        year: Int,
        month: Int,
        day: Int
    ) {
        // The dialog opens on today and can't go past now, so no future from-date can be chosen.
        val calendar = Calendar.getInstance()
        val datePickerDialog = context?.let {
            DatePickerDialog(
                it,
                dialogTheme,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
        datePickerDialog?.datePicker?.maxDate = System.currentTimeMillis()
        // A field left at 0 means "never picked": with 0, 0, 0 the check fails on year > 0 and the
        // dialog stays on today.
        if (year > 0 && month >= 0 && day > 0) {
            datePickerDialog?.updateDate(year, month, day)
        }
        datePickerDialog?.show()
    }

    private fun showCappedFromDatePicker(
        context: Context?,
        listener: DatePickerDialog.OnDateSetListener,
        year: Int,
        month: Int,
        day: Int
    ) {
        val calendar = Calendar.getInstance()
        // The year, month and day arguments are not read here; the dialog opens on the to-date
        // instead.
        val datePickerDialog = context?.let {
            DatePickerDialog(
                it,
                dialogTheme,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }

        // toDate must be in day/month/year form with slashes, the same form showDateRangePicker
        // parses fromDate with.
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        val parsedToDate = simpleDateFormat.parse(toDate)
        // The already chosen to-date caps the selectable from-date
        val toCalendar =  Calendar.getInstance()
        toCalendar.timeInMillis = 0

        try {
            // Spinners instead of the calendar view for this capped picker only.
            datePickerDialog?.datePicker?.calendarViewShown = false
            datePickerDialog?.datePicker?.spinnersShown = true

            toCalendar.time = parsedToDate

            // The year check guards against toCalendar keeping its zero-millisecond start when the
            // parsed time is not applied.
            if (toCalendar.get(Calendar.YEAR) > 0) {
                datePickerDialog?.updateDate(toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DAY_OF_MONTH))
                // Setting maxDate to the to-date's parsed time stops a from-date later than the
                // to-date being chosen.
                datePickerDialog?.datePicker?.maxDate = parsedToDate.time
            }

            datePickerDialog?.show()
        } catch (e: Exception) {
        }

    }

    private fun showDateRangePicker(
        context: Context?,
        listener: DatePickerDialog.OnDateSetListener,
        year: Int,
        month: Int,
        day: Int
    ) {
        val calendar = Calendar.getInstance()
        val datePickerDialog = context?.let {
            DatePickerDialog(
                it,
                dialogTheme,
                listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
        // The to-date can't be later than now, matching the from-date picker's own upper limit.
        datePickerDialog?.datePicker?.maxDate = System.currentTimeMillis()
        // Starts from the current instant, so the lower bound keeps today's time of day and only
        // its year, month and day are replaced.
        val cal = Calendar.getInstance()
        cal[Calendar.YEAR] = fromYear
        cal[Calendar.MONTH] = fromMonth
        cal[Calendar.DAY_OF_MONTH] = fromDay
        // A preset from-date that was not picked again leaves the numeric fields at 0; its text,
        // in the dd/MM/yyyy form showCappedFromDatePicker also reads, gives the bound then.
        if (fromYear == 0 && fromDate != null) {
            val preset = Calendar.getInstance()
            preset.time = SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(fromDate)
            cal.set(preset.get(Calendar.YEAR), preset.get(Calendar.MONTH), preset.get(Calendar.DAY_OF_MONTH))
        }
        // Dates before the from-date become unselectable, so the chosen range can't run backwards.
        datePickerDialog?.datePicker?.minDate = cal.timeInMillis
        // Same "0 means unset" check as showDatePicker: with no earlier to-date pick the dialog
        // opens on today.
        if (year > 0 && month >= 0 && day > 0) {
            datePickerDialog?.updateDate(year, month, day)
        }
        datePickerDialog?.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_filter, container, false
        )
        // Keys must match those written in newInstance; any of these may be null when arguments
        // are missing.
        val filters = arguments?.getStringArray("filters")
        val alreadySelectedFromDate = arguments?.getString("alreadySelectedFromDate")
        val alreadySelectedToDate = arguments?.getString("alreadySelectedToDate")
        var alreadySelectedTransType = arguments?.getString("alreadySelectedTransType")
        val accountType = arguments?.getString("accountType")

        // The SIS account type gets purple calendar icons and spinner background, and below the
        // purple dialog theme.
        if (accountType == HomeActivity.FundType.SIS.value) {
            view.findViewById<ImageView>(R.id.fromDateIcon).background = ContextCompat.getDrawable(activity!!, R.drawable.ic_calendar_purple)
            view.findViewById<ImageView>(R.id.toDateIcon).background = ContextCompat.getDrawable(activity!!, R.drawable.ic_calendar_purple)
            view.findViewById<Spinner>(R.id.spinner).background = ContextCompat.getDrawable(activity!!, R.drawable.filter_spinner_rounded_sis)
        }

        dialogTheme = if(accountType == HomeActivity.FundType.SIS.value) R.style.DialogThemePurple else R.style.DialogTheme

        // Presets only fill the text and string fields; fromYear and the other numeric fields stay
        // 0, which the range picker handles by parsing fromDate.
        if (alreadySelectedFromDate != null) {
            view.findViewById<TextView>(R.id.fromDate).text = alreadySelectedFromDate
            this.fromDate = alreadySelectedFromDate
        }

        if (alreadySelectedToDate != null) {
            view.findViewById<TextView>(R.id.toDate).text = alreadySelectedToDate
            this.toDate = alreadySelectedToDate
        }

        view.findViewById<View>(R.id.fromDateLayout).setOnClickListener { clickedView ->
            onFromDateClicked(view, clickedView)
        }

        view.findViewById<View>(R.id.toDateLayout).setOnClickListener { clickedView ->
            onToDateClicked(view, clickedView)
        }

        // "All" is always at position 0, ahead of the supplied filters in their given order, which
        // is why indexOfItem falls back to 0.
        val spinnerData: MutableCollection<String> = mutableListOf(
            getString(R.string.all)
        )

        if(filters != null) {
            for (filter in filters) {
                spinnerData.add(filter)
            }
        }

        view.findViewById<Spinner>(R.id.spinner).apply {
            val adapter = ArrayAdapter(
                context,
                android.R.layout.simple_spinner_item, spinnerData.toList()
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            setAdapter(adapter)
            // The listener is attached before setSelection below, so the initial selection also
            // goes through onItemSelected and sets selectedFilter.
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    var selectedItem: String? = parent.getItemAtPosition(position).toString()
                    // Picking "All" clears the preset type and leaves selectedFilter null, so the
                    // callback sees no type filter rather than the label text.
                    if (selectedItem == getString(R.string.all)) {
                        alreadySelectedTransType = null
                        selectedFilter = getString(R.string.all)
                        selectedItem = null
                    }
                    selectedFilter = selectedItem
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }

            // A preset type selects its matching entry; without one, "All" is selected.
            if (alreadySelectedTransType != null) {
                view.findViewById<Spinner>(R.id.spinner).setSelection(
                    indexOfItem(
                        view.findViewById(R.id.spinner),
                        alreadySelectedTransType!!
                    )
                )
            } else {
                view.findViewById<Spinner>(R.id.spinner).setSelection(0)
            }
        }

        // Apply is the only path that reports the choices; dismissing the dialog in any other way
        // sends nothing to listener.
        view.findViewById<View>(R.id.applyBtn).setOnClickListener { view ->
            onApplyClicked(view)
        }

        return view
    }

    override fun onDestroyView() {
        // Adds nothing beyond the base class behaviour.
        super.onDestroyView()
    }
}
