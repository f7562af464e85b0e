/*
 * Maps each transfer frequency to its label string resource in one place. The extension property
 * and the top-level function both call labelRes, so they always give the same label.
 */
package account5

import com.dralevan.velrerio.R
import com.dralevan.velrerio.network.FrequencyId

/**
 * This when is an expression with no else branch, so it must be exhaustive: a new FrequencyId
 * value won't compile until it gets a label here.
 */
internal fun FrequencyId.labelRes(): Int = when (this) {
    FrequencyId.WEEKLY -> R.string.frequency_weekly
    FrequencyId.EVERY_2_WEEKS -> R.string.frequency_every_2_weeks
    FrequencyId.EVERY_15_DAYS -> R.string.frequency_every_15_days
    FrequencyId.EVERY_4_WEEKS -> R.string.frequency_every_4_weeks
    FrequencyId.MONTHLY -> R.string.frequency_monthly
    FrequencyId.FIRST_BUSINESS_DAY_OF_EVERY_MONTH -> R.string.frequency_every_first_business_day_of_month
    FrequencyId.LAST_BUSINESS_DAY_OF_EVERY_MONTH -> R.string.frequency_every_last_business_day_of_month
    FrequencyId.EVERY_2_MONTHS -> R.string.frequency_every_2_months
    FrequencyId.EVERY_3_MONTHS -> R.string.frequency_every_3_months
    FrequencyId.EVERY_4_MONTHS -> R.string.frequency_every_4_months
    FrequencyId.EVERY_6_MONTHS -> R.string.frequency_every_6_months
    FrequencyId.YEARLY -> R.string.frequency_yearly
}

/** The label of a transfer frequency, as the booster and transfer screens read it. */
val FrequencyId.frequencyLabelRes: Int
    get() = labelRes()

/**
 * Function form of the same lookup, for callers that pass the frequency as an argument instead of
 * a receiver.
 */
fun frequencyLabelRes(frequencyId: FrequencyId): Int = frequencyId.labelRes()
