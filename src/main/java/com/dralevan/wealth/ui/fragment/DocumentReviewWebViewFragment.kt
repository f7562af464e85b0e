/*
 * Shows the page at the navigation-argument URL in a WebView and writes the injected jwtToken into
 * that page's sessionStorage once the page is on the same origin as that URL. Requests for two
 * known paths are turned into native navigation through the activity-scoped
 * WealthNavigationViewModel, and the page itself still loads. Pull-to-refresh calls loadUrl again.
 * onViewCreated sets things up in a fixed order: it resets the injection flag, installs the
 * WebViewClient, and only then loads the page, so the client is in place before the first resource
 * event.
 */
package com.dralevan.wealth.ui.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.account.support.Logger
import app.assets.clearFocus
import app.assets.mainHandler
import app.binding2.WebViewOnlyBinding
import app.networth3.WealthNavigationViewModel
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.design.ui.base.viewBinding
import com.dralevan.wealth.R
import com.dralevan.wealth.ui.delegates.clearHeader
import com.dralevan.wealth.ui.delegates.setActionBarTitle
import com.dralevan.wealth.ui.delegates.setOnRefreshListener
import com.dralevan.wealth.ui.delegates.stopRefreshing
import com.dralevan.wealth.ui.delegates.wealthDelegate
import javax.inject.Inject
import javax.inject.Named
import ui.document.DocumentReviewWebViewFragmentArgs

class DocumentReviewWebViewFragment @Inject constructor(
    @Named("jwtToken")
    private val jwtToken: String
) : BaseFragment(R.layout.fragment_webview_simple) {

    /**
     * args.allyExtraWebUrl is both the URL that is loaded and the origin reference that
     * isRequestedOrigin compares against.
     */
    private val args by navArgs<DocumentReviewWebViewFragmentArgs>()
    /**
     * Scoped to the activity, so the navigation calls reach the host's shared instance rather than
     * one owned by this fragment.
     */
    private val viewModel: WealthNavigationViewModel by activityViewModels()
    private val viewBinding by viewBinding(WebViewOnlyBinding::bind)

    /**
     * Set once the token has been written, so it is written at most once per created view,
     * including across refreshes.
     */
    private var tokenInjected = false

    /**
     * Serves both as the first load and as the refresh callback, so it stops the refresh indicator
     * first. It leaves tokenInjected as it is, so a refresh does not write the token again.
     */
    private fun loadUrl() {
        wealthDelegate.stopRefreshing()
        val url = args.allyExtraWebUrl
        Logger.e(TAG, "Wealth Web URL=$url")
        viewBinding.webView.loadUrl(url)
    }

    private fun isRequestedOrigin(pageUrl: String?): Boolean {
        if (pageUrl == null) return false
        val page = Uri.parse(pageUrl)
        val requested = Uri.parse(args.allyExtraWebUrl)
        return requested.host != null &&
            page.scheme.equals(requested.scheme, ignoreCase = true) &&
            page.host.equals(requested.host, ignoreCase = true) &&
            page.port == requested.port
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            useWideViewPort = true
            loadWithOverviewMode = true
        }

        webView.webViewClient = object : WebViewClient() {

            // Fires for every subresource, so the check repeats until the token is written. The
            // result arrives asynchronously, and a string "null" means sessionStorage is
            // unavailable. That is why the flag and the origin are checked again inside the
            // callback: the page may have navigated in between.
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                // Puts the token into the page's session storage once it is available
                if (!tokenInjected && isRequestedOrigin(webView.url)) {
                    webView.evaluateJavascript("sessionStorage") {
                        Logger.e(TAG, "sessionStorage: $it")
                        if ("null" != it && !tokenInjected && isRequestedOrigin(webView.url)) {
                            webView.evaluateJavascript("sessionStorage.setItem('jwtToken','${jwtToken}');", null)
                            tokenInjected = true
                        }
                    }

                }
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Returning null lets the WebView fetch the request as normal while the app also
                // navigates. The navigation is posted to the main handler because this callback
                // runs off the main thread.
                return when (request?.url?.path) {
                    "/ext-wealth/wealth-overview" -> {
                        mainHandler.post { viewModel.openWealthOverview() }
                        null
                    }
                    "/accounts" -> {
                        mainHandler.post { viewModel.openInvestHome() }
                        null
                    }
                    else -> super.shouldInterceptRequest(view, request)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearFocus()
        wealthDelegate.apply {
            setActionBarTitle("")
            clearHeader()
            setOnRefreshListener(this@DocumentReviewWebViewFragment::loadUrl)
        }
        // The fragment instance can outlive its view, for example on the back stack, so each new
        // WebView must get the token again.
        tokenInjected = false
        setupWebView(viewBinding.webView)
        loadUrl()
    }

    companion object {
        val TAG: String? = DocumentReviewWebViewFragment::class.simpleName
    }
}
