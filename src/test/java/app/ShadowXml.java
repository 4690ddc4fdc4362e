package app;

import android.util.Xml;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Host stand-in for android.util.Xml's SAX parsing, which runs Android's native Expat parser on a
 * phone and has none under Robolectric: the JVM's own SAX parser feeds the handler instead, with
 * namespaces on as Expat's reader has them (elements come with their uri and local name).
 */
@Implements(Xml.class)
public class ShadowXml {

    @Implementation
    protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler)
            throws IOException, SAXException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XMLReader reader;
        try {
            reader = factory.newSAXParser().getXMLReader();
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        reader.setContentHandler(handler);
        InputSource source = new InputSource(in);
        // US_ASCII, UTF_8, UTF_16, ISO_8859_1
        source.setEncoding(encoding.name().replace('_', '-'));
        reader.parse(source);
    }
}
