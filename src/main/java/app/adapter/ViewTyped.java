package app.adapter;

/**
 * A row of a list with several row layouts; the view type picks the layout.
 */
public interface ViewTyped {
    int getViewType();
}
