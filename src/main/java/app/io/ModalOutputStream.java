/*
 * Output stream with three modes chosen by the constructor: modes 0 and 1 write through to an
 * underlying stream and add writeInt and writeShort helpers that order bytes by the stored
 * ByteOrder (big-endian by default in mode 0), while mode 2 passes every byte through a Cipher and
 * writes the cipher's output to a DataOutputStream. The fields order and target are reused per
 * mode, holding a ByteOrder and the stream in modes 0 and 1 but a one-byte scratch array and the
 * Cipher in mode 2, so each method casts them by mode. In mode 2 the cipher's final output is
 * written only by close.
 */
package app.io;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import org.bouncycastle.crypto.io.InvalidCipherTextIOException;

public final class ModalOutputStream extends FilterOutputStream {
    /**
     * 0 and 1 are byte-order writers over a stream; any other value, and only 2 is ever set, is
     * the cipher mode.
     */
    public final int mode;
    /**
     * A ByteOrder in modes 0 and 1; in mode 2 the byte[1] that write(int) fills so that a single
     * byte can go through the array path.
     */
    public Object order;
    /**
     * The wrapped stream itself in modes 0 and 1, which lets the write methods call it directly;
     * the Cipher in mode 2, where output goes through the inherited out field instead.
     */
    public final Object target;

    public ModalOutputStream(OutputStream outputStream) {
        super(outputStream);
        this.mode = 0;
        this.order = ByteOrder.BIG_ENDIAN;
        this.target = outputStream;
    }

    public ModalOutputStream(OutputStream outputStream, ByteOrder byteOrder) {
        super(outputStream);
        this.mode = 1;
        this.target = outputStream;
        this.order = byteOrder;
    }

    public ModalOutputStream(DataOutputStream dataOutputStream, Cipher cipher) {
        super(dataOutputStream);
        this.mode = 2;
        // This one-byte buffer is shared by every write(int) call on this stream.
        this.order = new byte[1];
        this.target = cipher;
    }

    @Override
    public void close() {
        try {
            switch (this.mode) {
                case 0:
                    super.close();
                    return;
                case 1:
                    super.close();
                    return;
                // Mode 2: doFinal runs first so its last bytes reach out before out is closed; the
                // stream is still flushed and closed when doFinal fails, and the first failure is
                // the one thrown.
                default:
                    IOException error;
                    Cipher cipher = (Cipher) this.target;
                    try {
                        byte[] finalBytes = cipher.doFinal();
                        if (finalBytes != null) {
                            this.out.write(finalBytes);
                        }
                        error = null;
                    } catch (GeneralSecurityException e) {
                        // Wrapping keeps the GeneralSecurityException as the cause while giving
                        // callers an IOException subtype.
                        error = new InvalidCipherTextIOException("Error during cipher finalisation", e);
                    } catch (Exception e) {
                        error = new IOException("Error closing stream: " + e);
                    }
                    try {
                        flush();
                        this.out.close();
                    } catch (IOException e) {
                        // An error from flush or close is kept only if finalisation succeeded;
                        // otherwise the doFinal error wins and this one is dropped.
                        if (error == null) {
                            error = e;
                        }
                    }
                    if (error != null) {
                        throw error;
                    }
                    return;
            }
        } catch (IOException e) {
            // close() declares no checked exception, so the failure is rethrown unchecked
            throw sneakyThrow(e);
        }
    }

    @Override
    public void flush() throws IOException {
        switch (this.mode) {
            case 0:
                super.flush();
                return;
            case 1:
                super.flush();
                return;
            // Mode 2 flushes out directly; bytes the Cipher still holds back are only produced by
            // doFinal in close.
            default:
                this.out.flush();
                return;
        }
    }

    /**
     * Writes the low eight bits of i straight to target, ignoring order; target is an OutputStream
     * only in modes 0 and 1.
     */
    public void writeByte(int i) throws IOException {
        ((OutputStream) this.target).write(i);
    }

