/*
 * Shows, in a WebView with JavaScript enabled, the URL that newInstance puts into the argument
 * bundle, and shows a progress bar while a page loads. A back-press callback registered in
 * onCreate walks back through the WebView's history first and only hands the press to the activity
 * when none is left. That callback uses the webView assigned later in onViewCreated.
 */
package app.invest.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import com.dralevan.MobileBanking.R
import com.dralevan.MobileBanking.evlaRo.activity.home.EvlaRoBaseFragment
import com.dralevan.MobileBanking.evlaRo.usercontrol.loading.progressbar.InvestProgressbar

class GenericWebFragment : EvlaRoBaseFragment() {

    companion object Factory {

        private const val ARG_URL = "ARG_URL"

        /**
         * The URL is read back under the same key in onViewCreated.
         */
        fun newInstance(urlToLoad: String): GenericWebFragment = GenericWebFragment().apply {
            arguments = bundleOf(ARG_URL to urlToLoad)
        }

    }

    lateinit var progressBar: InvestProgressbar
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    // Disabling itself first keeps this callback from catching the re-dispatched
                    // press, so the next handler or default back behaviour runs.
                    isEnabled = false
                    activity?.onBackPressed()
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_invest_generic_web, container, false)
        return view
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(com.ts.sdk.R.id.progressBar)
        webView = view.findViewById(R.id.webView)

        webView.settings.apply {
            javaScriptEnabled = true
        }

        // Setting a WebViewClient keeps link navigation inside this WebView.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress below 100, e.g. 40, shows the bar if it is hidden; exactly 100 hides
                // it.
                when {
                    newProgress < 100 && progressBar.visibility != View.VISIBLE -> {
                        progressBar.visibility = View.VISIBLE
                    }
                    newProgress == 100 -> {
                        progressBar.visibility = View.GONE
                    }
                }
            }
        }

        // Without arguments or a stored URL, nothing is loaded.
        arguments?.run {
            getString(ARG_URL)?.let {
                webView.loadUrl(it)
            }
        }
    }

}
