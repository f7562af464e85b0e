package app.format

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DimenRes

/**
 * Provides utility methods for converting dimension units and fetching dimensions.
 */
object DimensionHelper {

    /**
     * Converts density independent pixels to actual pixels using the density of
     * the physical display backing the given resource object.
     *
     * @param dp the density independent pixel value to convert
     * @param resources the resources provider
     * @return the pixel value corresponding to [dp] using the density of the physical display backing [resources]
     */
    @JvmStatic
    fun dpToPx(dp: Float, resources: Resources): Float {
        // The result is dp times the display density; for example, 16dp at density 2.0 is 32px.
        // The value is a Float and is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics)
    }

    /**
     * Retrieves the dimension specified by the [dimenId] resource identifier
     * as a dimension type, for example, a Float.
     *
     * @param dimenId the ID of the dimension resource
     * @param resources the resources provider
     * @return a dimension value as a Float corresponding to the dimension resource ID
     */
    fun getDimensionPx(@DimenRes dimenId: Int, resources: Resources) =
        resources.getDimension(dimenId)
}
