/*
 * A stateless object of helpers: small integer arithmetic and hash mixers, code-to-name lookups
 * for fragment state values, a visibility applier for a fragment's view and container, view-model
 * factory forwarding, and string builders. The object holds no fields, so its methods can be
 * called in any order. Side effects fall on the View and ViewGroup passed to applyVisibilityState,
 * on StringBuilder arguments, and on verbose FragmentManager logging.
 */
package app.compose.runtime

import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.k0
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.enums.EnumOrdinals
import app.time.Clock
import app.util2.IntFolder
import app.util2.IntMixer
import app.util2.IntRotator
import java.util.Date
import kotlin.reflect.KClass

object FragmentUtils {
    fun sumFour(a: Int, b: Int, c: Int, d: Int) = a + b + c + d
    /**
     * The first three arguments are summed and mixed with d through IntMixer.mix, then e is added;
     * Int addition wraps silently on overflow.
     */
    fun combineHash5(a: Int, b: Int, c: Int, d: Int, e: Int) = IntMixer.mix(a + b + c, d) + e
    /**
     * Division runs first and truncates toward zero: divMulAdd(7, 2, 3, 1) gives 7/2=3, 3*3=9,
     * 9+1=10. A zero b throws ArithmeticException.
     */
    fun divMulAdd(a: Int, b: Int, c: Int, d: Int) = a / b * c + d
    /**
     * Multiplication runs first, so mulDivAdd(7, 2, 3, 1) gives 14/3=4, plus 1 is 5; the product
     * can overflow Int before dividing, and a zero c throws ArithmeticException.
     */
    fun mulDivAdd(a: Int, b: Int, c: Int, d: Int) = a * b / c + d
    fun mixSum(a: Int, b: Int, c: Int, d: Int) = IntFolder.fold(a + b + c, d)
    fun mixPair(a: Int, b: Int, c: Int, d: Int) = IntMixer.mix(a + b, c) + d
    /**
     * Same shape as mixPair, but the pair sum and c go through IntRotator.mix instead of
     * IntMixer.mix.
     */
    fun mixPairAlt(a: Int, b: Int, c: Int, d: Int) = IntRotator.mix(a + b, c) + d

    /**
     * Codes 1 to 3 map to names; any other code, including 0, yields the four-letter string
     * "null", not a Kotlin null.
     */
    fun lifecycleChangeName(which: Int): String = when (which) {
        1 -> "NONE"; 2 -> "ADDING"; 3 -> "REMOVING"; else -> "null"
    }

    /**
     * Codes here start at 1, so REMOVED is 1, while applyVisibilityState branches on a 0-based
     * ordinal derived from its argument.
     */
    fun finalStateName(which: Int): String = when (which) {
        1 -> "REMOVED"; 2 -> "VISIBLE"; 3 -> "GONE"; 4 -> "INVISIBLE"; else -> "null"
    }

    fun <T : ViewModel> modelClassOf(
        factory: ViewModelProvider.Factory,
        modelClass: Class<T>,
        extras: s7.c_2
    ): ViewModel = factory.create(modelClass)

    /**
     * Unwraps the KClass to its Java class and calls the two-argument create, passing extras
     * through.
     */
    fun <T : ViewModel> modelClassOfKClass(
        factory: ViewModelProvider.Factory,
        modelClass: KClass<T>,
        extras: s7.c_2
    ): ViewModel = factory.create(modelClass.java, extras)

    /**
     * Always throws UnsupportedOperationException, so it never returns and never creates a model.
     */
    fun defaultCreate(modelClass: Class<*>) {
        throw UnsupportedOperationException("`Factory.create(String, CreationExtras)` is not " +
            "implemented. You may need to override the method and provide a custom " +
            "implementation. Note that using `Factory.create(String)` is not supported " +
            "and considered an error.")
    }

    /**
     * These lifecycle callbacks have empty bodies, so calling them with any owner has no effect.
     */
    fun onOwnerCreate(owner: LifecycleOwner) {}
    fun onOwnerStart(owner: LifecycleOwner) {}
    fun onOwnerResume(owner: LifecycleOwner) {}
    fun onOwnerPause(owner: LifecycleOwner) {}
    fun onOwnerStop(owner: LifecycleOwner) {}
    fun onOwnerDestroy(owner: LifecycleOwner) {}

