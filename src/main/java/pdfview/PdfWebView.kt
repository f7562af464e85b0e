/*
 * Shows a PDF in this WebView by loading the docs.google.com viewer with the PDF's URL as its url
 * parameter. loadPdf installs a new PdfWebClient that holds the callback, the toolbar flag and the
 * URL. If a page finishes before any start was seen, the client reloads it; otherwise it calls the
 * callback and may run a script that removes the toolbar element. Links that don't start with the
 * PDF URL go to UrlLauncher and are kept out of the WebView.
 */
package pdfview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.os.Build.VERSION_CODES
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.format.UrlLauncher

@SuppressLint("SetJavaScriptEnabled")
class PdfWebView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    WebView(context, attrs, defStyleAttr) {

    init {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        invalidate()
        // Both the viewer page and the javascript: URL run by removeToolbar need this.
        settings.javaScriptEnabled = true
    }

    private fun removeToolbar() {
        // Runs the script inside the loaded page as an immediately invoked function through a
        // javascript: URL.
        loadUrl("javascript:(function() {${REMOVE_TOOLBAR_SCRIPT}})()")
    }

    fun loadPdf(pdfUrl: String, onPDFLoaded: () -> Unit, hideToolbar: Boolean = true) {
        webViewClient = PdfWebClient(onPDFLoaded, hideToolbar, this, pdfUrl)
        loadUrl("https://docs.google.com/viewer?url=$pdfUrl")
    }


    class PdfWebClient(
        private val onPDFLoaded: () -> Unit,
        private val hideToolbar: Boolean,
        private val pdfWebView: PdfWebView,
        private val pdfUrl: String
    ) : WebViewClient() {

        private var pageLoaded = false

        // Links that do not belong to the PDF are handed to the launcher instead of the WebView
        private fun handleUrl(url: String): Boolean {
            var shouldOverride = false
            if (!url.startsWith(pdfUrl)) {
                UrlLauncher.openAnyLink(pdfWebView.context, url)
                shouldOverride = true
            }

            return shouldOverride
        }


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            if (pageLoaded) {
                onPDFLoaded()
                if (hideToolbar) pdfWebView.removeToolbar()
            } else view?.reload()

        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageLoaded = true


        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
            return handleUrl(url)
        }

        /**
         * Used from API 24 on; older platforms call the String overload above, and both go through
         * handleUrl.
         */
        @TargetApi(VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean {
            return handleUrl(request.url.toString())
        }


    }

    companion object {
        private const val REMOVE_TOOLBAR_SCRIPT = "document.querySelector('[role=\"toolbar\"]').remove();"
    }



}
