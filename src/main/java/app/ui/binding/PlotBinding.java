/*
 * Holds the plot screen's views: glucose, weight and trends chips, negative and positive loop
 * buttons, a Graph, a scale view, a horizontal scroller and a text view for too little data.
 * Subclasses such as PlotBindingImpl and LandscapePlotBindingImpl find these views by id and pass
 * them to the constructor. inflate builds a binding from R.layout.plot through DataBindingUtil and
 * casts the result to this type, so callers work with the shared fields whichever layout variant
 * was inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbelix.diabetes.R;

public abstract class PlotBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.google.android.material.chip.Chip glucoseChip;
    @androidx.annotation.NonNull
    public final com.ralbelix.extras.ui.plot.graph.Graph graph;
    @androidx.annotation.NonNull
    public final com.google.android.material.chip.Chip trendsChip;
    @androidx.annotation.NonNull
    public final android.widget.ImageButton negativeLoopButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageButton positiveLoopButton;
    @androidx.annotation.NonNull
    public final android.view.View scaleView;
    @androidx.annotation.NonNull
    public final android.widget.HorizontalScrollView scroller;
    @androidx.annotation.NonNull
    public final android.widget.TextView tooLittleText;
    @androidx.annotation.NonNull
    public final com.google.android.material.chip.Chip weightChip;

    /**
     * The parameter order differs from the field order. Subclasses pass views by position, so
     * swapping two chips or the two ImageButtons still compiles but binds the wrong view.
     */
    public PlotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.chip.Chip glucoseChip
        , android.widget.ImageButton negativeLoopButton
        , android.widget.ImageButton positiveLoopButton
        , com.ralbelix.extras.ui.plot.graph.Graph graph
        , android.view.View scaleView
        , android.widget.HorizontalScrollView scroller
        , android.widget.TextView tooLittleText
        , com.google.android.material.chip.Chip trendsChip
        , com.google.android.material.chip.Chip weightChip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glucoseChip = glucoseChip;
        this.graph = graph;
        this.trendsChip = trendsChip;
        this.negativeLoopButton = negativeLoopButton;
        this.positiveLoopButton = positiveLoopButton;
        this.scaleView = scaleView;
        this.scroller = scroller;
        this.tooLittleText = tooLittleText;
        this.weightChip = weightChip;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root; root may be null, and then
     * nothing is attached.
     */
    @androidx.annotation.NonNull
    public static PlotBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return (PlotBinding) DataBindingUtil.inflate(inflater, R.layout.plot, root, attachToRoot);
    }

}
