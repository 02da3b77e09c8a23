/*
 * Extends ByteArrayOutputStream so callers can reach its internal buffer directly, without the
 * copy that toByteArray makes. That buffer may be longer than size(). Which constructor is used
 * sets mode. Only mode 0 also wipes the buffer on reset.
 */
package app.util2

class ExposedByteStream : java.io.ByteArrayOutputStream {
    val mode: Int

    constructor(flag: Byte, mode: Int) : super() {
        this.mode = mode
    }

    constructor(size: Int) : super(size) {
        mode = 1
    }
    /**
     * Zeroes the whole backing array, capacity included, but leaves count unchanged.
     */
    fun clearBuffer() {
        java.util.Arrays.fill(buf, 0)
    }
    fun copyTo(bs: ByteArray, i: Int) {
        // Copies only the size() bytes written so far. The destination needs that much room
        // starting at i.
        System.arraycopy(buf, 0, bs, i, size())
    }
    /**
     * Every mode returns the same live array, not a copy, so later writes show through it.
     */
    fun getBuffer(): ByteArray {
        return when (mode) {
            1 -> buf
            2 -> buf
            3 -> buf
            4 -> buf
            else -> buf
        }
    }
    override fun reset() {
        when (mode) {
            0 -> {
                super.reset()
                bytes.ByteArrays.clear(buf)
            }
            else -> super.reset()
        }
    }
}
