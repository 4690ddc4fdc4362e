/*
 * Marker row whose view type 0 selects the statistics header layout.
 */
package app.statistics.ui;

import app.adapter.ViewTyped;

public class HeaderItem implements ViewTyped {

    @Override
    public int getViewType() {
        return 0;
    }
}
