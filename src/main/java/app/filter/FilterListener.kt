package app.filter

/** Receives the filter chosen in FilterFragment; a null value means no filter on that field. */
interface FilterListener {
    fun onFilterApplied(type: String?, fromDate: String?, toDate: String?)
}
