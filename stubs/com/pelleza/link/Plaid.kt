// Stand-in for the account-linking SDK's public API, whose linking service is not on this machine. With no institution
// to sign in to, opening a flow completes it at once: the caller's onActivityResult receives a public token made from the link token.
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
        private fun result(): Intent = Intent()
            .putExtra(LinkResultHandler.EXTRA_PUBLIC_TOKEN, "public-" + configuration.token)
            .putExtra(LinkResultHandler.EXTRA_METADATA_JSON, "{\"link_token\":\"" + configuration.token + "\"}")

        fun open(fragment: Fragment): Boolean {
            fragment.onActivityResult(LinkResultHandler.LINK_REQUEST_CODE, Activity.RESULT_OK, result())
            return true
        }
    }
}
