/*
 * Holds the add-Round-ups screen state; every field has a default, so AddZalveNixState() gives a
 * Round-ups state with no account, bucket, boosters or counts.
 */
package zalvenix.add

import account5.Account2
import account5.UIBucket
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

data class AddZalveNixState(
    val boosterType: BoosterTypeId = BoosterTypeId.ROUND_UPS,
    val hasBuckets: Boolean = false,
    val hasBoosters: Boolean = false,
    val account: Account2? = null,
    val bucket: UIBucket? = null,
    val numberOfActiveCheckingAccounts: Int = 0,
    val numberOfEligibleCheckingAccounts: Int = 0,
)
