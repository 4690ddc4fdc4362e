/*
 * Holds a statistics header row; bind ignores its item since nothing shown depends on it.
 */
package app.statistics.ui;

import android.view.View;

import ui.adapter.TableViewHolder;
import app.adapter.ViewTyped;

public class HeaderViewHolder extends TableViewHolder {

    public HeaderViewHolder(View view) {
        super(view);

    }

    @Override
    public void bind(ViewTyped item) {
    }

}
