/*
 * Takes a PairSource's first and second values, cast to ModelEntry and Boolean at construction.
 */
package app.collection;

import v4.PairSource;

public final class ModelPair {
    public final ModelEntry first;
    public final Boolean second;

    public ModelPair(PairSource source) {
        this.first = (ModelEntry) source.first;
        this.second = (Boolean) source.second;
    }
}
