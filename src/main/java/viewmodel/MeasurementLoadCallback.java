/*
 * Flush listener that pushes a fresh tag list into a Flowable emitter. Each time onFlush runs, it
 * blocks that thread until the view model's repository yields its first tag list, then sends that
 * list to the emitter. TagsInputViewModel.fetchTags creates and registers it.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.FlowableEmitter;
import java.util.List;
import app.tags.Tag;
import app.csv.DebouncedRepository;

public final class MeasurementLoadCallback
        implements DebouncedRepository.FlushListener {

    public final FlowableEmitter<List<Tag>> emitter;
    public final TagsInputViewModel model;

    @Override
    public final void onFlush() {
        FlowableEmitter<List<Tag>> emitter = this.emitter;
        TagsInputViewModel model = this.model;
        Intrinsics.checkNotNullParameter(emitter, "$emitter");
        Intrinsics.checkNotNullParameter(model, "this$0");
        // A missing result throws NoSuchElementException instead of emitting null.
        List<Tag> first = model.repository.getAllTags().blockingFirst();
        emitter.onNext(first);
    }

    public MeasurementLoadCallback(TagsInputViewModel tagsInputViewModel, FlowableEmitter<List<Tag>> emitter) {
        this.model = tagsInputViewModel;
        this.emitter = emitter;
    }
}
