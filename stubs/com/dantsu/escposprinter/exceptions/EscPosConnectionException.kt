// Stand-in for the ESC/POS printer library's connection error (com.dantsu:escposprinter; see EscPosPrinter.kt).
package com.dantsu.escposprinter.exceptions

class EscPosConnectionException(message: String?) : Exception(message)
