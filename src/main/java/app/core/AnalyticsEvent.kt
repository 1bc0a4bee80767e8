package app.core

/**
 * A breadcrumb for AnalyticsManager.logBreadcrumb: a message and the fields the screens fill in
 * (where it happened and what the member did).
 */
class AnalyticsEvent(val message: String) {
    var elementName: String? = null
    var screenName: String? = null
    var source: String? = null
    var action: String? = null
    var memberNumber: String? = null
    var description: String? = null
    var tab: String? = null
    var screen: String? = null
    var method: String? = null
    var detail: String? = null
}
