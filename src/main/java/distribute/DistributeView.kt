/*
 * The presenter pushes bucket rows with their total and an amount sentence to this view, and asks
 * it to move to the confirm or add-bucket screen. As a LoadingView it also takes dialog calls.
 */
package distribute

import account5.BoosterBucket
import app.dialog2.LoadingView
import app.bucket.BucketRow
import com.dralevan.velrerio.network.FrequencyId
import java.math.BigDecimal

/** The distribute screen as its presenter drives it. */
interface DistributeView : LoadingView {
    fun navigateToConfirm(amount: BigDecimal, frequencyId: FrequencyId, buckets: List<BoosterBucket>)
    fun showAmountSentence(value: String, frequencyStringRes: Int)
    fun showBuckets(items: List<BucketRow>, total: BigDecimal)
    fun goToAddBucket()
}
