/*
 * View model for tag input. It holds the repository, the current tags with their checked state,
 * and a CompositeDisposable for repository calls started by the tag dialogs. fetchTags feeds a
 * Flowable emitter: it emits the current tags once and registers a MeasurementLoadCallback, so
 * each repository flush emits them again. onCleared disposes every held subscription.
 */
package viewmodel;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import java.util.Collections;
import java.util.List;
import app.csv.DebouncedRepository;
import app.tags.Tag;

public final class TagsInputViewModel
        extends ViewModel {

    public DebouncedRepository repository;
    public List<CheckableTag> checkableTags;
    public final CompositeDisposable disposables;
    /**
     * Holds the listener created by the latest fetchTags call.
     */
    public MeasurementLoadCallback loadCallback;

    public TagsInputViewModel(DebouncedRepository data) {
        Intrinsics.checkNotNullParameter(data, "data");
        repository = data;
        // Starts empty until a caller assigns a new list.
        checkableTags = Collections.emptyList();
        disposables = new CompositeDisposable();
    }

    // Registers a listener that re-emits the tags on reload, then emits the current tags once.
    public static void fetchTags(TagsInputViewModel viewModel, FlowableEmitter<List<Tag>> emitter) {
        // The listener is registered before the first read, so a flush that lands between the two
        // still emits.
        MeasurementLoadCallback loadCallback = viewModel.loadCallback = new MeasurementLoadCallback(viewModel, emitter);
        viewModel.repository.addListener(loadCallback);
        // blockingFirst blocks the caller until the repository's tag stream yields a value, and
        // throws if the stream completes without one.
        List<Tag> first = viewModel.repository.getAllTags().blockingFirst();
        emitter.onNext(first);
    }

    @Override
    public final void onCleared() {
        disposables.dispose();
    }

    /**
     * Pairs a Tag with whether it is checked. Equality and hash code cover both fields, so two
     * entries with the same tag but a different checked state are not equal.
     */
    public static final class CheckableTag {

        public final Tag tag;
        public final boolean checked;

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("CheckableTag(tag=");
            sb.append(this.tag);
            sb.append(", isChecked=");
            return sb.append(this.checked).append(')').toString();
        }

        public CheckableTag(Tag tag, boolean isChecked) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            this.tag = tag;
            this.checked = isChecked;
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof CheckableTag)) {
                    return false;
                }
                CheckableTag that = (CheckableTag) other;
                if (!Intrinsics.areEqual(this.tag, that.tag)
                        || this.checked != that.checked) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = this.tag.hashCode();
            int value = checked ? 1 : 0;
            // Example: a tag hash of 10 with checked true gives 10 * 31 + 1 = 311.
            return result * 31 + value;
        }
    }
}
