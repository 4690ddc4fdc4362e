/*
 * Shows the tag list in a TagsPickerView and reports the tags the user selects to the injected
 * OnValueChangedListener as Tag objects. When the view is built, a chain starting from
 * TagListSubscriber loads the model's tags and maps each one to a TagItem, preselecting ids listed
 * under "KEY_TAGS" in the fragment's Bundle. Tapping a tag opens a bottom sheet whose edit and
 * delete actions open dialogs; new tags come from a text dialog. Each action looks its Tag up by
 * id in model.measurements and runs the matching call on model.data, keeping the subscription in
 * model.disposables. The fragment adds itself to the parent's clearables so the parent can reset
 * the selection through clear().
 */
package com.ralbelix.diabetes.input;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.tags.Tag;
import app.util.TextCallback;
import app.core.diabetes.databinding.DataTagsBinding;
import app.input.Clearable;
import app.input.DataFragment;
import app.input.MeasurementsListConsumer;
import app.core.diabetes.input.OnValueChangedListener;
import app.input.RefreshConsumer;
import app.input.TagCleanupAction;
import app.input.TagCreateErrorLogger;
import app.input.TagCreatedConsumer;
import app.input.TagDeleteErrorConsumer;
import app.input.TagDeleteErrorLogger;
import app.input.TagDeletedConsumer;
import app.input.TagListSorter;
import app.input.TagListSubscriber;
import app.core.diabetes.input.TagsInputViewModel;
import app.core.diabetes.input.TagsInputViewModelFactory;
import app.extras.ui.dialogs.TextInputDialogs;

import com.ralbelix.diabetes.R;

import f.t.c.i_2;

import i.b.k.j_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import m.b.h_2;
import m.b.l.a;

import mobi.obsario.view.TagsPickerView;

import app.tags2.TagActionListener;
import app.tags2.TagSelectListener;
import app.tags2.TagsBottomSheet;

/**
 * Implements Clearable so the injected DataFragment can reset the tag selection together with its
 * other inputs.
 */
public final class TagsInputFragment extends k.b.d.b_2 implements Clearable {
    public static final TagsInputFragment Companion = null;
    /**
     * Set once in the static initializer and shared with ErrorLogger, so both log under the same
     * tag.
     */
    public static final String TAG;

    /**
     * Receives the list of selected Tag objects each time the picker's selection changes.
     */
    @Inject public OnValueChangedListener callback;
    @Inject public TagsInputViewModelFactory factory;
    /**
     * Only used to register this fragment in its clearables list.
     */
    @Inject public DataFragment parent;
    public DataTagsBinding binding;
    public TagsInputViewModel model;
    /**
     * Holds the tag-list subscription made in view creation; B() calls a() on it.
     */
    public final a disposables = new a();

    /**
     * Static accessor used by the anonymous listeners; it never returns null, since a missing
     * binding ends in an exception instead.
     */
    public static final DataTagsBinding getBinding(TagsInputFragment fragment) {
        DataTagsBinding binding = fragment.binding;
        if (binding != null) {
            return binding;
        } else {
            i_2.c("binding");
            throw null;
        }
    }

    /**
     * Same pattern as getBinding, for the view model that b(Bundle) sets; listeners that run
     * before then end in an exception.
     */
    public static final TagsInputViewModel getModel(TagsInputFragment fragment) {
        TagsInputViewModel model = fragment.model;
        if (model != null) {
            return model;
        } else {
            i_2.c("model");
            throw null;
        }
    }

    @Override
    public void B() {
        this.G = true;
        this.disposables.a();
    }

