/*
 * Saves samples to an XML document and loads them back, using an XmlSerializer for writing and
 * android.sax element listeners for reading. The data root carries the sample count and the
 * glucose unit setting. Each unit element holds one sample's date, URL-encoded description and
 * tags, and two numbers. Reading fills one shared scratch Sample as child elements end and copies
 * it into the result at the end of each unit, so the element names in read and write must agree.
 * Both methods close the stream they are given.
 */
package app.export;

import android.content.Context;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Log;
import android.util.Xml;

import app.data.repository.TagRepository;
import app.data.repository.UserRepository;
import app.model.reading.Sample;
import app.tags.Tag;
import app.unit.UnitManager;

import com.ralbelix.diabetes.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public class XmlFormat implements FileFormat<Sample> {

    /**
     * Both messages are static and reassigned on every construction, so they hold the strings from
     * the most recently built instance's context.
     */
    public static String corruptedMessage;
    public Context context;
    public static String unavailableMessage;

    public XmlFormat(Context context) {
        this.context = context;
        corruptedMessage = this.context.getString(R.string.message_FILE_IS_CORRUPTED);
        unavailableMessage = this.context.getString(R.string.message_FILE_IS_CURRENTLY_UNAVAILABLE);
    }

    @Override
    public List<Sample> read(FileInputStream fis) throws Exception {
        final List<Sample> result = new ArrayList<>();
        final List<Tag> tags = new ArrayList<>();
        final Sample sample = new Sample();
        RootElement root = new RootElement("data");
        root.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                // The stored glucose unit is applied through UnitManager.saveScrollerUnit as soon
                // as the root starts, before any sample is read.
                int oldUnit = Integer.valueOf(attributes.getValue("glucoseUnit"));
                UnitManager.saveScrollerUnit(oldUnit, context);
            }
        });
        Element unit = root.getChild("unit");
        unit.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                // The collected tags are copied into a new list and the shared list is cleared, so
                // each sample keeps its own tags. A new Sample is built from the scratch fields so
                // later units cannot overwrite it. Fields are never reset, so a unit that lacks an
                // element repeats the previous unit's value.
                List<Tag> tmpTags = new ArrayList<>();
                for (Tag tag : tags) {
                    tmpTags.add(tag);
                }
                tags.clear();
                sample.readings = tmpTags;
                result.add(new Sample(sample.sampleId, sample.duration, sample.weight, sample.value, sample.timestamp,
                        sample.label, sample.readings));
            }
        });
        unit.getChild("date").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sample.timestamp = Long.valueOf(body);
            }
        });
        // Only tag elements inside a unit's tags are registered, so the unique_tags list that
        // write produces has no listener and is skipped on read.
        unit.getChild("tags").getChild("tag").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                Tag tag;
                try {
                    // Tags get id 0. If decoding fails, a null entry is still added.
                    tag = new Tag(0L, URLDecoder.decode(body, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Log.i("Diabetes", "Could not load a tag " + body);
                    tag = null;
                }
                tags.add(tag);
            }
        });
        unit.getChild("description").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                try {
                    sample.label = URLDecoder.decode(body, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    Log.i("Diabetes", "Could not load a description " + body);
                }
            }
        });
        // These mirror write: the weight element fills sample.value and the glucose element fills
        // sample.weight.
        unit.getChild("weight").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sample.value = Float.valueOf(body);
            }
        });
        unit.getChild("glucose").setEndTextElementListener(new EndTextElementListener() {
            @Override
            public void end(String body) {
                sample.weight = Float.valueOf(body);
            }
        });

        try {
            Xml.parse(fis, Xml.Encoding.UTF_8, root.getContentHandler());
        } catch (IOException e) {
            // Parser failures are replaced by the localized messages, without the original
            // exception attached, and the stream is closed in every case.
            throw new IOException(unavailableMessage);
        } catch (SAXException e) {
            throw new SAXException(corruptedMessage);
        } finally {
            fis.close();
        }
        return result;
    }

    @Override
    public String getFormatId() {
        return "xml";
    }

    @Override
    public void write(FileOutputStream fos, List<Sample> samples) throws Exception {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(fos, "UTF-8");
        serializer.startDocument("UTF-8", true);
        serializer.startTag(null, "data");
        // number records how many samples follow, and glucoseUnit records the current scroller
        // unit, which read restores.
        serializer.attribute(null, "number", Integer.valueOf(samples.size()).toString());
        int scrollerUnit = UnitManager.loadScrollerUnit(context).intValue();
        serializer.attribute(null, "glucoseUnit", Integer.valueOf(scrollerUnit).toString());
        serializer.startTag(null, "unique_tags");

        // Tag names for the current user go into unique_tags as plain text, not URL-encoded like
        // the per-sample tags.
        List<Tag> tags = TagRepository.getInstance().loadForUser(context,
                UserRepository.Holder.INSTANCE.currentUser);
        for (int i = 0; i < tags.size(); i++) {
            Tag tag = tags.get(i);
            serializer.startTag(null, "tag");
            serializer.text(tag.name);
            serializer.endTag(null, "tag");
        }
        serializer.endTag(null, "unique_tags");

        for (Sample sample : samples) {
            serializer.startTag(null, "unit");
            {
                serializer.startTag(null, "date");
                serializer.text(Long.valueOf(sample.timestamp).toString());
                serializer.endTag(null, "date");

                serializer.startTag(null, "description");
                // URL encoding here is reversed by URLDecoder in read.
                serializer.text(URLEncoder.encode(sample.label, "UTF-8"));
                serializer.endTag(null, "description");

                serializer.startTag(null, "weight");
                // Float.toString output parses back to the same float with Float.valueOf in read.
                serializer.text(Float.valueOf(sample.value).toString());
                serializer.endTag(null, "weight");

                serializer.startTag(null, "tags");
                {
                    for (Tag tag : sample.readings) {
                        serializer.startTag(null, "tag");
                        serializer.text(URLEncoder.encode(tag.name, "UTF-8"));
                        serializer.endTag(null, "tag");
                    }
                }
                serializer.endTag(null, "tags");

                serializer.startTag(null, "glucose");
                serializer.text(Float.valueOf(sample.weight).toString());
                serializer.endTag(null, "glucose");
            }
            serializer.endTag(null, "unit");
        }

        serializer.endTag(null, "data");

        serializer.endDocument();

        // Flushing and closing here ends the caller's stream, so nothing more can be written to it
        // afterwards.
        fos.flush();
        fos.close();
    }
}
