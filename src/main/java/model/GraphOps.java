/*
 * Declares the abstract operations one collaborator exposes over Node, Element, ConsentManager,
 * Descriptor, Entry and callback lists: predicates, lookups, index accessors and factories that
 * return core and common types. It extends EdgeMatcher, so every implementer must also supply
 * areLinked. The interface holds no state and fixes no call order. All behaviour, including what
 * null or out-of-range arguments do, is left to implementations.
 */
package model;

import base.Mapping;
import common.Painter;
import common.Walker;
import core.Details;
import core.Panel;
import core.Renderer;
import core.Snapshot;
import core.Style;
import core.Value;
import core.Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public interface GraphOps extends EdgeMatcher {

    Value openCursor(Node node);

    Details getDetails(Node node);

    boolean isVisibleRow(Node node);

    boolean isDirty(ConsentManager manager);

    ConsentManager getTarget(Node node);

    Adapter createAdapter(Descriptor descriptor);

    Node getChild(Node node);

    Value fetchOrCreate(Element element, boolean create);

    Mapping mapTo(Bounds bounds);

    Element getParent(Node node);

    int countOf(Node node);

    void attach(Element element, ConsentManager manager);

    Walker getIterator(Descriptor descriptor);

    /**
     * Returns a raw Set, so callers must cast its elements themselves.
     */
    Set keysOf(Element element);

    Wrapper wrapItem(ConsentCallback callback);

    boolean sameSection(ConsentManager first, ConsentManager second);

    boolean isMarked(ConsentCallback callback);

    boolean isHidden(ConsentManager manager);

    Painter getPainter(Element element);

    Collection<Node> childrenOf(ConsentManager manager);

    boolean isEnabled(Element element);

    Panel createPanel(Element element);

    Renderer toRenderer(Selection selection);

    Wrapper resolveSlot(Node node);

    /**
     * Takes a raw ArrayList, so the compiler checks no element type at this boundary.
     */
    Wrapper wrapList(ArrayList items);

    boolean isOpen(Element element);

    Value bindFilter(Span span);

    Value bindSorter(Span span);

    Value createHolder(Element element);

    int indexOfItem(ConsentCallback callback);

    /**
     * CallbackList is the type ItemList implements, so an ItemList can be passed here and to
     * removeAt.
     */
    int sizeOfList(CallbackList list);

    int depthOf(ConsentManager manager);

    CallbackList listOf(Element element);

    /**
     * Index parameters here and in removeAt, getItemAt and getChildAt have no range stated at this
     * level; an implementation decides what an out-of-range index does.
     */
    ConsentCallback pickItem(Element element, int index);

    Value openStream(Source source);

    boolean isPinned(ConsentManager manager);

    boolean isActive(Descriptor descriptor);

    boolean isCollapsed(Node node);

    int indexOfEntry(Entry entry);

    Style getStyle(Element element);

    boolean isSelectable(Node node);

    boolean containsEntry(Entry entry, ConsentManager manager);

    ConsentCallback removeAt(CallbackList list, int index);

    Element getOwner(Node node);

    boolean isReady(ConsentManager manager);

    Snapshot asSnapshot(Node node);

    boolean isVisible(Element element);

    ConsentCallback getItemAt(Node node, int index);

    Entry getChildAt(ConsentManager manager, int index);

    boolean isExpanded(Node node);

    boolean isLocked(Node node);

    boolean isRemovable(Element element);

    boolean isFocused(Element element);

    Wrapper wrapDescriptor(Descriptor descriptor);

    Descriptor describe(Element element);

    boolean isShared(ConsentManager manager);

    boolean isDefault(ConsentManager manager);

    boolean isFixed(ConsentManager manager);

    boolean isPending(Descriptor descriptor);

    boolean isStable(Element element);

    boolean isPrimary(Element element);
}
