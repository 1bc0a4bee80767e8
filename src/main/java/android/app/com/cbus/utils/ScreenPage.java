/*
 * Lists the screens analytics reports on; AnalyticsTracker maps each one to page names and
 * categories.
 */
package android.app.com.cbus.utils;

public enum ScreenPage {
    Login,
    LoginRetry,
    AppLockout,
    Home,
    Transactions,
    Investments,
    Insurance,
    More,
    SecuritySettings,
    Help,
    SwitchAccount
}
