/*
 * Shows a unit-aware value picker that UnitPickerPresenter builds into the frame layout. Once the
 * picker is ready, the fragment records the saved unit, attaches a PressureInputListener and seeds
 * the host presenter's valueA. It then sets the picker from the KEY_GLUCOSE argument, or loads the
 * latest measurement through the view model off the main thread. From onCreate to onDestroy it
 * listens for flushes on the shared DebouncedRepository. A flush calls refreshUnit on the UI
 * thread, and refreshUnit rebuilds the picker only when the saved unit has changed.
 */
package com.ralbelix.diabetes.input

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import app.binding.FrameLayoutBaseBinding
import app.csv.DebouncedRepository
import app.diabetes.ui.BaseFragment
import app.units.PickerCallback
import app.units.UnitManager
import app.units.UnitPickerPresenter
import app.units.ValuePicker
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import viewmodel.Clearable
import viewmodel.InputCallback
import viewmodel.InputHost
import viewmodel.LatestMeasurementCallable
import viewmodel.MeasurementViewModel
import viewmodel.MeasurementViewModelFactory
import viewmodel.PressureInputListener

class PressureInputFragment : BaseFragment(), Clearable, DebouncedRepository.FlushListener {

    lateinit var binding: FrameLayoutBaseBinding
    @Inject lateinit var factory: MeasurementViewModelFactory
    lateinit var model: MeasurementViewModel

    @Inject lateinit var parent: InputHost
    @Inject lateinit var callback: InputCallback
    val disposables = CompositeDisposable()
    /**
     * The unit the current picker was built with; refreshUnit compares it with the saved unit.
     */
    var unit: Int = 0
    /**
     * When true, the next onResume clears the flag and calls refreshUnit once.
     */
    var needsUnitRefresh: Boolean = false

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
        model = ViewModelProviders.of(this, factory).get(MeasurementViewModel::class.java)
        // Registers for repository flushes; onFlush is the callback.
        DebouncedRepository.RepositoryHolder.INSTANCE.addListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FrameLayoutBaseBinding.inflate(inflater, container, false)

        // valueA takes the picker's value as it stands before any argument or stored reading is
        // applied below.
        UnitPickerPresenter(object : PickerCallback { override fun onPickerReady(picker: ValuePicker?) {
            unit = UnitManager.getSavedScrollerUnit(activity)
            picker?.onValueChanged()
            picker?.setChangeListener(PressureInputListener(this@PressureInputFragment, picker))
            (callback as InputHost).presenter.valueA = picker?.value ?: 0.0f
            // Bundle.getFloat gives 0f for a missing key, so value is null when there are no
            // arguments or they lack KEY_GLUCOSE; then the latest reading is loaded.
            val value: Float? = arguments?.takeIf { it.containsKey("KEY_GLUCOSE") }?.getFloat("KEY_GLUCOSE")
            if (value != null) {
                picker?.value = value // has predefined value
                // A preset value skips loading the latest reading.
                return
            }

            // The callable runs on the computation scheduler, and its result is delivered on the
            // main thread, where the picker may be touched.
            val latest = Single.fromCallable(LatestMeasurementCallable(model))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
            // A failed read counts as 0.
            val observer = latest.onErrorReturn { 0f }.subscribe({ systolic: Float ->
                // a restored picker keeps its own value
                if (savedInstanceState == null) {
                    picker?.value = systolic
                }
            }, { _: Throwable -> })
            // Held so that onDestroy can dispose a read that is still pending, and it can then no
            // longer set the picker.
            disposables.add(observer)
        }}, binding.frameLayout, inflater, activity)
                .show()

        return binding.root
    }

    override fun onDestroy() {
        // dispose rather than clear, since the fragment is going away; any Disposable added
        // afterwards would be disposed at once.
        disposables.dispose()
        DebouncedRepository.RepositoryHolder.INSTANCE.removeListener(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (needsUnitRefresh) {
            needsUnitRefresh = false
            refreshUnit()
        }
    }

    fun refreshUnit() {
        val currentUnit = unit
        val savedUnit = UnitManager.getSavedScrollerUnit(activity)
        // For example, unit 0 with saved unit 1 rebuilds the picker, while equal units keep the
        // current picker and its value.
        if (savedUnit == null || currentUnit != savedUnit) {
            // This rebuild only rewires the unit and the listener; it neither seeds valueA nor
            // reloads a value.
            UnitPickerPresenter(object : PickerCallback { override fun onPickerReady(picker: ValuePicker?) {
                unit = UnitManager.getSavedScrollerUnit(activity)
                picker?.onValueChanged()
                picker?.setChangeListener(PressureInputListener(this@PressureInputFragment, picker))
            }}, binding.frameLayout, LayoutInflater.from(activity), activity)
                    .show()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // ensures a non-null saved state on restore
        outState.putBoolean("KEY_DUMMY", true)
    }

    override fun clear() {
    }

    /**
     * refreshUnit touches views, so it is posted to the UI thread; if the fragment has no
     * activity, nothing runs.
     */
    override fun onFlush() {
        activity?.runOnUiThread { refreshUnit() }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
