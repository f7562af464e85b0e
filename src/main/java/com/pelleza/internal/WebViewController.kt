package com.pelleza.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.pelleza.link.result.LinkError
import com.pelleza.link.result.LinkExit
import com.pelleza.link.result.LinkExitMetadata
import com.pelleza.link.result.LinkResultHandler

/**
 * Runs a link flow in a web view: the web view loads the link URL the app handed in; pages of other apps (a bank's
 * app, a mail link) open outside; and the link page's final redirect to the redirect URI ends the flow, with a public
 * token (success) or without one (exit).
 */
internal class WebViewController : LinkController {

    /** What the link activity does for the controller. */
    interface Listener {
        /** Opens [uri] in another app. */
        fun openExternalUrl(uri: Uri)

        /** Ends the link flow with [resultCode] and [data] for the app that opened it. */
        fun finishWithResult(resultCode: Int, data: Parcelable?)
    }

    /** The link arguments of the intent that started the activity; set on [attach]. */
    var arguments: Bundle? = null
        private set

    private var listener: Listener? = null

    // Read from the subprocess dispatcher by pause and resume.
    @Volatile
    private var webView: WebView? = null

    override fun attach(activity: BaseLinkActivity, intent: Intent) {
        arguments = intent.extras ?: Bundle()
        listener = activity as? Listener
    }

    override fun onViewCreated(view: LinkView) {
        if (arguments?.getString(EXTRA_LINK_URL) == null) {
            finish(RESULT_LINK_EXIT, LinkExit(LinkError.fromException(IllegalStateException("No link URL was given"))))
            return
        }
        webView = view.webView
        // Set in the same main-thread call as the factory's loadUrl, so it sees the first navigation.
        view.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                handleUrl(request.url)
        }
    }

    override fun onRedirect(uri: Uri) {
        if (!handleUrl(uri)) {
            webView?.loadUrl(uri.toString())
        }
    }

    /** Runs off the main thread: the web view resumes on its own thread. */
    fun resume() {
        webView?.let { it.post { it.onResume() } }
    }

    /** Runs off the main thread: the web view pauses on its own thread. */
    fun pause() {
        webView?.let { it.post { it.onPause() } }
    }

    override fun detach() {
        val view = webView
        webView = null
        listener = null
        view?.destroy()
    }

    /** Returns true when [uri] is handled here rather than loaded in the web view. */
    private fun handleUrl(uri: Uri): Boolean {
        val redirectUri = arguments?.getString(EXTRA_REDIRECT_URI)?.let { Uri.parse(it) }
        if (redirectUri != null && uri.scheme == redirectUri.scheme && uri.authority == redirectUri.authority &&
            uri.path.orEmpty() == redirectUri.path.orEmpty()) {
            finishWithRedirect(uri)
            return true
        }
        if (uri.scheme == "http" || uri.scheme == "https") {
            return false
        }
        listener?.openExternalUrl(uri)
        return true
    }

    /** The redirect carries the public token when an account was linked, and the flow's metadata (JSON) either way. */
    private fun finishWithRedirect(uri: Uri) {
        val publicToken = uri.getQueryParameter(PARAM_PUBLIC_TOKEN)
        val metadata = uri.getQueryParameter(PARAM_METADATA)
        if (publicToken != null) {
            finish(Activity.RESULT_OK, Intent()
                .putExtra(LinkResultHandler.EXTRA_PUBLIC_TOKEN, publicToken)
                .putExtra(LinkResultHandler.EXTRA_METADATA_JSON, metadata))
        } else {
            finish(RESULT_LINK_EXIT, LinkExit(null, LinkExitMetadata(metadata)))
        }
    }

    private fun finish(resultCode: Int, data: Parcelable?) {
        listener?.finishWithResult(resultCode, data)
    }

    companion object {
        /** Intent extra: the link URL the web view loads. */
        const val EXTRA_LINK_URL = "extra_link_url"

        /** Intent extra: the URI the link page redirects to when the flow ends. */
        const val EXTRA_REDIRECT_URI = "extra_redirect_uri"

        /** The result code of a flow that ended without linking an account (as LinkWebViewActivity finishes). */
        const val RESULT_LINK_EXIT = 6148

        private const val PARAM_PUBLIC_TOKEN = "public_token"
        private const val PARAM_METADATA = "metadata"
    }
}
