package viewmodel;

import dd.j_2;
import java.util.NoSuchElementException;
import app.csv.DebouncedRepository;

/**
 * On every repository load, reads the tags again and passes the first result to the emitter that
 * fetchTags bound it to.
 */
public final class MeasurementLoadCallback
        implements DebouncedRepository.FlushListener {

    public final wb.b_2 emitter;
    public final TagsInputViewModel model;

    @Override
    public final void onLoad() {
        wb.b_2 emitter = this.emitter;
        TagsInputViewModel model = this.model;
        j_2.e(emitter, "$emitter");
        j_2.e(model, "this$0");
        wb.a_2 flowable = model.repository.getAllTags();
        kc.c_2 subscriber = new kc.e_2<>();
        flowable.g(subscriber);
        Object first = subscriber.e();
        // A null result throws NoSuchElementException instead of emitting null.
        if (first == null) {
            throw new NoSuchElementException();
        }
        emitter.a(first);
    }

    public MeasurementLoadCallback(TagsInputViewModel tagsInputViewModel, fc.c_2.a_2 emitter) {
        this.model = tagsInputViewModel;
        this.emitter = emitter;
    }
}
