package viewmodel

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.binding.PagerBinding
import app.binding.StatusIconBinding
import app.diabetes.ui.BaseFragment
import app.tags.Tag
import app.ui.filter.TimedRefreshPanel
import app.ui.filter.TimerResetListener
import app.util.ContextHelper
import app.util2.TickTask
import com.google.android.material.tabs.TabLayout
import com.ralbelix.diabetes.R
import com.ralbelix.diabetes.input.DescriptionInputFragment
import com.ralbelix.diabetes.input.PressureInputFragment
import com.ralbelix.diabetes.input.TagsInputFragment
import com.ralbelix.diabetes.input.WeightInputFragment
import com.ralbelix.extras.revenue.Readiness
import data.Measurement
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import picker.DatePickerFragment
import picker.TimePickerFragment
import java.util.Calendar
import java.util.Timer
import java.util.concurrent.TimeUnit

/**
 * The Data tab: a four-page pager (glucose, description, tags, weight) with a status icon per
 * page, the date and time fields and the save button. The pages write their values into the
 * presenter; save stores them as a reading and clears the pages.
 */
open class InputHost : BaseFragment(), InputCallback {

    //region DI

    lateinit var helper: ContextHelper
    /**
     * Holds the values being entered and the time of the reading.
     */
    lateinit var presenter: TimedRefreshPanel
    /**
     * The pager's adapter.
     */
    lateinit var tagListFactory: Args
    lateinit var holder: dagger.Lazy<Readiness>

    //endregion

    lateinit var binding: PagerBinding

    /**
     * Every page registers here when attached; save calls clear() on each.
     */
    val listeners: MutableCollection<Clearable> = HashSet()
    /**
     * Keyed by the tab's icon drawable id, not by its position.
     */
    val iconBindings: MutableMap<Int, StatusIconBinding> = linkedMapOf()
    val disposables = CompositeDisposable()

