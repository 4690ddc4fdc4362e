package app;

/**
 * Layout ids as the code names them, taken from the R class.
 */
public final class LayoutIds {
    public static final int dialog_layout = R.layout.dialog_layout;
}
