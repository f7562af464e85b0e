package coachmark

import com.google.gson.annotations.SerializedName

/**
 * One coach mark (tooltip) read from the coach-marks asset: its shown-once key, the resource names
 * of its title and description strings, and the side of the view it points from.
 */
data class CoachMark(
    @SerializedName("key") val key: String? = null,
    @SerializedName("titleId") val titleId: String? = null,
    @SerializedName("descriptionId") val descriptionId: String? = null,
    @SerializedName("gravity") val gravity: String? = null,
)
