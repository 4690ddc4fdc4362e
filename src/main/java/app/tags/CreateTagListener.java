/*
 * Callback for the create-tag text dialog. It ignores a name already shown in the list. Otherwise
 * it asks the activity's repository to create the tag on an io thread and switches back to the
 * main thread. There it appends the new tag as an unchecked row and re-sorts the adapter so the
 * list stays in name order. Errors from the create go to ThrowableConsumer and change no rows.
 */
package app.tags;

import app.util.ThrowableConsumer;
import app.util2.StringDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class CreateTagListener implements StringDialog.StringCallback {
  public final TagPickerBase host;

  public CreateTagListener(TagSelectionHelper host) {
    this.host = host;
  }

  @Override
  public void onTextEntered(String value) {
    // A tag with the same name is already listed
    for (int i = 0; i < host.adapter.getCount(); i++) {
      // The check is an exact, case-sensitive String.equals on the listed names. So "Milk" is
      // skipped when "Milk" is listed, but "milk" still reaches the repository.
      if (host.adapter.getItem(i).tag.name.equals(value)) {
        return;
      }
    }
    ((TagSelectionHelper) host).activity.getDatabase()
                                        .createTag(value)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Object>() {
                                          @Override
                                          public void accept(Object o) {
                                            // The result is cast without a check, so createTag
                                            // must emit a Tag.
                                            Tag tag = (Tag) o;
                                            host.adapter.add(new CheckableTag(tag, false));
                                            // add() appends at the end, so sorting afterwards is
                                            // what puts the new row at its alphabetical place.
                                            host.adapter.sort(new TagNameComparator());
                                          }
                                        }, new ThrowableConsumer());
  }
}
