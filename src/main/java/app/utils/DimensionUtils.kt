/*
 * Converts density-independent pixels to pixels using the display metrics of the SDK's global
 * Android context.
 */
package app.utils

import android.util.TypedValue

import com.brabelia.mobilesdk.BrabeliaSDK

fun dpToPx(dp: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        BrabeliaSDK.getAndroidContext().resources.displayMetrics
)
