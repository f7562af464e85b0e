/*
 * A selectable coverage amount, with its display text, selection flag and value.
 */
package coverage

import java.math.BigDecimal

data class CoverageAmountOption(val amountText: String, val isSelected: Boolean, val amount: BigDecimal)
