/*
 * Shows a web view in a dialog fragment that closes on click and drives a progress bar from web
 * view callbacks. Subclasses must assign webView and progressBar before any load callback runs,
 * since both are lateinit. The dialog is sized in onStart and again on each configuration change:
 * tablets get half the screen along the longer side and 80% along the shorter, other devices the
 * full screen.
 */
package com.brabelia.mobilesdk.web

import android.app.Dialog
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.brabelia.mobilesdk.utils.DeviceType
import app.device2.DeviceType as DeviceDetector
import androidx.webkit.WebResourceErrorCompat as RequestError

/**
 * Base web view fragment.
 */
abstract class BaseWebViewFragment : DialogFragment(), WrappedWebViewClient.OnWebViewListener,
    View.OnClickListener {

    protected lateinit var webView: WebView
    protected lateinit var progressBar: ProgressBar
    open var dialogAnimations: Int? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The animation is applied only when a subclass sets a style; otherwise the window keeps
        // its default.
        dialogAnimations?.let {
            dialog?.window?.attributes?.windowAnimations = it
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
    }

    override fun onClick(view: View?) {
        dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setDialogSize()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = WebDialog(requireContext())

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onError(request: WebResourceRequest?, error: RequestError?) {
    }

    /**
     * The bar shows the web view's progress on each resource load; at 100 it is hidden and reset
     * so the next load starts from zero.
     */
    override fun onLoadResource(url: String?) {
        progressBar.visibility = View.VISIBLE

        progressBar.progress = webView.progress

        if (progressBar.progress == 100) {
            progressBar.visibility = View.INVISIBLE
            progressBar.progress = 0
        }
    }

    override fun onPageFinished(url: String?) {
        progressBar.visibility = View.INVISIBLE
        progressBar.progress = 0
    }

    /**
     * Returning false lets the web view load every URL itself.
     */
    override fun onShouldOverrideUrlLoading(view: WebView, url: String) = false

    /**
     * Set dialog size depending on device type and orientation.
     */
    private fun setDialogSize() {
        // Sizes come from the system display metrics in pixels; for example, a 1600x1000 landscape
        // tablet gets an 800x800 dialog.
        var width = Resources.getSystem().displayMetrics.widthPixels
        var height = Resources.getSystem().displayMetrics.heightPixels

        when (DeviceDetector.instance.deviceType) {
            DeviceType.TABLET -> {
                if (width > height) {
                    width /= 2
                    height = (height * 0.8f).toInt()
                } else {
                    width = (width * 0.8f).toInt()
                    height /= 2
                }
            }
            else -> {
            }
        }

        // Before the dialog or its window exists, nothing is resized.
        dialog?.window?.setLayout(width, height)
    }

    override fun onStart() {
        super.onStart()
        setDialogSize()
    }
}
