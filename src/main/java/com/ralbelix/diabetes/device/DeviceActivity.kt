package com.ralbelix.diabetes.device

import app.analytics.AnalyticsHelper
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import app.device.listeners.ActionClickListener
import ble.ConnectClickListener
import app.device.listeners.DeviceCallbacks
import app.device.listeners.DeviceClickListener
import app.device.listeners.DeviceRecordsPresenter
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.ralbelix.diabetes.R
import app.binding.DeviceBaseBinding
import app.binding.DevicesBinding
import glucose.GlucoseManager
import app.picker.BaseItem
import scanner.ScannerFragment
import ui.MenuHelper
import app.units.UnitManager
import java.text.NumberFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DeviceActivity : BaseActivity(), ScannerFragment.OnDeviceSelectedListener {

    /**
     * Error callbacks show a snackbar and log a "device" analytics event whose "result" names the
     * failure and whose "data_type" is the device name.
     */
    open inner class BleCallbacks : DeviceCallbacks() {

        override fun v(device: BluetoothDevice) {
            val message = getString(R.string.device_error_not_supported)
            showSnackbar(this@DeviceActivity, message)
            t0()?.u("")
            val bundle = bundleOf(
                    "result" to "Not supported",
                    "data_type" to device.name
            )
            ni.a_2.a("Track event %s, with params: %s", "device", bundle.toString())
            FirebaseAnalytics.getInstance(this@DeviceActivity).a(bundle, "device")
        }

        override fun T(
            device: BluetoothDevice,
            t: String?,
            errorCode: Int
        ) {
            val message = getString(R.string.device_error_general)
            showSnackbar(this@DeviceActivity, message)
            val bundle = bundleOf(
                    "result" to "error",
                    "data_type" to device.name
            )
            ni.a_2.a("Track event %s, with params: %s", "device", bundle.toString())
            FirebaseAnalytics.getInstance(this@DeviceActivity).a(bundle, "device")
            // Joins the message and code for the crash report. For example, t "Timeout" with
            // errorCode 5 gives "Timeout - 5".
            val desc = "$t - $errorCode"
            r7.f_2.a().b(Exception(desc))
        }

        override fun E(device: BluetoothDevice?) {
            val message = getString(R.string.device_error_binding)
            showSnackbar(this@DeviceActivity, message)
            t0()?.u("")
            // Here a null device throws on the name lookup. D and N report it as "Unknown"
            // instead.
            val bundle = bundleOf(
                    "result" to "Bonding failed",
                    "data_type" to device!!.name
            )
            ni.a_2.a("Track event %s, with params: %s", "device", bundle.toString())
            FirebaseAnalytics.getInstance(this@DeviceActivity).a(bundle, "device")
        }

        override fun D(device: BluetoothDevice?) {
            val message = getString(R.string.device_error_data)
            showSnackbar(this@DeviceActivity, message)
            val bundle = bundleOf(
                    "result" to "Failed to get results",
                    "data_type" to (device?.name ?: "Unknown")
            )
            ni.a_2.a("Track event %s, with params: %s", "device", bundle.toString())
            FirebaseAnalytics.getInstance(this@DeviceActivity).a(bundle, "device")
        }

        override fun P(device: BluetoothDevice) {
            val message = getString(R.string.device_error_connection_lost)
            showSnackbar(this@DeviceActivity, message)
            t0()?.u("")
        }

        override fun N(device: BluetoothDevice?) {
            // "value" is the record count at the moment of the callback, sent as a string.
            val bundle = bundleOf(
                    "result" to "Got glucose records",
                    "value" to manager.manager.records.size.toString(),
                    "data_type" to (device?.name ?: "Unknown")
            )
            ni.a_2.a("Track event %s, with params: %s", "device", bundle.toString())
            FirebaseAnalytics.getInstance(this@DeviceActivity).a(bundle, "device")
        }
    }

    @Inject
    lateinit var manager: DeviceRecordsPresenter

    override fun onDeviceSelected(device: BluetoothDevice, name: String) {
        t0()?.u(name)
        // Connect request: no auto-connect, 3 retries with 100 ms delay
        val request = manager.manager.c0(device)
        request.m = false
        request.k = 3
        request.l = 100
        request.a()
    }

    /**
     * Holds the records subscription so that onDestroy can dispose it.
     */
    private val disposables = yb.a_2()

    lateinit var binding: DevicesBinding

    /**
     * Any change to an item's checked flag re-evaluates whether disconnect is offered.
     */
    private val changeCallback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            updateEnabledState()
        }
    }

    private val adapterLazy: Lazy<DeviceListAdapter> = lazy(AdapterFactory)

    private var bleCallback: BleCallbacks = BleCallbacks()

    override fun onDialogCanceled() {
    }

    private fun updateEnabledState() {
        // Disconnect shows only if at least one item is both checked and enabled. With no adapter
        // or an empty list it is hidden.
        binding.setShowDisconnect(
                (binding.deviceList.adapter as? DeviceListAdapter)?.items?.any { item -> item.checked.get() && item.enabled.get() } == true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.logScreenView(this, localClassName, getString(R.string.device_title))
        binding = DataBindingUtil.setContentView<DevicesBinding>(this, R.layout.activity_device)
        // Cleared again in onDestroy, so the presenter keeps no callback into a destroyed
        // activity.
        manager.listener = bleCallback
        MenuHelper.setupToolbar(this, binding.toolbar)
        title = getString(R.string.device_title)
        actionBar?.subtitle = manager.device?.name
        binding.setLoading(manager.inProgress)
        binding.setState(manager.connectionState)
        binding.deviceList.layoutManager = LinearLayoutManager(this)
        binding.deviceList.adapter = adapterLazy.value
        val unit = TimeUnit.MILLISECONDS
        val scheduler = pc.a_2.b
        if (unit == null) {
            throw NullPointerException("unit is null")
        }
        if (scheduler == null) {
            throw NullPointerException("scheduler is null")
        }
        // Each emitted list replaces the adapter contents and hooks changeCallback onto every
        // item's checked flag. An empty list marks the screen as not connected.
        val observer = kc.f_2(
                { list: List<DeviceItem> ->
                    adapterLazy.value.items = list
                    adapterLazy.value.d()
                    list.forEach { deviceItem -> deviceItem.checked.addOnPropertyChangedCallback(changeCallback) }
                    updateEnabledState()
                    binding.setConnected(list.isNotEmpty())
                },
                RecordsErrorLogger
        )
        fc.d_2(manager.recordsSubject, unit, scheduler)
                .i(scheduler)
                .f(xb.a_2.a())
                .g(observer)
        // Registered here so that disposables.d() in onDestroy ends the subscription.
        disposables.c(observer)

        // Select-all changes only enabled items. Disabled items keep their checked state.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            adapterLazy.value.items.forEach { deviceItem ->
                if (deviceItem.enabled.get()) {
                    deviceItem.checked.set(isChecked)
                }
            }
        }

        binding.disconnectButton.setOnClickListener(DeviceClickListener(this, 0))

        binding.connectButton.setOnClickListener(ConnectClickListener(0, this))

        binding.executePendingBindings()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Home and back both finish with RESULT_OK.
                setResult(RESULT_OK)
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        manager.listener = null
        disposables.d()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // A result for requestCode 2 with RESULT_OK opens the scanner, filtered by the glucose
            // service UUID.
            this.requestCode -> {
                if (resultCode == RESULT_OK) {
                    val dialog = ScannerFragment.newInstance(GlucoseManager.SERVICE_UUID)
                    if (!p0().L()) {
                        dialog.v0(p0(), "scan_fragment")
                    }
                }
            }
        }
        // Called for every request code, so other results still reach the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    class DeviceItem(
        id: Long,
        val value: Float,
        val time: Calendar,
        @JvmField val checked: androidx.databinding.ObservableBoolean,
        @JvmField val enabled: androidx.databinding.ObservableBoolean
    ) : BaseItem(id = id) {
        /**
         * Used by the binding log in the adapter.
         */
        override fun toString(): String {
            return "${time.time} --> ${checked.get()}"
        }
    }

    class DeviceViewHolder(val binding: DeviceBaseBinding) : RecyclerView.a0_2(binding.root)

    class DeviceListAdapter() : RecyclerView.e_2<DeviceViewHolder>() {

        var items: List<DeviceItem> = listOf()

        override fun b(i: Int): Long {
            return items[i].id
        }

        override fun a(): Int {
            return items.size
        }

        override fun e(holder: DeviceViewHolder, position: Int) {
            val item: DeviceItem = items[position]
            ni.a_2.a("Binding $item")
            holder.binding.setDevice(item)
            // The item time is copied into a fresh Calendar. The footer shows its time and the
            // title its date, both in the device's locale format.
            holder.binding.footerView.text = DateFormat.getTimeFormat(holder.a.context)
                    .format(Calendar.getInstance().apply { timeInMillis = item.time.timeInMillis }.time)
            holder.binding.titleView.text = DateFormat.getDateFormat(holder.a.context)
                    .format(Calendar.getInstance().apply { timeInMillis = item.time.timeInMillis }.time)
            holder.binding.subtitleView.text = NumberFormat.getInstance()
                    .apply {
                        // With unit 0, values are whole numbers, so 123.6 shows as "124".
                        // Otherwise exactly one decimal is shown, so 5 shows as "5.0".
                        if (UnitManager.getSavedScrollerUnit(holder.a.context) == 0) {
                            maximumFractionDigits = 0
                        } else {
                            minimumFractionDigits = 1
                            maximumFractionDigits = 1
                        }
                    }
                    .format(item.value.toDouble())
            holder.binding.executePendingBindings()
        }

        override fun f(viewType: Int, parent: RecyclerView): DeviceViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val holder = DeviceViewHolder(DeviceBaseBinding.inflate(inflater, parent, false))
            return holder
        }
    }

    object AdapterFactory : () -> DeviceListAdapter {
        override fun invoke(): DeviceListAdapter {
            val adapter = DeviceListAdapter()
            adapter.h(true)
            return adapter
        }
    }

    object RecordsErrorLogger : (Throwable) -> Unit {
        override fun invoke(th: Throwable) {
            ni.a_2.b(th)
        }
    }

    object ImportErrorLogger : (Throwable) -> Unit {
        override fun invoke(th: Throwable) {
            ni.a_2.b(th)
        }
    }

    object ImportLogger : (List<Any?>) -> Unit {
        override fun invoke(p1: List<Any?>) {
            ni.a_2.a("Data has been imported")
        }
    }

    companion object {

        fun showSnackbar(activity: DeviceActivity, message: String) {
            val snackbar = Snackbar.i(activity.binding.root, message)
            snackbar.j(R.string.OK, ActionClickListener(0, snackbar))
            snackbar.k()
        }
    }

    /**
     * Matched against requestCode in onActivityResult.
     */
    val requestCode = 2
}
