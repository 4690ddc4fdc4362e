package viewmodel;

/**
 * An input page of the Data tab: the host calls clear() on every registered page after a save.
 */
public interface Clearable {
    void clear();
}
