/*
 * Shows glucose records read from a Bluetooth LE meter and handles connecting to one. onCreate
 * hands BleCallbacks to the injected presenter, binds its loading and connection state, and
 * subscribes to its record lists. Those lists are debounced and pushed into a RecyclerView adapter
 * on the main thread. A successful result for this activity's request opens a scanner dialog, and
 * the chosen device returns through onDeviceSelected, which starts the connection. Each record's
 * checked flag decides whether the disconnect button shows, and onDestroy detaches the listener
 * and disposes the subscription.
 */
package com.ralbelix.diabetes.device

import app.analytics.AnalyticsHelper
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.BaseActivity
import ble.ConnectClickListener
import app.device.listeners.DeviceCallbacks
import app.device.listeners.DeviceClickListener
import app.device.listeners.DeviceRecordsPresenter
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralbelix.diabetes.R
import app.binding.DeviceBaseBinding
import app.binding.DevicesBinding
import glucose.GlucoseDeviceManager
import app.picker.BaseItem
import scanner.ScannerFragment
import app.helpers.MenuHelper
import app.units.UnitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.NumberFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class DeviceActivity : BaseActivity(), ScannerFragment.OnDeviceSelectedListener {

    /**
     * Turns presenter callbacks into feedback. Every failure shows an indefinite snackbar, and all
     * failures but link loss log a "device" analytics event with a result text and the device
     * name. Not supported, bonding failure and link loss also clear the subtitle set in
     * onDeviceSelected.
     */
    open inner class BleCallbacks : DeviceCallbacks() {

        override fun onDeviceNotSupported(device: BluetoothDevice) {
            val message = getString(R.string.device_error_not_supported)
            showSnackbar(this@DeviceActivity, message)
            supportActionBar?.subtitle = ""
            val bundle = bundleOf(
                    "result" to "Not supported",
                    "data_type" to device.name
            )
            Timber.d("Track event %s, with params: %s", "device", bundle.toString())
            FirebaseAnalytics.getInstance(this@DeviceActivity).logEvent("device", bundle)
        }

        override fun onError(
            device: BluetoothDevice,
            t: String,
            errorCode: Int
        ) {
            val message = getString(R.string.device_error_general)
            showSnackbar(this@DeviceActivity, message)
            val bundle = bundleOf(
                    "result" to "error",
                    "data_type" to device.name
            )
            Timber.d("Track event %s, with params: %s", "device", bundle.toString())
            FirebaseAnalytics.getInstance(this@DeviceActivity).logEvent("device", bundle)
            // Crashlytics gets an exception whose message joins the text and the code, e.g. t "x"
            // with errorCode 8 gives "x - 8"; the analytics event carries neither.
            val desc = "$t - $errorCode"
            FirebaseCrashlytics.getInstance().recordException(Exception(desc))
        }

        override fun onBondingFailed(device: BluetoothDevice) {
            val message = getString(R.string.device_error_binding)
            showSnackbar(this@DeviceActivity, message)
            supportActionBar?.subtitle = ""
            // The library never passes a null device here. onOperationFailed and
            // onOperationCompleted report a missing one as "Unknown".
            val bundle = bundleOf(
                    "result" to "Bonding failed",
                    "data_type" to device.name
            )
            Timber.d("Track event %s, with params: %s", "device", bundle.toString())
            FirebaseAnalytics.getInstance(this@DeviceActivity).logEvent("device", bundle)
        }

        override fun onOperationFailed(device: BluetoothDevice?) {
            val message = getString(R.string.device_error_data)
            showSnackbar(this@DeviceActivity, message)
            val bundle = bundleOf(
                    "result" to "Failed to get results",
                    "data_type" to (device?.name ?: "Unknown")
            )
            Timber.d("Track event %s, with params: %s", "device", bundle.toString())
            FirebaseAnalytics.getInstance(this@DeviceActivity).logEvent("device", bundle)
        }

        override fun onLinkLossOccurred(device: BluetoothDevice) {
            val message = getString(R.string.device_error_connection_lost)
            showSnackbar(this@DeviceActivity, message)
            supportActionBar?.subtitle = ""
        }

        /**
         * On success no snackbar is shown; the event reports the record count as text, e.g. 12
         * records gives value "12".
         */
        override fun onOperationCompleted(device: BluetoothDevice?) {
            val bundle = bundleOf(
                    "result" to "Got glucose records",
                    "value" to manager.manager.records.size().toString(),
                    "data_type" to (device?.name ?: "Unknown")
            )
            Timber.d("Track event %s, with params: %s", "device", bundle.toString())
            FirebaseAnalytics.getInstance(this@DeviceActivity).logEvent("device", bundle)
        }
    }

    @Inject
    lateinit var manager: DeviceRecordsPresenter

    override fun onDeviceSelected(device: BluetoothDevice, name: String) {
        supportActionBar?.subtitle = name
        // Connect request: no auto-connect, 3 retries with 100 ms delay
        manager.manager.connect(device).useAutoConnect(false).retry(3, 100).enqueue()
    }

    private val disposables = CompositeDisposable()

    lateinit var binding: DevicesBinding

    /**
     * Added to every delivered item's checked flag, so any tick or untick recomputes whether the
     * disconnect button shows.
     */
    private val changeCallback = object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
            updateEnabledState()
        }
    }

    /**
     * Built on first access with stable IDs switched on before it is attached, since RecyclerView
     * rejects that change once an adapter has observers.
     */
    private val adapterLazy: Lazy<DeviceListAdapter> = lazy(AdapterFactory)

    private var bleCallback: BleCallbacks = BleCallbacks()

    override fun onDialogCanceled() {
    }

    /**
     * True only if some item is both checked and enabled. An empty list or a missing or foreign
     * adapter gives false, and so does a single item that is checked but disabled.
     */
    private fun updateEnabledState() {
        binding.setShowDisconnect(
                (binding.deviceList.adapter as? DeviceListAdapter)?.items?.any { item -> item.checked.get() && item.enabled.get() } == true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsHelper.logScreenView(this, localClassName, getString(R.string.device_title))
        binding = DataBindingUtil.setContentView<DevicesBinding>(this, R.layout.activity_device)
        // Set before any connection starts here and cleared in onDestroy, so callbacks stop
        // reaching a finished activity.
        manager.listener = bleCallback
        MenuHelper.setupToolbar(this, binding.toolbar)
        title = getString(R.string.device_title)
        supportActionBar?.subtitle = manager.device?.name
        binding.setLoading(manager.inProgress)
        binding.setState(manager.connectionState)
        binding.deviceList.layoutManager = LinearLayoutManager(this)
        binding.deviceList.adapter = adapterLazy.value
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        // Only a list that stays unreplaced for 300 ms gets through. Lists emitted at 0, 100 and
        // 200 ms yield just the third, at about 500 ms, delivered on the main thread.
        val observer = manager.recordsSubject.debounce(300, unit, scheduler)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                { list: List<DeviceItem> ->
                    adapterLazy.value.items = list
                    adapterLazy.value.notifyDataSetChanged()
                    // Each new list's items get the callback; then the button state and the
                    // connected flag, true for any non-empty list, are refreshed.
                    list.forEach { deviceItem -> deviceItem.checked.addOnPropertyChangedCallback(changeCallback) }
                    updateEnabledState()
                    binding.setConnected(list.isNotEmpty())
                },
                RecordsErrorLogger
        )
        // Registered here so that disposables.dispose() in onDestroy ends the subscription.
        disposables.add(observer)

        // Select-all skips disabled items; each flag it changes fires changeCallback, so the
        // disconnect button follows.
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
            // The up arrow and back both finish with RESULT_OK, so the caller sees the same result
            // either way.
            android.R.id.home -> {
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
        disposables.dispose()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only this activity's own request code, 2, is handled; every result still reaches the
            // superclass afterwards.
            this.requestCode -> {
                if (resultCode == RESULT_OK) {
                    val dialog = ScannerFragment.newInstance(GlucoseDeviceManager.SERVICE_UUID)
                    // Showing a dialog after state is saved would throw from the fragment
                    // transaction, so in that case the scanner is simply not shown.
                    if (!supportFragmentManager.isStateSaved) {
                        dialog.show(supportFragmentManager, "scan_fragment")
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * One record row. The Long id drives the adapter's stable IDs, while BaseItem receives it
     * truncated to Int, e.g. 4294967297 becomes 1. checked and enabled are observable, so the
     * select-all box and changeCallback can react to them.
     */
    class DeviceItem(
        val id: Long,
        @JvmField val value: Float,
        @JvmField val time: Calendar,
        @JvmField val checked: androidx.databinding.ObservableBoolean,
        @JvmField val enabled: androidx.databinding.ObservableBoolean
    ) : BaseItem(0, id.toInt()) {
        override fun toString(): String {
            return "${time.time} --> ${checked.get()}"
        }
    }

    class DeviceViewHolder(val binding: DeviceBaseBinding) : RecyclerView.ViewHolder(binding.root)

    class DeviceListAdapter() : RecyclerView.Adapter<DeviceViewHolder>() {

        /**
         * Replaced whole by the record subscription and followed by notifyDataSetChanged, so no
         * per-item change events are sent.
         */
        var items: List<DeviceItem> = listOf()

        override fun getItemId(i: Int): Long {
            return items[i].id
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
            val item: DeviceItem = items[position]
            Timber.d("Binding $item")
            holder.binding.setDevice(item)
            // Time and date follow the device's own format settings and are taken from a fresh
            // Calendar holding the record's instant.
            holder.binding.footerView.text = DateFormat.getTimeFormat(holder.itemView.context)
                    .format(Calendar.getInstance().apply { timeInMillis = item.time.timeInMillis }.time)
            holder.binding.titleView.text = DateFormat.getDateFormat(holder.itemView.context)
                    .format(Calendar.getInstance().apply { timeInMillis = item.time.timeInMillis }.time)
            holder.binding.subtitleView.text = NumberFormat.getInstance()
                    .apply {
                        // Saved unit 0 shows whole numbers and any other unit exactly one decimal:
                        // in an English locale 112.6 shows as 113 or 112.6, and 7 as 7 or 7.0.
                        if (UnitManager.getSavedScrollerUnit(holder.itemView.context) == 0) {
                            maximumFractionDigits = 0
                        } else {
                            minimumFractionDigits = 1
                            maximumFractionDigits = 1
                        }
                    }
                    .format(item.value.toDouble())
            holder.binding.executePendingBindings()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val holder = DeviceViewHolder(DeviceBaseBinding.inflate(inflater, parent, false))
            return holder
        }
    }

    object AdapterFactory : () -> DeviceListAdapter {
        override fun invoke(): DeviceListAdapter {
            val adapter = DeviceListAdapter()
            adapter.setHasStableIds(true)
            return adapter
        }
    }

    /**
     * Given to the subscription as its error handler, so a failing record stream is logged instead
     * of raising an unhandled-error exception; the stream ends after an error.
     */
    object RecordsErrorLogger : (Throwable) -> Unit {
        override fun invoke(th: Throwable) {
            Timber.e(th)
        }
    }

    object ImportErrorLogger : (Throwable) -> Unit {
        override fun invoke(th: Throwable) {
            Timber.e(th)
        }
    }

    /**
     * Ignores the imported list and only logs that an import happened.
     */
    object ImportLogger : (List<Any?>) -> Unit {
        override fun invoke(p1: List<Any?>) {
            Timber.d("Data has been imported")
        }
    }

    companion object {

        /**
         * The snackbar stays until OK is tapped or another snackbar replaces it. It reads binding,
         * so it works only after onCreate has set the content view.
         */
        fun showSnackbar(activity: DeviceActivity, message: String) {
            val snackbar = Snackbar.make(activity.binding.root, message, Snackbar.LENGTH_INDEFINITE)
            snackbar.setAction(R.string.OK) { snackbar.dismiss() }
            snackbar.show()
        }
    }

    val requestCode = 2
}
