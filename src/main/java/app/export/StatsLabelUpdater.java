/*
 * Writes PeriodStats summary values into six TextViews, each formatted by the exporter's
 * formatValue. Minimum glucose goes to meanView and minimum weight to minView. Average weight goes
 * to maxView and average glucose to meanTrendView. Maximum glucose goes to minTrendView and
 * maximum weight to maxTrendView.
 */
package app.export;

import android.widget.TextView;

import app.statistics.ui.PeriodStats;

import java.math.BigDecimal;

public class StatsLabelUpdater implements PeriodStats.SummaryConsumer {

	public final PdfExporter2 exporter;
	public final TextView meanView;
	public final TextView minView;
	public final TextView maxView;
	public final TextView meanTrendView;
	public final TextView minTrendView;
	public final TextView maxTrendView;

	public StatsLabelUpdater(PdfExporter2 exporter, TextView meanView, TextView minView, TextView maxView,
	                         TextView meanTrendView, TextView minTrendView, TextView maxTrendView) {
		this.exporter = exporter;
		this.meanView = meanView;
		this.minView = minView;
		this.maxView = maxView;
		this.meanTrendView = meanTrendView;
		this.minTrendView = minTrendView;
		this.maxTrendView = maxTrendView;
	}

	@Override
	public void onAverage(BigDecimal glucose, BigDecimal weight) {
		if (weight != null)
			maxView.setText(exporter.formatValue(weight));
		else {
			// Only the average shows "-" for a missing weight; the minimum and maximum callbacks
			// leave their weight views unchanged.
			maxView.setText("-");
		}
		meanTrendView.setText(exporter.formatValue(glucose));
	}

	@Override
	public void onMinimum(BigDecimal glucose, BigDecimal weight) {
		meanView.setText(exporter.formatValue(glucose));
		if (weight != null)
			minView.setText(exporter.formatValue(weight));
	}

	@Override
	public void onMaximum(BigDecimal glucose, BigDecimal weight) {
		minTrendView.setText(exporter.formatValue(glucose));
		if (weight != null)
			maxTrendView.setText(exporter.formatValue(weight));
	}
}
