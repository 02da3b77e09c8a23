package app.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.Xml

import asn.AsnReader
import asn.BerTaggedParser
import asn.BitStringParser
import asn.ConstructedParser
import asn.DefiniteInput
import asn.DlBitStringParser
import asn.DlTaggedParser
import asn.Encodable
import asn.EncodableVector
import asn.IndefiniteInput
import asn.LimitedInput
import asn.LoadableEncodable
import asn.OctetStringParser
import asn.Sequences
import asn.TaggedObject
import asn.VectorSequence
import barcode.BarcodeSettings
import certpath.ParametersBuilder
import certpath.PathConfig
import checks.Nulls
import client.PoolClient
import common.MessageBuilders
import common.PoolItemFactory
import curve.Curve
import curve.CurvePoint
import curve.FieldElement
import curve.PrecomputeCallback
import curve.PrecomputeInfo
import curve.WnafPrecomputeInfo
import descriptorkinds.SerialKinds
import entry.StoredEntry
import errors.Errors
import gradient.ColorStops
import http.HttpVersion
import immutable.Capacity
import immutable.DuplicateKey
import immutable.RegularMap
import intmap.KeyIntMap
import intmap.KeyIntMaps
import intmap.MutableKeyIntMap
import jsonpath.PathMarkers
import kdfparams.SeedParameters
import lazylist.DefaultKey
import lazylist.Interval
import lazylist.IntervalContent
import lazylist.LazyContent
import locking.AsyncLock
import locking.Locks
import payload.PayloadSource
import pool.Pools
import printcmd.PrintCommand
import printjob.PrintSession
import resinflate.ColorStateListInflater
import resinflate.TypedArrays
import styleable.Styleables
import tracking.Tracker
import vector.GrowableVector

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.math.BigInteger
import java.net.ProtocolException
import java.security.cert.PKIXBuilderParameters
import java.util.WeakHashMap

import kotlinx.serialization.descriptors.SerialDescriptor

import org.bouncycastle.asn1.ASN1Exception
import org.bouncycastle.crypto.DerivationFunction
import org.bouncycastle.crypto.DerivationParameters
import org.bouncycastle.crypto.Digest
import org.bouncycastle.crypto.OutputLengthException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * The kind set by each constructor decides what first, second and size hold. Each method casts
 * them for one kind, so calling it on a holder of another kind throws ClassCastException.
 */
class MultiHolder : PrintCommand, DerivationFunction, PrecomputeCallback {

    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var size: Int = 0

    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(b: Int, c: CurvePoint, d: Curve) {
        this.kind = 14
        this.size = b
        this.first = c
        this.second = d
    }

    constructor(c: PathConfig) {
        this.kind = 9
        this.size = 5
        this.second = HashSet<Any?>()
        this.first = c
    }

    constructor(first: Any?, size: Int, second: Serializable?, kind: Int) {
        this.kind = kind
        this.first = first
        this.size = size
        this.second = second
    }

    constructor(parameters: PKIXBuilderParameters) {
        this.kind = 9
        this.size = 5
        this.second = HashSet<Any?>()
        val builder = ParametersBuilder(parameters)
        this.first = PathConfig(builder)
        // The default of 5 is replaced by the parameters' maximum path length.
        this.size = parameters.maxPathLength
    }

    constructor(c: Digest) {
        this.kind = 7
        this.first = c
        // The digest length becomes the block size used by generateBytes.
        this.size = c.digestSize
    }

    constructor(d: Tracker) {
        this.kind = 16
        // A private object serves as the lock for readCount and writeCount.
        this.first = Any()
        this.second = d
        this.size = 0
    }

