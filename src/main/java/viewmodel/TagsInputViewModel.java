package viewmodel;

import androidx.lifecycle.ViewModel;
import dd.j_2;
import java.util.List;
import java.util.NoSuchElementException;
import app.csv.DebouncedRepository;
import app.tags.Tag;

/**
 * Holds the tags offered for input and the subscriptions started for them. onCleared drops those
 * subscriptions together.
 */
public final class TagsInputViewModel
        extends ViewModel {

    public DebouncedRepository repository;
    public List<CheckableTag> checkableTags;
    public final yb.a_2 disposables;
    public MeasurementLoadCallback loadCallback;

    public TagsInputViewModel(DebouncedRepository data) {
        j_2.e(data, "data");
        repository = data;
        // Starts as tc.t_2.s until a caller assigns a new list.
        checkableTags = tc.t_2.s;
        disposables = new yb.a_2();
    }

    // Registers a listener that re-emits the tags on reload, then emits the current tags once.
    public static void fetchTags(TagsInputViewModel this$0, fc.c_2.a_2 emitter) {
        // Each call replaces the stored loadCallback with one bound to this emitter.
        MeasurementLoadCallback loadCallback = this$0.loadCallback = new MeasurementLoadCallback(this$0, emitter);
        this$0.repository.addListener(loadCallback);
        wb.a_2 flowable = this$0.repository.getAllTags();
        kc.c_2 subscriber = new kc.e_2<>();
        flowable.g(subscriber);
        Object first = subscriber.e();
        // A missing first result throws NoSuchElementException rather than emitting null.
        if (first == null) {
            throw new NoSuchElementException();
        }
        emitter.a(first);
    }

    @Override
    public final void onCleared() {
        disposables.d();
    }

    public static final class CheckableTag {

        public final Tag tag;
        public final boolean checked;

        @Override
        public final String toString() {
            StringBuilder sb = android.support.v4.media.a_2.b("CheckableTag(tag=");
            sb.append(this.tag);
            sb.append(", isChecked=");
            return sb.append(this.checked).append(')').toString();
        }

        public CheckableTag(Tag tag, boolean isChecked) {
            j_2.e(tag, "tag");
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
                // The tags must be equal and the checked flags must match. The same tag checked
                // and unchecked gives two unequal objects.
                if (!j_2.a(this.tag, that.tag)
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
            // For example, a tag hashing to 7 gives 7 * 31 + 1 = 218 when checked and 217 when
            // not.
            return result * 31 + value;
        }
    }
}
