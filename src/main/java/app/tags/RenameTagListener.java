package app.tags;

import app.util.ErrorConsumer;
import app.util2.StringDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class RenameTagListener implements StringDialog.StringCallback {
  public final Tag tag;
  public final TagPickerBase host;

  public RenameTagListener(TagSelectionHelper host, Tag tag) {
    this.host = host;
    this.tag = tag;
  }

  /**
   * Saves a new Tag with the same id and the entered name; the store's answer goes to ErrorConsumer,
   * and only an accepted rename puts the renamed tag into the row.
   */
  @Override
  public void onTextEntered(String value) {
    final Tag renamed = new Tag(value, tag.id);
    ((TagSelectionHelper) host).activity.getDatabase()
                                        .updateTag(renamed)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new ErrorConsumer() {
                                          @Override
                                          public void accept(Object updated, Object error) {
                                            super.accept(updated, error);
                                            if (Boolean.TRUE.equals(updated)) {
                                              // The row gets the renamed tag in its place, with its
                                              // checked state.
                                              int position = host.adapter.getPosition(new CheckableTag(tag, false));
                                              CheckableTag row = host.adapter.getItem(position);
                                              host.adapter.remove(row);
                                              host.adapter.insert(new CheckableTag(renamed, row.checked), position);
                                            }
                                          }
                                        });
  }
}
