// Stand-in for the ESC/POS printer library's Bluetooth side (com.dantsu:escposprinter; see
// EscPosPrinter.kt): the first paired printer, reached over the Bluetooth serial port profile.
package com.dantsu.escposprinter.connection.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import com.dantsu.escposprinter.connection.DeviceConnection
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import java.util.UUID

@SuppressLint("MissingPermission")
class BluetoothConnection(private val device: BluetoothDevice) : DeviceConnection() {
    override fun send(bytes: ByteArray) {
        try {
            device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).use {
                it.connect()
                it.outputStream.write(bytes)
                it.outputStream.flush()
            }
        } catch (e: Exception) {
            throw EscPosConnectionException(e.message)
        }
    }
}

object BluetoothPrintersConnections {
    /** The first paired device that is a printer, or null when none is (or Bluetooth is off or not allowed). */
    @JvmStatic
    @SuppressLint("MissingPermission")
    fun selectFirstPaired(): BluetoothConnection? = try {
        BluetoothAdapter.getDefaultAdapter()?.bondedDevices
            ?.firstOrNull { it.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.IMAGING }
            ?.let { BluetoothConnection(it) }
    } catch (e: SecurityException) {
        null
    }
}
