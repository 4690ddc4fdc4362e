package tags;

import android.util.Log;

import com.ralbelix.diabetes.input.TagsInputFragment;

import app.util2.StringDialog;
import app.util2.ViewUtils;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import viewmodel.TagsInputViewModel;

/**
 * Creates a tag with the entered name. The repository's flush then lists it in the fragment's
 * picker; a failure is only logged.
 */
public final class CreateTagListener implements StringDialog.StringCallback {
    public final TagsInputFragment fragment;

    public CreateTagListener(TagsInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextEntered(String name) {
        ViewUtils.setSoftInputVisible(fragment.getView(), false);
        TagsInputViewModel model = fragment.model;
        Disposable d = model.repository.createTag(name)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribe(tag -> { }, error -> Log.e("CreateTagListener", "Tag not created", (Throwable) error));
        // Kept in the view model's disposables so that onCleared disposes it with the rest.
        model.disposables.add(d);
    }
}
