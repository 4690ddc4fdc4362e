/*
 * Shows a list of tag items as chips in a ChipGroup inflated from tags_picker, and rebuilds every
 * chip each time items is assigned. Each chip starts from its item's isSelected. Checking or
 * unchecking a chip writes the new state back to the item and then notifies each listener in tags.
 * The close icon calls onTagEditListener, and editMode controls whether that icon is visible.
 */
package mobi.obsario.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ralbelix.diabetes.R

import app.tags2.TagSelectListener

class TagsPickerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, DEFAULT_FLAGS) {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    lateinit var tagsContainer: ChipGroup
    /**
     * Told of every chip checked or unchecked, with the item's isSelected already updated.
     */
    val tags = mutableListOf<TagCloseListener>()

    /**
     * Resolved from the theme the first time a chip is built and cached after that; with reference
     * resolution on, typedValue.data holds the final color int.
     */
    private val accentColor by lazy {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
        typedValue.data
    }

    var onTagEditListener: TagSelectListener? = null

    /**
     * Only chips already in the container are updated; chips built by a later items assignment
     * take the current value when built.
     */
    var editMode: Boolean = DEFAULT_FLAGS != 0
        set(value) {
            // Every child is cast to Chip, so the container must hold only chips.
            for (i in 0 until tagsContainer.childCount) {
                (tagsContainer.getChildAt(i) as Chip).isCloseIconVisible = value
            }
            field = value
        }

    var items: List<TagItem> = emptyList()
        set(value) {
            field = value
            // Old chips and their listeners are dropped; each item in the new list gets a fresh
            // chip.
            tagsContainer.removeAllViews()
            field.forEach { tag ->
                val accentColor = accentColor
                val chip = LayoutInflater.from(context).inflate(
                    R.layout.tags_item,
                    tagsContainer,
                    false) as Chip
                chip.apply {
                    isCloseIconVisible = editMode
                    closeIconTint = ColorStateList.valueOf(accentColor)
                    chipIconTint = ColorStateList.valueOf(accentColor)
                    // The checked state is set before the listener is attached, so building chips
                    // never notifies tags.
                    isChecked = tag.isSelected
                    checkedIcon?.setTint(accentColor)
                    text = tag.name
                    setOnCloseIconClickListener {
                        // The close icon only reports the tag; it does not remove the chip or
                        // change the item.
                        onTagEditListener?.onTagSelected(tag)
                    }
                    setOnCheckedChangeListener { _, checked ->
                        tag.isSelected = checked
                        tags.forEach { it.onTagClosed(tag) }
                    }
                }
                tagsContainer.addView(chip)
            }
        }

    init {
        inflate(context, R.layout.tags_picker, this)
        tagsContainer = findViewById<ChipGroup>(R.id.tags_container)!!
    }

    fun interface TagCloseListener {
        fun onTagClosed(tag: TagItem)
    }

    /**
     * isSelected is mutable and chips change it in place; as a data class field it also counts in
     * equality.
     */
    data class TagItem(val id: Long, val name: String, var isSelected: Boolean)

}
