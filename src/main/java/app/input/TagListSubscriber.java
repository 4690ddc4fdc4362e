package app.input;

import app.export.DataStoreWrapper;

import app.tags.Tag;

import java.util.List;
import java.util.NoSuchElementException;

@f.g(d1 = "\0\u0018\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u00012 \u0010\u0002\u001a\u001c\u0012\u0018\u0012\u0016\u0012\u0004\u0012\u00020\u0005 \u0006*\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u00040\u00040\u0003H\n\u00a2\u0006\u0002\b\u0007", d2 = {"<anonymous>",
        "", "emitter", "Lio/reactivex/FlowableEmitter;", "", "Lcom/ralbelix/extras/ui/tags/Tag;", "kotlin.jvm.PlatformType",
        "subscribe"}, mv = {1, 1, 16})
public final class TagListSubscriber<T> implements m.b.d<List<Tag>> {
    public final MeasurementsViewModel viewModel;

    public TagListSubscriber(MeasurementsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(m.b.c<List<Tag>> emitter) {
        if (emitter == null) {
            f.t.c.i_2.a("emitter");
            throw null;
        }

        viewModel.refreshListener = new DataStoreWrapper.ChangeListener() {
            @Override
            public final void onDataChanged() {
                m.b.c rawEmitter = emitter;
                // blocking read of the first emitted tag list
                m.b.b_2 tags = viewModel.data.getAllTags();
                m.b.n.h.c firstSubscriber = new m.b.n.h.e_2<>();
                tags.a(firstSubscriber);
                Object first = firstSubscriber.b();
                if (first == null) {
                    throw new NoSuchElementException();
                }
                rawEmitter.a(first);
            }
        };
        MeasurementsViewModel mm = viewModel;
        mm.data.addChangeListener(mm.refreshListener);
        m.b.b_2 tags = viewModel.data.getAllTags();
        m.b.n.h.c firstSubscriber = new m.b.n.h.e_2<>();
        tags.a(firstSubscriber);
        Object first = firstSubscriber.b();
        if (first == null) {
            throw new NoSuchElementException();
        }
        ((m.b.c) emitter).a(first);
    }
}
