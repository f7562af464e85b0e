/*
 * Maps goal DTOs into GoalModel display rows, formatting the amount, the on-track label and the
 * target-year text from resources. A null list gives an empty list.
 */
package wealth.overview.mapper

import android.content.res.Resources
import app.wealth.cache.GoalModel
import com.dralevan.wealth.R
import com.dralevan.wealth.data.dto.GoalDto
import app.util3.CurrencyFormatter
import javax.inject.Inject

class GoalItemMapper @Inject constructor(
  private val resources: Resources
) : GoalMapper {

  override fun mapGoals(goalSummaries: List<GoalDto>?): List<GoalModel> {
    // A null amount stays null rather than a dash. A null onTrack counts as off track for both
    // isOnTrack and the label.
    return goalSummaries?.map { summary ->
      GoalModel(
        goalAmount = summary.amount?.let { CurrencyFormatter.formatDollars(it) },
        goalName = summary.name,
        isOnTrack = summary.onTrack == true,
        goalStatus = getOnTrackString(resources, summary.onTrack),
        goalType = summary.type,
        targetYear = String.format(
          resources.getString(R.string.target_year_colon),
          summary.year
        )
      )
    }.orEmpty()
  }
}
