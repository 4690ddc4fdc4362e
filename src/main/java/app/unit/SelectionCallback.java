/*
 * Called with SCROLLER_UNIT_MGDL or SCROLLER_UNIT_MMOL after the glucose unit dialog saves a
 * choice.
 */
package app.unit;

public interface SelectionCallback {
    void onUnitSelected(int unit);
}
