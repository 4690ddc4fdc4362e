package app.statistics.ui;

import android.view.View;

import app.adapter.ItemViewHolder;
import app.adapter.ViewTyped;

public class HeaderViewHolder extends ItemViewHolder {

    public HeaderViewHolder(View view) {
        super(view);

    }

    /**
     * Binds nothing, so the row always shows the inflated layout as it is.
     */
    @Override
    public void bind(ViewTyped item) {
    }

}
