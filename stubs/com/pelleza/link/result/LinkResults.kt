// Stand-in for the account-linking SDK's public API, whose linking service is not on this machine: the outcomes of a link flow.
package com.pelleza.link.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/** An error code of a link flow; prints as its code string. */
sealed class LinkErrorCode(val json: String) : Serializable {
    sealed class ItemError(json: String) : LinkErrorCode(json) {
        object ITEM_NO_ERROR : ItemError("ITEM_NO_ERROR")
    }

    /** An error inside the link flow itself (an exception on the device), not one the institution reported. */
    sealed class InternalError(json: String) : LinkErrorCode(json) {
        object INTERNAL_ERROR : InternalError("INTERNAL_ERROR")
    }

    override fun toString(): String = json
}

@Parcelize
class LinkError(
    val errorCode: LinkErrorCode,
    val errorMessage: String,
    val errorJson: String?
) : Parcelable {
    override fun toString(): String = "LinkError(errorCode=$errorCode, errorMessage=$errorMessage)"

    companion object {
        /** The error that ends a link flow which failed on the device with [exception]. */
        fun fromException(exception: Throwable): LinkError = LinkError(
            LinkErrorCode.InternalError.INTERNAL_ERROR,
            exception.message ?: exception.javaClass.simpleName,
            null
        )
    }
}

class LinkSuccessMetadata(val metadataJson: String?)

@Parcelize
class LinkExitMetadata(val metadataJson: String?) : Parcelable

class LinkSuccess(val publicToken: String, val metadata: LinkSuccessMetadata)

@Parcelize
class LinkExit(val error: LinkError?, val metadata: LinkExitMetadata = LinkExitMetadata(null)) : Parcelable
