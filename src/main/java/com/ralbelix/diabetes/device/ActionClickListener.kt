/*
 * Routes a button click to the owning DeviceActivity, using its intent, its manager's last device
 * name and its connection state. It then calls back into the activity to finish, request Bluetooth
 * or start a scan.
 */
package com.ralbelix.diabetes.device

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.view.View
import timber.log.Timber

// Kind 0 imports the received records, kind 1 connects or disconnects the device
class ActionClickListener(private val kind: Int, private val activity: DeviceActivity) : View.OnClickListener {

  override fun onClick(p0: View?) {
    when (kind) {
      0 -> {
        val isPremium = activity.intent.getBooleanExtra("KEY_IS_PREMIUM", false)
        // Without premium, import is allowed only for one device name, case ignored; otherwise the
        // activity closes with RESULT_CANCELED.
        if (!isPremium && !activity.manager.lastDeviceName.equals("glucomaxx", ignoreCase = true)) {
          activity.setResult(Activity.RESULT_CANCELED)
          activity.finish()
          return
        }
        // Success is ignored and errors are only logged, so a failed import leaves the screen
        // open.
        activity.manager.importData().subscribe({
        }, {
          Timber.e(it)
        })
        return
      }
      1 -> {
        // Any state besides these two makes the click do nothing.
        when (activity.manager.connectionState.get()) {
          BleGlucoseManager.ConnectionState.DISCONNECTED -> {
            val btManager = activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

            val btAdapter = btManager.adapter
            // With no adapter or a disabled one, the user is asked to enable Bluetooth, and the
            // answer returns to the activity under requestEnableBt.
            if (btAdapter == null || !btAdapter.isEnabled) {
              val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
              activity.startActivityForResult(enableBtIntent, activity.requestEnableBt)
            } else {
              activity.startScan()
            }
          }

          BleGlucoseManager.ConnectionState.CONNECTED -> {
            activity.manager.bleManager.disconnect().enqueue()
          }
        }
        return
      }
      else -> throw NullPointerException()
    }
  }
}
