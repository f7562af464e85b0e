package com.pelleza.internal

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.pelleza.link.internal.BasePlaid

/**
 * An activity of the link flow: sets up the link SDK, creates its [LinkController] and then its [LinkView], and ends the
 * flow through [BasePlaid.setLinkResultAndFinish].
 */
internal abstract class BaseLinkActivity : Activity(), LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    protected var controller: LinkController? = null

    protected val dispatchers = LinkDispatchers()

    /** True from handing a page to another app until that app returns with a redirect (see [onNewIntent]). */
    protected var launchedExternalApp = false

    abstract val title: String?

    abstract fun createController(): LinkController

    abstract fun createView(parentViewGroup: ViewGroup): LinkView

    /** Makes sure the link SDK is set up before the flow starts. */
    protected abstract fun initPlaidComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        initPlaidComponent()
        setTitle(title)
        val root = FrameLayout(this)
        setContentView(root)
        val controller = createController()
        this.controller = controller
        controller.attach(this, intent)
        val view = createView(root)
        root.addView(view.root)
        controller.onViewCreated(view)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val redirect = intent?.data ?: return
        launchedExternalApp = false
        controller?.onRedirect(redirect)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onResume() {
        super.onResume()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    override fun onDestroy() {
        controller?.detach()
        controller = null
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    /** Opens [uri] in another app; the flow waits for that app to return (see [launchedExternalApp]). */
    fun openExternalUrl(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
            launchedExternalApp = true
        } catch (e: ActivityNotFoundException) {
            // No app takes the page: the flow stays where it is.
        }
    }

    fun finishWithResult(resultCode: Int, data: Parcelable?) {
        BasePlaid.INSTANCE.setLinkResultAndFinish(this, resultCode, data)
    }
}
