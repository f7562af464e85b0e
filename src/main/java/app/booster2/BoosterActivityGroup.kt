/*
 * Models booster activity as either a posted month or the pending current progress, with each
 * group carrying an accrued amount held in the sealed base. getLabel turns a group into display
 * text. A posted group compares its month and year with today's date to choose a "this month" or
 * "last month" string, and otherwise falls back to a formatted month and year. A pending group
 * always returns one fixed string. Equality and hashing chain through the base, so two groups
 * match only when their subclass, accrued amount and, for posted groups, month and year all agree.
 */
package app.booster2

import android.content.Context
import app.extensions.getMonthInt
import app.extensions.getYearInt
import app.format.DateUtils2.formatDate
import app.format.DateUtils2.getTodayDate
import com.dralevan.velrerio.R
import java.math.BigDecimal
import java.util.Calendar

sealed class BoosterActivityGroup(
    val accruedAmount: BigDecimal
) {

    abstract fun getLabel(context: Context): String

    class PostedActivityGroup(
        val monthInt: Int,
        private val yearInt: Int,
        accruedAmount: BigDecimal
    ) : BoosterActivityGroup(accruedAmount) {

        override fun getLabel(context: Context): String {
            val today = getTodayDate()
            val currentMonth = today.getMonthInt()
            val currentYear = today.getYearInt()
            // January wraps back to December of the previous year
            val (lastMonth, lastYear) = if (currentMonth - 1 == -1) {
                Pair(11, currentYear - 1)
            } else {
                Pair(currentMonth - 1, currentYear)
            }
            // Months are zero-based, as in Calendar. For example, if today is month 0 of year Y,
            // last month is month 11 of year Y-1. A group for month 11 of Y-1 then gets the "last
            // month" label, and a group for month 10 gets its month-year text.
            return when {
                monthInt == currentMonth && currentYear == yearInt -> {
                    context.getString(R.string.round_ups_this_month)
                }
                monthInt == lastMonth && yearInt == lastYear -> {
                    context.getString(R.string.round_ups_last_month)
                }
                else -> {
                    getMonthYearLabel()
                }
            }
        }

        /**
         * Uses day 1 because it exists in every month, so the calendar never rolls over into the
         * next month before formatting. "MMMM yyyy" gives the full month name and a four-digit
         * year.
         */
        fun getMonthYearLabel(): String {
            val calendar = Calendar.getInstance()
            calendar.set(yearInt, monthInt, 1)
            return formatDate(calendar.time, "MMMM yyyy")
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PostedActivityGroup) return false
            if (!super.equals(other)) return false
            if (monthInt != other.monthInt) return false
            if (yearInt != other.yearInt) return false
            return true
        }

        /**
         * Mixes the base hash of the accrued amount with month and year, so objects that are equal
         * under equals also share a hash.
         */
        override fun hashCode(): Int {
            var result = super.hashCode()
            result = 31 * result + monthInt.hashCode()
            result = 31 * result + yearInt.hashCode()
            return result
        }

        override fun toString(): String {
            return "Posted(monthInt=$monthInt, yearInt=$yearInt): ${super.toString()}"
        }
    }

    class PendingActivityGroup(
        accruedAmount: BigDecimal
    ) : BoosterActivityGroup(accruedAmount) {
        override fun getLabel(context: Context): String = context.getString(R.string.round_ups_current_progress)
        /**
         * No hashCode override is needed here, because equals adds no fields beyond the base's
         * accrued amount, whose hash is inherited.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PendingActivityGroup) return false
            if (!super.equals(other)) return false
            return true
        }

        override fun toString(): String {
            return "Pending(): ${super.toString()}"
        }
    }

    /**
     * BigDecimal equality also compares scale, so amounts of 1.0 and 1.00 make two groups unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoosterActivityGroup) return false
        if (accruedAmount != other.accruedAmount) return false
        return true
    }

    override fun hashCode(): Int {
        return accruedAmount.hashCode()
    }

    override fun toString(): String {
        return "BoosterActivityGroup(accruedAmount=$accruedAmount)"
    }
}
