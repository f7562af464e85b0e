package material.tint;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Reads a tint (a colour state list, or a plain colour) from a styled attribute array.
 */
public final class TintResolver {
    private TintResolver() {
    }

    public static ColorStateList resolve(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