    /**
     * The mode 0 and default branches run identical code; both need target to be an OutputStream
     * and order a ByteOrder, as set in modes 0 and 1.
     */
    public void writeInt(int i) throws IOException {
        switch (this.mode) {
            case 0:
                {
                    OutputStream stream = (OutputStream) this.target;
                    ByteOrder byteOrder = (ByteOrder) this.order;
                    // Little-endian sends the low byte first: 0x01020304 is written as 04 03 02
                    // 01, while the big-endian branch writes 01 02 03 04; the unsigned shift and
                    // the mask keep eight bits per write.
                    if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                        stream.write(i & 0xff);
                        stream.write(i >>> 8 & 0xff);
                        stream.write(i >>> 16 & 0xff);
                        stream.write(i >>> 24 & 0xff);
                    } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                        stream.write(i >>> 24 & 0xff);
                        stream.write(i >>> 16 & 0xff);
                        stream.write(i >>> 8 & 0xff);
                        stream.write(i & 0xff);
                    }
                    return;
                }
            default:
                {
                    OutputStream stream = (OutputStream) this.target;
                    ByteOrder byteOrder = (ByteOrder) this.order;
                    if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                        stream.write(i & 0xff);
                        stream.write(i >>> 8 & 0xff);
                        stream.write(i >>> 16 & 0xff);
                        stream.write(i >>> 24 & 0xff);
                    } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                        stream.write(i >>> 24 & 0xff);
                        stream.write(i >>> 16 & 0xff);
                        stream.write(i >>> 8 & 0xff);
                        stream.write(i & 0xff);
                    }
                    return;
                }
        }
    }

    public void writeShort(short s) throws IOException {
        switch (this.mode) {
            case 0:
                {
                    OutputStream stream = (OutputStream) this.target;
                    ByteOrder byteOrder = (ByteOrder) this.order;
                    // The short is widened with its sign before shifting, so the mask is what
                    // isolates the high byte: for (short) 0xABCD, s >>> 8 is 0x00FFFFAB and & 0xff
                    // leaves 0xAB.
                    if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                        stream.write(s & 0xff);
                        stream.write(s >>> 8 & 0xff);
                    } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                        stream.write(s >>> 8 & 0xff);
                        stream.write(s & 0xff);
                    }
                    return;
                }
            default:
                {
                    OutputStream stream = (OutputStream) this.target;
                    ByteOrder byteOrder = (ByteOrder) this.order;
                    if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                        stream.write(s & 0xff);
                        stream.write(s >>> 8 & 0xff);
                    } else if (byteOrder == ByteOrder.BIG_ENDIAN) {
                        stream.write(s >>> 8 & 0xff);
                        stream.write(s & 0xff);
                    }
                    return;
                }
        }
    }

    public void writeUnsignedInt(long j) throws IOException {
        if (j <= 4294967295L) {
            // Values above Integer.MAX_VALUE keep their low 32 bits through the cast: 4294967295
            // becomes -1, which writeInt emits as FF FF FF FF.
            writeInt((int) j);
            return;
        }
        throw new IllegalArgumentException("val is larger than the maximum value of a 32-bit unsigned integer");
    }

    public void writeUnsignedShort(int i) throws IOException {
        if (i <= 65535) {
            // The same narrowing at 16 bits: 40000 (0x9C40) becomes the short -25536 and is
            // written as 9C 40 in big-endian order.
            writeShort((short) i);
            return;
        }
        throw new IllegalArgumentException("val is larger than the maximum value of a 16-bit unsigned integer");
    }

    @Override
    public void write(int i) throws IOException {
        switch (this.mode) {
            case 0:
                super.write(i);
                return;
            case 1:
                super.write(i);
                return;
            default:
                // Mode 2 stores the byte in the shared scratch array and goes through
                // write(byte[], int, int), so single bytes are enciphered just like arrays.
                byte[] singleByte = (byte[]) this.order;
                singleByte[0] = (byte) i;
                write(singleByte, 0, 1);
                return;
        }
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        switch (this.mode) {
            // Writing the whole range to the stream at once avoids FilterOutputStream's default,
            // which writes the array one byte at a time.
            case 0:
                ((OutputStream) this.target).write(bytes, offset, length);
                return;
            case 1:
                ((OutputStream) this.target).write(bytes, offset, length);
                return;
            default:
                // update may return null, or fewer bytes than given, when a block cipher holds
                // input back for a later call or for doFinal; only what it returns is written.
                bytes = ((Cipher) this.target).update(bytes, offset, length);
                if (bytes != null) {
                    this.out.write(bytes);
                    return;
                }
                return;
        }
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        switch (this.mode) {
            case 0:
                ((OutputStream) this.target).write(bytes);
                return;
            case 1:
                ((OutputStream) this.target).write(bytes);
                return;
            default:
                // FilterOutputStream.write(byte[]) calls write(bytes, 0, bytes.length), which this
                // class overrides, so whole arrays also go through the cipher.
                super.write(bytes);
                return;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
