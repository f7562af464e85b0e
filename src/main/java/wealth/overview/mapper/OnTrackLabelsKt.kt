/*
 * Picks the on-track label when onTrack is true, and the off-track label for false or null.
 */
package wealth.overview.mapper

import android.content.res.Resources
import com.dralevan.wealth.R

fun getOnTrackString(resources: Resources, onTrack: Boolean?): String {
  return resources.getString(
    if (onTrack == true) {
      R.string.goal_on_track
    } else {
      R.string.goal_off_track
    }
  )
}
