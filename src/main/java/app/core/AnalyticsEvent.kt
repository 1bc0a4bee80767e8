package app.core

/**
 * A breadcrumb handed to AnalyticsManager.logBreadcrumb: its message and the details the screens
 * add to it.
 */
class AnalyticsEvent(var message: String) {
    var screenName: String? = null
    var action: String? = null
    var description: String? = null
    var elementName: String? = null
    var source: String? = null
    var memberNumber: String? = null
    var tab: String? = null
    var screen: String? = null
    var method: String? = null
    var detail: String? = null
}
