/*
 * Packs several unrelated roles into one class with three untyped slots, first, second and third,
 * which each method reads back with casts that depend on the constructor that filled them. As an
 * entry provider, it wraps another provider and caches, per int key, an entry trimmed to the items
 * that Matcher accepts against a Criteria. As a pool, it hands out instances from a backing pool,
 * falls back to a factory, and flags Poolable instances as released or not released. The segment
 * constructor turns a chain of encoding path edges into an ordered segment list, then picks the
 * smallest symbol version in its size group that holds all their bits.
 */
package app.request

import android.net.Uri
import android.util.Log
import criteria.Criteria
import entries.Entry
import entries.EntryItem
import entries.EntryProvider
import entries.ImmutableEntry
import factorypools.Factory
import factorypools.Poolable
import factorypools.Resetter
import hints.EncodeHints
import matching.Matcher
import mathutil.BitMath
import ordinals.Ordinals
import pools.BackingPool
import pools.Pool
import qrencode.PathEdge
import qrencode.Segment
import qrencode.SizeCheck
import qrmodel.EncodeMode
import qrmodel.SymbolVersion

/**
 * Holder whose slots are used according to [kind]:
 * 1 filters the entries of another provider, 2 describes a deep link request,
 * 3 keeps three int buffers, 4 is an object pool, 5 is a list of encoded segments.
 */
class RequestHolder : EntryProvider, Pool {
    /**
     * Every constructor sets this, but only toString reads it; the role methods do not check it.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?

    constructor() {
        kind = 3
        first = IntArray(10)
        second = IntArray(10)
        third = IntArray(10)
    }

    /**
     * Lets the caller set kind and slots directly; for kind 2, toString expects first to be a Uri,
     * second an action string and third a MIME type string.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(provider: EntryProvider, criteria: Criteria) {
        kind = 1
        // The cache is keyed by the int passed to lookup; a null value records a key whose entry
        // had no matching items.
        third = HashMap<Int, Entry?>()
        first = provider
        second = criteria
    }

    /**
     * The factory in first creates instances when the backing pool is empty, and the resetter in
     * second clears each instance on release.
     */
    constructor(pool: BackingPool, factory: Factory, resetter: Resetter) {
        kind = 4
        third = pool
        first = factory
        second = resetter
    }

    constructor(hints: EncodeHints, version: SymbolVersion, lastEdge: PathEdge?) {
        kind = 5
        third = hints
        val segments = ArrayList<Segment>()
        first = segments
        // length collects characters across edges that get merged into one segment, and needsEci
        // remembers whether any ECI segment was inserted.
        var edge = lastEdge
        var length = 0
        var needsEci = false
        // Walk the edges backwards, merging runs of the same mode into one segment
        while (edge != null) {
            val charsetIndex = edge.charsetIndex
            length += edge.length
            val previous = edge.previous
            val mode = edge.mode
            // An ECI switch is needed at the first edge of the chain when it is in byte mode with
            // a non-zero charset index, or at any edge whose charset index differs from the edge
            // before it.
            val needEciHere = mode == EncodeMode.BYTE && previous == null && charsetIndex != 0 ||
                previous != null && charsetIndex != previous.charsetIndex
            if (needEciHere) {
                needsEci = true
            }
            // A segment closes at the start of the chain, at a mode change or at a charset switch;
            // because the walk runs backwards, inserting at index 0 keeps the segments in forward
            // order. Example: numeric edges A (3 chars) then B (2 chars) are visited B first,
            // which adds 2, then A, which adds 3 and, having no previous edge, emits one numeric
            // segment of length 5.
            if (previous == null || previous.mode != mode || needEciHere) {
                segments.add(0, Segment(this, mode, edge.position, charsetIndex, length))
                length = 0
            }
            if (needEciHere) {
                // The ECI marker lands in front of the segment just inserted, carrying that edge's
                // charset index and a length of zero.
                segments.add(0, Segment(this, EncodeMode.ECI, edge.position, edge.charsetIndex, 0))
            }
            edge = previous
        }
        val isGs1 = hints.gs1
        val level = hints.level
        // For GS1 input, an ECI segment with charset 0 is put at the front when ECI switches
        // occurred and the list does not already start with ECI; the FNC1 marker then goes right
        // after any leading ECI.
        if (isGs1) {
            val head = segments[0]
            if (head != null && head.mode != EncodeMode.ECI && needsEci) {
                segments.add(0, Segment(this, EncodeMode.ECI, 0, 0, 0))
            }
            val newHead = segments[0]
            segments.add(
                if (newHead.mode == EncodeMode.ECI) 1 else 0,
                Segment(this, EncodeMode.FNC1_FIRST_POSITION, 0, 0, 0)
            )
        }
        var versionNumber = version.number
        var minVersion = 1
        var maxVersion = 26
        // Versions 1 to 9, 10 to 26 and 27 to 40 form three size groups; the branches below map
        // the index from Ordinals, 0, 1 or anything else, to those ranges.
        val sizeGroup = Ordinals.indexOf(if (versionNumber <= 9) 1 else if (versionNumber <= 26) 2 else 3)
        if (sizeGroup != 0) {
            if (sizeGroup != 1) {
                minVersion = 27
                maxVersion = 40
            } else {
                minVersion = 10
            }
        } else {
            maxVersion = 9
        }
        // Bits are counted once with the version passed in, so the character count field widths
        // come from that version while versionNumber moves within the group.
        val bits = countBits(version)
        // Grow until the data fits, then shrink to the smallest version of the group that still fits
        while (versionNumber < maxVersion && !SizeCheck.fits(bits, SymbolVersion.forNumber(versionNumber), level)) {
            versionNumber++
        }
        while (versionNumber > minVersion && SizeCheck.fits(bits, SymbolVersion.forNumber(versionNumber - 1), level)) {
            versionNumber--
        }
        // The chosen version goes into second; toString for kind 5 prints only the segments.
        second = SymbolVersion.forNumber(versionNumber)
    }

