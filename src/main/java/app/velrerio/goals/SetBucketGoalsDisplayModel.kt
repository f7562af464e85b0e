/*
 * Holds what the set-goal screen shows: the chosen bucket, the date-picker limits, the picked date
 * and which secondary button label to use.
 */
package app.velrerio.goals

import account5.UiBucket
import androidx.annotation.StringRes
import com.dralevan.cms.network.model.Holiday
import com.dralevan.velrerio.R
import java.util.Date

data class SetBucketGoalsDisplayModel(
    val bucket: UiBucket? = null,
    val selectDateParams: SelectDateParams? = null,
    val calendarDate: Date? = null,
    val negativeActionButtonType: NegativeActionButtonType,
    val totalBucketWithGoal: Int,
    @StringRes val goalInsightStringId: Int = 0,
) {

    /**
     * The min, max and selected dates are millisecond values; weekends are greyed out only when
     * the flag is set.
     */
    data class SelectDateParams(
        val holidays: List<Holiday> = emptyList(),
        val minDateMillis: Long,
        val maxDateMillis: Long,
        val selectedDateMillis: Long,
        val isWeekendGrayedOut: Boolean = false,
    )

    /**
     * Each button type carries the string resource for its label.
     */
    enum class NegativeActionButtonType(@StringRes val stringId: Int) {
        CANCEL(R.string.cancel),
        SKIP(R.string.stk_skip)
    }
}
