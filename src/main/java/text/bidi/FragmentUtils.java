package text.bidi;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Layout direction of a locale, as BidiFormatter.isRtlLocale reads it (1 is View.LAYOUT_DIRECTION_RTL).
 */
final class FragmentUtils {
    static int layoutDirection(Locale loc) {
        return TextUtils.getLayoutDirectionFromLocale(loc);
    }

    private FragmentUtils() {
    }
}
