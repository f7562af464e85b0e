// Stand-in for the account-linking SDK's public API, whose linking service is not on this machine. With no institution
// to sign in to, opening a flow completes it at once: the caller's onActivityResult receives a public token made from the link token.
package com.pelleza.link

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import com.pelleza.link.configuration.LinkTokenConfiguration
import com.pelleza.link.result.LinkResultHandler

object Plaid {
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
