/*
 * Models a booster group that is always active, holding its boosters and a balance that it formats
 * for display through CurrencyFormatter.
 */
package account5

import androidx.annotation.DrawableRes
import com.dralevan.velrerio.ui.booster.common.domain.model.Booster
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId
import app.util3.CurrencyFormatter
import java.math.BigDecimal

/**
 * Passes its fields up to BoosterGroupBase with active fixed to true; type overrides the base's
 * open property, so it returns this class's value.
 */
data class ActiveBoosterGroup (
    val name: String,
    val description: String,
    @DrawableRes val imageResId: Int,
    override val type: BoosterTypeId,
    val balance: BigDecimal,
    val boosters: List<Booster>
): BoosterGroupBase(
    name = name,
    description = description,
    imageResId = imageResId,
    type = type,
    active = true
) {
   /**
    * The formatted balance of this booster group.
    */
   val formattedBalance: String
      get() = CurrencyFormatter.formatBigDecimal(balance)
}
