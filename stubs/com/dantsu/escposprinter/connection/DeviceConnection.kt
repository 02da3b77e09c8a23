// Stand-in for the ESC/POS printer library's connection type (com.dantsu:escposprinter; see EscPosPrinter.kt).
package com.dantsu.escposprinter.connection

import com.dantsu.escposprinter.exceptions.EscPosConnectionException

abstract class DeviceConnection {
    @Throws(EscPosConnectionException::class)
    abstract fun send(bytes: ByteArray)
}
