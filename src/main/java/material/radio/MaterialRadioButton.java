/*
 * A radio button that can tint itself from the current theme's colors. The constructor applies a
 * button tint if the styled attributes supply one and records the useMaterialThemeColors flag. On
 * attach, or when that flag is set through setUseMaterialThemeColors, it applies a four-state tint
 * list built from theme colors. The list is built once per instance and cached in
 * materialTintList.
 */
package material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import colors.ThemeColors;

import com.ralbelix.diabetes.R;

import compat.ButtonTints;

import overlay.ThemeOverlays;

import resources.ResourceColors;

import styleable.Styleables;

import themes.ThemeAttributes;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Order matters: ColorStateList uses the first matching spec, and each row lines up with the
     * same index in the colors array; a negative attribute means that state is absent.
     */
    public static final int[][] CHECKED_ENABLED_STATES = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public boolean useMaterialThemeColors;

    public ColorStateList materialTintList;

    public MaterialRadioButton(Context context, AttributeSet attributeSet) {
        super(
                ThemeOverlays.wrap(context, attributeSet, R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attributeSet);
        Context themedContext = getContext();
        // Index 0 is read as a button tint color list and index 1 as the flag, which defaults to
        // false; the array is recycled once both are read.
        TypedArray typedArray = ThemeAttributes.obtainStyledAttributes(themedContext, attributeSet,
                Styleables.RADIO_BUTTON, R.attr.radioButtonStyle,
                R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

        if (typedArray.hasValue(0)) {
            ButtonTints.setButtonTintList(this, ResourceColors.getColorStateList(themedContext, typedArray, 0));
        }
        useMaterialThemeColors = typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int colorControlActivated = ThemeColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = ThemeColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = ThemeColors.getColor(this, R.attr.colorSurface);

            // One color per entry of CHECKED_ENABLED_STATES, layered over the surface color
            int[] colors = new int[4];

            float checkedAlpha = 1.0F;
            // Unchecked enabled uses colorOnSurface at 0.54, and both disabled rows use it at
            // 0.38, so a disabled checked button looks the same as a disabled unchecked one.
            float uncheckedAlpha = 0.54F;
            float disabledAlpha = 0.38F;
            colors[0] = ThemeColors.layer(checkedAlpha, colorSurface, colorControlActivated);
            colors[1] = ThemeColors.layer(uncheckedAlpha, colorSurface, colorOnSurface);
            colors[2] = ThemeColors.layer(disabledAlpha, colorSurface, colorOnSurface);
            colors[3] = ThemeColors.layer(disabledAlpha, colorSurface, colorOnSurface);

            materialTintList = new ColorStateList(CHECKED_ENABLED_STATES, colors);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies the theme colors only when no tint is already set, so a tint applied from
        // attribute index 0 stays in place.
        if (useMaterialThemeColors && ButtonTints.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTints.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the tint entirely, including one that came from the
            // attributes.
            ButtonTints.setButtonTintList(this, null);
        }
    }

}
