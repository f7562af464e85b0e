/*
 * Shows a maintenance page in a WebView. onCreate inflates the layout, turns on JavaScript,
 * overview mode, wide viewport and built-in zoom, and loads the URL passed in the "SplashURL"
 * intent extra. It then records a Login page state tagged as a USER_ERROR with "SiteMaintenance".
 */
package com.dralevan.MobileBanking.authentication

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import analytics.AnalyticsEvent

import app.account.support.Logger

import app.tracking2.AnalyticsTracker

import com.dralevan.MobileBanking.R

class SiteMaintenanceActivity : Activity() {
    companion object {
        private val TAG = SiteMaintenanceActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d(TAG, "onCreate()")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.site_maintenance_layout)

        // Any exception from WebView lookup, setup or loading is logged and swallowed, so the
        // activity still shows and the analytics call below still runs.
        try {
            val webView = findViewById<WebView>(R.id.ally_web_browser_web_view)
            webView.settings.javaScriptEnabled = true
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
            webView.isScrollbarFadingEnabled = false
            webView.settings.builtInZoomControls = true

            val url = intent.getStringExtra("SplashURL")

            // Without the extra, nothing is loaded and the WebView stays blank.
            if (url != null)
                webView.loadUrl(url)
        } catch (ex: Exception) {
            Logger.e(TAG, ex)
        }

        //Analytics
        AnalyticsTracker.getInstance().trackPageState("Login", "Login", "AuthenticatePassword",
                AnalyticsTracker.getInstance().buildParams(AnalyticsEvent.USER_ERROR, "SiteMaintenance"));
    }
}
