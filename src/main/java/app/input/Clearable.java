/*
 * Contract for objects whose state is reset by a single clear call.
 */
package app.input;

public interface Clearable {
    void clear();
}
