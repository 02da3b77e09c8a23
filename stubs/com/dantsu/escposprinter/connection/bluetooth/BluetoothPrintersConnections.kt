// Stand-in for the ESC/POS printer library's Bluetooth side (com.dantsu:escposprinter; see
// EscPosPrinter.kt): the first paired printer, reached over the Bluetooth serial port profile.
package com.dantsu.escposprinter.connection.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.dantsu.escposprinter.connection.DeviceConnection
import com.dantsu.escposprinter.exceptions.EscPosConnectionException
import java.util.UUID

@SuppressLint("MissingPermission")
class BluetoothConnection(private val device: BluetoothDevice) : DeviceConnection() {
    /** Connected on the first print and kept open for the next ones, as the library does. */
    private var socket: BluetoothSocket? = null

    override fun send(bytes: ByteArray) {
        try {
            val open = socket ?: device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")).also { it.connect(); socket = it }
            open.outputStream.write(bytes)
            open.outputStream.flush()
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
        // Picks the first paired imaging device without connecting to it; the library's
        // selectFirstPaired connects to each paired printer in turn and returns only one that
        // connected.
        BluetoothAdapter.getDefaultAdapter()?.bondedDevices
            ?.firstOrNull { it.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.IMAGING }
            ?.let { BluetoothConnection(it) }
    } catch (e: SecurityException) {
        null
    }
}
