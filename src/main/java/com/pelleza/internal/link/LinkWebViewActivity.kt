/*
 * Hosts a web-view link flow in an activity, where createController supplies a WebViewController
 * and createView casts controller back to it to read its arguments, so the controller must exist
 * before the view is built. onNewIntent ends the flow with an error exit when a redirect reports
 * failure, and otherwise stores the new intent. onPause and onResume launch main-dispatcher
 * coroutines that hand pause or resume to the controller on dispatchers.subprocess(). Before that,
 * onResume finishes with a no-network exit when no connection is available.
 */
package com.pelleza.internal.link

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.lifecycleScope
import com.pelleza.internal.BaseLinkActivity
import com.pelleza.internal.LinkController
import com.pelleza.internal.LinkView
import com.pelleza.internal.WebViewController
import com.pelleza.internal.WebViewFactory
import com.pelleza.internal.isNetworkAvailable
import com.pelleza.internal.setStatusBarColor
import com.pelleza.link.Plaid
import com.pelleza.link.exception.LinkNoNetworkException
import com.pelleza.link.internal.BasePlaid
import com.pelleza.link.result.LinkError
import com.pelleza.link.result.LinkExit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LinkWebViewActivity internal constructor() : BaseLinkActivity(), WebViewController.Listener {
    enum class ResumeState {
        RESUMED, PAUSED
    }

    companion object

    /**
     * Read lazily on first use in onCreate, once intent is set; the value is null when the extra
     * is absent.
     */
    private val statusBarColor = lazy {
        intent.getStringExtra("extra_status_bar_color")
    }

    public override fun createView(parentViewGroup: ViewGroup): LinkView {
        // A null controller gives null here and !! throws, so createController must have run
        // first.
        val arguments = (controller as WebViewController?)?.arguments!!
        return WebViewFactory(arguments).create(parentViewGroup)
    }

    public override fun createController(): LinkController {
        return WebViewController()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBar?.hide()
        setStatusBarColor(statusBarColor.value)
    }

    public override fun onNewIntent(intent: Intent?) {
        if (intent != null) {
            if (intent.getBooleanExtra("redirect_error", false)) {
                // A redirect error without an attached exception still exits, with a generic
                // IllegalStateException as the cause.
                val exception = if (intent.hasExtra("redirect_error_exception")) {
                    intent.getSerializableExtra("redirect_error_exception") as Exception
                } else {
                    IllegalStateException("Unknown redirect state")
                }
                val linkExit = LinkExit(LinkError.fromException(exception))
                BasePlaid.INSTANCE.setLinkResultAndFinish(this, 6148, linkExit)
                // Returning here skips setIntent and super.onNewIntent, so the failing intent is
                // never stored.
                return
            } else {
                // Stores the new intent so later reads of intent see the redirect's extras.
                setIntent(intent)
            }
        }
        super.onNewIntent(intent)
    }

    public override fun onPause() {
        super.onPause()
        lifecycleScope.launch(Dispatchers.Main) {
            updateState(ResumeState.PAUSED)
        }
    }

    public override fun onResume() {
        super.onResume()

        // If there is no network once the user leaves the page and returns, finish with a LinkNoNetworkException exit
        if (!isNetworkAvailable(this)) {
            val linkExit = LinkExit(LinkError.fromException(LinkNoNetworkException))
            BasePlaid.INSTANCE.setLinkResultAndFinish(this, 6148, linkExit)
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            updateState(ResumeState.RESUMED)
        }
    }

    /**
     * Both branches do nothing when controller is null.
     */
    private suspend fun CoroutineScope.updateState(resumeState: ResumeState) {
        val controller = controller as WebViewController?
        when (resumeState) {
            // Resume is skipped while an external app was launched, but pause is always passed on.
            ResumeState.RESUMED -> if (!launchedExternalApp) {
                controller?.let { withContext(dispatchers.subprocess()) { it.resume() } }
            }
            ResumeState.PAUSED -> {
                controller?.let { withContext(dispatchers.subprocess()) { it.pause() } }
            }
        }
    }

    public override val title: String?
        get() {
            return "Link Activity"
        }

    @VisibleForTesting
    override fun initPlaidComponent() {
        Plaid.providePlaidComponent(this.application)
    }
}
