/*
 * Shows a web page in a dialog. A header holds a back-arrow close button and the page's host, a
 * thin horizontal progress bar sits below it, and the web view fills the rest. A caller gets the
 * fragment from create and passes the address with setUrl. onCreateView reads that address both
 * for the label and for the first load. The fragment is the listener of its WrappedWebViewClient,
 * so link navigations come back to onShouldOverrideUrlLoading and history updates to
 * doUpdateVisitedHistory, which keeps the label on the current host.
 */
package com.brabelia.mobilesdk.web

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.brabelia.mobilesdk.R

import app.utils.dpToPx

import instrumentation.ViewHelper

import resources.ResourceHelper

import java.net.MalformedURLException
import java.net.URL

/**
 * Extends BaseWebViewFragment, from which it takes the progressBar and webView fields it assigns
 * and the dialogAnimations it overrides with a slide style.
 */
internal class WebViewDialogFragment : BaseWebViewFragment() {

    private lateinit var layContainer: LinearLayout
    private lateinit var layHeaderContainer: LinearLayout
    private lateinit var btnClose: ImageButton
    private lateinit var lblUrl: TextView
    /**
     * Read only in onCreateView; later navigations inside the web view do not change it.
     */
    private var url = ""
    override var dialogAnimations: Int? = R.style.dialog_slide

    /**
     * Returns null when the text has no known protocol, such as an empty string, a bare host or a
     * mailto: or tel: link.
     */
    private fun extractHost(urlAsText: String): String? {
        return try {
            // Only the host part is kept, so scheme, port, path and query never reach the header
            // label.
            URL(urlAsText).host
        } catch (e: MalformedURLException) {
            null
        }
    }

    companion object {
        fun create(): WebViewDialogFragment {
            return WebViewDialogFragment()
        }
    }

    fun setUrl(url: String) {
        this.url = url
    }

    // region WrappedWebViewClient.OnWebViewListener

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        // A null URL clears the header label instead of keeping the previous host; one with no
        // known protocol keeps it.
        lblUrl.text = if (url == null) null else extractHost(url) ?: return
    }

    // endregion

    // region View.OnClickListener

    override fun onClick(v: View?) {
        // The back arrow dismisses the whole dialog rather than stepping back through the web
        // view's history; btnClose is the only view given this listener here.
        dismiss()
    }

    // endregion

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Children stack from top to bottom in the order they are added: header, progress bar, web
        // view.
        this.layContainer = LinearLayout(requireContext())
        this.layContainer.also {
            it.orientation = LinearLayout.VERTICAL
            it.setBackgroundColor(Color.WHITE)
        }

        layHeaderContainer = LinearLayout(requireContext())
        layHeaderContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            dpToPx(56f).toInt()
        )

        btnClose = ImageButton(requireContext())
        ViewHelper.setOnClickListener(btnClose, this)
        btnClose.setImageDrawable(ResourceHelper.getDrawable(requireContext(), R.drawable.ic_arrow_back))
        btnClose.id = View.generateViewId()
        // CLEAR mode draws nothing of the button's default background, so only the arrow icon
        // shows.
        btnClose.background.colorFilter = PorterDuffColorFilter(
            Color.TRANSPARENT,
            PorterDuff.Mode.CLEAR
        )
        btnClose.layoutParams =
            LinearLayout.LayoutParams(
                dpToPx(56f).toInt(),
                dpToPx(56f).toInt()
            ).also {
                it.gravity = Gravity.CENTER
            }
        layHeaderContainer.addView(btnClose)

        lblUrl = TextView(requireContext())
        lblUrl.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).also {
            it.gravity = Gravity.CENTER
            // This end margin equals the 56 dp width of the close button, so the centered host
            // sits in the middle of the whole header rather than of the space left beside the
            // button.
            it.marginEnd = dpToPx(56f).toInt()
        }
        lblUrl.setTextColor(Color.parseColor("#383E47"))
        lblUrl.textSize = 16f
        lblUrl.setSingleLine()
        lblUrl.ellipsize = TextUtils.TruncateAt.END
        lblUrl.textAlignment = View.TEXT_ALIGNMENT_CENTER
        // The URL must be set through setUrl before the view is created; one with no known
        // protocol (the default empty string, a mailto: or tel: link) leaves the label empty.
        lblUrl.text = extractHost(url)
        lblUrl.gravity = Gravity.CENTER
        layHeaderContainer.addView(lblUrl)

        this.layContainer.addView(layHeaderContainer)

        // A 4 dp horizontal bar stored in the inherited progressBar field; nothing in this class
        // sets its progress.
        progressBar = ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal)
        this.progressBar.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dpToPx(4f).toInt()
            ).also {
                it.gravity = Gravity.CENTER
            }
        this.layContainer.addView(this.progressBar)

        webView = WebView(requireContext())
        this.webView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        this.webView.also {
            it.setBackgroundColor(Color.WHITE)
            it.settings.javaScriptEnabled = true
            // The client gets this fragment as its listener, which routes link navigations and
            // history updates back to the overrides here.
            it.webViewClient = WrappedWebViewClient(this)
            ViewHelper.beforeLoadUrl(it)
            it.loadUrl(url)
        }
        layContainer.addView(webView)

        return this.layContainer
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onShouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        // Each navigation is loaded by this code in the same WebView, so beforeLoadUrl runs for
        // links as well as for the first load; returning true keeps the WebView from loading the
        // URL on its own.
        ViewHelper.beforeLoadUrl(view)
        view.loadUrl(url)
        return true
    }
}
