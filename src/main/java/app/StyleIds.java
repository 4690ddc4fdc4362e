package app;

/**
 * Style ids as the code names them, taken from the R class.
 */
public final class StyleIds {
    public static final int MyAlertDialogTheme = R.style.MyAlertDialogTheme;
}