    /**
     * The which value goes through EnumOrdinals.ordinalOf and the branch uses the result; an
     * ordinal outside 0 to 3 changes nothing after the first log line.
     */
    fun applyVisibilityState(which: Int, view: View, container: ViewGroup) {
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v(
                "FragmentManager",
                "SpecialEffectsController: Calling apply state"
            )
        }
        // Ordinals: 0 removed, 1 visible, 2 gone, 3 invisible
        when (EnumOrdinals.ordinalOf(which)) {
            1 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to VISIBLE"
                    )
                }
                // Make sure that the view is currently added to the hierarchy prior to
                // changing its visibility.
                if (view.parent as? ViewGroup == null) {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Adding view " + view +
                                " to Container " + container
                        )
                    }
                    // The view joins container only when it has no ViewGroup parent; a view
                    // already inside another parent stays where it is.
                    container.addView(view)
                }
                view.visibility = View.VISIBLE
            }
            3 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to INVISIBLE"
                    )
                }
                view.visibility = View.INVISIBLE
            }
            // Removal detaches the view from whatever ViewGroup is its parent, which need not be
            // container, and leaves its visibility unchanged; a view with no parent is left alone.
            0 -> {
                val parent = view.parent as? ViewGroup
                if (parent != null) {
                    if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                        Log.v(
                            "FragmentManager",
                            "SpecialEffectsController: Removing view " + view + " from container " +
                                parent
                        )
                    }
                    parent.removeView(view)
                }
            }
            2 -> {
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v(
                        "FragmentManager",
                        "SpecialEffectsController: Setting view $view to GONE"
                    )
                }
                view.visibility = View.GONE
            }
        }
    }

    /**
     * Codes 3 and 4 give true, 1 and 2 give false, and any other value throws
     * NullPointerException.
     */
    fun isRemovingState(which: Int): Boolean = when (which) {
        4 -> true
        3 -> true
        2 -> false
        1 -> false
        else -> throw NullPointerException()
    }

    /**
     * Integer division truncates toward zero: scaledOffset(10, 3, 2, 1) is 7/2=3, plus 1 gives 4.
     */
    fun scaledOffset(topLeft: Int, bottomRight: Int, divisor: Int, offset: Int) =
        (topLeft - bottomRight) / divisor + offset

    /**
     * Rotates the sum left by shift bits, then adds seed: with sum 0x80000001 and shift 1 the top
     * bit wraps to bit 0, giving 3 plus seed. Shift counts are masked to five bits, so shift 0
     * makes ushr 32 act as ushr 0 and the sum comes back unchanged.
     */
    fun rotateHash(a: Int, b: Int, c: Int, shift: Int, seed: Int): Int {
        val sum = a + b + c
        return ((sum ushr (32 - shift)) or (sum shl shift)) + seed
    }

    /**
     * An empty list hashes to 1 under the List contract, so listHash(2, 3, emptyList()) is (1 + 2)
     * * 3 = 9.
     */
    fun listHash(curHashVar: Int, puzzleHashCodeVar: Int, list: List<*>) =
        (list.hashCode() + curHashVar) * puzzleHashCodeVar

    /**
     * XORs the high 32 bits into the low ones before truncating, so both 1L shl 32 and 1L hash to
     * 1.
     */
    fun hashLong(value: Long) = (value xor (value ushr 32)).toInt()

    /**
     * Appends in place, so the returned string holds everything already in sb, not just the two
     * new parts.
     */
    fun appendLongString(value: Long, suffix: String, sb: StringBuilder): String {
        sb.append(value)
        sb.append(suffix)
        return sb.toString()
    }

    /**
     * The argument named suffix is written first, then the uri.
     */
    fun appendUri(uri: Uri, suffix: String) = StringBuilder(suffix).append(uri).toString()

    fun appendViewInfo(view: RecyclerView, sb: StringBuilder): String {
        sb.append(view.B())
        return sb.toString()
    }

    /**
     * Appending a Class uses its toString, which puts "class " or "interface " before the name.
     */
    fun appendClassName(cls: Class<*>, suffix: String) = StringBuilder(suffix).append(cls).toString()

    fun appendClassWithSuffix(cls: Class<*>, prefix: String, suffix: String) =
        StringBuilder(prefix).append(cls).append(suffix).toString()

    fun appendFragment(prefix: String, fragment: k0, separator: String) =
        StringBuilder(prefix).append(fragment).append(separator).toString()

    fun appendPrefixChar(sb: StringBuilder, prefix: String, c: Char): String {
        sb.append(prefix)
        sb.append(c)
        return sb.toString()
    }

    /**
     * Returns the StringBuilder itself rather than a String, as buildFiveParts does, so callers
     * can keep appending.
     */
    fun buildIntString(value: Int, prefix: String, separator: String) =
        StringBuilder(prefix).append(value).append(separator)

    fun buildFiveParts(tag: String, name: String, key: String, id: Int, type: String) =
        StringBuilder(tag).append(name).append(key).append(id).append(type)

    fun currentDate(source: Clock) = Date()
    fun isNotNull(value: OptionalValue?) = value != null
}
