/*
 * Declares a single operation that maps one raw ArrayList to another.
 */
package app.util2;

import java.util.ArrayList;

public interface ItemTransformer {
    ArrayList transform(ArrayList data);
}
