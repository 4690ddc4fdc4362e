/*
 * Lays out a vertical list and turns RuntimeExceptions thrown during layout or child insertion
 * into calls to onLayoutFailed. One counter tallies failures from all three guarded overrides
 * together. Scrolling in either direction is allowed only while scrollEnabled returns true.
 */
package mobi.obsario.view.picker

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.base.fragment.ErrorReporter

/**
 * Layout failures are swallowed and reported to [onLayoutFailed] so the owner can recover;
 * after more than 10 failures the exception is reported and rethrown.
 */
class CenterLayoutManager(
    context: Context,
    private val scrollEnabled: () -> Boolean,
    private val onLayoutFailed: () -> Unit,
) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
    private var retryCount = 0

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: RuntimeException) {
            // The check runs before the increment, so eleven failures are swallowed and bring the
            // counter to 11; the twelfth is reported and rethrown.
            if (retryCount > 10) {
                ErrorReporter.reportException(e)
                throw e
            }
            retryCount++
            onLayoutFailed()
        }
    }

    override fun addView(child: View?) {
        try {
            // An index of -1 appends the child. The call goes to the override below, which applies
            // the same catch first.
            addView(child, -1)
        } catch (e: RuntimeException) {
            if (retryCount > 10) {
                ErrorReporter.reportException(e)
                throw e
            }
            retryCount++
            onLayoutFailed()
        }
    }

    override fun addView(child: View?, index: Int) {
        try {
            super.addView(child, index)
        } catch (e: RuntimeException) {
            if (retryCount > 10) {
                ErrorReporter.reportException(e)
                throw e
            }
            retryCount++
            onLayoutFailed()
        }
    }

    override fun canScrollHorizontally(): Boolean {
        // scrollEnabled is checked on every call, so the owner can lock scrolling at any time
        // without swapping managers.
        return scrollEnabled() && super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled() && super.canScrollVertically()
    }
}
