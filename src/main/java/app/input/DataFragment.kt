/*
 * Hosts the data-entry screen: a four-page pager of input fragments, a matching row of tabs whose
 * icons light up when their page holds a value, date and time fields, draggable guidelines and the
 * save button. The input pages report changes through OnValueChangedListener, and each callback
 * writes into the shared DataMediator and updates its tab indicator in tabItems. AddClickListener
 * later reads the mediator to save a record. onViewCreated wires every listener and relies on
 * binding having been set in onCreateView.
 */
package app.input

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.tabs.TabLayout
import com.ralbelix.diabetes.MainActivity
import com.ralbelix.diabetes.R
import com.ralbelix.diabetes.data.Data
import com.ralbelix.diabetes.databinding.DataBinding
import app.ui.binding.TabItemBinding
import com.ralbelix.diabetes.device.DeviceActivity
import com.ralbelix.diabetes.fragments.RetainableFragment
import com.ralbelix.diabetes.mediators.DataMediator
import com.ralbelix.extras.core.IActivity
import com.ralbelix.extras.core.ads.InterstitialRequestable
import com.ralbelix.extras.core.isPremium
import app.theme.ToolbarHelper
import com.ralbelix.extras.haptic.Haptic
import com.ralbelix.extras.revenue.GoogleRevenue
import com.ralbelix.extras.revenue.Revenue
import app.tags.Tag
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

