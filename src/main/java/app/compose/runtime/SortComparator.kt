/*
 * A single Comparator whose kind, fixed at construction, picks one of the orderings for kinds 0 to
 * 17, with every other kind using a default on timed entries. compare casts both arguments to the
 * type its branch expects, so an instance must only sort elements of that type; a mismatch throws
 * ClassCastException. The two view branches read bounds from the shared BoundsHolder.provider and
 * direction, which must hold entries for every view before sorting starts.
 */
package app.compose.runtime

import android.graphics.Rect
import android.util.Size
import android.view.View
import app.crash.CrashShield
import app.diagnostics.Diagnostics
import app.scheduling.SchedulableTask
import app.naming.NamedEntry
import app.encoding.EncodedEntry
import app.encoding.EncodedValue
import app.files.FileNameConstants
import app.layout.LayoutNodeItem
import app.focus.BoundsHolder
import app.ordering.PrioritizedValue
import app.reports.ReportEntry
import app.items.IndexedItem
import app.items.KeyedItem
import app.timing.TimedEntry
import java.io.File
import java.util.Comparator
import kotlin.math.sign

class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0 -> {
            val a = o1 as PayoutType; val b = o2 as PayoutType
            when {
                a.key < b.key -> -1; a.key > b.key -> 1; else -> 0
            }
        }
        // Newest file first
        1 -> (o2 as File).lastModified().compareTo((o1 as File).lastModified())
        2 -> {
            val a = o1 as EncodedEntry; val b = o2 as EncodedEntry
            (a as EncodedValue).sortKey.compareTo((b as EncodedValue).sortKey)
        }
        3 -> {
            val a = o1 as NamedEntry; val b = o2 as NamedEntry
            a.name.compareTo(b.name)
        }
        // File names in descending order
        4 -> (o2 as File).name.compareTo((o1 as File).name)
        // Compares only the fixed-length name prefix
        5 -> {
            val f1 = o1 as File; val f2 = o2 as File
            val prefixLength = FileNameConstants.PREFIX_LENGTH
            // Files sharing the same prefix compare equal, and a name shorter than the prefix
            // length throws StringIndexOutOfBoundsException.
            f1.name.substring(0, prefixLength).compareTo(f2.name.substring(0, prefixLength))
        }
        // Shorter arrays first, then the first differing byte
        6 -> {
            val a = o1 as ByteArray; val b = o2 as ByteArray
            when {
                a.contentEquals(b) -> 0; a.size != b.size -> a.size - b.size; else -> run {
                    // Bytes are signed, so the difference ranks negative bytes low: [1, -1]
                    // against [1, 2] gives -1 - 2 = -3 and the first array sorts first.
                    for (i in a.indices) { if (a[i] != b[i]) return a[i] - b[i] }; 0
                }
            }
        }
        7 -> {
            val a = o1 as SchedulableTask; val b = o2 as SchedulableTask; when {
                // Urgent tasks come before non-urgent ones; within the same urgency, tasks sort by
                // ascending priority value.
                a.isUrgent && !b.isUrgent -> -1; b.isUrgent && !a.isUrgent -> 1; else -> a.priority().getValue().compareTo(b.priority().getValue())
            }
        }
        8 -> {
            val a = o1 as LayoutNodeItem; val b = o2 as LayoutNodeItem
            val weightA = a.layout.params.weight; val weightB = b.layout.params.weight
            // Ascending weight; equal weights fall back to order(), and compareValues puts a null
            // order first.
            if (weightA == weightB) compareValues(a.order(), b.order()) else weightA.compareTo(weightB)
        }
        // Vertical order by top edge, then bottom edge
        9 -> {
            val a = o1 as View; val b = o2 as View
            if (a === b) 0 else {
                val g = BoundsHolder.provider
                // A view with no entry in the provider makes !! throw NullPointerException;
                // identical instances return 0 before any lookup.
                val na = g.get(a)!! as Rect; val nb = g.get(b)!! as Rect
                (na.top - nb.top).let { d -> if (d != 0) d else na.bottom - nb.bottom }
            }
        }
        // Horizontal order, scaled by the layout direction
        10 -> {
            val a = o1 as View; val b = o2 as View
            if (a === b) 0 else {
                val g = BoundsHolder.provider
                val na = g.get(a)!! as Rect; val nb = g.get(b)!! as Rect
                val d = na.left - nb.left
                // With direction -1, lefts of 10 and 30 give -20 * -1 = 20, so the right-hand view
                // sorts first, reversing the order.
                if (d != 0) d * BoundsHolder.direction
                else (na.right - nb.right) * BoundsHolder.direction
            }
        }
        // Ascending priority, ties by descending index
        11 -> {
            val a = o1 as PrioritizedValue; val b = o2 as PrioritizedValue
            when {
                a.priority < b.priority -> -1
                a.priority > b.priority -> 1
                else -> b.index.compareTo(a.index)
            }
        }
        // Ascending area
        12 -> {
            val a = o1 as Size; val b = o2 as Size
            (a.width.toLong() * a.height - b.width.toLong() * b.height).sign
        }
        // Newest timestamp first; entries without a timestamp go first
        13 -> {
            val a = o1 as ReportEntry; val b = o2 as ReportEntry
            var result = 0
            // When CrashShield reports Diagnostics as disabled, or the comparison throws, the
            // result stays 0 and the entries count as equal.
            if (!CrashShield.isDisabled(Diagnostics::class.java)) {
                try {
                    val first = a.timestamp
                    result = if (first == null) -1 else {
                        val second = b.timestamp
                        if (second == null) 1 else second.compareTo(first)
                    }
                } catch (e: Throwable) {
                    CrashShield.handle(e, Diagnostics::class.java)
                }
            }
            result
        }
        14 -> {
            val a = o1 as ReportEntry; val b = o2 as ReportEntry
            val first = a.timestamp
            if (first == null) -1 else {
                val second = b.timestamp
                if (second == null) 1 else second.compareTo(first)
            }
        }
        15 -> {
            // Arguments are swapped, so keys sort descending.
            val a = o1 as KeyedItem; val b = o2 as KeyedItem; compareValues(b.key, a.key)
        }
        16 -> {
            val a = o1 as IndexedItem; val b = o2 as IndexedItem; compareValues(a.index, b.index)
        }
        // Ascending span (second - first)
        17 -> {
            val a = o1 as Pair<*, *>; val b = o2 as Pair<*, *>
            (a.second as Number).toInt() - (a.first as Number).toInt() -
                ((b.second as Number).toInt() - (b.first as Number).toInt())
        }
        else -> {
            // Same newest-first rule as kind 14, applied to TimedEntry.
            val a = o1 as TimedEntry; val b = o2 as TimedEntry
            val first = a.timestamp
            if (first == null) -1 else {
                val second = b.timestamp
                if (second == null) 1 else second.compareTo(first)
            }
        }}
}