    /**
     * A key counts only when the wrapped provider has it and at least one of its items passes the
     * criteria.
     */
    override fun hasEntry(cryptoValue: Int): Boolean {
        return if ((first as EntryProvider).hasEntry(cryptoValue)) {
            getCached(cryptoValue) != null
        } else {
            false
        }
    }

    override fun lookup(cryptoValue: Int): Entry? {
        return getCached(cryptoValue)
    }

    @Suppress("UNCHECKED_CAST")
    fun getCached(cryptoValue: Int): Entry? {
        val provider = first as EntryProvider
        val entryCache = third as HashMap<Int, Entry?>
        // containsKey separates a cached null from an uncached key, so an entry with no matching
        // items is filtered only once.
        if (entryCache.containsKey(cryptoValue)) {
            return entryCache[cryptoValue]
        }
        val available = provider.hasEntry(cryptoValue)
        var entry: Entry? = null
        if (available) {
            val source = provider.lookup(cryptoValue)
            val criteria = second as Criteria
            if (source != null) {
                val matchedApis = ArrayList<EntryItem>()
                for (hash in source.items() as List<EntryItem>) {
                    if (Matcher.matches(hash, criteria)) {
                        matchedApis.add(hash)
                    }
                }
                // An entry with no matching items is treated as absent instead of being returned
                // with an empty item list.
                if (matchedApis.isNotEmpty()) {
                    entry = ImmutableEntry.create(
                        source.header(),
                        source.format(),
                        source.extras(),
                        matchedApis
                    )
                }
            }
            // Keys that the wrapped provider lacks are not cached, so each call asks the provider
            // again.
            entryCache[cryptoValue] = entry
        }
        return entry
    }

    @Suppress("UNCHECKED_CAST")
    fun countBits(version: SymbolVersion): Int {
        var result = 0
        for (segment in first as ArrayList<Segment>) {
            val charLength = segment.characterLength
            val mode = segment.mode
            val countBits = mode.characterCountBits(version)
            var size = countBits + 4
            // Ordinal 1 packs characters in threes at 10 bits, adding 4 or 7 bits for a remainder
            // of one or two; ordinal 2 packs pairs at 11 bits, adding 6 for a lone character;
            // ordinal 4 adds 8 bits per byte; ordinal 6 adds 13 per character; ordinal 5 replaces
            // the size with countBits plus 12. Example: ordinal 1 with 7 characters leaves
            // remainder 1, so 4 is added to the grouped bits.
            when (mode.ordinal) {
                1 -> {
                    val grouped = BitMath.groupedBits(charLength, 3, 10, size)
                    val rest = charLength % 3
                    size = grouped + if (rest == 1) 4 else if (rest == 2) 7 else 0
                }
                2 -> {
                    val grouped = BitMath.groupedBits(charLength, 2, 11, size)
                    size = grouped + if (charLength % 2 == 1) 6 else 0
                }
                4 -> size += segment.byteLength() * 8
                5 -> size = countBits + 12
                6 -> size += charLength * 13
            }
            result += size
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    override fun toString(): String {
        return when (kind) {
            2 -> appendType()
            5 -> {
                val builder = StringBuilder()
                var previous: Segment? = null
                // Segments are joined with commas, with none before the first.
                for (segment in first as ArrayList<Segment>) {
                    if (previous != null) {
                        builder.append(",")
                    }
                    builder.append(segment.toString())
                    previous = segment
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * Each of uri, action and mimetype is appended only when non-null, so a request holding only
     * an action prints as NavDeepLinkRequest{ action=... }.
     */
    private fun appendType(): String {
        val inputMimeType = third as String?
        val inputAction = second as String?
        val builder = StringBuilder("NavDeepLinkRequest{")
        val inputURI = first as Uri?
        if (inputURI != null) {
            builder.append(" uri=").append(inputURI.toString())
        }
        if (inputAction != null) {
            builder.append(" action=").append(inputAction)
        }
        if (inputMimeType != null) {
            builder.append(" mimetype=").append(inputMimeType)
        }
        builder.append(" }")
        return builder.toString()
    }

    /**
     * The instance is flagged as released before it is reset; the result is whatever the backing
     * pool reports for taking it back.
     */
    override fun release(instance: Any?): Boolean {
        if (instance is Poolable) {
            instance.verifier().released = true
        }
        (second as Resetter).reset(instance)
        return (third as BackingPool).release(instance)
    }

    override fun acquire(): Any? {
        // The factory is called only when the backing pool yields null; either way, a Poolable
        // instance is flagged as not released before it is returned.
        var instance: Any? = (third as BackingPool).acquire()
        if (instance == null) {
            instance = (first as Factory).create()
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass)
            }
        }
        if (instance is Poolable) {
            val poolable: Poolable
            poolable = instance
            poolable.verifier().released = false
        }

        return instance
    }
}
