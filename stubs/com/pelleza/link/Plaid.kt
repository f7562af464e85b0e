// Stand-in for the account-linking SDK's public API, whose linking service is not on this machine. Opening a flow shows
// its account step (LinkAccountDialog): the caller's onActivityResult receives a public token made from the link token
// and the account the user gave.
// It is also the SDK's BasePlaid, through which the SDK's link activities (LinkWebViewActivity) set their result and finish.
package com.pelleza.link

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.pelleza.link.configuration.LinkPublicKeyConfiguration
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.event.LinkEvent
import com.pelleza.link.internal.BasePlaid
import com.pelleza.link.result.LinkResultHandler

object Plaid : BasePlaid() {
    /** The stand-in reports no link events. */
    override val linkEventListenerInternal: (LinkEvent) -> Unit = {}

    /** Sets up the SDK once (the activities of the link flow end through [BasePlaid.INSTANCE]). */
    fun providePlaidComponent(application: Application): BasePlaid {
        if (isCreated.compareAndSet(false, true)) {
            INSTANCE = this
        }
        return INSTANCE
    }

    /** Public-key configurations need the linking service, which this stand-in does not have: Link is not opened. */
    override fun openLinkInternal(activity: Activity, linkConfiguration: LinkPublicKeyConfiguration): Boolean = false

    override fun openLinkInternal(fragment: Fragment, linkConfiguration: LinkPublicKeyConfiguration): Boolean = false

    /** An Intent is the result itself; any other data (a LinkExit) goes in the result under EXTRA_LINK_RESULT. */
    override fun setLinkResultAndFinish(activity: Activity, resultCode: Int, data: Parcelable?) {
        activity.setResult(resultCode, data as? Intent ?: Intent().putExtra(LinkResultHandler.EXTRA_LINK_RESULT, data))
        activity.finish()
    }

    fun create(application: Application, configuration: LinkTokenConfiguration): LinkFlow =
        LinkFlow(configuration)

    class LinkFlow internal constructor(private val configuration: LinkTokenConfiguration) {
        /** Shows the flow's account step over the caller, which gets the result in its onActivityResult. */
        fun open(fragment: Fragment): Boolean {
            LinkAccountDialog.newInstance(configuration.token).also {
                it.setTargetFragment(fragment, LinkResultHandler.LINK_REQUEST_CODE)
                it.show(fragment.parentFragmentManager, LinkAccountDialog::class.java.simpleName)
            }
            return true
        }
    }
}