    /**
     * Builds the four pages from the reading being edited. A null reading or tag list leaves the
     * pages' arguments null, so they start empty.
     */
    class Args(
        context: Context,
        fm: FragmentManager,
        private val data: Measurement?,
        private val tags: List<Tag>?
    ) : FragmentStatePagerAdapter(fm) {

        /**
         * Positions must match the tab order added in onViewCreated.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> PressureInputFragment().apply {
                    arguments = data?.let { Bundle().apply { putFloat("KEY_GLUCOSE", it.glucose) } }
                }
                1 -> DescriptionInputFragment().apply {
                    arguments = data?.description?.let { Bundle().apply { putString("KEY_DESCRIPTION", it) } }
                }
                2 -> TagsInputFragment().apply {
                    arguments = tags?.let { list ->
                        Bundle().apply { putLongArray("KEY_TAGS", LongArray(list.size) { list[it].id }) }
                    }
                }
                3 -> WeightInputFragment().apply {
                    arguments = data?.let { Bundle().apply { putFloat("KEY_WEIGHT", it.weight) } }
                }
                else -> throw IllegalArgumentException()
            }
        }

        override fun getCount(): Int = 4
    }

    fun setDescription(description: String) {
        // An empty description disables the tab.
        iconBindings[R.drawable.ic_vector_info]?.setEnabled(description.isNotEmpty())
        presenter.note = description
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.data, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val pager = binding.pager
        val tabs = binding.tabs
        // One listener per direction keeps tab selection and pager page in step.
        tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(pager))
        pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
        iconBindings.clear()
        // The flag sets the tab's icon state: the first is always on, the others when the
        // presenter already holds a value for them.
        tabs.addTab(newTab(R.drawable.ic_vector_heart, true))
        tabs.addTab(newTab(R.drawable.ic_vector_info, !presenter.note.isNullOrEmpty()))
        tabs.addTab(newTab(R.drawable.ic_vector_tag, presenter.items?.isNotEmpty() ?: false))
        tabs.addTab(newTab(R.drawable.ic_vector_weight, presenter.valueB?.let { it > 0f } ?: false))
        // 3 keeps all four pages alive, so a page's input survives swiping to the farthest page.
        pager.offscreenPageLimit = 3
        pager.adapter = tagListFactory

        presenter.dateLabel = binding.dateInput
        presenter.timeLabel = binding.timeInput
        presenter.showDateLabel(presenter.startTimeMillis)
        presenter.showTimeLabel(presenter.startTimeMillis)

        binding.dateInput.setOnClickListener {
            val calendar = presenter.calendar
            DatePickerFragment.show(requireContext(), childFragmentManager,
                calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH],
                object : DatePickerFragment.OnDateSetListener {
                    override fun onDateSet(year: Int, month: Int, day: Int) {
                        // A picked date stops the automatic refresh, as a picked time does.
                        presenter.refreshTask?.let { task ->
                            task.timer?.cancel()
                            task.timer = null
                        }
                        presenter.calendar.set(year, month, day)
                        presenter.showDateLabel(presenter.startTimeMillis)
                    }
                })
        }
        binding.timeInput.setOnClickListener {
            val calendar = presenter.calendar
            TimePickerFragment.show(requireContext(), childFragmentManager,
                calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], TimerResetListener(presenter))
        }
        binding.saveButton.setOnClickListener { save() }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Stores the reading when a glucose value is set (a missing weight is stored as 0), then
     * clears the pages either way.
     */
    fun save() {
        // VibrationEffect exists from API 26, but only versions above 26 use it here.
        if (Build.VERSION.SDK_INT > 26) {
            helper.vibrator.vibrate(VibrationEffect.createOneShot(100L, 100))
        } else {
            helper.vibrator.vibrate(100L)
        }
        presenter.apply {
            val glucose = valueA
            if (glucose != null) {
                repository.insertReading(glucose, startTimeMillis, valueB ?: 0f, note, items, repository.currentUser)
            }
            // The time follows the clock again until the next pick.
            refreshTask?.let { task ->
                if (task.timer == null) {
                    task.timer = Timer()
                    task.timer.schedule(TickTask(task), 0, 10000)
                }
            }
            // The glucose value is kept, so the next save reuses it unless the picker changes.
            note = null
            items = listOf()
            valueB = null
        }

        listeners.forEach { it.clear() }
        // The first tab keeps its state; the rest are disabled to match the cleared fields.
        iconBindings.filter { it.key != R.drawable.ic_vector_heart }.forEach { (_, icon) -> icon.setEnabled(false) }
        val constraints = ConstraintSet()
        constraints.clone(context, R.layout.data_constraint_set1)
        startTransition(true)
        constraints.applyTo(binding.rootLayout)
        // Until the saved state is undone 1500 ms later the button can't be clicked, so a second
        // tap cannot save twice.
        val text = binding.saveButton.text
        binding.saveButton.text = ""
        binding.saveButton.isClickable = false
        disposables.add(Observable.timer(1500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val restore = ConstraintSet()
                restore.clone(context, R.layout.data_constraint_set2)
                startTransition(false)
                restore.applyTo(binding.rootLayout)
                binding.saveButton.text = text
                binding.saveButton.isClickable = true
            }, { }))
    }

    /**
     * Animates the next layout change under the root over 250 ms, so it must be called before
     * that change. Undoing the saved state also goes back to the first page.
     */
    private fun startTransition(isFirst: Boolean) {
        val transition = AutoTransition()
        transition.duration = 250
        if (isFirst) {
            transition.interpolator = AccelerateInterpolator()
        } else {
            transition.interpolator = DecelerateInterpolator()
            binding.pager.setCurrentItem(0, false)
        }
        TransitionManager.beginDelayedTransition(binding.rootLayout, transition)
    }

    /**
     * The icon id serves both as the iconBindings key and as the tab's image.
     */
    private fun newTab(icon: Int, enabled: Boolean): TabLayout.Tab {
        val tabItem: StatusIconBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tab_item, null, false)
        iconBindings[icon] = tabItem
        tabItem.setIconRes(icon)
        tabItem.setEnabled(enabled)
        val tab = binding.tabs.newTab()
        tab.customView = tabItem.root
        return tab
    }
}
