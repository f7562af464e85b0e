/*
 * Turns Link activity results into LinkResult values observed through LiveData. onActivityResult
 * hands the intent to LinkResultHandler, whose callbacks post Success or Exit; exits are also
 * logged with their error and metadata JSON.
 */
package app.plaid.link

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics3.AnalyticsTracker
import com.pelleza.link.result.LinkResultHandler
import javax.inject.Inject
import logging2.LogLevel2
import logging2.LogTarget

class LinkResultViewModel @Inject constructor(
    remoteLogger: AnalyticsTracker
) : ActivityResultHandler {

    private val resultLiveData = MutableLiveData<LinkResult>()

    private val linkResultHandler = LinkResultHandler(
        onSuccess = {
            mutableResult.value = LinkResult.Success(it)
        },

        onExit = {
            mutableResult.value = LinkResult.Exit(it)
            remoteLogger.log(LogLevel2.INFO, LogTarget.PLAID, "Plaid Exit",
                mapOf("errorJson" to it.error?.errorJson, "metaDataJson" to it.metadata.metadataJson))
        }
    )

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ): Boolean {
        return linkResultHandler.onActivityResult(requestCode, resultCode, intent)
    }

    // Results
    override fun observeResults(): LiveData<LinkResult> {
        return resultLiveData
    }

    /**
     * Exposes the same mutable object that observeResults returns, so outside code can post
     * results too.
     */
    val mutableResult: MutableLiveData<LinkResult>
        get() = resultLiveData
}
