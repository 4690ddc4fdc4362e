/*
 * Holds four generic slots that are used in one of two ways. The no-argument constructor fills
 * them with a pool map, a dependency map, an ordered list and a visiting set for dependency
 * ordering. The four-argument constructor stores providers that get() reads to build a Component.
 * get() casts the slots to providers and visit casts dependencies to ArrayMap, so each path relies
 * on which constructor filled the slots.
 */
package di;

import android.content.Context;

import playcore.Provider;

import java.util.ArrayList;
import java.util.HashSet;

import util.SimpleArrayMap;

import maps.ArrayMap;

import splitinstall.Component;
import splitinstall.ContextHolder;
import splitinstall.Dispatcher;
import splitinstall.Reporter;
import splitinstall.Storage;

public final class ComponentBuilder implements Provider {
    public final Object pool;
    public final Object dependencies;
    public final Object ordered;
    public final Object visiting;

    public ComponentBuilder() {
        this.pool = new SimpleArrayMap(10);
        this.dependencies = new ArrayMap<>();
        this.ordered = new ArrayList<>();
        this.visiting = new HashSet<>();
    }

    public ComponentBuilder(ContextHolder contextHolder, Provider storage, Provider dispatcher, Provider reporter) {
        this.pool = contextHolder;
        this.dependencies = storage;
        this.ordered = dispatcher;
        this.visiting = reporter;
    }

    @Override
    public final Object get() {
        Context context = ((ContextHolder) ((Provider) this.pool)).getContext();
        Object storage = ((Provider) this.dependencies).get();
        Object dispatcher = ((Provider) this.ordered).get();
        Object reporter = ((Provider) this.visiting).get();
        return new Component(context, (Storage) storage, (Dispatcher) dispatcher, (Reporter) reporter);
    }

    // Depth-first visit that adds each node to the result after the nodes it depends on.
    public final void visit(Object node, ArrayList result, HashSet marked) {
        // A node already in the result returns at once, so a shared dependency appears only once.
        // A node still marked was reached again through its own dependencies, which means a cycle.
        if (result.contains(node)) {
            return;
        }
        if (marked.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        marked.add(node);
        // A node with no entry in the map has no dependencies and is added straight away.
        ArrayList edges = (ArrayList) ((ArrayMap) this.dependencies).getOrDefault(node, null);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visit(edges.get(i), result, marked);
            }
        }
        // Unmarking before adding keeps marked limited to the current path, so diamonds are not
        // mistaken for cycles. For example, A depends on B and B on C, which yields [C, B, A].
        marked.remove(node);
        result.add(node);
    }
}
