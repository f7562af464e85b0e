package account5

import app.format.DateUtils2
import app.util3.CurrencyFormatter
import java.math.BigDecimal

/**
 * Extension functions for UIBucket to make working with its properties easier
 */

// Format balance using CurrencyFormatter
fun UIBucket.formatBalance(): String {
  return CurrencyFormatter.formatBigDecimal(balance)
}

// Format goal amount using CurrencyFormatter if present
fun UIBucket.formattedGoalAmount(): String? {
  return goalAmount?.let { CurrencyFormatter.formatBigDecimal(it) }
}

// Format goal target date, empty if it cannot be formatted
fun UIBucket.formattedGoalDate(): String {
  return DateUtils2.formatDate(goalTargetDate, "MMM dd, yyyy") ?: ""
}

// Calculate remaining amount to save if goal exists
fun UIBucket.remainingAmount(): BigDecimal? {
  // Negative once the balance exceeds the goal, e.g. goal 500.00 minus balance 620.00 gives
  // -120.00; null when there is no goal.
  return goalAmount?.subtract(balance)
}

// Check if bucket has active goal
fun UIBucket.isGoalActive(): Boolean {
  // A target date alone is enough to count as active, even with no amount.
  return hasGoalAmount() || hasGoalDate()
}

fun UIBucket.hasGoalAmount(): Boolean {
  // compareTo ignores scale, so 0.00 and 0 both count as not positive; a null goal compares as
  // null and gives false.
  return goalAmount?.compareTo(BigDecimal.ZERO) == 1
}

fun UIBucket.hasGoalDate(): Boolean {
  return goalTargetDate != null
}