open class DataFragment : RetainableFragment(),
    OnValueChangedListener {

    //region DI

    @Inject lateinit var haptic: Haptic
    /**
     * Shared entry state (extraValue, value, note, tags, calendar) is read and written by this
     * fragment and by its click listeners.
     */
    @Inject lateinit var mediator: DataMediator
    @Inject lateinit var adapter: InputPagerAdapter
    /**
     * This is resolved only when the devices menu item is chosen.
     */
    @Inject lateinit var revenue: dagger.Lazy<Revenue>

    //endregion

    lateinit var binding: DataBinding

    /**
     * AddClickListener calls clear on every entry after a save.
     */
    var clearables: MutableSet<Clearable> = HashSet()
    /**
     * Cleared in onDestroyView, which disposes pending subscriptions such as the save button's
     * 1500 ms timer before the view they touch is gone.
     */
    internal val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * This is keyed by the tab's icon drawable id, and the linked map keeps insertion order:
     * heart, info, tag, weight.
     */
    val tabItems : MutableMap<Int, TabItemBinding> = linkedMapOf()

    /**
     * These are defaults, used only when no guideline percent has been saved in preferences.
     */
    var lastHorizontalPercent = 0.6f
    var lastVerticalPercent = 0.5f
    var lastHorizontalY: Float = 0f
    var lastVerticalX: Float = 0f


    /**
     * This is lazy because it needs the fragment's context, and it is first read in onViewCreated.
     */
    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(this.context)
    }

    private val keyHorizontal = "KEY_HORIZONTAL_GUIDELINE"
    private val keyVertical = "KEY_VERTICAL_GUIDELINE"

    /**
     * Builds the four input pages, and each page receives arguments only when its source value is
     * non-null; otherwise its arguments stay null.
     */
    class InputPagerAdapter(
        context: Context,
        fm: FragmentManager,
        private val data: Data?,
        private val tags: List<Tag>?
    ) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    return PressureInputFragment().apply {
                        // Page 0 reads Data.weight and stores it under KEY_GLUCOSE.
                        this.arguments = data?.weight?.let { glucose ->
                            Bundle().apply {
                                putFloat("KEY_GLUCOSE", glucose)
                            }
                        }
                    }
                }
                1 -> {
                    return DescriptionInputFragment().apply {
                        this.arguments = data?.label?.let { description ->
                            Bundle().apply { putString("KEY_DESCRIPTION", description) }
                        }
                    }
                }
                2 -> {
                    return TagsInputFragment().apply {
                        this.arguments = tags?.let { list ->
                            Bundle().apply { putLongArray("KEY_TAGS", list.longArray) }
                        }
                    }
                }
                3 -> {
                    return WeightInputFragment().apply {
                        // Page 3 reads Data.value and stores it under KEY_WEIGHT.
                        this.arguments = data?.value?.let { weight ->
                            Bundle().apply { putFloat("KEY_WEIGHT", weight) }
                        }
                    }
                }
                else -> throw IllegalArgumentException()
            }
        }

        // Ids of the given tags, in list order
        private val List<Tag>.longArray get() = LongArray(size).apply {
            this@longArray.forEachIndexed { i, tag -> this[i] = tag.id }
        }

        /**
         * This must stay in step with the when above, since any position outside 0..3 throws.
         */
        override fun getCount(): Int = 4
    }

    override fun onDestroyView() {
        // This is done before super so that timer callbacks cannot run against a destroyed view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        activity!!.window.currentFocus?.clearFocus()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu would not be called.
        setHasOptionsMenu(true)
    }

    /**
     * isFirst selects the direction: true (from AddClickListener) accelerates, while false
     * decelerates, resets the pager to page 0 without animation and requests an interstitial once
     * the transition ends.
     */
    internal fun startTransition(isFirst: Boolean) {
        val transition: TransitionSet = AutoTransition()
        transition.setDuration(250)
        if (isFirst) {
            transition.setInterpolator(AccelerateInterpolator())
        } else {
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) =
                    Unit

                override fun onTransitionEnd(transition: Transition) {
                    // This is skipped unless the fragment is still resumed, so nothing is
                    // requested while the screen is paused or leaving.
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        try {
                            // Ask the host activity for an interstitial unless the check on the play URL passes
                            if (!(activity as IActivity).isPremium(activity!!.getString(R.string.url_play)))
                                (activity as InterstitialRequestable).requestInterstitial(false)
                        } catch (e: ClassCastException) {
                            // The activity does not implement IActivity or
                            // InterstitialRequestable; the error is logged and the transition
                            // continues.
                            Log.e("DM", e.message)
                        }
                    }
                }

                override fun onTransitionCancel(transition: Transition) =
                    Unit
                override fun onTransitionPause(transition: Transition) =
                    Unit
                override fun onTransitionResume(transition: Transition) =
                    Unit
            })
            transition.setInterpolator(DecelerateInterpolator())
            binding.pager?.setCurrentItem(0, false)
        }
        // 0 is TransitionSet.ORDERING_TOGETHER, so the fade and move parts run at once.
        transition.setOrdering(0)
        // This animates only layout changes made after this call, so callers must change
        // constraints afterwards.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transition)
   }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_bluetooth, menu)
        ToolbarHelper.tintMenuIcons(context, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.menu_devices -> {
                val intent = Intent(context, DeviceActivity::class.java)
                // The user counts as supporting if either the premium check or the ads purchase
                // passes.
                var isSupporting = revenue.get().isPremium()
                isSupporting = isSupporting || GoogleRevenue.isAdsPurchased(context)
                intent.putExtra("KEY_IS_PREMIUM", isSupporting)
                // This request code must match the one checked in onActivityResult.
                startActivityForResult(intent, 12341)
                true
            }
            else -> false
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 12341 is the request code of the devices screen
        if (requestCode == 12341) {
            // 0 is Activity.RESULT_CANCELED.
            if (resultCode == 0) {
                (activity as? MainActivity)?.onDeviceActivityCanceled()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tab and pager setup runs only when the binding has both views.
        binding.pager?.let { pager ->
            binding.tabs?.let { tabs ->
                pager.pageMargin = 24
                tabs.addOnTabSelectedListener(TabPageSelectListener(pager, this, binding))
                pager.addOnPageChangeListener(PageChangeListener(tabs, pager, this, binding))
                // Bindings from an earlier view are dropped before the four tabs refill the map.
                tabItems.clear()
                // Tabs are added in adapter page order. The heart is always lit, info is lit when
                // the note is non-empty, tag is lit when the tags are non-empty, and weight is lit
                // only when value exceeds 0f (0f or null leaves it off).
                tabs.addTab(
                    newTab(
                        R.drawable.ic_vector_heart,
                        true
                    )
                )
                tabs.addTab(
                    newTab(
                        R.drawable.ic_vector_info,
                        !mediator.note.isNullOrEmpty()
                    )
                )

                // Null tags count as empty.
                val hasTags = mediator.tags?.isNotEmpty() ?: false
                tabs.addTab(
                    newTab(
                        R.drawable.ic_vector_tag,
                        hasTags
                    )
                )
                tabs.addTab(
                    newTab(
                        R.drawable.ic_vector_weight,
                        mediator.value != null && mediator.value!! > 0f
                    )
                )
                val tab = tabs.getTabAt(pager.currentItem)
                tab?.select()
                // With a limit of 3, all four pages stay alive, so the input fragments keep their
                // state across swipes.
                pager.offscreenPageLimit = 3
                pager.adapter = adapter
                val targetItem = pager.currentItem
            }
        }

        // Restore the saved guideline positions
        lastVerticalPercent = preferences.getFloat(keyVertical, lastVerticalPercent)
        // Saved percents override the 0.6 and 0.5 defaults.
        lastHorizontalPercent = preferences.getFloat(keyHorizontal, lastHorizontalPercent)
        // The center guideline takes the horizontal percent and the end guideline the vertical
        // one. Touch listener type 0 drives the former and type 1 the latter.
        binding.centerGuideline?.setGuidelinePercent(lastHorizontalPercent)
        binding.savedIcon?.setOnTouchListener(
            GuidelineTouchListener(
                0,
                this,
                binding
            )
        )
        binding.endGuideline?.setGuidelinePercent(lastVerticalPercent)
        binding.headerIcon?.setOnTouchListener(
            GuidelineTouchListener(
                1,
                this,
                binding
            )
        )

        // The mediator needs these views before showDate and showTime can write into them.
        mediator.dateText = binding.dateInput
        mediator.timeText = binding.digitalClockInput
        mediator.showDate(mediator.getTimeMillis())
        mediator.showTime(mediator.getTimeMillis())

        // Type 0 opens the date picker and type 1 opens the time picker.
        binding.dateInput.setOnClickListener(PickerClickListener( 0,this))
        binding.digitalClockInput.setOnClickListener(PickerClickListener(1,this))
        binding.dataSaveBtn.setOnClickListener(AddClickListener(binding, this))

        mediator.showDate(mediator.getTimeMillis())
        mediator.showTime(mediator.getTimeMillis())
    }

    /**
     * Registers the tab's binding in tabItems under its icon id so that the change callbacks can
     * toggle it later. It must be called only after binding.tabs is known to be non-null.
     */
    private fun newTab(icon: Int, selected: Boolean): TabLayout.Tab {
        val tabItem = TabItemBinding.inflate(LayoutInflater.from(context))
        tabItems[icon] = tabItem
        tabItem.setPosition(icon)
        tabItem.setEnabled(selected)
        val tab = binding.tabs!!.newTab()
        tab.setCustomView(tabItem.root)
        return tab
    }

    /**
     * This sets the value that AddClickListener requires before it saves a record. The heart
     * indicator is not touched because it is always lit.
     */
    override fun onGlucoseChanged(value: Float) {
        mediator.extraValue = value
    }
    override fun onWeightChanged(value: Float?) {
        // The indicator is lit only for values above zero: for example, 72.5f turns it on, while
        // 0f or null turns it off. The mediator still stores the value either way.
        tabItems[R.drawable.ic_vector_weight]?.setEnabled(value?.let { it > 0f } ?: false)
        mediator.value = value
    }

    override fun onDescriptionChanged(description: String) {
        // An empty description turns the info indicator off.
        tabItems[R.drawable.ic_vector_info]?.setEnabled(description.isNotEmpty())
        mediator.note = description
    }

    override fun onTagsSelected(tags: List<Tag>) {
        // An empty list turns the tag indicator off.
        tabItems[R.drawable.ic_vector_tag]?.setEnabled(tags.isNotEmpty())
        mediator.tags = tags
    }
}