    /** Collects the item keys of [range] from the intervals of [content]. */
    constructor(range: IntRange, content: LazyContent) {
        this.kind = 21
        val intervals = content.intervals()
        val start = range.first
        // A negative start fails the precondition. The end is clamped to the last item index, so a
        // range past the end is shortened rather than rejected.
        if (start < 0) {
            Errors.failPrecondition("negative nearestRange.first")
        }
        val end = Math.min(range.last, intervals.size - 1)
        // When nothing remains after clamping, the holder is empty: keyAt returns null and indexOf
        // returns -1 for everything.
        if (end < start) {
            first = KeyIntMaps.EMPTY
            second = arrayOfNulls<Any?>(0)
            size = 0
        } else {
            val count = end - start + 1
            second = arrayOfNulls<Any?>(count)
            // size holds the range start, so keyAt can translate an item index into a slot in the
            // keys array. For example, range 5..9 over 8 items keeps the keys of 5, 6 and 7 in
            // slots 0..2.
            size = start
            val map = MutableKeyIntMap(count)
            val vector = intervals.first as GrowableVector
            if (start < 0 || start >= intervals.size) {
                Errors.throwIndexOutOfBounds(
                    MessageBuilders.start(start, "Index ", ", size ").append(intervals.size).toString()
                )
            }
            if (end < 0 || end >= intervals.size) {
                Errors.throwIndexOutOfBounds(
                    MessageBuilders.start(end, "Index ", ", size ").append(intervals.size).toString()
                )
            }
            if (end < start) {
                Errors.throwIllegalArgument("toIndex (" + end + ") should be not smaller than fromIndex (" + start + ")")
            }
            // The walk starts at the interval containing start and moves through consecutive
            // intervals until one begins after end.
            var intervalIndex = LazyContent.findIntervalIndex(start, vector)
            var intervalStart = (vector.content[intervalIndex] as Interval).startIndex
            while (intervalStart <= end) {
                val interval = vector.content[intervalIndex] as Interval
                val key = interval.value.key
                val offset = interval.startIndex
                var index = Math.max(start, offset)
                val last = Math.min(end, interval.size + offset - 1)
                if (index <= last) {
                    while (true) {
                        // An interval without a key function falls back to a DefaultKey built from
                        // the item index. Each key is stored both in the map used by indexOf and
                        // in the array read by keyAt.
                        val itemKey = key?.invoke(index - offset) ?: DefaultKey(index)
                        map.put(index, itemKey)
                        (second as Array<Any?>)[index - size] = itemKey
                        if (index == last) {
                            break
                        }
                        index++
                    }
                }
                intervalStart += interval.size
                intervalIndex++
            }
            first = map
        }
    }

