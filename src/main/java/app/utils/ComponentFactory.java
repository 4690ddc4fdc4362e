/*
 * Depending on the constructor used, it does one of two jobs. The XML constructors set up
 * serialization, and deserialize, serialize and writeConfiguration then convert UartConfiguration
 * objects to and from XML text. The four-provider constructor instead makes get() build a
 * ComponentSet from four nested providers. The four Object fields hold whatever the chosen
 * constructor stored, and each method casts them to the type it needs. So the XML methods rely on
 * objects from the XML constructors, and get() relies on providers. Reading and writing each open
 * a session on the SessionManager before traversal and close it in a finally block, so a failing
 * traversal still releases it.
 */
package app.utils;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.text.ParseException;
import java.util.HashMap;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import no.nordicsemi.android.nrftoolbox.uart.domain.UartConfiguration;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

import playcore.ipc.Provider;

import shared.DefaultReadStrategy;

import support.DefaultMatcher;

import xmlcore.ObjectTraverser;
import xmlcore.RootAnnotationException;
import xmlcore.SerializationException;
import xmlcore.SerializationSupport;
import xmlcore.SessionManager;
import xmlcore.XmlSession;

public final class ComponentFactory implements Provider {

    /**
     * Supplies a DefaultReadStrategy as the read strategy and delegates to the two-argument XML
     * constructor.
     */
    public ComponentFactory(xmlstream.XmlFormat settings) {
        this(new DefaultReadStrategy(), settings);
    }

    /**
     * Reads the whole string as one XML document and maps its root element to a UartConfiguration.
     * If the input has no root element, it fails with XmlNodeException before any session is
     * opened.
     */
    public final Object deserialize(String string) throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, ParseException, ParserConfigurationException, XMLStreamException, SAXException, XmlPullParserException, SerializationException, xmlstream.XmlNodeException {
        StringReader reader = new StringReader(string);
        xmlstream.XmlNodeReader nodeReader = new xmlstream.XmlNodeReader(xmlstream.XmlProviders.provider.provide(reader));
        xmlstream.XmlInputNode root = null;
        // The root element is looked up only when the node reader's stack is empty; otherwise root
        // stays null and that null is what the traverser receives.
        if (nodeReader.stack.isEmpty()) {
            root = nodeReader.readElement(null);
            if (root == null) {
                throw new xmlstream.XmlNodeException("Document has no root element");
            }
        }
        // authorProvider must hold the SessionManager built by the XML constructor. The session
        // opened here is closed in the finally block even when reading throws.
        XmlSession session = ((SessionManager) authorProvider).open();
        try {
            // configProvider and parserProvider must hold the read strategy and the
            // SerializationSupport stored by the XML constructor.
            xmlcore.SerializationSource source = new xmlcore.SerializationSource((xmlstrategy.ReadStrategy) configProvider, (SerializationSupport) parserProvider, session);
            return new ObjectTraverser(source).read(root, UartConfiguration.class);
        } finally {
            ((SessionManager) authorProvider).close();
        }
    }

    /**
     * Writes config as XML into outputWriter using the XmlFormat held in managerProvider. The
     * prolog and a newline are written first, but only when the writer's stack is empty and the
     * formatter's prolog is non-null.
     */
    public final void serialize(UartConfiguration config, StringWriter outputWriter) throws IOException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, XMLStreamException, XmlPullParserException, SerializationException, xmlstream.XmlNodeException {
        String newline = "\n";
        xmlstream.XmlNodeWriter nodeWriter = new xmlstream.XmlNodeWriter(outputWriter, (xmlstream.XmlFormat) managerProvider);
        xmlstream.XmlOutputDocument document = new xmlstream.XmlOutputDocument(nodeWriter, nodeWriter.stack);
        if (nodeWriter.stack.isEmpty()) {
            xmlstream.XmlFormatter formatter = nodeWriter.formatter;
            String prolog = formatter.prolog;
            if (prolog != null) {
                formatter.append(prolog);
                formatter.append(newline);
            }
        }
        // Sessions bracket the write exactly as in deserialize; writeConfiguration runs with the
        // session already open.
        XmlSession session = ((SessionManager) authorProvider).open();
        try {
            writeConfiguration(config, document, session);
        } finally {
            ((SessionManager) authorProvider).close();
        }
    }

    /**
     * Writes config under the root name the traverser derives for its class. The caller supplies
     * an already open session, which serialize takes care of.
     */
    public final void writeConfiguration(UartConfiguration config, xmlstream.XmlOutputDocument document, XmlSession environment) throws IOException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, XMLStreamException, XmlPullParserException, SerializationException, xmlstream.XmlNodeException {
        xmlcore.SerializationSource source = new xmlcore.SerializationSource((xmlstrategy.ReadStrategy) configProvider, (SerializationSupport) parserProvider, environment);
        ObjectTraverser traverser = new ObjectTraverser(source);
        // Uses the runtime class rather than the declared type, so the root name is looked up for
        // the object's actual class.
        Class<? extends UartConfiguration> cls = config.getClass();
        String rootName = traverser.getRootName(cls);
        // A class with no root name is rejected with RootAnnotationException, and nothing is
        // written to the document.
        if (rootName != null) {
            traverser.write(document, config, cls, rootName);
            return;
        }
        throw new RootAnnotationException("Root annotation required for %s", cls);
    }

    /**
     * Resolves all four providers on each call and wires the results into a new ComponentSet. Each
     * field must be a Provider whose result matches its cast, in this order: manager, dispatcher,
     * settings, modules store.
     */
    @Override
    public final Object get() {
        Object manager = ((Provider) authorProvider).get();
        StateDispatcher dispatcher = (StateDispatcher) ((Provider) configProvider).get();
        ComponentSettings settings = (ComponentSettings) ((Provider) parserProvider).get();
        EmulatedModulesStore emulatedModulesStore = (EmulatedModulesStore) ((Provider) managerProvider).get();
        return new ComponentSet((SplitInstallInternalManager) manager, dispatcher, settings, emulatedModulesStore);
    }


    /**
     * Builds the XML setup: a SerializationSupport over an empty map-backed filter, a
     * DefaultMatcher and the format settings, plus a fresh SessionManager. The settings object is
     * also kept in managerProvider, where serialize reads it as the writer's format.
     */
    public ComponentFactory(xmlstrategy.ReadStrategy strategy, xmlstream.XmlFormat xmlSerializerSettings) {
        HashMap filterValues = new HashMap<>();
        xmlfilter.MapLookupFilter typeRegistry = new xmlfilter.MapLookupFilter(filterValues);
        DefaultMatcher roleResolutionStrategy = new DefaultMatcher();
        parserProvider = new SerializationSupport(typeRegistry, roleResolutionStrategy, xmlSerializerSettings);
        authorProvider = new SessionManager();
        configProvider = strategy;
        managerProvider = xmlSerializerSettings;
    }

    /**
     * SplitInstallComponent uses this form. get() resolves these providers; the XML methods are
     * not reached through this path.
     */
    public ComponentFactory(Provider authorProvider, Provider configProvider, Provider parserProvider, Provider managerProvider) {
        this.authorProvider = authorProvider;
        this.configProvider = configProvider;
        this.parserProvider = parserProvider;
        this.managerProvider = managerProvider;
    }

    /**
     * Typed as Object because the two constructor families store different kinds of objects in
     * these fields; every use casts.
     */
    public final Object authorProvider;
    public final Object configProvider;
    public final Object parserProvider;
    public final Object managerProvider;
}
