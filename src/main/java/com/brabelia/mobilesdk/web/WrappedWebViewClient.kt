/*
 * Passes WebView client callbacks on to a listener interface: errors, navigations, history
 * updates, resource loads and finished pages each become the matching listener call, after the
 * base class call where there is one. Both forms of shouldOverrideUrlLoading reduce to one
 * listener method that takes the URL as text.
 */
package com.brabelia.mobilesdk.web

import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewClientCompat

import app.device2.WeakReferenceDelegate

import instrumentation.ViewHelper

class WrappedWebViewClient(listener: OnWebViewListener) : WebViewClientCompat() {

    /**
     * Read through the delegate on each use and may come back null; then callbacks reach only the
     * base class, and navigations are reported as handled.
     */
    private val listener by WeakReferenceDelegate(listener)

    interface OnWebViewListener {
        fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean
        fun onLoadResource(url: String?)
        fun onError(request: WebResourceRequest?, error: WebResourceErrorCompat?)
        fun onPageFinished(url: String?)
        fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceErrorCompat) {
        listener?.onError(request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return listener?.onShouldOverrideUrlLoading(view, url) ?: true
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The request form turns its Uri into text, so both overloads hand the listener the same
        // kind of value.
        return listener?.onShouldOverrideUrlLoading(view, request.url.toString()) ?: true
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        listener?.doUpdateVisitedHistory(view, url, isReload)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        ViewHelper.onPageFinished(this, view, url)
        super.onPageFinished(view, url)
        listener?.onPageFinished(url)
    }
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
        listener?.onLoadResource(url)
    }
}