    constructor(c: Shader?, d: ColorStateList?, b: Int) {
        this.kind = 5
        this.first = c
        this.second = d
        this.size = b
    }

    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                // For kind 3, first and second refer to the same array.
                second = arrayOfNulls<Any?>(5).also {
                    first = it
                }
            }

            13 -> {
                first = WeakHashMap<BigInteger, Boolean>()
                second = arrayOfNulls<BigInteger?>(8)
                size = 0
            }

            20 -> {
                first = GrowableVector(arrayOfNulls<Interval>(16))
            }

            else -> {
                first = HistoryBuffer()
                second = Locks.create()
                // size starts at -1, so an empty buffer snapshots as an empty list.
                size = -1
            }
        }
    }

    constructor(context: Context) {
        this.kind = 18
        context.applicationContext
        this.first = "_androidx_security_master_key_"
    }

    constructor(c: PayloadSource) {
        this.kind = 11
        this.first = c
    }

    constructor(capacity: Int) {
        this.kind = 12
        // Two slots per entry, one for the key and one for the value.
        this.first = arrayOfNulls<Any?>(capacity * 2)
        this.size = 0
    }

    constructor(c: PoolClient) {
        this.kind = 1
        second = Pools.create(150, PoolItemFactory(this, 19))
        this.first = c
    }

    /** Writes the barcode commands (GS H, GS w, GS h, GS k) to the session's connection. */
    override fun applyTo(session: PrintSession): PrintCommand {
        // The prefix is written only on a live connection. Nothing else is sent once the
        // connection is found closed.
        val prefix = second as ByteArray
        val connection = session.connection
        if (connection.isConnected()) {
            connection.write(prefix)
        }
        val settings = first as BarcodeSettings
        val output = session.connection
        if (!output.isConnected()) {
            return this
        }
        val data = settings.data
        val length = settings.dataLength()
        val bytes = ByteArray(length + 4)
        // The length is sent as one byte, so only its low 8 bits survive. Each character is
        // likewise reduced to its low 8 bits.
        System.arraycopy(byteArrayOf(29, 107, settings.type.toByte(), length.toByte()), 0, bytes, 0, 4)
        for (i in 0 until length) {
            bytes[i + 4] = data[i].code.toByte()
        }
        output.write(byteArrayOf(29, 72, settings.textPosition.toByte()))
        output.write(byteArrayOf(29, 119, settings.moduleWidth.toByte()))
        output.write(byteArrayOf(29, 104, settings.height.toByte()))
        output.write(bytes)
        return this
    }

    /** Builds or extends the table of odd multiples of the point and their negations. */
    override fun precompute(existing: PrecomputeInfo?): PrecomputeInfo {
        val z = existing as? WnafPrecomputeInfo
        var iso: FieldElement? = null

        // The window width is kept within 2..16 and the table holds 2^(width-2) odd multiples. For
        // example, size 5 gives width 5 and 8 points, P through 15P.
        val targetBits = Math.max(2, Math.min(16, size))
        val targetSize = 1 shl (targetBits - 2)
        // The existing table is reused only if its width and both of its arrays already meet the
        // target. Its countdown still drops by one per call and stops at zero.
        if (z != null && z.width >= Math.max(z.minWidth, targetBits)) {
            val points = z.points
            if (points != null && points.size >= targetSize) {
                val negated = z.negatedPoints
                if (negated != null && negated.size >= targetSize) {
                    var countdown = z.countdown
                    if (countdown > 0) {
                        countdown--
                        z.countdown = countdown
                    }
                    return z
                }
            }
        }

        val n = WnafPrecomputeInfo()
        var oldPower: Array<CurvePoint?>?
        var oldDyn: Array<CurvePoint?>?
        var oldBase: CurvePoint?
        if (z != null) {
            var countdown = z.countdown
            if (countdown > 0) {
                countdown--
                z.countdown = countdown
            }
            n.countdown = countdown
            // minWidth is carried over, so a rebuilt table is never narrower than the earlier one
            // required.
            n.minWidth = z.minWidth
            oldPower = z.points
            oldDyn = z.negatedPoints
            oldBase = z.doubled
        } else {
            oldBase = null
            oldPower = null
            oldDyn = null
        }

        val newWidth = Math.min(16, Math.max(n.minWidth, targetBits))
        val newSize = 1 shl (newWidth - 2)
        var dynSize = 0
        val olderSize: Int
        if (oldPower == null) {
            oldPower = FieldElement.EMPTY_POINTS
            olderSize = 0
        } else {
            olderSize = oldPower.size
        }

        // The table is only ever extended. Entries below olderSize are copied unchanged, and only
        // the missing odd multiples are computed.
        if (olderSize < newSize) {
            val a0 = arrayOfNulls<CurvePoint>(newSize)
            System.arraycopy(oldPower, 0, a0, 0, oldPower.size)
            // A size of 1 means width 2, so the table is just the normalized point itself.
            if (newSize == 1) {
                a0[0] = (first as CurvePoint).normalize()
            } else {
                var next: Int
                if (olderSize == 0) {
                    a0[0] = first as CurvePoint
                    next = 1
                } else {
                    next = olderSize
                }
                if (newSize == 2) {
                    a0[1] = (first as CurvePoint).tripled()
                } else {
                    // Each new entry is the previous one plus the doubled base. That keeps the
                    // table at P, 3P, 5P, 7P and so on, because the step between odd multiples is
                    // 2P.
                    var current = a0[next - 1]!!
                    val step: CurvePoint
                    if (oldBase == null) {
                        oldBase = a0[0]!!.doubled()
                        // The affine shortcut is taken only for prime fields of at least 64 bits
                        // in coordinate systems 2, 3 or 4. In every other case the doubled base is
                        // added as it is.
                        if (!oldBase.isInfinity() &&
                            FieldElement.isPrimeField((second as Curve).field) &&
                            (second as Curve).fieldSize() >= 64
                        ) {
                            val coordinates = (second as Curve).coordinateSystem
                            if (coordinates == 2 || coordinates == 3 || coordinates == 4) {
                                // Move the running point onto the affine form of the doubled base.
                                iso = oldBase.zCoord()
                                step = (second as Curve).createPoint(
                                    oldBase.x.toBigInteger(),
                                    oldBase.yCoord().toBigInteger()
                                )
                                // Scaling x by iso² and y by iso³ moves the running point into the
                                // same representation as the affine step. The additions can then
                                // treat the step's z as 1, and iso is passed to normalizeAll to
                                // map the new entries back.
                                val isoSquared = iso.square()
                                val isoCubed = isoSquared.multiply(iso)
                                current = current.scaleX(isoSquared).scaleY(isoCubed)
                                if (olderSize == 0) {
                                    a0[0] = current
                                }
                            } else {
                                step = oldBase
                            }
                        } else {
                            step = oldBase
                        }
                    } else {
                        step = oldBase
                    }
                    while (next < newSize) {
                        current = current.add(step)
                        a0[next] = current
                        next++
                    }
                }
                (second as Curve).normalizeAll(a0, olderSize, newSize - olderSize, iso)
            }
            oldPower = a0
        }

        if (oldDyn == null) {
            oldDyn = arrayOfNulls(newSize)
        } else {
            dynSize = oldDyn.size
            if (dynSize < newSize) {
                val a0 = arrayOfNulls<CurvePoint>(newSize)
                System.arraycopy(oldDyn, 0, a0, 0, oldDyn.size)
                oldDyn = a0
            }
        }

        // Negations are computed only from dynSize on, so negations kept from the old table are
        // not recomputed.
        while (dynSize < newSize) {
            oldDyn[dynSize] = oldPower[dynSize]!!.negate()
            dynSize++
        }
        n.points = oldPower
        n.negatedPoints = oldDyn
        // The doubled base is stored so a later, wider request can continue the P, 3P, 5P... chain
        // without doubling again.
        n.doubled = oldBase
        n.width = newWidth
        return n
    }

    /** Marks [value] as seen and keeps it in a ring of the most recent values. */
    @Synchronized
    fun remember(value: BigInteger) {
        (first as WeakHashMap<BigInteger, Boolean>).put(value, true)
        val recent = second as Array<BigInteger?>
        val position = size
        recent[position] = value
        // The position wraps to 0 after the last slot, so the ninth value overwrites the oldest.
        size = (position + 1) % recent.size
    }

    fun addInterval(count: Int, content: IntervalContent) {
        if (count < 0) {
            Errors.throwIllegalArgument("size should be >=0")
        }
        // Empty intervals are never stored. Each interval starts at the running total, so adding 3
        // and then 5 items gives intervals starting at 0 and 3 with size 8.
        if (count == 0) {
            return
        }
        val interval = Interval(size, count, content)
        size += count
        (first as GrowableVector).add(interval)
    }

    fun build(): StoredEntry {
        if ("".isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + "")
        }
        return StoredEntry(first as String?, second as Long?, size)
    }

    fun buildMap(): RegularMap {
        // The duplicate is checked again after create, because create is given this holder and
        // second is read anew.
        val duplicate = second as DuplicateKey?
        if (duplicate != null) {
            throw duplicate.exception()
        }
        val map = RegularMap.create(size, first as Array<Any?>, this)
        val duplicateAfter = second as DuplicateKey?
        if (duplicateAfter != null) {
            throw duplicateAfter.exception()
        }
        return map
    }

    /** Mask generation: hashes the seed with a 4-byte big-endian counter until [length] bytes are produced. */
    override fun generateBytes(output: ByteArray, offset: Int, length: Int): Int {
        // Each block is one digest output, so size must be the digest length set by the Digest
        // constructor. init must have stored the seed in second first.
        val bytesPerCount = size
        val digest = first
        if (output.size - length < offset) {
            throw OutputLengthException("output buffer too small")
        }
        val originalOutput = ByteArray(bytesPerCount)
        val counter = ByteArray(4)
        (digest as Digest).reset()
        var i = 0
        // Whole blocks are produced for counters 0 until length / bytesPerCount. A final partial
        // block covers the rest. For example, a 32-byte digest and length 70 use counters 0 and 1
        // for 64 bytes, then counter 2 for the last 6.
        if (length > bytesPerCount) {
            do {
                intToBigEndian(i, counter)
                val mgfSeed = second as ByteArray
                digest.update(mgfSeed, 0, mgfSeed.size)
                digest.update(counter, 0, 4)
                digest.doFinal(originalOutput, 0)
                System.arraycopy(originalOutput, 0, output, offset + i * bytesPerCount, bytesPerCount)
                i++
            } while (i < length / bytesPerCount)
        }
        val written = bytesPerCount * i
        // When length equals the digest size the loop is skipped, and this branch writes one full
        // block with counter 0.
        if (written < length) {
            intToBigEndian(i, counter)
            val mgfSeed = second as ByteArray
            digest.update(mgfSeed, 0, mgfSeed.size)
            digest.update(counter, 0, 4)
            digest.doFinal(originalOutput, 0)
            System.arraycopy(originalOutput, 0, output, offset + written, length - written)
        }
        return length
    }

    fun intervalAt(index: Int): Interval {
        if (index < 0 || index >= size) {
            Errors.throwIndexOutOfBounds(MessageBuilders.start(index, "Index ", ", size ").append(size).toString())
        }
        // The last found interval is cached in second, so repeated lookups inside one interval
        // skip the search.
        val cached = second as Interval?
        if (cached != null) {
            val start = cached.startIndex
            if (index < cached.size + start && start <= index) {
                return cached
            }
        }
        val intervals = first as GrowableVector
        val found = LazyContent.findIntervalIndex(index, intervals)
        val interval = intervals.content[found] as Interval
        second = interval
        return interval
    }

    override fun init(params: DerivationParameters) {
        if (params !is SeedParameters) {
            throw IllegalArgumentException("MGF parameters required for MGF1Generator")
        }
        this.second = params.seed
    }

    fun readCount(): Int {
        // Reads and writes of size synchronize on the same object from the Tracker constructor, so
        // a count written on one thread is seen on another.
        synchronized(first as Any) {
            return size
        }
    }

    fun indexOf(key: Any?): Int {
        val map: KeyIntMap = first as MutableKeyIntMap
        // An absent key gives -1.
        val slot = map.findKeyIndex(key)
        if (slot >= 0) {
            return map.values[slot]
        }
        return -1
    }

    fun keyAt(index: Int): Any? {
        val keys = second as Array<Any?>
        val offset = index - size
        if (offset >= 0 && offset < keys.size) {
            return keys[offset]
        }
        return null
    }

    override fun length(): Int = size

    fun toPath(): String {
        // The path starts at "$". List positions are appended as [i] unless the index is -1. Other
        // descriptors append a dot segment only for an index of 0 or more. Non-descriptor elements
        // other than the EMPTY marker are appended as ['key'].
        val p = StringBuilder("\$")
        val depth = size + 1
        for (i in 0 until depth) {
            val element = (first as Array<Any?>)[i]
            if (element is SerialDescriptor) {
                if (element.g() == SerialKinds.LIST) {
                    if ((second as IntArray)[i] != -1) {
                        p.append("[")
                        p.append((second as IntArray)[i])
                        p.append("]")
                    }
                } else {
                    val index = (second as IntArray)[i]
                    if (index >= 0) {
                        p.append(".")
                        p.append(element.f(index))
                    }
                }
            } else if (element !== PathMarkers.EMPTY) {
                p.append("['")
                p.append(element)
                p.append("']")
            }
        }
        return p.toString()
    }

    /** Returns the buffered entries, numbered so that the newest one gets the current position. */
    suspend fun snapshot(): Serializable {
        val lock = second as AsyncLock
        lock.acquire()
        val result: ArrayList<IndexedValue<HistoryEntry>>
        try {
            val items = (first as HistoryBuffer).items()
            // The entries are numbered up to size. For example, size 10 with three buffered
            // entries gives 8, 9 and 10.
            val start = size - items.size + 1
            result = items.mapIndexedTo(ArrayList(items.size)) { index, item ->
                IndexedValue(index + start, item as HistoryEntry)
            }
        } finally {
            // The lock is released in finally, so a failure while copying cannot leave it held.
            lock.release(null)
        }
        return result
    }

    @Throws(IOException::class)
    fun readObject(tag: Int): Encodable {
        val buffers = second as Array<ByteArray>
        val limit = size
        val input = first as LimitedInput
        // An indefinite input is set to not end on end-of-contents before the tag is read, then
        // checked for its end.
        if (input is IndefiniteInput) {
            input.endOnEoc = false
            input.checkForEnd()
        }
        val tagNo = AsnReader.readTagNumber(input, tag)
        val length = AsnReader.readLength(
            input,
            limit,
            tagNo == 3 || tagNo == 4 || tagNo == 16 || tagNo == 17 || tagNo == 8
        )
        // A negative length marks indefinite-length encoding, which is accepted only when the
        // constructed bit 0x20 is set.
        if (length < 0) {
            if ((tag and 0x20) == 0) {
                throw IOException("indefinite-length primitive encoding encountered")
            }
            // The nested parser reads from a view that ends at the end-of-contents. It shares the
            // limit and buffers of this one.
            val indefinite = IndefiniteInput(input, limit)
            val parser = MultiHolder(indefinite, limit, buffers, 8)
            // Any class bits in 0xc0 make the object a tagged one, whatever its tag number.
            val tagClass = tag and 0xc0
            if (tagClass != 0) {
                return BerTaggedParser(tagClass, tagNo, parser)
            }
            return when (tagNo) {
                3 -> BitStringParser(parser)
                4 -> OctetStringParser(parser)
                8 -> ConstructedParser(parser)
                16 -> ConstructedParser(0).apply {
                    source = parser
                }
                17 -> ConstructedParser(1).apply {
                    source = parser
                }
                else -> throw ASN1Exception("unknown BER object encountered: 0x" + Integer.toHexString(tagNo))
            }
        }

        val defIn = DefiniteInput(input, length, limit)
        // A value of 0 in the top three bits means universal class and primitive form. Tags 8, 16
        // and 17 are rejected here because they must be constructed.
        if ((tag and 0xe0) == 0) {
            when (tagNo) {
                3 -> return DlBitStringParser(defIn)
                4 -> return OctetStringParser().apply {
                    source = defIn
                }
                8 -> throw ASN1Exception("externals must use constructed encoding (see X.690 8.18)")
                16 -> throw ASN1Exception("sets must use constructed encoding (see X.690 8.11.1/8.12.1)")
                17 -> throw ASN1Exception("sequences must use constructed encoding (see X.690 8.9.1/8.10.1)")
                else -> {
                    try {
                        return AsnReader.createPrimitive(tagNo, defIn, buffers)
                    } catch (e: IllegalArgumentException) {
                        throw ASN1Exception(e, "corrupted stream detected")
                    }
                }
            }
        }

        // The child parser is limited to this object's definite content length.
        val p = MultiHolder(defIn, defIn.remaining, buffers, 8)
        val tagClass = tag and 0xc0
        if (tagClass != 0) {
            val isConstructed = (tag and 0x20) != 0
            return DlTaggedParser(tagClass, tagNo, isConstructed, p)
        }
        return when (tagNo) {
            3 -> BitStringParser(p)
            4 -> OctetStringParser(p)
            8 -> ConstructedParser(p)
            16 -> ConstructedParser(3).apply {
                source = p
            }
            17 -> ConstructedParser(4).apply {
                source = p
            }
            else -> throw ASN1Exception("unknown DL object encountered: 0x" + Integer.toHexString(tagNo))
        }
    }

    /**
     * Appends an entry of three longs: the first two pack two pairs of ints,
     * the third packs the flags, the distance to a later entry (bits 52..60),
     * [nextRC] (bits 26..51) and [OpBC] (bits 0..25).
     */
    fun addRange(
        OpBC: Int,
        constantRC: Int,
        rcA: Int,
        rcB: Int,
        rcC: Int,
        nextRC: Int,
        isCondition: Boolean,
        isAssertion: Boolean
    ) {
        // Each entry takes three consecutive longs and size counts longs, not entries. The array
        // grows when the new end reaches capacity, so at least one spare slot always remains. For
        // example, capacity 6 with size 3 grows to 12.
        val values = first as LongArray
        val start = size
        val end = start + 3
        size = end
        val capacity = values.size
        if (capacity <= end) {
            val newCapacity = Math.max(capacity * 2, end)
            first = values.copyOf(newCapacity)
            // second is resized to the same capacity so the two arrays stay the same length.
            second = (second as LongArray).copyOf(newCapacity)
        }
        val listMembers = first as LongArray
        listMembers[start] = (constantRC.toLong() shl 32) or (rcA.toLong() and 0xffffffffL)
        listMembers[start + 1] = (rcB.toLong() shl 32) or (rcC.toLong() and 0xffffffffL)
        // Bit 61 is always set, and the distance field in bits 52..60 always starts at 0. Only a
        // later entry can fill that field in.
        val field = ((if (isAssertion) 1L else 0L) shl 63) or
                ((if (isCondition) 1L else 0L) shl 62) or
                (1L shl 61) or
                (Math.min(0, 511).toLong() shl 52)
        // nextRC keeps only its low 26 bits, the same width as OpBC.
        val parent = nextRC and 0x3ffffff
        listMembers[start + 2] = field or (parent.toLong() shl 26) or (OpBC and 0x3ffffff).toLong()

        // The backward search runs only for a non-negative nextRC. It stops at the closest earlier
        // entry whose low 26 bits equal the masked nextRC.
        if (nextRC >= 0) {
            var i = start - 3
            while (i >= 0) {
                val slot = i + 2
                val field2 = listMembers[slot]
                // the latest earlier entry with the same id records its distance to this one
                if ((field2.toInt() and 0x3ffffff) == parent) {
                    // The old distance bits are cleared before the new ones are written. The
                    // distance is capped at 511, the most that 9 bits hold. For example, an entry
                    // at 9 matching one at 3 stores 6.
                    listMembers[slot] = (field2 and 0x1ff0000000000000L.inv()) or
                            (Math.min(start - i, 511).toLong() shl 52)
                    return
                }
                i -= 3
            }
        }
    }

    fun isStateful(): Boolean {
        if (first as Shader? == null) {
            // The holder is stateful only when it has no shader and its color list changes with
            // state.
            val colors = second as ColorStateList?
            if (colors != null && colors.isStateful) {
                return true
            }
        }
        return false
    }

    @Throws(IOException::class)
    fun readTaggedObject(tagClass: Int, tagNo: Int): TaggedObject {
        val vector = readVector()
        val count = vector.count
        // A single element is stored directly. Zero or several elements are wrapped in a sequence,
        // and the zero case uses the shared empty one.
        if (count == 1) {
            val element = vector.get(0)
            return TaggedObject(3, tagClass, tagNo, element)
        }
        val sequence = if (count < 1) Sequences.EMPTY else VectorSequence(vector)
        return TaggedObject(4, tagClass, tagNo, sequence)
    }

    fun put(key: Any?, value: Any?) {
        val required = (size + 1) * 2
        val entries = first as Array<Any?>
        if (required > entries.size) {
            // The array stores key, value, key, value... and size counts pairs, so pair n sits at
            // 2n and 2n+1.
            first = entries.copyOf(Capacity.expand(entries.size, required))
        }
        Nulls.checkEntryNotNull(key, value)
        val current = first as Array<Any?>
        val count = size
        val index = count * 2
        current[index] = key
        current[index + 1] = value
        size = count + 1
    }

    override fun toString(): String = when (kind) {
        4 -> toPath()
        19 -> {
            val reason = second as String?
            StringBuilder()
                .apply {
                    append(if (first as HttpVersion == HttpVersion.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                    append(' ')
                    append(size)
                    if (reason != null) {
                        append(' ')
                        append(reason)
                    }
                }
                .toString()
        }
        22 -> {
            val domain = this.first as String
            var portNumber = this.size
            StringBuilder()
                .apply {
                    append(domain)
                    append("://")
                    // A host containing ':' is wrapped in brackets so the port separator stays
                    // unambiguous.
                    if ((second as String).indexOf(':') != -1) {
                        append('[')
                        append(second)
                        append(']')
                    } else {
                        append(second)
                    }
                    // A port of -1 takes the scheme's default, and a port equal to that default is
                    // omitted. For example, "http" with 8080 ends in ":8080", while "https" with
                    // 443 shows no port.
                    if (portNumber == -1) {
                        portNumber = if (domain == "http") {
                            80
                        } else if (domain == "https") {
                            443
                        } else {
                            -1
                        }
                    }
                    val defaultPort = if (domain == "http") {
                        80
                    } else if (domain == "https") {
                        443
                    } else {
                        -1
                    }
                    if (portNumber != defaultPort) {
                        append(':')
                        append(portNumber)
                    }
                }
                .toString()
        }
        else -> super.toString()
    }

    @Throws(IOException::class)
    fun readVector(): EncodableVector {
        val input: InputStream = first as LimitedInput
        // A negative read means the end of the stream. An empty stream gives a vector of capacity
        // 0.
        var read = input.read()
        if (read < 0) {
            return EncodableVector(0)
        }
        val vector = EncodableVector()
        do {
            val element = readObject(read)
            // Loadable elements are fully loaded, so the vector never keeps a lazy parser tied to
            // the stream.
            vector.add(if (element is LoadableEncodable) element.loadedObject() else element.toPrimitive())
            read = input.read()
        } while (read >= 0)
        return vector
    }

    suspend fun restore(entry: IndexedValue<*>) {
        val lock = second as AsyncLock
        lock.acquire()
        try {
            // The position is set to the entry's own index before the entry is added, which keeps
            // snapshot numbering aligned with restored entries.
            size = entry.index
            (first as HistoryBuffer).add(entry.value as HistoryEntry)
        } finally {
            lock.release(null)
        }
    }

    /** Doubles the path capacity; new index slots start at -1. */
    fun growPath() {
        // New index slots are filled with -1 so toPath skips them until they are set. The old
        // indices are then copied over the first half.
        val newSize = size * 2
        first = (first as Array<Any?>).copyOf(newSize)
        val newIndices = IntArray(newSize)
        for (i in 0 until newSize) {
            newIndices[i] = -1
        }
        (second as IntArray).copyInto(newIndices)
        second = newIndices
    }

    fun writeCount(count: Int) {
        synchronized(first as Any) {
            this.size = count
        }
    }

    /** Passes the four packed ints of the first entry whose id matches [id] to [block]. */
    fun forRange(id: Int, block: (Int, Int, Int, Int) -> Unit) {
        val target = id and 0x3ffffff
        val entries = first as LongArray
        val count = size
        var i = 0
        // The first matching entry wins. The i < entries.size - 2 test keeps the read of entries[i
        // + 2] inside the array.
        while (i < entries.size - 2 && i < count) {
            if ((entries[i + 2].toInt() and 0x3ffffff) == target) {
                val packedStart = entries[i]
                val packedEnd = entries[i + 1]
                // Each long is split back into its high and low 32 bits, in the same order
                // addRange packed them.
                block((packedStart shr 32).toInt(), packedStart.toInt(), (packedEnd shr 32).toInt(), packedEnd.toInt())
                return
            }
            i += 3
        }
    }

    companion object {

        @JvmStatic
        fun intToBigEndian(value: Int, out: ByteArray) {
            // Most significant byte first. For example, 258 becomes 00 00 01 02.
            out[0] = (value ushr 24).toByte()
            out[1] = (value ushr 16).toByte()
            out[2] = (value ushr 8).toByte()
            out[3] = value.toByte()
        }

        /** Inflates a `<selector>` or `<gradient>` color resource. */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun inflate(resId: Int, theme: Resources.Theme?, resources: Resources): MultiHolder {
            val parser: XmlPullParser = resources.getXml(resId)
            val attrs = Xml.asAttributeSet(parser)
            var type: Int
            // Everything before the first start tag is skipped, and a document without one is
            // rejected.
            do {
                type = parser.next()
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name: String = parser.name
            if (name != "gradient") {
                if (name != "selector") {
                    throw XmlPullParserException(
                        parser.positionDescription + ": unsupported complex color tag " + name
                    )
                }
                val list = ColorStateListInflater.inflate(resources, parser, attrs, theme)
                // For a selector the holder has no shader, the list, and the list's default color
                // in size.
                return MultiHolder(null, list, list.defaultColor)
            }
            val tagName: String = parser.name
            if (tagName != "gradient") {
                throw XmlPullParserException(parser.positionDescription + ": invalid gradient color tag " + tagName)
            }
            val array = TypedArrays.obtainAttributes(resources, theme, attrs, Styleables.GRADIENT_COLOR)
            // Each attribute is read from the typed array only if the XML sets it. An absent
            // attribute gives 0.
            val startX = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null)
                array.getFloat(8, 0.0f) else 0.0f
            val startY = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null)
                array.getFloat(9, 0.0f) else 0.0f
            val endX = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null)
                array.getFloat(10, 0.0f) else 0.0f
            val endY = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null)
                array.getFloat(11, 0.0f) else 0.0f
            val centerX = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null)
                array.getFloat(3, 0.0f) else 0.0f
            val centerY = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null)
                array.getFloat(4, 0.0f) else 0.0f
            val gradientType = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null)
                array.getInt(2, 0) else 0
            val startColor = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null)
                array.getColor(0, 0) else 0
            val hasCenter = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
            val centerColor = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null)
                array.getColor(7, 0) else 0
            val endColor = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null)
                array.getColor(1, 0) else 0
            val tileMode = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null)
                array.getInt(6, 0) else 0
            val radius = if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null)
                array.getFloat(5, 0.0f) else 0.0f
            array.recycle()

            // Only items that are direct children of the gradient are read. The loop ends at the
            // gradient's own end tag.
            val innerDepth = parser.depth + 1
            val offsets = ArrayList<Float>(20)
            val colors = ArrayList<Int>(20)
            while (true) {
                val next = parser.next()
                if (next == XmlPullParser.END_DOCUMENT) {
                    break
                }
                val depth = parser.depth
                if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                    break
                }
                if (next == XmlPullParser.START_TAG && depth <= innerDepth && parser.name == "item") {
                    val itemArray = TypedArrays.obtainAttributes(resources, theme, attrs, Styleables.GRADIENT_COLOR_ITEM)
                    val hasColor = itemArray.hasValue(0)
                    val hasOffset = itemArray.hasValue(1)
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(
                            parser.positionDescription +
                                    ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                        )
                    }
                    val color = itemArray.getColor(0, 0)
                    val offset = itemArray.getFloat(1, 0.0f)
                    itemArray.recycle()
                    colors.add(color)
                    offsets.add(offset)
                }
            }

            // Items, when present, replace the start, center and end colors entirely. The center
            // color is used only when it was given.
            var stops: ColorStops? = if (colors.size > 0) ColorStops(colors, offsets) else null
            if (stops == null) {
                stops = if (hasCenter) {
                    ColorStops(startColor, centerColor, endColor)
                } else {
                    ColorStops(startColor, endColor)
                }
            }

            val shader: Shader
            // Type 1 is radial and 2 is sweep, and anything else is linear. Tile mode 1 repeats
            // and 2 mirrors, and anything else clamps.
            if (gradientType != 1) {
                shader = if (gradientType != 2) {
                    LinearGradient(
                        startX, startY, endX, endY, stops.colors as IntArray, stops.offsets as FloatArray?,
                        if (tileMode != 1) {
                            if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                        } else {
                            Shader.TileMode.REPEAT
                        }
                    )
                } else {
                    SweepGradient(centerX, centerY, stops.colors as IntArray, stops.offsets as FloatArray?)
                }
            } else {
                // A radial gradient needs a positive radius, and a missing attribute leaves it at
                // 0.
                if (radius <= 0.0f) {
                    throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                }
                shader = RadialGradient(
                    centerX, centerY, radius, stops.colors as IntArray, stops.offsets as FloatArray?,
                    if (tileMode != 1) {
                        if (tileMode != 2) Shader.TileMode.CLAMP else Shader.TileMode.MIRROR
                    } else {
                        Shader.TileMode.REPEAT
                    }
                )
            }
            return MultiHolder(shader, null, 0)
        }

        /** Parses an HTTP/1.x or ICY status line into protocol, code and reason phrase. */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(line: String): MultiHolder {
            val startsWith = line.startsWith("HTTP/1.")
            var protocol = HttpVersion.HTTP_1_0
            val codeStart: Int
            if (startsWith) {
                // "HTTP/1.x " is nine characters, so the code starts at 9. "ICY " puts it at 4. A
                // minor version other than 0 or 1 is rejected.
                codeStart = 9
                if (line.length < 9 || line[8] != ' ') {
                    throw ProtocolException("Unexpected status line: " + line)
                }
                val minorVersion = line[7] - '0'
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw ProtocolException("Unexpected status line: " + line)
                    }
                    protocol = HttpVersion.HTTP_1_1
                }
            } else {
                if (!line.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: " + line)
                }
                codeStart = 4
            }
            // The code is exactly three characters. A longer line must have a space after it, and
            // the reason is everything after that space. For example, "HTTP/1.1 200 OK" gives
            // HTTP_1_1, 200 and "OK".
            val codeEnd = codeStart + 3
            if (line.length < codeEnd) {
                throw ProtocolException("Unexpected status line: " + line)
            }
            val code: Int
            try {
                code = Integer.parseInt(line.substring(codeStart, codeEnd))
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: " + line)
            }
            val message: String
            if (line.length > codeEnd) {
                if (line[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: " + line)
                }
                message = line.substring(codeStart + 4)
            } else {
                message = ""
            }
            return MultiHolder(protocol, code, message, 19)
        }
    }
}
