/*
 * Callback interface that receives an int identifying the chosen point.
 */
package app.chart.listener;

public interface SelectListener {

    void onSelect(int point);

}
