package app.renvebex

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * The amount picked on the savings amount screen, handed back to its caller as the
 * "ally.extra.AMOUNT_SELECTED" result extra.
 */
@Parcelize
data class RenveBexAmount(val amount: BigDecimal) : Parcelable