    @Override
    public void clear() {
        DataTagsBinding binding = this.binding;
        if (binding != null) {
            TagsPickerView tagsView = binding.tagsView;
            // Emptying selectedItems alone leaves each item's own selected flag set, so the loop
            // below clears those as well.
            tagsView.selectedItems.clear();

            Iterator<TagsPickerView.TagItem> it = tagsView.items.iterator();
            while(it.hasNext()) {
                it.next().selected = false;
            }

            // The same, now all-unselected list is handed back to setItems so the picker takes the
            // changed flags.
            tagsView.setItems(tagsView.items);
        } else {
            i_2.c("binding");
            throw null;
        }

        DataTagsBinding clearBinding = this.binding;
        if (clearBinding != null) {
            clearBinding.setSelected(false);
        } else {
            i_2.c("binding");
            throw null;
        }
    }

    @Override
    public void a(Context context) {
        if (context != null) {
            super.a(context);
            DataFragment parent = this.parent;
            if (parent != null) {
                parent.clearables.add(this);
            } else {
                i_2.c("parent");
                throw null;
            }
        } else {
            i_2.a("context");
            throw null;
        }
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        TagsInputViewModelFactory factory = this.factory;
        if (factory != null) {
            i.p.z viewModel = h.a.a.b.a.a(this, factory).a(TagsInputViewModel.class);
            i_2.a(viewModel, "ViewModelProviders.of(th\u2026putViewModel::class.java)");
            this.model = (TagsInputViewModel) viewModel;
        } else {
            i_2.c("factory");
            throw null;
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            DataTagsBinding inflate = DataTagsBinding.inflate(inflater, container, false);
            i_2.a(inflate, "DataTagsBinding.inflate(\u2026flater, container, false)");
            this.binding = inflate;
            // Tapping a tag opens a TagsBottomSheet for that item, whose listener holds the edit
            // and delete flows below.
            inflate.tagsView.setOnTagEditListener(new TagSelectListener() {
                @Override
                public void onTagSelected(TagsPickerView.TagItem tag) {
                    if (tag != null) {
                        Context context = TagsInputFragment.this.m();
                        if (context == null) {
                            i_2.a();
                            throw null;
                        }

                        i_2.a(context, "context!!");
                        new TagsBottomSheet(context, new TagActionListener() {
                            @Override
                            public void onEdit(final TagsPickerView.TagItem tag) {
                                if (tag != null) {
                                    TextInputDialogs.setKeyboardShown(TagsInputFragment.this.I, true);
                                    Context ctx = TagsInputFragment.this.m();
                                    if (ctx == null) {
                                        i_2.a();
                                        throw null;
                                    }

                                    TextInputDialogs.showTextInputDialog(ctx, TagsInputFragment.this.a(
                                            R.string.tag), tag.name, new TextCallback() {
                                        @Override
                                        public final void onTextEntered(String newName) {
                                            // The dialog is done at this point, so the keyboard
                                            // flag set before opening it is turned off again.
                                            TextInputDialogs.setKeyboardShown(TagsInputFragment.this.I, false);
                                            TagsInputViewModel model = TagsInputFragment.getModel(TagsInputFragment.this);
                                            TagsPickerView.TagItem item = tag;
                                            i_2.a(newName, "newName");
                                            Tag found = null;
                                            if (item != null) {
                                                // Finds the first Tag in model.measurements whose id
                                                // equals the item's id; with no match nothing is
                                                // sent and the edit is silently dropped.
                                                Iterator<Tag> iterator = model.measurements.iterator();

                                                while(iterator.hasNext()) {
                                                    Tag it = iterator.next();
                                                    boolean isIt = false;
                                                    isIt = it.id == item.id;
                                                    if (isIt) {
                                                        found = it;
                                                        break;
                                                    }
                                                }

                                                Tag match = found;
                                                if (match != null) {
                                                    Tag tag = match;
                                                    // A new Tag is built from the old id and the new
                                                    // name, so the update targets the existing record;
                                                    // success goes to TagDeletedConsumer and failure to
                                                    // TagDeleteErrorLogger, both given the old Tag.
                                                    m.b.l.b_2 disposable = model.data.updateTag(new Tag(tag.id, newName)).b(m.b.p.a.a_4).a(m.b.p.a.a_4).a(new TagDeletedConsumer(tag), new TagDeleteErrorLogger(tag));
                                                    // Kept in the model's container rather than the
                                                    // fragment's, so B() does not dispose it.
                                                    model.disposables.b(disposable);
                                                }

                                            } else {
                                                i_2.a("tag");
                                                throw null;
                                            }
                                        }
                                    });
                                } else {
                                    i_2.a("tag");
                                    throw null;
                                }
                            }

                            @Override
                            public void onDelete(final TagsPickerView.TagItem tag) {
                                if (tag != null) {
                                    Context ctx = TagsInputFragment.this.m();
                                    if (ctx == null) {
                                        i_2.a();
                                        throw null;
                                    }

                                    j_2.a dialogBuilder = new j_2.a(ctx);
                                    // The lookup runs only when the OK listener fires, so it uses
                                    // model.measurements as they are at that moment, not when the
                                    // sheet opened.
                                    dialogBuilder.b(R.string.OK, new DialogInterface.OnClickListener() {
                                        @Override
                                        public final void onClick(DialogInterface di, int which) {
                                            TagsInputViewModel model = TagsInputFragment.getModel(TagsInputFragment.this);
                                            long id = tag.id;
                                            Tag found = null;
                                            Iterator<Tag> it = model.measurements.iterator();
                                            while(it.hasNext()) {
                                                Tag candidate = it.next();
                                                boolean isIt = false;
                                                isIt = candidate.id == id;
                                                if (isIt) {
                                                    found = candidate;
                                                    break;
                                                }
                                            }

                                            Tag match = found;
                                            // If the tag is no longer in measurements, the click
                                            // does nothing.
                                            if (match != null) {
                                                Tag tag = match;
                                                // Deletes the Tag found in the model, not the picker
                                                // item; success goes to TagDeletedConsumer and
                                                // failure to TagDeleteErrorConsumer.
                                                m.b.l.b_2 disposable = model.data.deleteTag(tag).b(m.b.p.a.a_4).a(m.b.p.a.a_4).a(new TagDeletedConsumer(tag), new TagDeleteErrorConsumer(tag));
                                                model.disposables.b(disposable);
                                            }

                                        }
                                    });
                                    dialogBuilder.a(R.string.Cancel, null);
                                    dialogBuilder.a(R.string.delete_tag);
                                    Context messageContext = TagsInputFragment.this.m();
                                    if (messageContext == null) {
                                        i_2.a();
                                        throw null;
                                    }

                                    // The tag name is escaped so it is shown as plain text inside the HTML message
                                    String tagName = tag.name != null ? TextUtils.htmlEncode(tag.name) : null;
                                    // The escaped name fills the tag_delete_confirm format, and
                                    // the result is parsed as HTML, so markup from the resource
                                    // string takes effect while any in the name does not; for a
                                    // name of a<b, the name arrives as a&lt;b.
                                    Spanned spannedMsg = Html.fromHtml(messageContext.getString(R.string.tag_delete_confirm, tagName));
                                    // The parsed Spanned message is stored directly in the
                                    // builder's field h.
                                    dialogBuilder.a.h = spannedMsg;

                                    dialogBuilder.b();
                                } else {
                                    i_2.a("tag");
                                    throw null;
                                }
                            }
                        }, tag).show();
                    } else {
                        i_2.a("tag");
                        throw null;
                    }
                }
            });
            DataTagsBinding binding = this.binding;
            if (binding != null) {
                // Toggles the picker's edit mode and copies the new mode into the binding's
                // selected flag, so both stay equal after each click.
                binding.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        DataTagsBinding btnBinding = TagsInputFragment.getBinding(TagsInputFragment.this);
                        btnBinding.tagsView.setEditMode(!TagsInputFragment.getBinding(TagsInputFragment.this).tagsView.getEditMode());
                        TagsInputFragment.getBinding(TagsInputFragment.this).setSelected(TagsInputFragment.getBinding(TagsInputFragment.this).tagsView.getEditMode());
                    }
                });
                DataTagsBinding newTagBinding = this.binding;
                if (newTagBinding != null) {
                    // Opens an empty text input dialog; the entered text is sent as the new tag's
                    // name.
                    newTagBinding.newTagButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            TextInputDialogs.setKeyboardShown(TagsInputFragment.this.I, true);
                            TextInputDialogs.showTextInputDialog(TagsInputFragment.this.m(), TagsInputFragment.this.a(R.string.create_tag), "", new TextCallback() {
                                @Override
                                public final void onTextEntered(String tag) {
                                    TextInputDialogs.setKeyboardShown(TagsInputFragment.this.I, false);
                                    TagsInputViewModel model = TagsInputFragment.getModel(TagsInputFragment.this);
                                    i_2.a(tag, "tag");
                                    // On success RefreshConsumer gets the model and on failure
                                    // TagCreateErrorLogger gets it.
                                    m.b.l.b_2 disposable = model.data.createTag(tag).b(m.b.p.a.a_4).a(m.b.p.a.a_4).a(new RefreshConsumer(model), new TagCreateErrorLogger(model));
                                    model.disposables.b(disposable);
                                }
                            });
                        }
                    });
                    DataTagsBinding selectionBinding = this.binding;
                    if (selectionBinding != null) {
                        // Turns the picker's selection into Tag objects from model.measurements
                        // and passes them to the callback.
                        selectionBinding.tagsView.setSelectionListener(new TagsPickerView.OnTagsSelectionChangedListener() {
                            @Override
                            public void onTagsSelectionChanged(List<TagsPickerView.TagItem> selectedTags) {
                                if (selectedTags != null) {
                                    ArrayList<Tag> measurements = new ArrayList<>();
                                    Iterator<TagsPickerView.TagItem> iteratorTag = selectedTags.iterator();
                                    while (iteratorTag.hasNext()) {
                                        TagsPickerView.TagItem tagItem = iteratorTag.next();
                                        // For each item the first Tag with the same id is taken,
                                        // only if the item is still flagged selected; for items 5
                                        // (selected) and 9 (no Tag with id 9), the result is just
                                        // Tag 5, in the picker's order.
                                        for(Tag tag : TagsInputFragment.getModel(TagsInputFragment.this).measurements) {
                                            if (tag.id == tagItem.id && tagItem.selected) {
                                                measurements.add(tag);
                                                break;
                                            }
                                        }
                                    }

                                    OnValueChangedListener listener = TagsInputFragment.this.callback;
                                    if (listener != null) {
                                        // The callback gets a fresh list on every change,
                                        // including an empty one when nothing is selected.
                                        listener.setMeasurements(measurements);
                                    } else {
                                        i_2.c("callback");
                                        throw null;
                                    }
                                } else {
                                    i_2.a("selectedTags");
                                    throw null;
                                }
                            }
                        });
                        a disposables = this.disposables;
                        TagsInputViewModel model = this.model;
                        if (model != null) {
                            // Loads the tag list in the background, caches it and shows it on the main thread
                            h_2 computation = m.b.p.a.a_4;
                            i_2.a(computation, "Schedulers.computation()");
                            // The source is TagListSubscriber built on the model, with LATEST as
                            // the mode argument.
                            m.b.b_2 created = m.b.b_2.a(new TagListSubscriber(model), m.b.a.LATEST);
                            TagCleanupAction cleanupAction = new TagCleanupAction(model);
                            m.b.m.c<Object> emptyConsumer = m.b.n.b.a.c;
                            // TagCleanupAction is registered in the third slot of the first
                            // four-argument call, with the shared placeholder values in the other
                            // slots.
                            m.b.b_2 scheduled = created.a(emptyConsumer, emptyConsumer, cleanupAction, m.b.n.b.a.b).b(computation).a(m.b.k.a.a.a());
                            MeasurementsListConsumer listConsumer = new MeasurementsListConsumer<>(model);
                            m.b.m.c<Object> listErrorConsumer = m.b.n.b.a.c;
                            m.b.m.a listAction = m.b.n.b.a.b;
                            // MeasurementsListConsumer is given the model and registered before
                            // TagListSorter, so it is attached ahead of the sorter in the chain.
                            m.b.b_2 withList = scheduled.a(listConsumer, listErrorConsumer, listAction, listAction);
                            TagListSorter sorter = TagListSorter.instance;
                            m.b.m.c<Object> sorterErrorConsumer = m.b.n.b.a.c;
                            m.b.m.a sorterAction = m.b.n.b.a.b;
                            m.b.b_2 sorted = withList.a(sorter, sorterErrorConsumer, sorterAction, sorterAction);
                            m.b.n.b.b_2.a(16, "initialCapacity");
                            // The last stage wraps the sorted chain with an initial capacity of
                            // 16, the value checked just above.
                            m.b.b_2 cached = new m.b.n.e.a.b_2<>(sorted, 16);
                            i_2.a(cached, "Flowable.create<MutableL\u2026                 .cache()");
                            // Each emitted list is rebuilt as TagItems and replaces the picker's
                            // items; errors go to ErrorLogger.
                            disposables.b(cached.a(new m.b.m.c() {
                                @Override
                                public void a(Object o) {
                                    List<Tag> tags = (List<Tag>) o;
                                    ArrayList<TagsPickerView.TagItem> items = new ArrayList<>();
                                    // The preselected ids come from the long array under
                                    // "KEY_TAGS" in the Bundle held in h_4; with no Bundle or no
                                    // array, every item starts unselected.
                                    Bundle arguments = TagsInputFragment.this.h_4;
                                    long[] selectedTags;
                                    if (arguments != null) {
                                        selectedTags = arguments.getLongArray("KEY_TAGS");
                                    } else {
                                        selectedTags = null;
                                    }

                                    for (Tag tag : tags) {
                                        long id = tag.id;
                                        String name = tag.name;
                                        // A Tag with a null name ends in an exception, so none of
                                        // the list reaches the picker.
                                        if (name != null) {
                                            boolean selected = false;
                                            if (selectedTags != null) {
                                                // Linear search of the id array; with KEY_TAGS [3,
                                                // 7], a tag with id 7 is found at position 1, so
                                                // index is 1 and the item starts selected.
                                                int index = -1;
                                                for (int position = 0; position < selectedTags.length; position++) {
                                                    if (id == selectedTags[position]) {
                                                        index = position;
                                                        break;
                                                    }
                                                }

                                                if (index >= 0) {
                                                    selected = true;
                                                }
                                            }

                                            items.add(new TagsPickerView.TagItem(id, name, selected));
                                        } else {
                                            i_2.a();
                                            throw null;
                                        }
                                    }

                                    // Replaces all items at once, so any selection made since the
                                    // last list is reset to the KEY_TAGS ids.
                                    TagsInputFragment.getBinding(TagsInputFragment.this).tagsView.setItems(items);
                                }
                            }, ErrorLogger.INSTANCE));
                            ViewDataBinding rootBinding = this.binding;
                            if (rootBinding != null) {
                                // The root view of the inflated binding is the fragment's view.
                                return rootBinding.h_4;
                            } else {
                                i_2.c("binding");
                                throw null;
                            }
                        } else {
                            i_2.c("model");
                            throw null;
                        }
                    } else {
                        i_2.c("binding");
                        throw null;
                    }
                } else {
                    i_2.c("binding");
                    throw null;
                }
            } else {
                i_2.c("binding");
                throw null;
            }
        } else {
            i_2.a("inflater");
            throw null;
        }
    }

    static {
        // The simple class name becomes TAG, so renaming the class changes the log tag.
        String simpleName = TagsInputFragment.class.getSimpleName();
        i_2.a(simpleName, "TagsInputFragment::class.java.simpleName");
        TAG = simpleName;
    }
}
