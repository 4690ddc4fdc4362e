/*
 * Binds one ComparisonItem into a statistics card: a title and subtitle, a main row built from the
 * item's current Change and an optional second row built from its change Change. Each row shows
 * text from Change.describe next to a trend icon picked by that Change's direction. The tint for
 * icons and text comes from the theme's textColorNormal attribute, resolved once in the
 * constructor and then used by every bind.
 */
package app.statistics.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

import ui.adapter.TableViewHolder;
import app.adapter.ViewTyped;

public class CardViewHolder extends TableViewHolder {
    /**
     * Holds cyan only until the constructor overwrites it with the theme attribute's value;
     * applyTrend uses it for icon and text alike.
     */
    public int TEXT_COLOR_NORMAL = Color.CYAN;

    public final TextView glucose;
    public final TextView glucoseChange;
    public final ImageView glucoseTrend;
    public final TextView weight;
    public final TextView weightChange;
    public final ImageView weightTrend;
    public final TextView title;
    public final TextView subtitle;
    public final View weightRow;

    public CardViewHolder(View view) {
        super(view);
        Color.argb(255, 0, 200, 0);
        Color.argb(255, 200, 0, 0);

        // The glu views show the item's current Change and the weight views its change Change,
        // whatever the two values measure.
        glucose = view.findViewById(R.id.glu);
        glucoseChange = view.findViewById(R.id.glu_change);
        glucoseTrend = view.findViewById(R.id.glu_trend);
        weight = view.findViewById(R.id.weight);
        weightChange = view.findViewById(R.id.weight_change);
        weightTrend = view.findViewById(R.id.weight_trend);
        title = view.findViewById(R.id.title1);
        subtitle = view.findViewById(R.id.title2);
        weightRow = view.findViewById(R.id.weight_row);

        TypedValue resolvedTypedValue = new TypedValue();
        // Passing true asks resolveAttribute to follow references, so data ends up holding the
        // final color value rather than a resource id.
        view.getContext().getTheme()
                .resolveAttribute(R.attr.textColorNormal, resolvedTypedValue, true);
        TEXT_COLOR_NORMAL = resolvedTypedValue.data;
    }

    @Override
    public void bind(ViewTyped item) {
        ComparisonItem cardItem = (ComparisonItem) item;
        // The large number is the current value printed with that Change's own NumberFormat, while
        // the smaller text describes the rounded difference.
        glucose.setText(cardItem.current.format.format(cardItem.current.value));
        glucoseChange.setText(cardItem.current.describe());
        applyTrend(cardItem.current, glucoseTrend, glucoseChange);

        // Holders are recycled across items, so the second row is shown or hidden on every bind; a
        // null change uses GONE so the empty row takes no space.
        if (cardItem.change != null) {
            weightRow.setVisibility(View.VISIBLE);
            weightChange.setText(cardItem.change.describe());
            applyTrend(cardItem.change, weightTrend, weightChange);
        } else {
            weightRow.setVisibility(View.GONE);
        }

        title.setText(cardItem.title);
        subtitle.setText(cardItem.subtitle);
    }

    /**
     * Direction -1 picks the down icon, 1 the up icon and anything else, 0 in practice, the flat
     * icon; the tint is TEXT_COLOR_NORMAL in every branch.
     */
    public final void applyTrend(ComparisonItem.Change change, ImageView trend, TextView text) {
        if (change.direction == -1) {
            trend.setImageResource(R.drawable.quantum_ic_trending_down_grey600_24);
            trend.setColorFilter(TEXT_COLOR_NORMAL);
            text.setTextColor(TEXT_COLOR_NORMAL);
        } else if (change.direction == 1) {
            trend.setImageResource(R.drawable.quantum_ic_trending_up_grey600_24);
            trend.setColorFilter(TEXT_COLOR_NORMAL);
            text.setTextColor(TEXT_COLOR_NORMAL);
        } else {
            trend.setImageResource(R.drawable.quantum_ic_trending_flat_grey600_24);
            trend.setColorFilter(TEXT_COLOR_NORMAL);
            text.setTextColor(TEXT_COLOR_NORMAL);
        }
    }
}
