package com.brabelia.mobilesdk.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import app.device2.WeakReferenceDelegate

/**
 * @exclude
 * WebChromeClient that forwards progress callbacks to the listener
 *
 * @see OnChromeClientListener
 */
class WrappedWebChromeClient(listener: OnChromeClientListener) : WebChromeClient() {
    /**
     * Holding the listener weakly keeps this client, which the WebView owns, from keeping the
     * fragment alive. Callbacks stop once the listener is collected.
     */
    private val listener: OnChromeClientListener? by WeakReferenceDelegate(listener)

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // This may be null after the listener is collected, in which case progress is silently
        // dropped.
        listener?.onProgressChanged(view, newProgress)
    }

    /**
     * @exclude
     * Listener to listen to webview callbacks events
     */
    interface OnChromeClientListener {
        fun onProgressChanged(view: WebView?, newProgress: Int)
    }
}
