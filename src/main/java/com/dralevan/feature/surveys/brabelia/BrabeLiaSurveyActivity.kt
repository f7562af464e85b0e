/*
 * Shows a survey web page in a WebView, sending the given token as an Authorization header on the
 * first load. createIntent packs the url and token; onCreate reads them back, first from saved
 * state and otherwise from the intent extras. It then starts safe browsing if the WebView supports
 * it and configures the page in the callback. The page client toggles a progress view and closes
 * the activity on certain links. onSaveInstanceState writes url and token back so a recreated
 * activity finds them again.
 */
package com.dralevan.feature.surveys.brabelia

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.webkit.WebViewClientCompat
import com.dralevan.feature.surveys.R
import app.assets.NavigationHelper
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import androidx.core.os.bundleOf

class BrabeLiaSurveyActivity : AppCompatActivity() {

    /**
     * Must be set in onCreate before configureWebView or onSaveInstanceState reads them, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var url: String
    private lateinit var token: String

    companion object {
        private const val KEY_URL = "key_url"
        private const val KEY_TOKEN = "key_token"

        /**
         * The extras use the same keys that onCreate reads, so url and token are found there on
         * first launch.
         */
        fun createIntent(fromActivityContext: Context,url: String,token: String):Intent{
            return Intent(fromActivityContext,BrabeLiaSurveyActivity::class.java).apply {
                putExtras(bundleOf(KEY_URL to url, KEY_TOKEN to token))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_survey)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val progressBarView = findViewById<View>(R.id.progress_bar_view)
        progressBarView.visibility = View.VISIBLE
        setSupportActionBar(toolbar)
        title = getString(R.string.mobile_satisfaction)
        NavigationHelper.enableHomeAsUp(this)
        // Saved state wins over the intent; a missing key throws IllegalArgumentException and
        // creation fails.
        savedInstanceState?.let { bundle ->
            url = bundle.getString(KEY_URL) ?: throw IllegalArgumentException("KEY_URL not found")
            token = bundle.getString(KEY_TOKEN) ?: throw IllegalArgumentException("KEY_TOKEN not found")
        } ?: run {
            // requireNotNull throws IllegalArgumentException when the intent carries no extras at
            // all.
            with(requireNotNull(intent.extras)) {
                url = getString(KEY_URL) ?: throw IllegalArgumentException("KEY_URL not found")
                token = getString(KEY_TOKEN) ?: throw IllegalArgumentException("KEY_TOKEN not found")
            }
        }
        // Check if safe browsing is enabled
        if (WebViewFeature.isFeatureSupported("START_SAFE_BROWSING")) {
            // Check if safe browsing in webview is available
            WebViewCompat.startSafeBrowsing(applicationContext) {
                // Runs only if the feature is supported; if not, the activity closes.
                configureWebView(this, progressBarView, it)
            }
        } else {
            // With false, configureWebView finishes the activity, so no page is loaded on such
            // devices.
            configureWebView(this, progressBarView, false)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(
        activity: AppCompatActivity,
        progressView: View,
        canSafeBrowse: Boolean
    ) {
        // If web view can safe browse
        if (canSafeBrowse) {
            val webView = activity.findViewById<WebView>(R.id.webview)
            // Turned off for every WebView in the app process, not only this one.
            WebView.setWebContentsDebuggingEnabled(false)
            // Handle pre lifecycle of webview
            webView.webViewClient = object : WebViewClientCompat() {
                // Kept per client, so a new client after recreation shows the progress view again
                // once.
                private var firstStart = true
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Runs after every page, redirects included, so the progress view stays hidden
                    // once the first page is done.
                    progressView.visibility = View.GONE
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(
                        view,
                        url,
                        favicon
                    )
                    if (firstStart) {
                        progressView.visibility = View.VISIBLE
                        // Only set the first start variable to false because the page start occurs on each redirect
                        firstStart = false
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    // Matches the text anywhere in the full URL, query included; returning false
                    // after finish lets the WebView go on loading it while the activity closes.
                    return if (request.url.toString().contains("endofsurvey")) {
                        activity.finish()
                        false
                    } else if (request.url.toString().contains("www.bank.example")) {
                        activity.finish()
                        false
                    } else {
                        // Any other link gets the default handling of WebViewClientCompat.
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
            webView.settings.javaScriptEnabled = true
            // The header map applies to this request only, so later links the page opens are
            // loaded without it.
            webView.loadUrl(url, mapOf("Authorization" to token))
        }
        // Close the activity if safe browsing cannot be done
        else {
            activity.finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar Up arrow behaves like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Stores the url and token in the bundle so they survive activity recreation
     * */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_URL, url)
        outState.putString(KEY_TOKEN, token)
    }


}
