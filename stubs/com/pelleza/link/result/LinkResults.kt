// Stand-in for the account-linking SDK's public API, whose linking service is not on this machine: the outcomes of a link flow.
package com.pelleza.link.result

/** An error code of a link flow; prints as its code string. */
sealed class LinkErrorCode(val json: String) {
    sealed class ItemError(json: String) : LinkErrorCode(json) {
        object ITEM_NO_ERROR : ItemError("ITEM_NO_ERROR")
    }

    override fun toString(): String = json
}

class LinkError(
    val errorCode: LinkErrorCode,
    val errorMessage: String,
    val errorJson: String?
) {
    override fun toString(): String = "LinkError(errorCode=$errorCode, errorMessage=$errorMessage)"
}

class LinkSuccessMetadata(val metadataJson: String?)

class LinkExitMetadata(val metadataJson: String?)

class LinkSuccess(val publicToken: String, val metadata: LinkSuccessMetadata)

class LinkExit(val error: LinkError?, val metadata: LinkExitMetadata)
