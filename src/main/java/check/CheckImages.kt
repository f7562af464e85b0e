package check

import android.graphics.Bitmap

/**
 * The front and back images of one deposited check, with its check number when known; either image may be null.
 */
data class CheckImages(
    val checkNumber: String?,
    val frontImage: Bitmap?,
    val backImage: Bitmap?
)
