/*
 * Receives the distribute screen's user events and lifecycle calls; core-savings amounts arrive as
 * BigDecimal.
 */
package distribute

import java.math.BigDecimal

/** The distribute screen's presenter. */
interface DistributePresenter {
    fun start()
    fun onAddBucketClicked()
    fun onCoreSavingsChanged(value: BigDecimal)
    fun stop()
    fun onDistributeClicked()
}
