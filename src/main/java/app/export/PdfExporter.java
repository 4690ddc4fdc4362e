/*
 * Renders samples into a PDF built with PdfBuilder and writes the finished file to the given
 * stream; reading returns null. write first requires at least two records in the store. It then
 * lays out a statistics section from PeriodStats callbacks, a chart drawn off-screen into a
 * bitmap, and one text block per sample. It serializes the document itself: the header, numbered
 * objects written to the body's temporary file while their offsets are recorded, that file's
 * content, the cross-reference table and the trailer. Checked failures reach the caller unwrapped.
 */
package app.export;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ralbelix.diabetes.R;
import com.ralbelix.extras.ui.plot.graph.Graph;
import com.ralbelix.extras.ui.plot.graph.Plotter;

import app.chart.series.GlucoseSeries;
import app.chart.series.WeightSeries;
import app.model.reading.Sample;
import app.statistics.ui.PeriodStats;
import app.chart.plot.PlotRenderer;
import app.chart.plot.PlotSeries;
import app.tags.Tag;
import common.util.pdf.PdfBuilder;
import pdf.core.Body;
import pdf.core.Document;
import pdf.core.DocumentWriter;
import pdf.core.IdGenerator;
import pdf.core.PdfObject;
import pdf.core.Trailer;
import ui.util.ViewUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PdfExporter implements FileFormat<Sample>{

	public Activity 	activity;
	public PdfBuilder.Style 		pdfStyle = new PdfBuilder.Style() {
		public int columnNumber;
	};

	public PdfExporter(Activity activity) {
		this.activity = activity;
		boolean isFont = getLocale().getLanguage().startsWith("ru") ||
				getLocale().getLanguage().startsWith("zh");
		isFont = isFont || getLocale().getLanguage().startsWith("en");
	}

	@Override
	public void write(FileOutputStream os, List<Sample> samples) {
		try {
			List<Sample> allSamples = DataStoreWrapper.getInstance().getAllRecords();
			// The check counts every record in the store rather than the samples argument; with
			// none or one record, the localized message is thrown.
			if (allSamples==null || allSamples.size() < 2) {
				throw new Exception(activity.getString(R.string.message_too_few_data));
			}

			// 595 by 842 points is an A4 page.
			PdfBuilder pdf =
					new PdfBuilder(595, 842, 10, 10, 75, 20, pdfStyle, activity.getCacheDir().getPath());

			final PdfBuilder pdfFinal = pdf;
			final String L_max = getString(R.string.stats_max);
			final String L_mean = getString(R.string.stats_mean);
			final String L_min = getString(R.string.stats_minimum);
			final String glucose = getString(R.string.glucose);
			final String weight = getString(R.string.weight);

			pdf.addText("Times-Bold", 20, getString(R.string.statistics_title));
			// summarizeInto reports the minimum, average and maximum through the callbacks below,
			// and each callback writes a bold heading followed by a value line.
			PeriodStats.summarizeInto(samples, new PeriodStats.SummaryConsumer() {
				@Override
				public void onMinimum(BigDecimal glucoseValue, BigDecimal weightValue) {
					pdfFinal.addText("Times-Bold", 14, L_min + ": ");
					drawLine(pdfFinal, glucose, weight, glucoseValue, weightValue);
				}

				@Override
				public void onAverage(BigDecimal glucoseValue, BigDecimal weightValue) {
					pdfFinal.addText("Times-Bold", 14, L_mean + ": ");
					drawLine(pdfFinal, glucose, weight, glucoseValue, weightValue);
				}

				@Override
				public void onMaximum(BigDecimal glucoseValue, BigDecimal weightValue) {
					pdfFinal.addText("Times-Bold", 14, L_max + ": ");
					drawLine(pdfFinal, glucose, weight, glucoseValue, weightValue);
				}

				// For glucose 95.5 and weight 72.5 an English locale gives <glucose>=095.5,
				// <weight>=72.5, because glucose keeps at least three integer digits; a null
				// weight leaves the weight part out.
				public final void drawLine(PdfBuilder pdf, String glucoseLabel, String weightLabel,
						BigDecimal glucose, BigDecimal weight) {
					String weightstr = null;
					if (weight != null) {
						weightstr = new DecimalFormat("###.##").format(weight);
					}
					NumberFormat glucoseFormat = NumberFormat.getInstance();
					glucoseFormat.setMinimumIntegerDigits(3);
					glucoseFormat.setMaximumFractionDigits(2);
					StringBuilder values = new StringBuilder().append(glucoseLabel).append('=').append(glucoseFormat.format(glucose));
					if (weightstr != null) values.append(", ").append(weightLabel).append('=').append(weightstr);
					pdf.addText("Times-Roman", 12, values.toString());
				}

			});

			float scale = activity.getResources().getDisplayMetrics().density;
			pdf.newParagraph();

// ACTUAL DATA - CHART
			String L_data = getString(R.string.action_data);
			String L_description = getString(R.string.description_label);
			String L_tags = getString(R.string.tags);

			pdf.addText("Times-Bold", 20, L_data + ":");

			Graph graph = new Graph(activity);
			graph.setDrawLegend(false);
			Plotter plotter = graph.getPlotter();
			plotter.setLineWidthNormal(2.0f);
			plotter.setLineWidthTrend(1.0f);
			plotter.setDrawMarkers(true);
			plotter.setHeightCorrection(5.0f);
			plotter.setRoundBy(5.0f);
			plotter.setTouchable(false);

			// black on white colours for printing; missing paints are taken from the renderer
			PlotRenderer drawer = plotter.getDrawer();
			// The renderer's paints map may lack an entry, and then the paint from its getter is
			// recoloured instead, giving black axes and labels on a white background.
			Paint axisPaint = drawer.paints.get(PlotRenderer.PaintType.AXIS);
			(axisPaint == null ? drawer.getAxisPaint() : axisPaint).setColor(Color.BLACK);
			drawer.setGridColor(0xFF555555);
			Paint backgroundPaint = drawer.paints.get(PlotRenderer.PaintType.BACKGROUND);
			(backgroundPaint == null ? drawer.getBackgroundPaint() : backgroundPaint).setColor(Color.WHITE);
			Paint labelPaint = drawer.paints.get(PlotRenderer.PaintType.LABEL);
			(labelPaint == null ? drawer.getLabelPaint() : labelPaint).setColor(Color.BLACK);
			// The size is 12 divided by screen density and truncated, so density 2 gives 6 and
			// density 3 gives 4.
			drawer.setLabelTextSize((int) (12 / activity.getResources().getDisplayMetrics().density));
			drawer.axisStrokeWidth = 0.5f;
			drawer.gridStrokeWidth = 0.5f;
			graph.setDrawLegend(true);
			graph.setLegendTextSize(
					(int) (12 / activity.getResources().getDisplayMetrics().density));
			int plotHeight = 300, plotWidth = 550;

			graph.addSeries(new PlotSeries[]{
					new GlucoseSeries(activity),
					new WeightSeries(activity)
			});
			// The graph is measured and laid out at 550 by 300 before it is drawn into a bitmap of
			// the same size.
			ViewUtils.measureAndLayout(graph, plotWidth, plotHeight);

			Bitmap bitmap = Bitmap.createBitmap(plotWidth, plotHeight, Bitmap.Config.ARGB_4444);
			Canvas tCanvas = new Canvas(bitmap);
			Drawable background = graph.getBackground();
			if (background != null) {
				background.draw(tCanvas);
			} else {
				tCanvas.drawColor(Color.WHITE);
			}
			graph.draw(tCanvas);

			// PDF y grows upward, so the bitmap's lower edge is cursor.y minus its height; a new
			// page starts when that edge would fall below the bottom margin, and the cursor then
			// moves below the chart.
			if (pdf.cursor.y - bitmap.getHeight() < pdf.bottomMargin) {
				pdf.newPage();
			}
			pdf.drawBitmap(pdf.cursor.x, pdf.cursor.y - bitmap.getHeight(), bitmap);
			pdf.cursor.y -= bitmap.getHeight();

			pdf.newParagraph();

			// Each sample becomes a date header, a value line, and optional description and tag
			// lines, all collected before anything is written.
			for (Sample it : samples) {
				ArrayList<PdfBuilder.TextLine> texts = new ArrayList<>();
				Calendar dateCalendar = Calendar.getInstance();
				dateCalendar.setTimeInMillis(it.timestamp);
				Calendar timeCalendar = Calendar.getInstance();
				timeCalendar.setTimeInMillis(it.timestamp);
				String dateLine;
				dateLine = ("----------------------- " +
						DateFormat.getDateInstance(DateFormat.MEDIUM).format(dateCalendar.getTime())
						+ "," +
						DateFormat.getTimeInstance(DateFormat.SHORT).format(timeCalendar.getTime()) +
						" -----------------------");
				texts.add(new PdfBuilder.TextLine(dateLine, "Times-Bold", 13));
				NumberFormat glucoseFormat = NumberFormat.getInstance();
				glucoseFormat.setMinimumIntegerDigits(3);
				glucoseFormat.setMaximumFractionDigits(2);
				String valueLine;
				// The glucose label shows the sample's weight field with at least three integer
				// digits, so 7.5 becomes 007.5; the weight label shows its value field only when
				// that is positive.
				valueLine = glucose + "=" + glucoseFormat.format(new BigDecimal(it.weight));
				if (it.value > 0) {
					valueLine += ", " + weight + "=" + new DecimalFormat("###.##").format(new BigDecimal(it.value));
				}
				texts.add(new PdfBuilder.TextLine(valueLine, "Times-Roman", 12));
				String description = it.label;
				if (!TextUtils.isEmpty(description)) {
					description = L_description + ": " + description;
					texts.add(new PdfBuilder.TextLine(description, "Times-Roman", 12));
				}

				StringBuilder tagList = new StringBuilder();
				for (Tag tag : it.readings) {
					if (tag != null && !TextUtils.isEmpty(tag.name)) {
						// Each name is followed by a comma and a space, so tags a and b give "a,
						// b, "; null or unnamed tags are skipped.
						tagList.append(tag.name + ", ");
					}
				}
				if (!TextUtils.isEmpty(tagList.toString())) {
					tagList = new StringBuilder(L_tags + ": " + tagList.toString());
					texts.add(new PdfBuilder.TextLine(tagList.toString(), "Times-Roman", 12));
				}

				// With a font size of 12 the spacing is ceil(14.4) = 15, so 280 points above the
				// bottom margin leave room for 18 lines.
				int height = (int) Math.ceil(pdf.fontSize * 1.2f); //line spacing
				int linesAvailable = (pdf.cursor.y - pdf.bottomMargin) / height;
				int linesOnPage = 0;
				// countLines gives the wrapped line count of each text, so the whole block is
				// measured before any part of it is placed.
				for (PdfBuilder.TextLine slot : texts) {
					linesOnPage += pdf.countLines( slot.text, slot.size);
				}
				// keep the entry on one page
				if (linesOnPage > linesAvailable) {
					pdf.newPage();
				}
				for (PdfBuilder.TextLine text : texts) {
					pdf.addText(text.font, text.size, text.text);
				}
				pdf.newParagraph();
			}

			DocumentWriter pdfWriter = pdf.pdfWriter;
			pdfWriter.page.render();
			Document pdfDocument = pdfWriter.document;
			// The xref table numbers its entries from the body's first object number.
			pdfDocument.xrefTable.objectNumberStart = pdfDocument.body.firstObjectNumber;

			// header, objects, the body's temporary file, xref table and trailer go to the output
			PrintWriter writer = new PrintWriter(os);
			BufferedWriter stream = new BufferedWriter(writer);
			stream.append(pdfDocument.header.text);

			Body body = pdfDocument.body;
			// Objects are fetched by number starting at 1. Each one records the offset where its
			// text begins, and a number with no object writes nothing and adds nothing to the
			// offset.
			int pos = body.startOffset;
			for (int i = 0; i < body.objects.size(); i++) {
				PdfObject obj = body.getObject(i + 1);
				String objString = "";
				if( obj != null )
				{
					StringBuilder sb = new StringBuilder();
					StringBuilder objHeader = new StringBuilder().append(obj.id.asReference()).append(" ");
					// The dictionary, followed by the stream when it has content, becomes the
					// object's enclosed content only when the dictionary is not empty.
					if( obj.dictionary.content.length() > 0 )
					{
						obj.enclosed.setContent(obj.dictionary.toPdfString());
						if( obj.stream.content.length() > 0 )
						{
							obj.enclosed.content.append(obj.stream.toPdfString());
						}
					}
					objString = sb.append(objHeader.append(obj.enclosed.toPdfString()).toString()).toString();
					objString += "\n";
				}
				body.writer.append(objString);
				if (obj != null) {
					obj.byteOffset = pos;
				}
				// Offsets advance by character count: an object string of 40 characters at offset
				// 15 puts the next one at 55.
				pos += objString.length();
			}

			// Only numbers that resolve to an object get an xref entry, in number order.
			for (int i = 0; i < pdfDocument.body.getObjectCount(); i++) {
				PdfObject object = pdfDocument.body.getObject(i + 1);
				if (object != null) {
					pdfDocument.xrefTable.addEntry(object.byteOffset, object.id.generation, object.inUse);
				}
			}

			// The body writer is closed first so that all object text is in the temporary file
			// before it is read back.
			body.writer.close();
			File f = body.file;
			FileReader fileReader = new FileReader(f);
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			char[] cbuf = new char[1024];
			int rcount = 0;
			int amountRead;

			while( (amountRead = bufferedReader.read(cbuf)) != -1 )
			{
				stream.write(cbuf, 0, amountRead);
				rcount += amountRead;
			}

			// The xref table starts right after the header and the copied body, so a 15-character
			// header and 2000 characters of body give offset 2015.
			int position = pdfDocument.header.text.length() + rcount;

			pdfDocument.trailer.objectCount = pdfDocument.body.getObjectCount();
			Trailer trailer = pdfDocument.trailer;
			trailer.xrefOffset = position;
			trailer.id = IdGenerator.generate();
			stream.append(pdfDocument.xrefTable.toPdfString());
			stream.append(pdfDocument.trailer.toPdfString());

			// Closing the BufferedWriter also closes the PrintWriter and the output stream beneath
			// it.
			stream.close();
			bufferedReader.close();
			os.flush();

			// remove the temporary body file
			Body tempBody = pdf.pdfWriter.document.body;
			File tempFile = tempBody.file;
			if (tempFile != null && tempFile.exists()) {
				tempBody.file.delete();
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public final String getString(int id) {
		return activity.getString(id);
	}

	public final Locale getLocale() {
		Configuration config = activity.getResources().getConfiguration();
		Locale systemLocale = config.locale;
		return systemLocale;
	}

	/**
	 * Read not supported.
	 *
	 * @param inputStream
	 * @return null
	 */
	@Override
	public List<Sample> read(FileInputStream inputStream) {
		return null;
	}

	@Override
	public String getFormatId() {
		return "pdf_compat";
	}

	// rethrows checked exceptions without wrapping them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Erasure makes the cast a no-op, so the caught Throwable is rethrown unchanged.
		throw (T) thrown;
	}
}
