/*
 * Holds the booster being edited with its chosen funding account and bucket, and turns them into
 * an update request. The account and bucket are mutable and may be null, and
 * toUpdateBoosterRequest reads them at call time, so the last values assigned are the ones sent.
 */
package fenrotix.edit

import account5.BoosterAccount
import account5.UIBucket
import com.dralevan.velrerio.network.BoosterAccountCategory
import com.dralevan.velrerio.network.BoosterStatus
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterAccountRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.BoosterBucketRequest
import com.dralevan.velrerio.ui.booster.common.remote.model.UpdateBoosterRequest

data class EditFenroTixModel(
    val booster: Booster,
    val boosterTypeId: BoosterTypeId,
    val hasBuckets: Boolean,
    var account: BoosterAccount? = null,
    var bucket: UIBucket? = null
) {

    fun toUpdateBoosterRequest(): UpdateBoosterRequest {

        val accounts = mutableListOf<BoosterAccountRequest>()
        // Inside this lambda the name booster refers to the account. The account's externalGuid is
        // sent when it is not blank; otherwise its stkId is sent.
        account?.let { booster ->
            val request = BoosterAccountRequest(
                stkId = if (booster.externalGuid.isNotBlank()) booster.externalGuid else booster.stkId,
                accountCategory = BoosterAccountCategory.FUNDING.value
            )
            accounts += request
        }

        // A null account or bucket gives an empty list, not null, so the request always carries
        // both lists.
        val buckets = mutableListOf<BoosterBucketRequest>()
        bucket?.let { bucket ->
            val bucketRequest = BoosterBucketRequest(
                bucketId = bucket.id
            )
            buckets += bucketRequest
        }

        // The status is always sent as ACTIVE, whatever status the booster had before.
        val updateBoosterRequest = UpdateBoosterRequest(
            boosterId = booster.id,
            boosterStatus = BoosterStatus.ACTIVE,
            accounts = accounts,
            buckets = buckets
        )
        return updateBoosterRequest
    }
}
