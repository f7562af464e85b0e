/*
 * Shows a survey page in a WebView under a thin progress bar, with a close button in the top end
 * corner. One of the setupWebView overloads must run first, because every other member reads the
 * lateinit webViewManager. onViewCreated fetches an auth token on the core coroutine scope, then
 * posts back to the main thread to load the survey URL with that token as the Authorization
 * header. On each progress update a script relays the page's window messages to
 * JsObject.postMessage, which finishes the survey on an end message. The close button reports a
 * quit instead, and both paths stop the off-host link dialogs.
 */
package com.brabelia.mobilesdk.web

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.webkit.WebResourceErrorCompat
import com.brabelia.mobilesdk.R
import synchronization.SyncContext as CoreContext
import app.database.error.ExpressionMessageException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.util2.ObjectWrappers
import app.utils.dpToPx
import instrumentation.ViewHelper
import webview.WebViewManager

/**
 * @exclude
 *
 * Fragment built on top of WebView that shows a survey with a close (X) button.
 * Create it with [newInstance].
 */
class SurveyWebViewFragment :
    BaseWebViewFragment(),
    WrappedWebChromeClient.OnChromeClientListener {

    /**
     * Main-looper handler that moves the loadUrl call from the coroutine onto the UI thread, where
     * WebView calls belong.
     */
    private val handle = Handler(Looper.getMainLooper())
    private lateinit var layContainer: FrameLayout
    private lateinit var webViewManager: WebViewManager
    private var callback: SurveyWebViewFragmentCallback? = null
    private lateinit var btnClose: ImageButton
    private lateinit var layWebContainer: LinearLayout
    /**
     * Set by the close button and by finishWebView; once true, links to other hosts are no longer
     * routed to a dialog.
     */
    private var dialogDismissed = false

    /**
     * Builds the manager that supplies the survey URL, the token, and the ids passed to every
     * callback.
     */
    internal fun setupWebView(serverId: String, programKey: String, scenarioId: Double, projectId: String, customData: Map<String, String>) {
        webViewManager = WebViewManager(serverId, programKey, scenarioId, projectId, customData)
    }

    fun setupWebView(serverId: String, projectId: String, customData: Map<String, String>) {
        // Passes fixed defaults for the program key and scenario id.
        webViewManager = WebViewManager(serverId, "", 0.0, projectId, customData)
    }

    override fun onShouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Any URL whose host differs from the survey URL's host opens in a separate dialog and the
        // survey WebView does not load it. After a quit or finish, every URL is left to the
        // WebView.
        return if (Uri.parse(url).host != Uri.parse(webViewManager.surveyUrl).host && !dialogDismissed) {
            WebViewDialogFragment.create().apply {
                setUrl(url)
            }.show(requireFragmentManager(), "External WebView")
            true
        } else false
    }

    /**
     * Like getProjectId, this throws UninitializedPropertyAccessException if read before
     * setupWebView.
     */
    val customData: Map<String, String> get() = webViewManager.customData

    internal fun getProjectId(): String = webViewManager.projectId

    /**
     * Asynchronously retrieves the survey WebView URL for this instance. By using either
     * [Deferred.await] or [Deferred.getCompleted] the URL is retrieved.
     *
     * @return a [Deferred] response of the [SurveyWebViewUrl] containing as well the
     * active token.
     *
     * @see getSurveyUrl
     */
    fun getSurveyUrlAsync(): Deferred<SurveyWebViewUrl> {
        // The token is fetched inside the coroutine, so the returned Deferred completes only after
        // that fetch finishes.
        return CoreContext.requireInstance().scopeHolder.async {
            val authToken = webViewManager.fetchToken()
            SurveyWebViewUrl(
                url = webViewManager.surveyUrl,
                token = authToken
            )
        }
    }

    /**
     * @suppress
     * @exclude
     *
     * Synchronously fetches the surveyUrl
     * @return the surveyUrl
     *
     * @see getSurveyUrlAsync
     */
    fun getSurveyUrl(): SurveyWebViewUrl? {
        // Blocks the calling thread until the token fetch completes; a failed fetch is rethrown by
        // await rather than returned as null.
        return runBlocking { getSurveyUrlAsync().await() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layContainer = FrameLayout(requireContext())
        layContainer.setBackgroundColor(Color.WHITE)
        webView = WebView(requireContext())
        // Forwards page progress to onProgressChanged below, which injects the message bridge.
        webView.webChromeClient = WrappedWebChromeClient(this)
        // Exposes JsObject to page scripts under the name nativePost, the name the injected script
        // calls.
        webView.addJavascriptInterface(JsObject(this), "nativePost")

        webView.apply {
            contentDescription = "survey_webview"
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.WHITE)
            settings.apply {
                javaScriptEnabled = true
            }
            webViewClient = WrappedWebViewClient(this@SurveyWebViewFragment)
        }

        layWebContainer = LinearLayout(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
        }

        // Horizontal bar of PROGRESS_BAR_HEIGHT dp, converted to pixels, placed above the WebView
        // in the vertical container.
        progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
        progressBar.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(PROGRESS_BAR_HEIGHT).toInt()).apply {
            gravity = Gravity.CENTER
        }
        layWebContainer.addView(progressBar)
        layWebContainer.addView(webView)
        layContainer.addView(layWebContainer)

        btnClose = ImageButton(requireContext()).apply {
            ViewHelper.setOnClickListener(this, this@SurveyWebViewFragment)
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_close_black))
            // Clears the button's default background so only the close icon is drawn.
            background.colorFilter = PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }

        // Added after the web container, so the button draws over the page.
        layContainer.addView(btnClose)

        btnClose.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END or Gravity.TOP
            marginEnd = dpToPx(BTN_MARGIN).toInt()
            topMargin = dpToPx(BTN_MARGIN).toInt()
        }
        return layContainer
    }

    /**
     * Marks the survey dismissed before reporting the quit with the manager's server and project
     * ids.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        dialogDismissed = true
        callback?.onWebViewSurveyQuit(webViewManager.serverId, webViewManager.projectId)
    }

    override fun onDestroy() {
        // Drops a loadUrl post that may still be queued, so it does not run against a destroyed
        // fragment.
        handle.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onError(request: WebResourceRequest?, error: WebResourceErrorCompat?) {
        // Only the string form of the WebView error reaches the callback, wrapped in an
        // ExpressionMessageException.
        callback?.onWebViewSurveyError(webViewManager.serverId, webViewManager.projectId, ExpressionMessageException(error.toString()))
    }

    /**
     * Called many times per page load, so the script is evaluated repeatedly. A newly loaded page
     * gets a fresh window without the flag, so the listener is registered again there.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        //region Postmessage
        // registers the message listener once per window, guarded by a flag on the window
        view?.evaluateJavascript("function onReceiveAndroidMessage(event) {\n" +
                "  nativePost.postMessage(JSON.stringify(event.data));\n" +
                "}\n" +
                "\n" +
                "// set this once per window\n" +
                "if (!window.isSDKAndroidRegisterFlag) {\n" +
                "     window.addEventListener(\"message\", onReceiveAndroidMessage, false);\n" +
                "     window.isSDKAndroidRegisterFlag = true\n" +
                "}", null)
        //endregion
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The token fetch runs off the main thread, and the WebView is touched only inside
        // handle.post.
        CoreContext.requireInstance().scopeHolder.launch {
            val authToken = webViewManager.fetchToken()
            handle.post {
                val url = webViewManager.surveyUrl
                // If the fetch returns token T, the request carries the header Authorization: T
                // exactly as fetched, with no scheme prefix added.
                val headers = mapOf("Authorization" to authToken)
                ViewHelper.beforeLoadUrl(webView)
                webView.loadUrl(
                    /* url = */ url,
                    /* additionalHttpHeaders = */ headers
                )
            }
        }
    }

    fun setCallback(callback: SurveyWebViewFragmentCallback?) {
        this.callback = callback
    }

    /**
     * Dismisses first, then blocks further external dialogs, then reports completion with the
     * server and project ids.
     */
    private fun finishWebView() {
        dismiss()
        dialogDismissed = true
        callback?.onWebViewSurveyFinished(webViewManager.serverId, webViewManager.projectId)
    }

    // Object we bind to javascript
    private class JsObject(val fragment: SurveyWebViewFragment) {

        /**
         * Called from JS with a posted message. If its type is "cf-survey-end",
         * the survey is finished by calling [finishWebView].
         * @param message JSON string of the posted message.
         */
        @JavascriptInterface
        fun postMessage(message: String?): Boolean {
            // Parses the message JSON into SurveyEndMessage and compares only its type field. For
            // example, {"type":"cf-survey-end"} finishes the survey, and any other type returns
            // false.
            val endMsg = ObjectWrappers.wrapText(message).fromJson(SurveyEndMessage::class.java).type == "cf-survey-end"
            if (endMsg) {
                fragment.finishWebView()
                return true
            }
            return false
        }

        /**
         * Holds the type read from the posted message.
         */
        private class SurveyEndMessage(val type: String)
    }

    companion object {

        /** Simple factory for initial creation of the Fragment.  */
        fun newInstance(): SurveyWebViewFragment {
            return SurveyWebViewFragment()
        }

        const val TABLET_SCREEN_RATIO = 0.8f
        /**
         * Sizes in dp, converted to pixels with dpToPx when the views are built.
         */
        const val PROGRESS_BAR_HEIGHT = 4f
        const val BTN_MARGIN = 4f
    }
}
