/*
 * Abstract base shared by the regular and compact main screen bindings. It holds the eight views
 * both layouts provide, so callers can use either layout through one type.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.ralbelix.extras.ui.plot.graph.Graph;

public abstract class PlotScreenBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final Chip glucoseChip;
    public final ImageButton loopNegativeButton;
    public final ImageButton loopPositiveButton;
    public final Graph plot;
    public final View scale;
    public final TextView tooLittleText;
    public final Chip trendsChip;
    public final Chip weightChip;

    static {
        DEFAULT_VALUE = 0;
    }

    public PlotScreenBinding(Object bindingComponent, View root, Chip glucoseChip,
            ImageButton loopNegativeButton, ImageButton loopPositiveButton, Graph plot, View scale,
            TextView tooLittleText, Chip trendsChip, Chip weightChip) {
        // A local field count of 0 means no observables are tracked, which matches subclasses
        // whose onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.glucoseChip = glucoseChip;
        this.loopNegativeButton = loopNegativeButton;
        this.loopPositiveButton = loopPositiveButton;
        this.plot = plot;
        this.scale = scale;
        this.tooLittleText = tooLittleText;
        this.trendsChip = trendsChip;
        this.weightChip = weightChip;
    }

}
