/*
 * Saves the current entry when the save button is tapped: it vibrates, logs an analytics event,
 * writes a record from the mediator's fields, then clears those fields and the tab indicators. It
 * then animates the layout into a fixed constraint set, blanks and disables the button, and after
 * 1500 ms passes the old button text to ConstraintUpdateConsumer on the main thread. The mediator
 * is read before it is cleared, so the order of steps in onClick matters.
 */
package app.input

import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelix.diabetes.R
import com.ralbelix.diabetes.databinding.DataBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

internal class AddClickListener(private val binding: DataBinding,
                               private val fragment: DataFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Newer API levels take a VibrationEffect, here a 100 ms one-shot at amplitude 100, and
        // older ones use the duration-only call.
        if (Build.VERSION.SDK_INT > 26) {
            fragment.haptic.vibrator.vibrate(VibrationEffect.createOneShot(100L, 100))
        } else {
            fragment.haptic.vibrator.vibrate(100L)
        }
        fragment.mediator.apply {
            FirebaseAnalytics.getInstance(activity)
                .logEvent("action", Bundle().apply { putString("data_type", "add_measurement") })
            val safeEvent = this.extraValue
            // A record is saved only when extraValue is set, and a missing value is stored as 0f.
            if (safeEvent != null)
                this.apply {
                    val time = getTimeMillis()
                    database.addRecord(
                        safeEvent,
                        time,
                        value ?: 0f,
                        note,
                        tags,
                        database.getUser()
                    )
                }
            if (timed) pollingTimer.schedule(0, 10000)
            // These fields are reset whether or not a record was written, while extraValue keeps
            // its value.
            note = null
            tags = listOf()
            value = null
        }

        fragment.clearables.forEach { it.clear() }
        // Every tab indicator except the heart one is switched off, which matches the cleared
        // note, tags and value.
        val dataItems = fragment.tabItems.filter { !(it.key == R.drawable.ic_vector_heart)}
        dataItems.forEach { (_, binding) -> binding.setEnabled(false) }
        val cs = ConstraintSet()
        cs.clone(fragment.context, R.layout.data_constraint_set1)
        // This is started before applyTo so that the constraint change below is animated, with the
        // accelerating interpolator.
        fragment.startTransition(true)
        fragment.binding.apply {
            cs.applyTo(rootLayout)
            val text = dataSaveBtn.text
            dataSaveBtn.text = ""
            dataSaveBtn.isClickable = false
            fragment.disposables.b(Observable.timer(1500, TimeUnit.MILLISECONDS)
                .b(AndroidSchedulers.mainThread())
                .a(AndroidSchedulers.mainThread())
                .subscribe(ConstraintUpdateConsumer(fragment, binding, text), ErrorIgnoringConsumer.instance))
        }
    }
}
