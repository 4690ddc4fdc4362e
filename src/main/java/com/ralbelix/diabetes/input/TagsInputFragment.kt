/*
 * Shows a tag picker where the user checks tags for an entry and can rename or delete a tag from a
 * bottom sheet. Tags stream from the view model's repository, are sorted, and are stored in the
 * model as checkable tags. The same list is then turned into picker items. Each check change is
 * written back to the model, and the checked tags are pushed to the host presenter's items, which
 * also enable or disable the tag icon. The stream lives in disposables until onDestroyView clears
 * it, and that cancellation removes the repository flush listener.
 */
package com.ralbelix.diabetes.input

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import app.binding.TagsBaseBinding
import app.diabetes.ui.BaseFragment
import app.listeners.TabOrCreateTagClickListener
import app.listeners.TabOrEditModeClickListener
import app.tags2.TagActionListener
import app.tags2.TagSelectListener
import app.tags2.TagsBottomSheet
import app.util2.StringDialog
import app.util2.ViewUtils
import com.ralbelix.diabetes.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections
import javax.inject.Inject
import mobi.obsario.view.TagsPickerView
import app.tags.Tag
import viewmodel.Clearable
import viewmodel.InputCallback
import viewmodel.InputHost
import viewmodel.TagDeleteListener
import viewmodel.TagRenameListener
import viewmodel.TagsInputViewModel
import viewmodel.TagsViewModelFactory

class TagsInputFragment : BaseFragment(), Clearable {

    @Inject lateinit var parent: InputHost
    @Inject lateinit var callback: InputCallback
    @Inject lateinit var factory: TagsViewModelFactory
    lateinit var model: TagsInputViewModel
    lateinit var binding: TagsBaseBinding
    val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parent.listeners.add(this)
    }

    override fun onDetach() {
        parent.listeners.remove(this)
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = ViewModelProviders.of(this, factory).get(TagsInputViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TagsBaseBinding.inflate(inflater, container, false)

        // Editing a tag opens a bottom sheet whose two actions handle that one tag.
        binding.tagsView.onTagEditListener = TagSelectListener { tag ->
            TagsBottomSheet(context!!, object : TagActionListener {
                override fun onEdit(tag: TagsPickerView.TagItem) {
                    // Shows the soft keyboard, then a text dialog prefilled with the tag's name;
                    // the entered name goes to TagRenameListener.
                    ViewUtils.setSoftInputVisible(view, true)
                    StringDialog.showTextInputDialog(context!!, getString(R.string.tag), tag.name, TagRenameListener(this@TagsInputFragment, tag))
                }
                override fun onDelete(tag: TagsPickerView.TagItem) {
                    // The tag is deleted only through TagDeleteListener on OK; Cancel has no
                    // listener and just closes the dialog. Html.fromHtml renders markup in the
                    // confirm text, with the tag name filled in.
                    val builder = AlertDialog.Builder(context!!)
                    builder.setPositiveButton(R.string.OK, TagDeleteListener(this@TagsInputFragment, tag))
                    builder.setNegativeButton(R.string.Cancel, null)
                    builder.setTitle(R.string.delete_tag)
                    builder.setMessage(Html.fromHtml(context!!.getString(R.string.tag_delete_confirm, tag.name)))
                    builder.show()
                }
            }, tag).show()
        }

        binding.firstButton.setOnClickListener(TabOrEditModeClickListener(1, this))
        binding.newTagButton.setOnClickListener(TabOrCreateTagClickListener(1, this))
        // Only the model entry whose id matches gets the new checked state. For example, with A
        // checked and B not, unchecking A leaves no tag checked, so the icon is disabled and the
        // host items become an empty list.
        binding.tagsView.tags.add(TagsPickerView.TagCloseListener { tagModified ->
            model.checkableTags = model.checkableTags.map { if (it.tag.id == tagModified.id) TagsInputViewModel.CheckableTag(it.tag, tagModified.isSelected) else it }
            val newState = model.checkableTags.filter { checkedTag -> checkedTag.checked }.map { it.tag }
            val host = callback as InputHost
            host.iconBindings[R.drawable.ic_vector_tag]?.setEnabled(newState.isNotEmpty())
            host.presenter.items = newState
        })

        // Tag ids to check initially; they are used only while the host's items are still null, so
        // an empty list on the host already overrides them.
        val preselected = arguments?.getLongArray("KEY_TAGS")
        val computation = Schedulers.computation()
        // Emits the tag list now and again after every repository flush; once the subscription
        // ends, the flush listener is removed.
        val source = Flowable.create(FlowableOnSubscribe<List<Tag>> { emitter -> TagsInputViewModel.fetchTags(model, emitter) }, BackpressureStrategy.LATEST)
                .doOnCancel { model.repository.removeListener(model.loadCallback) }
                .subscribeOn(computation)
                .observeOn(AndroidSchedulers.mainThread())
        // Each list is sorted by name in place, then goes to the model, checked as the host's
        // selected tags say (emptied by a save), or before the host holds any, as the KEY_TAGS
        // argument says.
        val tags = source
                .doOnNext { list -> if (list.size > 1) Collections.sort(list) }
                .doOnNext { list -> model.checkableTags = list.map { tag -> TagsInputViewModel.CheckableTag(tag, (callback as InputHost).presenter.items?.any { it.id == tag.id } ?: (preselected?.contains(tag.id) == true)) } }
        // Each emission rebuilds all picker items, reading the checked state back from the model
        // entries set just above. A null tag name makes the !! throw, which ends the subscription
        // through the error handler.
        val subscriber = tags.subscribe({ list: List<Tag> ->
            binding.tagsView.items = list
                    .mapTo(ArrayList()) { tagItem ->

                        val checked = model.checkableTags.any { it.tag.id == tagItem.id && it.checked }

                        TagsPickerView.TagItem(
                                tagItem.id,
                                tagItem.name!!,
                                checked)
                    }
        }, { error: Throwable ->
            Log.e("TagsInputFragment", "Error setting up tags", error)
        })
        disposables.add(subscriber)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so that a later view can add its own subscription; cancelling
        // the stream also detaches the model's flush listener.
        disposables.clear()
    }

    override fun clear() {
        // Only leaves editing mode; checked tags and the host's items stay as they are.
        binding.setEditing(false)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
