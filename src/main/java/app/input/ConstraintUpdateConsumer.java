/*
 * Reactive consumer that ends the fragment's saving state once a save emits its Long id, then
 * restores the data screen's layout and save button.
 */
package app.input;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.DataFragmentBinding;

import com.ralbelix.diabetes.R;

public final class ConstraintUpdateConsumer<T> implements m.b.m.c {
    public final DataFragment fragment;
    public final DataFragmentBinding binding;
    public final CharSequence saveText;

    public ConstraintUpdateConsumer(DataFragment fragment, DataFragmentBinding binding, CharSequence saveText) {

        this.fragment = fragment;
        this.binding = binding;
        this.saveText = saveText;
    }

    @Override
    public final void a(Object obj) {
        // The emitted value must be a Long, or the cast throws ClassCastException.
        Long id = (Long) obj;
        i.g.b.b_2 set = new i.g.b.b_2();
        // The constraint set is loaded from the data_constraint_set2 layout and applied to the
        // fragment's root layout before that layout's own constraint set is cleared.
        set.a(fragment.m(), R.layout.data_constraint_set2);
        DataFragment.setSaving(fragment, false);
        ConstraintLayout rootLayout = fragment.getBinding().rootLayout;
        set.a(rootLayout);
        rootLayout.setConstraintSet(null);
        Button button = binding.saveButton;
        f.t.c.i_2.a(button, "dataSaveBtn");
        // The button gets its stored save label back, and the fragment's save button is made
        // clickable again so that another save can start.
        button.setText(saveText);
        Button button2 = fragment.getBinding().saveButton;
        f.t.c.i_2.a(button2, "binding.dataSaveBtn");
        button2.setClickable(true);
    }

}
