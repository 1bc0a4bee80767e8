/*
 * Shows a web page in a WebView, with pull-to-refresh, a progress bar, an error view and resizing
 * around the soft keyboard, and, when auth is needed, passes the stored tokens to the page as
 * cookies. onViewCreated reads the url and needAuth arguments and registers the download observer
 * and the layout listener. setupWebView then builds an OkHttp client, the in-app and external URL
 * lists and a WebAuthViewClient, and loadPage makes the first request. The client reports page
 * state, errors and URL decisions back through this fragment and webClientCallback, which log out,
 * open the splash screen, or hand dial, mail and other links to other apps. A PDF download goes
 * from onDownloadStart through a save dialog and onActivityResult to the view model, whose
 * download state later opens the saved file.
 */
package app.webauth

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.AlertDialog
import android.app.com.cbus.features.home.HomeActivity
import android.app.com.cbus.features.login.AccountPreferences
import android.app.com.cbus.features.login.SplashActivity
import android.app.com.cbus.utils.AnalyticsAction
import android.app.com.cbus.utils.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.auth.ui.AuthRepository
import app.base.BaseFragment
import app.core.AnalyticsManager
import app.core.ValidationException
import app.core.WebViewCookieJar
import app.di.AppInjector
import extensions.startActivity
import app.util.transaction
import app.token.TokenStore
import app.ui.DataErrorFragment
import r.WebViewViewModel
import io.trigger.forge8442af9afd9d11e3b6f91231392b77b0.R
import okhttp3.OkHttpClient
import java.net.HttpURLConnection
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * A simple [Fragment] subclass.
 * Use the [WebViewFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
open class WebViewFragment : BaseFragment(), WebAuthViewClient.PageStateListener,
    ViewTreeObserver.OnGlobalLayoutListener,
    DownloadListener, WebAuthViewClient.ErrorListener {
    /**
     * Page to load. It is set from the "arg_url" argument in onViewCreated or through setUrl, and
     * only loadPage reads it.
     */
    private var url: String? = null
    /**
     * Address of the file the WebView asked to download. It is kept from onDownloadStart until
     * onActivityResult hands it to the view model.
     */
    private var downloadUrl: String? = null
    /**
     * Created in setupWebView. If creating it throws, it stays null and loadPage is skipped.
     */
    private var webClient: WebAuthViewClient? = null
    @Inject
    lateinit var authRepository: AuthRepository
    /**
     * Document chosen in the save dialog. The download-state observer opens it and resets it to
     * null, so a state update with no pending document does nothing.
     */
    private var pendingDownloadUri: Uri? = null
    // Removed with the view, so a re-created view leaves no listener of an earlier one behind.
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null
    @Inject
    lateinit var tokenStore: TokenStore
    @Inject
    lateinit var authDataStore: AccountPreferences
    /**
     * Chooses whether the web client gets the stored tokens, user name and a cookie jar, or an
     * empty TokenStore and a blank user name.
     */
    private var needAuth = false

    @Inject
    lateinit var viewModel: WebViewViewModel

    private var phoneNumber: String? = null
    /**
     * Checked with startsWith in onUrlBlocked and stripped with replace to get the bare address.
     */
    private val mailPrefix = "mailto:"
    private val telPrefix = "tel:"

    /**
     * Receives the URL decisions made by WebAuthViewClient. The handlers below either end the
     * session or pass the link to another app.
     */
    private val webClientCallback = object : WebAuthViewClient.UrlListener {
        override fun onPdfRequested(url: String) {
        }

        // With a refresh token, the repository's logout does the work. Without one, the stored
        // user name, methods and tokens are wiped here. WebView cookies are removed in both cases,
        // so the next page load carries no old session.
        private fun clearSession() {
            val refresh = tokenStore.accessToken?.refresh
            if (refresh != null) {
                authRepository.logout(refresh)
            } else {
                authDataStore.authStatus?.let {
                    it.userName = null
                    it.methods.clear()
                    authDataStore.saveAuthStatus(it)
                    authDataStore.clearRefreshToken(); authDataStore.clearIdToken(); authDataStore.clearAccountDetails()
                }
                tokenStore.accessToken = null
            }
            CookieManager.getInstance().removeAllCookies(null)
        }

        // NEW_TASK with CLEAR_TASK leaves the splash screen as the only activity, so Back cannot
        // return to the signed-out page.
        private fun openSplash() {
            this@WebViewFragment.startActivity(SplashActivity::class) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        }

        // The session is cleared before the splash screen opens, so the splash starts with no
        // tokens.
        override fun onLoginRequested(url: String) {
            clearSession()
            openSplash()
        }

        // The title and message are picked by substring. A URL that matches none of the cases
        // keeps the default title with an empty message.
        override fun onExternalUrlRequested(url: String) {
            var title = "Member app"
            var message = ""
            when {
                url.contains("/forgot-password/reset-success") -> {
                    title = "Password reset success"
                    message = "Login with new password to continue"
                }
                url.contains("/manage-account/super/register/welcome") -> {
                    title = "Your registration is nearly complete"
                    message = "We have emailed you an activation link for your online account, " +
                            "where you can make choices and update details online."
                }
                url.contains("REPLACE THIS WITH THE URL CHANGE FROM AEM") -> {
                    title = "Password change success"
                    message = "Login with new password to continue"
                }
            }
            // dialogShown lives in the companion object, so all instances share it. The shown code
            // only ever sets it to true, so after the first dialog, later requests in the same
            // process show no dialog.
            if (!isDialogShown()) {
                setDialogShown(true)
                val alertDialog: AlertDialog = AlertDialog.Builder(activity).create()
                alertDialog.setTitle(title)
                alertDialog.setMessage(message)
                alertDialog.setButton(
                    AlertDialog.BUTTON_POSITIVE,
                    "Ok"
                ) { dialog, _ ->
                    clearSession()
                    dialog.dismiss()
                    openSplash()
                }
                // Touching outside does not close the dialog. Pressing Ok clears the session
                // first, then dismisses the dialog and opens the splash screen.
                alertDialog.setCanceledOnTouchOutside(false)
                alertDialog.show()
            }
        }

        // URLs the web client keeps out of the WebView land here. tel: goes to the dialer, mailto:
        // goes to a mail app, and anything else goes to whichever app handles ACTION_VIEW.
        override fun onUrlBlocked(url: String) {
            when {
                url.startsWith(telPrefix) -> {
                    phoneNumber = url.replace(telPrefix, "")
                    // The full tel: URL is passed on, because dialPhone parses it as the intent
                    // data.
                    dialPhone(url)
                }
                url.startsWith(mailPrefix) -> {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse(url)

                    val uri = Uri.parse(url.replace(mailPrefix, ""))
                    intent.putExtra(Intent.EXTRA_SUBJECT, uri.getQueryParameter("subject"))
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        uri.getQueryParameter("body")
                    )
                    // With more than one mail app, a chooser opens under request code 0. With one
                    // or none, the intent starts directly, and a missing handler is caught.
                    if (queryMailApps(url) > 1) {
                        this@WebViewFragment.startActivityForResult(
                            Intent.createChooser(
                                intent,
                                "Send email using…"
                            ), 0
                        )
                    } else {
                        try {
                            this@WebViewFragment.startActivity(intent)
                        } catch (e: android.content.ActivityNotFoundException) {
                            // No app takes mailto: the page stays as it is.
                        }
                    }
                }
                else -> {
                    // Any other scheme, including http and https, goes to whichever app handles
                    // ACTION_VIEW for it.
                    this@WebViewFragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }

    }

    /**
     * Lets the host activity send Back into the WebView history. Both are no-ops while no view
     * exists.
     */
    fun canGoBack(): Boolean = webView?.canGoBack() ?: false
    fun goBack() {
        webView?.goBack()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadPage() {
        url?.let {
            if (webClient?.isInAppUrl(it)!!) {
                if (isNetworkAvailable(context)) {
                    with(webView!!) {
                        // Cache and history are cleared first, so each load fetches fresh content
                        // and Back cannot return to pages of an earlier load.
                        clearCache(true)
                        clearHistory()
                        // The string from AnalyticsTracker.INSTANCE.adobeUrl is appended after
                        // "?". The map from buildCookies goes with this first request as extra
                        // headers.
                        this.loadUrl(
                            "$it?${AnalyticsTracker.INSTANCE.adobeUrl}",
                            buildCookies()
                        )
                    }
                }
            }
        }
    }

    /**
     * Values set through these setters are replaced in onViewCreated whenever the fragment has
     * arguments.
     */
    protected fun setNeedAuth(needAuth: Boolean) {
        this.needAuth = needAuth
    }

    protected fun setUrl(url: String?) {
        this.url = url
    }

    /**
     * Only shows the progress bar; onPageFinished hides it again.
     */
    override fun refresh() {
        progressBar!!.visibility = View.VISIBLE
    }

    override fun onPageStarted() {
    }

    /**
     * Called by the web client when a page finishes. It ends both the progress bar and the
     * pull-to-refresh indicator.
     */
    override fun onPageFinished() {
        hideProgress()
        stopRefresh()
    }

    /**
     * Every error is first tracked with its message, or an empty one if the throwable has none. A
     * ValidationException shows the offline dialog, whose retry reloads the page. HTTP 401 opens
     * the splash screen as a new task. Any other error swaps the page for the error view.
     */
    override fun onError(error: Throwable) {
        val errorMessage = error.message ?: ""
        AnalyticsManager.instance.trackAction(AnalyticsAction.ErrorMessageAction(errorMessage, AnalyticsManager.instance.currentState!!))
        when (error) {
            is ValidationException -> {
                showOfflineErrorDialog {
                    if (webView != null) {
                        webView!!.reload()
                        progressBar!!.visibility = View.VISIBLE
                    }
                }
            }
            is HttpErrorException -> {
                when (error.statusCode) {
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        // Unlike onLoginRequested, this path opens the splash screen without
                        // clearing the stored session.
                        startActivity(SplashActivity::class) {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    }
                    else -> showErrorFragment()
                }
            }
            is WebResourceErrorException -> {
                showErrorFragment()
            }
            else -> {
                showErrorFragment()
            }
        }
    }

    /**
     * Undoes showErrorFragment. It shows the refresh layout again and removes any child fragment
     * in the error container; with none there, it only restores visibility.
     */
    private fun hideError() {
        swiperefresh!!.visibility = View.VISIBLE
        val errorFragment = childFragmentManager.findFragmentById(R.id.errorContainer)
        errorFragment?.let {
            childFragmentManager.transaction { remove(it) }
        }
    }

    private fun showErrorFragment() {
        // The retry callback removes the error view before reloading, so the page comes back under
        // the progress bar.
        val errorFragment = DataErrorFragment.FACTORY.create({
            hideError()
            webView!!.reload()
            progressBar!!.visibility = View.VISIBLE
        }, null, false)
        // The refresh layout is hidden while the error fragment fills errorContainer. Using
        // replace keeps at most one error fragment there.
        swiperefresh!!.visibility = View.GONE
        childFragmentManager.transaction { replace(R.id.errorContainer, errorFragment) }
    }

    private fun hideProgress() {
        progressBar!!.visibility = View.GONE
    }

    private fun stopRefresh() {
        swiperefresh!!.isRefreshing = false
    }

    /**
     * Expects a full tel: URI. ACTION_DIAL opens the dialer with the number filled in but does not
     * place the call.
     */
    private fun dialPhone(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse(phoneNumber)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 is the request code from openSaveDialog. The chooser in onUrlBlocked uses 0 and is
        // ignored here. The download reuses the session cookies because the save happens outside
        // the WebView.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // A cancelled save dialog gives a resultCode other than RESULT_OK, so nothing is
            // downloaded. A null data URI is also ignored.
            pendingDownloadUri = data?.data
            pendingDownloadUri?.let { viewModel.downloadPdf(context, downloadUrl, it, buildCookieHeader()) }
        }
    }

    /**
     * The system document picker lets the user choose where the PDF is saved. The chosen URI comes
     * back in onActivityResult under request code 101.
     */
    private fun openSaveDialog(name: String) {
        val saveIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"  // Set the MIME type for PDF files
            putExtra(Intent.EXTRA_TITLE, name)  // Pre-fill the file name
        }
        startActivityForResult(saveIntent, 101)
    }

    /**
     * Runs only while the fragment has an activity. The URL is stored before the save dialog
     * opens, because the dialog result arrives later in onActivityResult. userAgent and
     * contentLength are not used for the download.
     */
    override fun onDownloadStart(
        url: String?, userAgent: String?,
        contentDisposition: String?, mimetype: String?, contentLength: Long
    ) {
        this.activity?.let {
            this.downloadUrl = url
            downloadFile(it, userAgent, contentDisposition, mimetype)
        }
    }

    private fun downloadFile(
        context: Context,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?
    ) {
        // The file name comes from the Content-Disposition header, the MIME type or the URL. For
        // example, a URL ending "/statement.pdf" with no header gives "statement.pdf".
        val name = URLUtil.guessFileName(downloadUrl, contentDisposition, mimetype)
        Toast.makeText(context, "Downloading..", Toast.LENGTH_SHORT).show()
        openSaveDialog(name)
    }

    /**
     * Returns false when there is no active network or it is not connected.
     */
    private fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager = context?.applicationContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo?.isConnected ?: false

    }
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val httpClientBuilder = OkHttpClient.Builder()

        if ("production" == "staging" || "production" == "tst") {
            try {
                val trustAllCerts: Array<TrustManager> = arrayOf(TrustAllCertificates())
                val sslContext: SSLContext = SSLContext.getInstance("SSL")
                sslContext.init(null, trustAllCerts, SecureRandom())
                httpClientBuilder.sslSocketFactory(sslContext.socketFactory, trustAllCerts[0] as X509TrustManager)
                httpClientBuilder.hostnameVerifier { _, _ -> true }

            } catch (e: Exception) {
                Log.e(WebViewFragment::class.java.simpleName, e.message!!)
            }
        }
        // The client follows redirects, retries on connection failure, uses no HTTP cache and has
        // 60-second connect, write and read timeouts. It is then handed to the web client.
        httpClientBuilder.followRedirects(true)
        httpClientBuilder.followSslRedirects(true)
        httpClientBuilder.retryOnConnectionFailure(true)
        httpClientBuilder.cache(null)
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
        httpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
        // With needAuth, a WebViewCookieJar built from the token store and the stored user name is
        // attached to the client.
        if (needAuth) {
            httpClientBuilder.cookieJar(WebViewCookieJar(tokenStore, authDataStore.authStatus?.userName))
        }

        val okHttpClient: OkHttpClient = httpClientBuilder.build()
        // Pages passed to the web client as in-app. loadPage checks the start URL against the
        // client through isInAppUrl.
        val inAppUrls = mutableListOf(
            "https://www.fund.example/",
            "https://www.fund.example/",
            "https://www.fund.example/manage-account/super/login/forgot-password.mobile",
            "https://www.fund.example/manage-account/super/register.mobile",
            "https://www.fund.example/portals/super-account/profile/personal-details.mobile",
            "https://www.fund.example/portals/super-account/add-to-my-super.mobile",
            "https://www.fund.example/portals/super-account/consolidate-my-super.mobile",
            "https://www.fund.example/portals/super-account/profile/change-password.mobile",
            "https://www.fund.example/portals/super-account/contact-us.mobile",
            "https://www.fund.example/terms/website-terms-and-conditions",
            "https://www.fund.example/support/faqs",
            "https://www.fund.example/portals/income-stream/income-details.mobile",
            "https://www.fund.example/about-us/privacy-statement",
            "https://www.fund.example/manage-account/super/login/find-my-member-number",
            "https://hub.fund.example/api/v1/security/ssoLogin"
        )
        // If the host HomeActivity reports isSisAccount, the balance, investment, statements and
        // beneficiaries pages come from income-stream. Every other case, including a host that is
        // not HomeActivity, gets the super-account versions.
        if (activity is HomeActivity && (activity as HomeActivity).isSisAccount()) {
            inAppUrls.add("https://www.fund.example/portals/income-stream/balance-quote.mobile")
            inAppUrls.add("https://www.fund.example/portals/income-stream/investment-choices.mobile")
            inAppUrls.add("https://www.fund.example/portals/income-stream/statements.mobile")
            inAppUrls.add("https://www.fund.example/portals/income-stream/beneficiaries-of-income-stream.mobile")
        } else {
            inAppUrls.add("https://www.fund.example/portals/super-account/balance-quote.mobile")
            inAppUrls.add("https://www.fund.example/portals/super-account/investment-choices.mobile")
            inAppUrls.add("https://www.fund.example/portals/super-account/statements.mobile")
            inAppUrls.add("https://www.fund.example/portals/super-account/beneficiaries-of-my-super.mobile")
        }

        // Passed to the web client as the list of external browser URLs.
        val externalBrowserUrls = listOf(
            "https://www.fund.example/content/fund/super/my-investment-options.html",
            "https://www.bpay.com.au"
        )

        webView!!.apply {
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            // JavaScript and DOM storage are on, file access and geolocation are off, and the
            // cache is cleared before the first load.
            settings.javaScriptEnabled = true
            settings.allowFileAccess = false
            settings.setGeolocationEnabled(false)
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            clearCache(true)

            // Pull-to-refresh is only enabled while the page is scrolled to the top
            scrollListener = ViewTreeObserver.OnScrollChangedListener {
                val layout = swiperefresh
                if (layout != null) {
                    val currentWebView = webView
                    layout.isEnabled = currentWebView != null && currentWebView.scrollY == 0
                }
            }
            viewTreeObserver?.addOnScrollChangedListener(scrollListener)

            // Register the DownloadListener
            setDownloadListener(this@WebViewFragment)
        }
        try {
            // With needAuth, the `!!` requires a stored user name. The NullPointerException catch
            // below also covers the `!!` uses in loadPage, so any of them leaves the page
            // unloaded.
            webClient = if (needAuth) {
                WebAuthViewClient.factory.create(
                    tokenStore,
                    authDataStore.authStatus?.userName!!,
                    okHttpClient,
                    inAppUrls,
                    externalBrowserUrls,
                    webClientCallback,
                    this,
                    this
                )
            } else {
                WebAuthViewClient.factory.create(
                    TokenStore(),
                    "",
                    okHttpClient,
                    inAppUrls,
                    externalBrowserUrls,
                    webClientCallback,
                    this,
                    this
                )
            }
            webView!!.webViewClient = webClient!!
            loadPage()
        } catch (e: NullPointerException) {
        }
        // Pull-to-refresh hides its own spinner at once and shows the progress bar instead.
        // stopLoading cancels any load in progress before the reload.
        swiperefresh!!.setOnRefreshListener {
            swiperefresh!!.isRefreshing = false
            hideError()
            webView!!.stopLoading()
            webView!!.reload()
            progressBar!!.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the extra headers for the first loadUrl as a map with one "Cookie" key, skipping null
     * or empty values. With no values at all, the map is empty and no Cookie header is sent.
     */
    private fun buildCookies(): Map<String, String> {
        val cookies = mutableMapOf<String, String>()


        tokenStore.accessToken?.token?.let {
            if (it.isNotEmpty()) {
                val cookie = "access_token=${tokenStore.accessToken?.token}; path=/"
                // Example: with only token "a" and id "b", the header is "access_token=a; path=/;
                // id_token=b; path=/".
                cookies["Cookie"] = cookies["Cookie"]?.let { "$it; $cookie" } ?: cookie
                // The same cookie is also stored in CookieManager for the site root, so the
                // WebView's own later requests can send it too.
                CookieManager.getInstance().setCookie("https://www.fund.example/", cookie)
            }
        }

        tokenStore.accessToken?.id?.let {
            if (it.isNotEmpty()) {
                val cookie = "id_token=${tokenStore.accessToken?.id}; path=/"
                CookieManager.getInstance().setCookie("https://www.fund.example/", cookie)
                cookies["Cookie"] = cookies["Cookie"]?.let { "$it; $cookie" } ?: cookie
            }
        }


        // Each branch adds its value to the single "Cookie" entry, joined with "; ", in the order
        // access, id, member, type selector. The
        // CookieManager store receives access_token, id_token and type_selector separately, but
        // member_id only goes into the header.
        authDataStore.authStatus?.userName?.let {
            if (it.isNotEmpty()) {
                val cookie = "member_id=${authDataStore.authStatus?.userName}; path=/"
                cookies["Cookie"] = cookies["Cookie"]?.let { "$it; $cookie" } ?: cookie
            }
        }
        // accountLabelType is read as a non-null string here, so only its emptiness is checked.
        authDataStore.accountLabelType.let {
            if (it.isNotEmpty()) {
                val cookie = "type_selector=$it; path=/"
                cookies["Cookie"] = cookies["Cookie"]?.let { "$it; $cookie" } ?: cookie
                CookieManager.getInstance().setCookie("https://www.fund.example/", cookie)
            }
        }

        return cookies
    }

    /**
     * Builds the Cookie header for the PDF download: type_selector, access_token and id_token,
     * each followed by ";" with no space and no path, and no member_id. For type "T", token "a"
     * and id "b" the result is "type_selector=T;access_token=a;id_token=b;". It is empty when none
     * is set.
     */
    private fun buildCookieHeader(): String {
        val sb = StringBuilder()
        authDataStore.accountLabelType.let {
            if (it.isNotEmpty()) {
                sb.append("type_selector=$it;")
            }
        }
        tokenStore.accessToken?.token?.let {
            if (it.isNotEmpty()) {
                sb.append("access_token=${tokenStore.accessToken?.token};")
            }
        }
        tokenStore.accessToken?.id?.let {
            if (it.isNotEmpty()) {
                sb.append("id_token=${tokenStore.accessToken?.id};")
            }
        }

        return sb.toString()
    }

    /**
     * Called on each layout pass of frameLayout. It compares the visible window frame with the
     * root view height to tell whether the soft keyboard is showing.
     */
    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        val layout = frameLayout

        if (layout != null) {
            layout.getWindowVisibleDisplayFrame(visibleFrame)


            val screenHeight = layout.rootView.height


            // Example: root height 2000 px and visible bottom 1400 give 600. That exceeds 15 %
            // (300), so the web view gets height 1400. A bottom of 1900 gives 100, and the web
            // view fills its parent again.
            val keypadHeight = screenHeight - visibleFrame.bottom


            // Shrink the web view while the soft keyboard covers part of the screen
            if (keypadHeight > screenHeight * 0.15) {
                webView!!.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    screenHeight - keypadHeight
                )
            } else {
                webView!!.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    /**
     * Counts activities that accept ACTION_SENDTO for this mailto URI. Returns 0 when the fragment
     * has no activity.
     */
    private fun queryMailApps(mailToUri: String): Int {
        val mailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(mailToUri)
        }
        val packageManager = activity?.packageManager
        val activities = packageManager?.queryIntentActivities(mailIntent, 0)
        return activities?.size ?: 0
    }

    /**
     * Each getter looks the view up on every access. It returns null before onCreateView and after
     * the view is destroyed, and the `!!` uses elsewhere then throw.
     */
    private val swiperefresh: SwipeRefreshLayout? get() = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)

    private val progressBar: ProgressBar? get() = view?.findViewById<ProgressBar>(R.id.loader)

    private val frameLayout: FrameLayout? get() = view?.findViewById<FrameLayout>(R.id.frame_layout)

    private val webView: WebView? get() = view?.findViewById<WebView>(R.id.web_view)

    companion object {
        // One flag for the whole process, not one per fragment; see onExternalUrlRequested.
        private var dialogShown = false

        // The argument keys "arg_url" and "needAuth" must match those read in onViewCreated.
        fun newInstance(url: String, needAuth: Boolean): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString("arg_url", url)
            args.putBoolean("needAuth", needAuth)
            fragment.arguments = args
            return fragment
        }

        fun setDialogShown(shown: Boolean) {
            dialogShown = shown
        }

        fun isDialogShown(): Boolean {
            return dialogShown
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "arg_url" leaves url null, so loadPage does nothing. A missing "needAuth"
        // reads as false.
        arguments?.let {
            url = it.getString("arg_url")
            needAuth = it.getBoolean("needAuth")
        }
        // The observer of an earlier view goes first, so one observer follows the download.
        viewModel.getDownloadState().removeObservers(this)
        viewModel.getDownloadState().observe(
            this
        ) {
            val uri = pendingDownloadUri
            if (uri != null) {
                // Any exception from opening the PDF, such as no app able to view it, is dropped.
                // The pending URI is cleared either way, so the next state update does nothing.
                try {
                    Toast.makeText(context, "Download complete", Toast.LENGTH_SHORT).show()
                    openPdf(uri)
                } catch (e: Exception) {
                } finally {
                    pendingDownloadUri = null
                }
            }
        }

        // The layout listener is added before setupWebView. It and the scroll listener are removed
        // again in onDestroyView.
        frameLayout!!.viewTreeObserver.addOnGlobalLayoutListener(this)
        setupWebView()
    }

    override fun onDestroy() {
        frameLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        super.onDestroy()
    }

    /**
     * Clears the web client's page and error listeners and removes the layout and scroll listeners
     * before the view is torn down.
     */
    override fun onDestroyView() {
        webClient?.setPageListener(null)
        webClient?.setErrorListener(null)
        frameLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        webView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        webView?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        super.onDestroyView()
    }

    override fun injectComponent(injector: AppInjector) {
        injector.inject(this)
    }

    class TrustAllCertificates : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    /**
     * FLAG_GRANT_READ_URI_PERMISSION lets the PDF viewer read the document URI returned by the
     * save dialog.
     */
    fun openPdf(fileUri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri, "application/pdf")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(intent)
    }
}
