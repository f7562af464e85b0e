/*
 * Radio button that can tint its button from theme colors. The constructor applies any explicit
 * buttonTint attribute and records the useMaterialThemeColors flag. onAttachedToWindow then
 * applies the theme-derived tint only when the flag is set and no tint is present, so an explicit
 * tint wins. The theme tint list is built lazily once and cached in tintList, and
 * setUseMaterialThemeColors switches between that list and no tint.
 */
package material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

import material.color.ColorUtils;
import material.theme.ThemeWrapper;
import material.tint.TintResolver;

public class MaterialRadioButton extends AppCompatRadioButton {

    private ColorStateList tintList;
    private boolean useMaterialThemeColors;

    /**
     * Four state combinations: enabled/checked, enabled/unchecked, disabled/checked and
     * disabled/unchecked. Their order must match the color array built in
     * getMaterialThemeColorsTintList.
     */
    private static final int[][] stateList = {{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped before super runs, so the view's own context carries the default
        // style.
        super(ThemeWrapper.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        TypedArray typedArray;
        // From here on, the wrapped context is used for attribute and color resolution, not the
        // raw one passed in.
        context = getContext();
        typedArray = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.MaterialRadioButton, defStyleAttr, defStyleRes);
        // The parameter is reused to hold the buttonTint styleable index, because the style
        // attribute is no longer needed after obtainStyledAttributes.
        defStyleAttr = R.styleable.MaterialRadioButton_buttonTint;
        if (typedArray.hasValue(defStyleAttr)) {
            CompoundButtonCompat.setButtonTintList(this, TintResolver.resolve(context, typedArray, defStyleAttr));
        }
        this.useMaterialThemeColors = typedArray.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray is recycled after its last read.
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Colors are resolved on first use only; later calls return the same cached list.
        if (tintList == null) {
            int color = ColorUtils.resolveColorAttr(this, R.attr.colorControlActivated);
            int colorOnSurface = ColorUtils.resolveColorAttr(this, R.attr.colorOnSurface);
            int colorSurface = ColorUtils.resolveColorAttr(this, R.attr.colorSurface);
            // Enabled checked uses the activated color at 1.0, enabled unchecked uses the
            // on-surface color at 0.54, and both disabled states use the on-surface color at 0.38,
            // each blended with the surface color.
            tintList = new ColorStateList(
                    stateList,
                    new int[]{
                            ColorUtils.blendColors(colorSurface, color, 1.0F),
                            ColorUtils.blendColors(colorSurface, colorOnSurface, 0.54F),
                            ColorUtils.blendColors(colorSurface, colorOnSurface, 0.38F),
                            ColorUtils.blendColors(colorSurface, colorOnSurface, 0.38F)
                    }
            );
        }
        return tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Deferred to attach so that a tint set from buttonTint in the constructor, or by a
        // caller, is not overwritten.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean enabled) {
        useMaterialThemeColors = enabled;
        if (enabled) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Disabling removes the tint entirely instead of restoring any earlier buttonTint.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
