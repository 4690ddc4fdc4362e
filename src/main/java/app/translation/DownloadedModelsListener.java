package app.translation;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.Set;

public final class DownloadedModelsListener<TResult> implements OnSuccessListener {
    public final b.e.c.p.a.b.c $manager;

    public DownloadedModelsListener(b.e.c.p.a.b.c manager) {
        this.$manager = manager;
    }

    @Override
    public void onSuccess(Object obj) {
        Set<? extends b.e.c.p.b.d.b_2> models = (Set) obj;
        // Each model gets its own delete task, so one failed delete does not stop the rest.
        for (b.e.c.p.b.d.b_2 model : (Iterable<? extends b.e.c.p.b.d.b_2>) models) {
            b.e.c.p.a.b.c manager = this.$manager;
            i.t.a.b_2.a((Object) model, (Object) "FirebaseRemoteModel cannot be null");
            Task<Void> task = ((b.e.c.p.a.a.a.a) manager.a_4.get(b.e.c.p.b.d.b_2.class).get()).a((b.e.c.p.a.b.d) model);
            // Both outcomes are delivered on the main thread and only logged per model.
            task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new DeleteSuccessListener<>(model));
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new DeleteFailureListener(model));
        }
    }
}
