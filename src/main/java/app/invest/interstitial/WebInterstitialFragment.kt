/*
 * Loads an investment account web page in a WebView with a progress bar, and returns control to
 * the host activity once navigation reaches an overview page. onViewCreated sets the title, wires
 * the progress handling and the URL-intercepting client, then loads one of two addresses chosen by
 * EnvironmentSettings.isProd(). When a requested URL contains "overview", the client cancels that
 * load and calls launchNextActivity on the host InvestInterstitialActivity.
 */
package app.invest.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.tracking2.AnalyticsTracker
import com.dralevan.design.ui.base.BaseFragment
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.interstitial.InvestInterstitialActivity
import com.dralevan.MobileBanking.managers.EnvironmentSettings

class WebInterstitialFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated before the chrome client is attached, because onProgressChanged
     * reads it.
     */
    lateinit var progressBar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invest_interstitial_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.title = getString(R.string.invest_interstitial_webview_title)

        progressBar = view.findViewById(R.id.progressBar)
        progressBar.visibility = View.VISIBLE

        val webView = view.findViewById<WebView>(R.id.wv_interstitial)
        webView.webViewClient = InterstitialWebViewClient()

        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
            // Shows the bar again if a new load starts after one has finished, then updates its
            // value and hides it at 100. For example, 40 shows the bar at 40, and 100 hides it.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress < 100 && progressBar.visibility != View.VISIBLE) {
                    progressBar.visibility = View.VISIBLE
                }
                progressBar.progress = newProgress

                if (newProgress == 100) {
                    progressBar.visibility = View.GONE
                }
            }
        }

        val url = if (EnvironmentSettings.isProd()) {
            "https://live.invest.bank.example/accounts"
        } else {
            "https://secure-qa1.bank.example/"
        }
        webView.loadUrl(url)

        AnalyticsTracker.getInstance().trackState("Action Required", "Web View", "")
    }

    private inner class InterstitialWebViewClient : WebViewClient() {

        /**
         * Newer API levels call this overload with a request, and older ones call the String
         * overload below. Both route to handleOverviewUrl.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request gives the string "null", which lacks the keyword, so the load
            // proceeds.
            return handleOverviewUrl(request?.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean = handleOverviewUrl(url)

        /**
         * Returning true stops the WebView from loading the URL, and false lets it load normally.
         * The match is a plain substring test anywhere in the URL.
         */
        private fun handleOverviewUrl(url: String?): Boolean {
            if (url?.contains("overview") == true) {
                // Refers to the fragment's activity through the inner class. With another host
                // type nothing launches, but the load is still cancelled.
                val activity = (activity as? InvestInterstitialActivity)
                activity?.launchNextActivity()
                return true
            }

            return false
        }
    }

    companion object Factory {
        fun newInstance(): WebInterstitialFragment {
            return WebInterstitialFragment()
        }
    }
}
