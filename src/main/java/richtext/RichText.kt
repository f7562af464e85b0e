package richtext

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Styled text of a string resource (its bold, italic and link spans kept), for a TextView that
 * handles links (NonExpandableInformationBottomSheet sets LinkMovementMethod on it).
 */
class RichText(private val source: CharSequence) {
    fun build(): CharSequence = source
}

fun Fragment.text(@StringRes resId: Int): RichText = RichText(getText(resId))
