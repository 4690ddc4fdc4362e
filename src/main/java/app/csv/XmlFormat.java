/*
 * Writes measurements as a UTF-8 XML document and reads such a document back. The root data
 * element carries the count and the saved glucose unit, then a unique_tags list of the current
 * user's tags, then one unit element per measurement with date, description, weight, tags and
 * glucose. Reading wires android.sax listeners that share one Measurement and one tag list: field
 * listeners fill the shared object, and the unit end listener stores a result from it.
 * Descriptions and tag names inside units are URL-encoded on write and decoded on read.
 */
package app.csv;

import android.content.Context;
import android.sax.Element;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import com.ralbelix.diabetes.R;

import app.tags.Tag;
import app.units.UnitManager;
import data.Measurement;
import data2.TagRepository;
import data2.UserRepository;

import lombok.SneakyThrows;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public final class XmlFormat implements DataFormat<Measurement> {
	/**
	 * These static messages are overwritten by each constructor call with the strings from the
	 * given context.
	 */
	public static String corruptedMessage;
	public static String unavailableMessage;
	public Context context;
	
	public XmlFormat(Context context) {
		this.context = context;
		corruptedMessage = context.getString(R.string.message_FILE_IS_CORRUPTED);
		unavailableMessage = context.getString(R.string.message_FILE_IS_CURRENTLY_UNAVAILABLE);
	}
	
	@Override
	@SneakyThrows
	public void write(OutputStream outputStream, List<Measurement> elements) {
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(outputStream, "UTF-8");
		serializer.startDocument("UTF-8", true);
		serializer.startTag(null, "data");//main element
		Integer numMeas = Integer.valueOf(elements.size());
		serializer.attribute(null, "number", numMeas.toString());
		// The unit is stored in the document so that read can restore it through saveScrollerUnit.
		Integer glucoseUnit = Integer.valueOf(UnitManager.getSavedScrollerUnit(context));
		serializer.attribute(null, "glucoseUnit", glucoseUnit.toString());
		serializer.startTag(null, "unique_tags");
		// Unique tag names are written without URL-encoding, and read attaches no listener to this
		// section.
		ArrayList<Tag> uniqueTags = TagRepository.Holder.INSTANCE.loadTags(context, UserRepository.Holder.INSTANCE.currentUser);
        for (int i = 0; i < uniqueTags.size(); i++) {
            serializer.startTag( null, "tag");
            serializer.text(uniqueTags.get(i).name);
            serializer.endTag( null, "tag");
        }
        serializer.endTag(null, "unique_tags");
		for (Measurement m : elements) {
			serializer.startTag(null, "unit");//entry start
			
			serializer.startTag(null, "date");
			// The timestamp is written as a decimal string, which DateListener parses back with
			// Long.valueOf.
			serializer.text(Long.valueOf(m.timestamp).toString());
			serializer.endTag(null, "date");
			
			serializer.startTag(null, "description");
			// This is URL-encoded with UTF-8, so "a b" becomes "a+b"; DescriptionListener decodes
			// it with the same charset.
			serializer.text(URLEncoder.encode(m.description, "UTF-8"));
			serializer.endTag(null, "description");
			
			serializer.startTag(null, "weight");
			serializer.text(Float.valueOf(m.weight).toString());
			serializer.endTag(null, "weight");
			
			serializer.startTag(null, "tags");
			for (Tag tag : m.tags) {
				serializer.startTag(null, "tag");
				serializer.text(URLEncoder.encode(tag.name, "UTF-8"));
				serializer.endTag(null, "tag");
			}
			serializer.endTag(null, "tags");
			
			serializer.startTag(null, "glucose");
			serializer.text(Float.valueOf(m.glucose).toString());
			serializer.endTag(null, "glucose");
			
			serializer.endTag(null, "unit");//entry end
		}
		serializer.endTag(null, "data");//main end
		serializer.endDocument();
		// This flushes and closes the caller's stream, so the caller cannot write to it
		// afterwards.
		outputStream.flush();
		outputStream.close();
	}

	@Override
	@SneakyThrows
	public List<Measurement> read(InputStream inputStream) {
		ArrayList<Measurement> results = new ArrayList<Measurement>();
		final ArrayList<Tag> tags = new ArrayList<Tag>();
		// One mutable measurement is shared by all field listeners, so a field missing from a unit
		// keeps its value from the previous unit.
		final Measurement model = new Measurement();
		RootElement root = new RootElement("data");
		root.setStartElementListener(new StartElementListener() {
			@Override
			public void start(Attributes attributes) {
				// Integer.valueOf throws NumberFormatException if the attribute is missing or not
				// a number.
				String glucoseUnit = attributes.getValue("glucoseUnit");
				// The saved unit changes as soon as the root opens, before any unit is parsed, and
				// stays changed if parsing later fails.
				UnitManager.saveScrollerUnit(Integer.valueOf(glucoseUnit), context);
			}
		});
		Element unit = root.getChild("unit");
		UnitEndListener unitEndListener = new UnitEndListener(tags, model, results);
		unit.setEndElementListener(unitEndListener);
		//date
		Element date = unit.getChild("date");
		DateListener dateListener = new DateListener(model);
		date.setEndTextElementListener(dateListener);
		//tags
		Element tagsEl = unit.getChild("tags");
		Element tag = tagsEl.getChild("tag");
		TagListener tagListener = new TagListener(tags);
		tag.setEndTextElementListener(tagListener);
		//description
		Element des = unit.getChild("description");
		DescriptionListener descriptionListener = new DescriptionListener(model);
		des.setEndTextElementListener(descriptionListener);
		//weight
		Element weight = unit.getChild("weight");
		WeightListener weightListener = new WeightListener(model);
		weight.setEndTextElementListener(weightListener);
		//glucose
		Element glucose = unit.getChild("glucose");
		GlucoseListener glucoseListener = new GlucoseListener(model);
		glucose.setEndTextElementListener(glucoseListener);
		try {
			// Parsing drives the listeners, and results grows by one entry each time a unit
			// element closes.
			Xml.parse(inputStream, Xml.Encoding.UTF_8, root.getContentHandler());
		} catch (IOException e) {
			// The parser's errors are replaced by the localized messages, without the original
			// exception attached as the cause.
			throw new IOException(unavailableMessage);
		} catch (SAXException e) {
            throw new SAXException(corruptedMessage);
        } finally {
			inputStream.close();
		}
		return results;
	}

	@Override
	public String getFormatId() {
		return "xml";
	}
}
