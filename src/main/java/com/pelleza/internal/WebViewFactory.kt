package com.pelleza.internal

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

/** Builds the web view of a link flow and loads the link URL given in [arguments] (see [WebViewController.EXTRA_LINK_URL]). */
internal class WebViewFactory(private val arguments: android.os.Bundle) {

    @SuppressLint("SetJavaScriptEnabled")
    fun create(parentViewGroup: ViewGroup): LinkView {
        val context = parentViewGroup.context
        val webView = WebView(context)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val root = FrameLayout(context)
        root.addView(webView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        arguments.getString(WebViewController.EXTRA_LINK_URL)?.let { webView.loadUrl(it) }
        return LinkView(root, webView)
    }
}
