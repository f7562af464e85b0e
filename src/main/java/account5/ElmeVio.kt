/*
 * Bundles a bucket response with its booster groups and its transactions, which are wrapped in the
 * app's Optional type.
 */
package account5

import com.dralevan.api.velrerio.buckets.remote.model.response.BucketResponse
import com.dralevan.velrerio.network.BoosterGroup
import com.dralevan.velrerio.network.response.TransactionResponse
import app.errors.Optional

data class ElmeVio(
    val bucket: BucketResponse,
    val boosterGroups: List<BoosterGroup>,
    val transactions: Optional<List<TransactionResponse>>
)
