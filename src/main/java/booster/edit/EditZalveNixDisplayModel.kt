/*
 * State the edit fragment renders; defaults mean editable, no booster loaded, no bucket change
 * yet.
 */
package booster.edit

import com.dralevan.velrerio.ui.booster.common.domain.model.Booster

internal data class EditZalveNixDisplayModel(
        val hasBucketsOtherThanCoreSavings: Boolean = false,
        val booster: Booster? = null,
        val boosterEditStatus: BoosterEditStatus = BoosterEditStatus.Editable,
        val bucketChanged: Boolean = false
)
