package app.tags;

import android.os.Bundle;
import android.view.MenuItem;

import com.ralbelix.diabetes.R;

import actionlist.ActionListActivity;
import actionlist.ActionListAdapter;
import app.csv.DebouncedRepository;
import app.util.ErrorConsumer;
import app.util2.StringDialog;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Activity for choosing and editing tags. onCreate restores the list from the saved state or the
 * intent's "tags_bundle", loading it with TagsLoader off the main thread and showing it through
 * TagsLoadedConsumer. Create, rename and delete go through StringDialog and the repository. Back
 * and home navigation return the rows as the activity result.
 */
public abstract class TagsActivity extends ActionListActivity {
  public TagListAdapter adapter;
  public TagSelectionHelper controller;
  public boolean editAllowed;
  public String tagsView;

  public abstract DebouncedRepository getDatabase();

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    // Saved state wins over the intent, so rows checked or unchecked before recreation are kept
    // rather than reloaded from the caller's bundle.
    Bundle state = savedInstanceState;
    if (state == null) {
      state = getIntent().getBundleExtra("tags_bundle");
    }

    // The controller and its list view must exist before the load is subscribed, because
    // TagsLoadedConsumer reads activity.controller and its listView.
    controller = new TagSelectionHelper(this, this, createAdapter());
    controller.listView = findViewById(R.id.action_list);

    if (state != null) {
      // Read before the load starts, because TagsLoadedConsumer copies it into the adapter's
      // selectable flag when the rows arrive.
      editAllowed = state.getBoolean("EDIT_ALLOWED");
      Single.fromCallable(new TagsLoader(state, getDatabase()))
          .subscribeOn(Schedulers.computation())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new TagsLoadedConsumer(this), new TagsErrorConsumer(this));
    }
    // Read from the intent on every creation, even after a restore, and passed back in the result
    // as "tags_view".
    tagsView = getIntent().getStringExtra("tags_view");
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    outState.putBoolean("EDIT_ALLOWED", editAllowed);
    // Saving the rows here sends a recreated activity down the saved-state path in onCreate.
    TagsView.saveTagsToBundle(outState, controller.getTags());
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onResume() {
    super.onResume();
    setTitle(R.string.tags);
  }

  @Override
  public final void onBackPressed() {
    // The result must be set before super.onBackPressed() finishes the activity, or the caller
    // would not receive it.
    controller.returnResult(this, tagsView);
    super.onBackPressed();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        controller.returnResult(this, tagsView);
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public final ActionListAdapter<CheckableTag> createAdapter() {
    // Created once and then reused, so the controller and this.adapter refer to the same
    // TagListAdapter.
    if (adapter == null) {
      adapter = new TagListAdapter(this, this);
    }
    return adapter;
  }

  @Override
  public final void onCreateItem() {
    StringDialog.showTextInputDialog(controller.host,
                                     controller.host.getString(R.string.create_tag),
                                     "",
                                     new CreateTagListener(controller));
  }

  @Override
  public final void onEdit(Object o) {
    CheckableTag tag = (CheckableTag) o;
    StringDialog.showTextInputDialog(controller.host,
                                     controller.host.getString(R.string.modify_tag),
                                     tag.tag.name,
                                     new RenameTagListener(controller, tag.tag));
  }

  @Override
  public final void onDelete(Object o) {
    CheckableTag tag = (CheckableTag) o;
    controller.activity.getDatabase()
                       .deleteTag(tag.tag)
                       .subscribeOn(Schedulers.io())
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new ErrorConsumer());
    // The row is removed at once instead of waiting for the delete result. A new unchecked
    // CheckableTag still matches, because CheckableTag equality ignores the checked state.
    controller.adapter.remove(new CheckableTag(tag.tag, false));
  }
}
