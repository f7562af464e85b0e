/*
 * Base class for booster groups. Only type and active are kept as properties; the other
 * constructor arguments are not stored.
 */
package account5

import androidx.annotation.DrawableRes
import com.dralevan.velrerio.ui.booster.common.domain.model.BoosterTypeId

abstract class BoosterGroupBase(
   name: String,
   description: String,
   @DrawableRes imageResId: Int,
   open val type: BoosterTypeId,
   val active: Boolean,
)
