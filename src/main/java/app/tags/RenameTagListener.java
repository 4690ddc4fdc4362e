package app.tags;

import app.util2.StringDialog;
import handlers.ResultHandler;

public final class RenameTagListener implements StringDialog.StringCallback {
  public final Tag tag;
  public final TagPickerBase host;

  public RenameTagListener(TagSelectionHelper host, Tag tag) {
    this.host = host;
    this.tag = tag;
  }

  /**
   * Saves a new Tag with the same id and the entered name; the result only goes to ResultHandler.
   */
  @Override
  public void onTextEntered(String value) {
    ((TagSelectionHelper) host).activity.getDatabase()
                                        .updateTag(new Tag(value, tag.id))
                                        .l(pc.a_2.c)
                                        .g(xb.a_2.a())
                                        .j(new ec.b_2<>(new ResultHandler()));
    // Redraws at once without waiting for the update to finish.
    host.adapter.notifyDataSetChanged();
  }
}
