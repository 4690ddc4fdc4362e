/*
 * Shows the checked tags of a list as text rows in an inflated layout, and opens a picker activity
 * to change them. Subclasses supply the tag repository and the picker class. The click handler
 * packs the current tags into a bundle. The same bundle keys carry the tags through instance-state
 * save and restore, where they are reloaded off the main thread and then redrawn. refreshTagViews
 * uses tagsLayout, so it must run after onFinishInflate has set it.
 */
package app.tags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelix.diabetes.R;

import app.util.ThrowableConsumer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class TagsView extends FrameLayout {
    public List<CheckableTag> tags;
    public LinearLayout tagsLayout;
    /**
     * Holds the restore subscription so that onDetachedFromWindow can clear it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public final boolean editAllowed;
    public LinearLayout buttonLayout;

    public abstract TagRepository getTagAccess();

    public abstract Class<?> getTagsPickerActivity();

    public TagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.tags, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagsView);
        // The flag is true when the attribute is absent, and it is forwarded to the picker as the
        // EDIT_ALLOWED extra.
        this.editAllowed = a.getBoolean(R.styleable.TagsView_isTagsEditAllowed, true);
        a.recycle();
        // The view tag is sent to the picker as the tags_view extra and is cast to String there,
        // so any replacement tag must also be a String.
        setTag("DEFAULT TAG");
    }

    public List<CheckableTag> getTags() {
        return this.tags;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing drops a pending tag load, so its result never reaches a detached view.
        this.disposables.clear();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.tagsLayout = (LinearLayout) findViewById(R.id.tagsLayout);
        this.buttonLayout = (LinearLayout) findViewById(R.id.buttonTags);
        // With no button layout, no click handler is set, and the early return also skips drawing
        // any tags already assigned.
        if (this.buttonLayout == null) {
            return;
        }
        this.buttonLayout.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent intent = new Intent(TagsView.this.getContext(), TagsView.this.getTagsPickerActivity());
                intent.putExtra("EDIT_ALLOWED", TagsView.this.editAllowed);
                Bundle bundle = new Bundle();
                TagsView.saveTagsToBundle(bundle, TagsView.this.tags);
                intent.putExtra("tags_bundle", bundle);
                intent.putExtra("tags_view", (String) TagsView.this.getTag());
                // The host activity receives request code 8765 in onActivityResult.
                // startActivityForResult needs an Activity, so a wrapping context fails the cast
                // and is rethrown with a clearer message.
                try {
                    ((Activity) TagsView.this.getContext()).startActivityForResult(intent, 8765);
                } catch (ClassCastException e) {
                    throw new ClassCastException("View must be in Activity context, " + e);
                }
            }
        });
        if (this.tags != null) {
            refreshTagViews();
        }
    }

    @Override // android.view.View
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // TagsLoader reads the bundle on the computation scheduler, and the list is applied on
            // the main thread. Errors go to ThrowableConsumer and leave tags unchanged.
            this.disposables.add(Single.fromCallable(new TagsLoader(bundle, getTagAccess())).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object obj) {
                    List<CheckableTag> tagList = (List) obj;
                    TagsView.this.tags = tagList;
                    TagsView.this.refreshTagViews();
                }
            }, new ThrowableConsumer()));
            // onSaveInstanceState nested the superclass state under "state", so it must be
            // unwrapped before being passed on.
            super.onRestoreInstanceState(bundle.getParcelable("state"));
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override // android.view.View
    public Parcelable onSaveInstanceState() {
        // Only an empty list returns the plain superclass state, which onRestoreInstanceState then
        // passes straight through. A null list still gets a wrapper bundle, holding just "state".
        if (this.tags != null && this.tags.size() == 0) {
            return super.onSaveInstanceState();
        }
        Bundle bundle = new Bundle();
        saveTagsToBundle(bundle, this.tags);
        bundle.putParcelable("state", super.onSaveInstanceState());
        return bundle;
    }

    public static void saveTagsToBundle(Bundle bundle, List<CheckableTag> tags) {
        if (tags == null) {
            return;
        }
        // The two arrays share indices: tags A (id 5, checked) and B (id 9, unchecked) give
        // tags_id [5, 9] and tags_state [true, false].
        long[] ids = new long[tags.size()];
        boolean[] checked = new boolean[tags.size()];
        int i = 0;
        for (CheckableTag tag : tags) {
            checked[i] = tag.checked;
            ids[i] = tag.tag.id;
            i++;
        }
        bundle.putLongArray("tags_id", ids);
        bundle.putBooleanArray("tags_state", checked);
    }

    /**
     * Returns an unsubscribed Single, so the caller picks the threads, unlike the restore path.
     */
    public static Single<List<CheckableTag>> loadTags(Bundle savedInstanceState, TagRepository tagAccess) {
        return Single.fromCallable(new TagsLoader(savedInstanceState, tagAccess));
    }

    public void setTags(List<CheckableTag> tags) {
        this.tags = tags;
        refreshTagViews();
    }

    public final void refreshTagViews() {
        if (getTags() == null) {
            return;
        }
        // The layout is rebuilt from scratch on each call, and unchecked tags get no row.
        this.tagsLayout.removeAllViews();
        for (CheckableTag tag : getTags()) {
            if (tag.checked) {
                // The row is inflated with a null root so that only the addView below attaches it.
                View tagView = inflate(getContext(), R.layout.tag_item_tv, null);
                TextView textView = (TextView) tagView.findViewById(R.id.tag_item_tv_tv);
                textView.setText(tag.tag.name);
                this.tagsLayout.addView(tagView);
            }
        }
    }
}
