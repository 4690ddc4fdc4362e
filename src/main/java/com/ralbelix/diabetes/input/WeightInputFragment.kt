/*
 * Lets the user enter a weight on two number pickers, whole units and tenths, and passes the
 * combined value to the host's presenter as valueB. On attach the fragment joins the host's
 * listeners so the host can call clear(), and it leaves them on detach. At view creation it shows
 * a weight from the arguments, or else the last non-zero reading loaded from the repository on an
 * IO thread. Picker changes, unit taps and the action button all go through updateWeight, which
 * does nothing while the model's weightToggle is false.
 */
package com.ralbelix.diabetes.input

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.ralbelix.diabetes.R
import app.binding.NumberPickerBaseBinding
import app.binding.StatusIconBinding
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import app.diabetes.ui.BaseFragment
import mobi.obsario.view.picker.NumberPickerView
import viewmodel.Clearable
import viewmodel.InputCallback
import viewmodel.InputHost
import viewmodel.LastNonZeroValueFunction
import viewmodel.WeightViewModel
import viewmodel.WeightViewModelFactory

/**
 * Clearable lets the host reset the weight toggle to its stored setting.
 */
class WeightInputFragment: BaseFragment(), Clearable {

    @Inject
    lateinit var parent: InputHost
    @Inject
    lateinit var callback: InputCallback
    @Inject
    lateinit var factory: WeightViewModelFactory

    lateinit var binding: NumberPickerBaseBinding
    lateinit var model: WeightViewModel
    val disposables = CompositeDisposable()
    /**
     * True after the argument weight has been shown, so a recreated view loads the last reading
     * instead; the action button and the toggle reset it.
     */
    var weightLoaded = false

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
        model = ViewModelProviders.of(this, factory)[WeightViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        //inflate binding and bind it to the model
        binding = NumberPickerBaseBinding.inflate(inflater, container, false)
        binding.setViewModel(model)
        binding.setLifecycleOwner(viewLifecycleOwner)
        fun showUnit() {
            // The unit index comes from the default shared preferences: 1 shows lbs, and 0 or any
            // other value shows kg.
            val unitIndex = PreferenceManager.getDefaultSharedPreferences(context).getInt("WEIGHT_UNIT", 0)
            binding.statusLabel.text = "[${when(unitIndex) {
                1 -> "lbs"
                else -> "kg"
            }}]"
        }
        showUnit()

        binding.statusLabel.setOnClickListener {
            // The label is reread from preferences right after the model's unit index advances,
            // and then the weight is pushed again.
            model.unitIndex.next()
            showUnit()
            updateWeight()
        }

        updateWeight()

        binding.firstPicker.onValueChangedListener = NumberPickerView.OnValueChangedListener { updateWeight() }
        binding.secondPicker.onValueChangedListener = NumberPickerView.OnValueChangedListener { updateWeight() }

        binding.actionButton.setOnClickListener {
            // Zeroes both pickers and only pushes the weight if the stored toggle is off.
            weightLoaded = false
            displayWeight(0F)
            if (!model.prefs.getBoolean(model.toggleKey, false))
                updateWeight()
        }

        binding.toggleSwitch.isChecked = model.prefs.getBoolean(model.toggleKey, false)
        // Switching zeroes both pickers, sets the model toggle and stores the choice under
        // toggleKey, so clear() and the action button read it back later.
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            weightLoaded = false
            binding.firstPicker.setValueAndNotify(0)
            binding.secondPicker.setValueAndNotify(0)
            model.weightToggle.value = isChecked
            model.prefs.edit().putBoolean(model.toggleKey, isChecked).apply()
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing the pending load keeps its callback from writing to the pickers of a destroyed
        // view.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getFloat yields 0 when the key is absent, so only a positive stored weight takes the
        // first branch.
        val weightFromBundle = arguments?.getFloat("KEY_WEIGHT")
        if (!weightLoaded && weightFromBundle!=null && weightFromBundle>0) {
            weightLoaded = true
            displayWeight(weightFromBundle)
            // A weight handed in through the arguments forces input on and hides the switch, so it
            // cannot be turned off.
            model.weightToggle.value = true
            binding.toggleSwitch.visibility = View.GONE
        } else
            disposables.add(Single.fromCallable { model.repository.readings }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { LastNonZeroValueFunction(model).invoke(it) }
                    .subscribe({ weight -> displayWeight(weight) },
                            { Log.e(javaClass.simpleName, "Failed to load last weight")}))
    }

    override fun clear() {
        model.weightToggle.value = model.prefs.getBoolean(model.toggleKey, false)
    }

    fun updateWeight() {
        // nothing is passed on while weight input is switched off
        if (model.weightToggle.value != false) {
            val first = binding.firstPicker.value
            val second = binding.secondPicker.value
            // Example: pickers at 72 and 5 give 72 + 5/10 = 72.5.
            val weight: Float? = first + second/10F
            val host = callback as InputHost
            // The weight icon is enabled only for a weight above zero.
            val icon = host.iconBindings[R.drawable.ic_vector_weight] as StatusIconBinding?
            icon?.setEnabled(weight != null && weight > 0F)
            host.presenter.valueB = weight
        }
    }

    fun displayWeight(weight: Float) {
        // integer part goes to the first picker, the decimal part to the second
        String.format(Locale.US, "%.1f", weight).split(',', '.').also {
            binding.firstPicker.setValueAndNotify(it.first().toInt())
            binding.secondPicker.setValueAndNotify(it.lastOrNull()?.toInt() ?: 0)
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
