package app.translation;

import com.google.android.gms.tasks.OnFailureListener;

public final class DeleteFailureListener implements OnFailureListener {
    public final b.e.c.p.b.d.b_2 $model;

    public DeleteFailureListener(b.e.c.p.b.d.b_2 model) {
        this.$model = model;
    }

    @Override
    public final void onFailure(Exception exception) {
        // A failure is only logged, and nothing here retries the delete.
        t.a.a.d.b(exception, "Failed to delete translation model " + b.e.c.p.b.d.a.a(this.$model.e), new Object[0]);
    }
}
