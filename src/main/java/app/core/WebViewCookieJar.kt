/*
 * Connects OkHttp cookie handling to the WebView cookie store. Cookies from each response are
 * written into the shared CookieManager under the response URL. For a request, cookies are sent
 * only when the CookieManager already holds some for that URL. Even then, the stored cookies are
 * not sent; the request gets access and id token cookies from the token store plus a member id
 * cookie.
 */
package app.core

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import app.token.TokenStore

class WebViewCookieJar(
    private var tokenStore: TokenStore?,
    private var memberId: String?
) : CookieJar {
    private val cookieManager: CookieManager = CookieManager.getInstance()

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val urlString = url.toString()
        val cookiesString = cookieManager.getCookie(urlString)
        return if (cookiesString != null && cookiesString.isNotEmpty()) {
            // The stored cookies only size the list; the cookies returned are built below
            val cookieHeaders =
                cookiesString.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val cookies: MutableList<Cookie> = ArrayList(cookieHeaders.size)
            // A token cookie is added only when the store, the token and a non-empty value are all
            // present.
            if (tokenStore?.getAccessToken()?.token?.isNotEmpty() == true) {
                cookies.add(Cookie.parse(url, "access_token=${tokenStore?.getAccessToken()?.token}; path=/")!!)
            }
            if (tokenStore?.getAccessToken()?.id?.isNotEmpty() == true) {
                cookies.add(Cookie.parse(url, "id_token=${tokenStore?.getAccessToken()?.id}; path=/")!!)
            }
            // Added even when memberId is null, which yields the value "member_id=null".
            cookies.add(Cookie.parse(url, "member_id=$memberId; path=/")!!)
            cookies
        } else emptyList()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val urlString = url.toString()
        for (cookie in cookies) {
            // Each cookie's string form carries its attributes, so the WebView keeps them.
            cookieManager.setCookie(urlString, cookie.toString())
        }
    }
}
