// Stand-in for the account-linking SDK's public API, whose linking service is not on this machine: turns the link flow's activity result into a success or an exit.
package com.pelleza.link.result

import android.app.Activity
import android.content.Intent

class LinkResultHandler(
    private val onSuccess: (LinkSuccess) -> Unit,
    private val onExit: (LinkExit) -> Unit
) {
    /** Returns false when the result is not the link flow's. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != LINK_REQUEST_CODE) {
            return false
        }
        val publicToken = data?.getStringExtra(EXTRA_PUBLIC_TOKEN)
        if (resultCode == Activity.RESULT_OK && publicToken != null) {
            onSuccess(LinkSuccess(publicToken, LinkSuccessMetadata(data.getStringExtra(EXTRA_METADATA_JSON))))
        } else {
            onExit(data?.getParcelableExtra(EXTRA_LINK_RESULT)
                ?: LinkExit(null, LinkExitMetadata(data?.getStringExtra(EXTRA_METADATA_JSON))))
        }
        return true
    }

    companion object {
        const val LINK_REQUEST_CODE = 3364
        const val EXTRA_PUBLIC_TOKEN = "link_public_token"
        const val EXTRA_METADATA_JSON = "link_metadata_json"
        const val EXTRA_LINK_RESULT = "link_result"
    }
}
