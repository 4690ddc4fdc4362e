package app.statistics.ui;

import ui.adapter.ViewItem;

/**
 * Row type 0. The fragment's view holder factory inflates the header layout for this type.
 */
public class HeaderItem implements ViewItem {

    @Override
    public int viewType() {
        return 0;
    }
}
