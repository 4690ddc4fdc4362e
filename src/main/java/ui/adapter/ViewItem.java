package ui.adapter;

/**
 * One row of a TableListAdapter. viewType picks the holder that the adapter's factory builds.
 */
public interface ViewItem {
    int viewType();
}
