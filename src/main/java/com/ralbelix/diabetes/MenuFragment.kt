/*
 * Builds the navigation drawer and keeps a translate switch in step with the Translator's state.
 * onViewCreated inflates the menu and sends item clicks to the hosting MainActivity. It hides the
 * devices entry where Bluetooth LE is missing, prepares a pulsing animator and registers the state
 * listener, which onDestroyView removes. updateSwitchState maps each state to how the switch looks
 * and behaves.
 */
package com.ralbelix.diabetes

import app.analytics.CoreFragment
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import com.google.android.material.navigation.NavigationView
import javax.inject.Inject
import app.listeners.TranslateSwitchListener
import mobi.obsario.translation.Translator

class MenuFragment : CoreFragment() {

    /**
     * It must be a MainActivity: onViewCreated casts it and uses it as the navigation item
     * listener, so any other MenuHook fails there with a ClassCastException.
     */
    @Inject
    lateinit var hook: MenuHook

    /**
     * Set only when the translate switch exists. updateSwitchState reads it only inside the same
     * lookup of that switch, so a layout without the switch never touches it uninitialised.
     */
    lateinit var animator: ObjectAnimator

    /**
     * State changes can arrive while no view exists; view?.let drops them, and the next
     * onViewCreated reapplies the current state.
     */
    private val stateListener = Translator.OnStateChangedListener { state ->
        view?.let { updateSwitchState(it, state) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.menu_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = hook as MainActivity
        val navigationView = view.findViewById<NavigationView>(R.id.nav_view)!!
        navigationView.inflateMenu(R.menu.menu)
        navigationView.setNavigationItemSelectedListener(activity)
        val hasBluetoothFeature = activity.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        if (!hasBluetoothFeature) {
            navigationView.menu.findItem(R.id.menu_devices)?.let {
                it.isVisible = false
            }
        }

        view.findViewById<Switch>(R.id.translate)?.let { translateSwitch ->
            translateSwitch.setOnCheckedChangeListener(TranslateSwitchListener(translateSwitch))
            // Pulses the switch between 30% and full opacity, one second each way. It reverses on
            // every repeat and never stops on its own, so each later state must end it.
            animator = ObjectAnimator.ofPropertyValuesHolder(
                    translateSwitch,
                    PropertyValuesHolder.ofFloat("alpha", 0.3f, 1f))
            animator.duration = 1000L
            animator.repeatCount = ValueAnimator.INFINITE
            animator.repeatMode = ValueAnimator.REVERSE
        }

        Translator.addListener(stateListener)
        // Applies the current state at once instead of waiting for the next change notification.
        updateSwitchState(view, Translator.state)
    }

    override fun onDestroyView() {
        Translator.removeListener(stateListener)
        super.onDestroyView()
    }

    private fun updateSwitchState(view: View, state: Translator.State) {
        view.findViewById<Switch>(R.id.translate)?.let { switch ->
            when (state) {
                // While initialising, the switch is greyed out, ignores taps and pulses.
                Translator.State.Initialising -> {
                    switch.isEnabled = false
                    switch.isClickable = false
                    animator.start()
                }
                Translator.State.TranslationNotRequired -> {
                    animator.end()
                    switch.visibility = View.GONE
                }
                Translator.State.LocaleNotSupported -> {
                    animator.end()
                    switch.visibility = View.GONE
                }
                Translator.State.Unavailable -> {
                    animator.end()
                    switch.visibility = View.GONE
                }
                Translator.State.Ready -> {
                    animator.end()
                    switch.isClickable = true
                    switch.isEnabled = true
                }
            }
        }
    }

    interface MenuHook

}
