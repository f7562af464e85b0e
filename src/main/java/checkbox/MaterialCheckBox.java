/*
 * Builds a check box whose button tint comes either from an explicit buttonTint attribute or from
 * a tint list built from the theme's activated, surface and on-surface colors. The constructor
 * reads the attributes. onAttachedToWindow applies the theme tint only when it is enabled and no
 * tint has been set, so an explicit tint wins. The theme tint list is built once and cached.
 */
package checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import app.theme.ThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialResources;

/**
 * A custom check box that is customized by Material Design.
 */
public class MaterialCheckBox extends AppCompatCheckBox {

    /**
     * Default style used both for the themed context and for reading the styled attributes.
     */
    private static final int DEF_STYLE_RES =
        R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    /**
     * Rows line up by index with the colors array; a negative attribute means the state must be
     * absent, and a ColorStateList uses the first row that matches.
     */
    private static final int[][] CHECKED_STATES =
        new int[][] {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
        };

    private ColorStateList materialThemeTintList;
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeWrapper.createThemedContext(context, attrs, defStyleAttr, DEF_STYLE_RES),
                attrs, defStyleAttr);
        // Rebinds context to the themed context the superclass received, so the attributes below
        // resolve against that theme.
        context = getContext();
        TypedArray a =
            ThemeEnforcement.obtainStyledAttributes(
                context,
                attrs,
                R.styleable.MaterialCheckBox,
                defStyleAttr,
                DEF_STYLE_RES);
        if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                this,
                MaterialResources.getColorStateList(context, a, R.styleable.MaterialCheckBox_buttonTint));
        }
        // Only the flag is stored here; the tint itself is applied later in onAttachedToWindow.
        useMaterialThemeColors =
            a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // Returns the TypedArray to the system once every value has been read.
        a.recycle();
    }

    /**
     * Built on first use and then reused. A theme change after that point does not rebuild it.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            int[][] states = CHECKED_STATES;
            int[] colors = new int[states.length];

            int colorControlActivated =
                MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorSurface =
                MaterialColors.getColor(this, R.attr.colorSurface);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);

            // Enabled and checked uses the full activated color over the surface. Enabled and
            // unchecked uses on-surface at 54%. Both disabled rows use on-surface at 38%.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.00f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            materialThemeTintList = new ColorStateList(states, colors);
        }
        return materialThemeTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false clears the tint to null, which also removes a buttonTint that the constructor
     * applied.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
