package app.translation;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DeleteSuccessListener<TResult> implements OnSuccessListener {
    public final b.e.c.p.b.d.b_2 $model;

    public DeleteSuccessListener(b.e.c.p.b.d.b_2 model) {
        this.$model = model;
    }

    @Override
    public void onSuccess(Object obj) {
        // The delete task yields Void, so nothing is read from the result and only the model is
        // logged.
        Void result = (Void) obj;
        t.a.a.d.a("Deleted translation model " + b.e.c.p.b.d.a.a(this.$model.e), new Object[0]);
    }
}
