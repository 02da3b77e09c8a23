/*
 * Collects stateless helpers: string and builder joins, BouncyCastle provider registration, an
 * ancestor search for modifier-local values, intrinsic min and max size queries, unit conversions
 * on packed Long values and small hash-mixing formulas. Nothing is stored between calls, so each
 * result depends only on the arguments and the objects passed in. The registration helpers can be
 * chained, because each one returns a new builder seeded with the prefix of the next algorithm
 * name. Each intrinsic query wraps its children, builds constraints on one axis from the given
 * size, runs a measure call and reads one dimension of the result.
 */
package app.ui.state

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import app.compat.CanvasBlock
import app.compose.runtime.ComposerImpl
import app.crypto.oid.AlgorithmKey
import app.crypto.provider.ProviderEntry
import app.db.driver.ConnectionWrapper
import app.db.listener.ConnectionListener
import app.db.query.TableInfo
import app.db.sql.SqlConnection
import app.limits.Diagnostics
import app.runtime.collection.MutableVector
import app.db.query.FontStyle
import app.ui.cache.CommonUtils
import app.ui.content.ChartSegment
import app.ui.geometry.SizeFactory
import app.ui.modifier.CombinedModifier
import app.ui.modifier.Modifier
import app.ui.modifier.ModifierCompanion
import app.ui.modifier.ModifierNode
import app.ui.modifier.local.ModifierLocalConsumer
import app.ui.modifier.local.ModifierLocalKey
import app.ui.node.DelegatingNode
import app.ui.node.IntrinsicDimension
import app.ui.node.IntrinsicSize
import app.ui.node.LayoutNodeUtils
import app.ui.node.MeasuringNode
import app.ui.scope.ScopeHolder
import app.ui.text.EndOffsetProvider
import app.ui.unit.ConstraintFactory
import app.ui.unit.DensityScope
import app.ui.unit.Dimensions
import app.ui.unit.PackedUnit
import app.ui.unit.UnitChecks
import app.ui.unit.UnitType
import app.ui.unit.fontscaling.FloatFormatTable
import org.bouncycastle.jcajce.provider.asymmetric.EC
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider

object LayoutUtils {
    /**
     * Ignores its argument and returns a new ClassCastException with no message; the caller
     * decides whether to throw it.
     */
    fun castFailure(o: Any): ClassCastException = ClassCastException()
    /**
     * Counts from the end: i = 1 gives the last element and i = size gives the first, while i = 0
     * or i > size throws IndexOutOfBoundsException.
     */
    fun getFromEnd(i: Int, list: ArrayList<Any?>): Any? = list[list.size - i]
    /**
     * The string comes first, so joinIntAndString(5, "id") gives "id5".
     */
    fun joinIntAndString(i: Int, s: String): String = s + i
    /**
     * Both TableInfo values are rendered through their toString, each one after its label.
     */
    fun concatWithValues(s: String, first: TableInfo, s2: String, second: TableInfo): String = s + first + s2 + second
    /**
     * Appends to the builder it is given, not to a new one, so the returned string also holds
     * whatever that builder held before.
     */
    fun appendFourAndString(builder: StringBuilder, s: String, s2: String, s3: String, s4: String): String {
        builder.append(s)
        builder.append(s2)
        builder.append(s3)
        builder.append(s4)
        return builder.toString()
    }
    fun startBuilder(s: String): StringBuilder = StringBuilder().append(s)
    /**
     * Registers the joined name s + s2 with s3 as its implementation name, then returns a new
     * builder seeded with s4 for the next name.
     */
    fun registerAlgorithm(s: String, s2: String, s3: String, s4: String, provider: ConfigurableProvider): StringBuilder {
        provider.addAlgorithm(s + s2, s3)
        return StringBuilder(s4)
    }
    /**
     * The algorithm name is the builder's whole content after key's toString is appended, and the
     * returned builder starts from s2 and is separate from the old one.
     */
    fun appendAndRegister(builder: StringBuilder, key: AlgorithmKey, provider: ConfigurableProvider, s: String, s2: String): StringBuilder {
        builder.append(key)
        provider.addAlgorithm(builder.toString(), s)
        return StringBuilder(s2)
    }
    /**
     * Same pattern with the name given directly: s maps to s2, and s3 seeds the next builder.
     */
    fun registerAndStart(provider: ConfigurableProvider, s: String, s2: String, s3: String): StringBuilder {
        provider.addAlgorithm(s, s2)
        return StringBuilder(s3)
    }
    /**
     * Returns a mutable HashMap with one entry, so callers can add more entries later.
     */
    fun singletonMap(c: Class<*>, entry: ProviderEntry): HashMap<Class<*>, ProviderEntry> {
        val hashMap = HashMap<Class<*>, ProviderEntry>()
        hashMap[c] = entry
        return hashMap
    }
    /**
     * Both names are registered with the same EC.generalEcAttributes map, and that map object is
     * returned, not a copy.
     */
    fun registerEcAlgorithms(s: String, s2: String, s3: String, s4: String, provider: ConfigurableProvider): Map<*, *> {
        provider.addAlgorithm(s, s2, EC.generalEcAttributes)
        provider.addAlgorithm(s3, s4, EC.generalEcAttributes)
        return EC.generalEcAttributes
    }
    /**
     * Copies into a new HashMap before wrapping, so later changes to the source map do not show
     * through the read-only view.
     */
    fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> = Collections.unmodifiableMap(HashMap(map))
    /**
     * The Nothing return type means Diagnostics.fail itself never returns normally, so callers can
     * use this in expression position.
     */
    fun failWith(s: String): Nothing {
        Diagnostics.fail(s)
    }
    /**
     * The holder is attached to the composer before it is returned.
     */
    fun createAndFill(composer: ComposerImpl): ScopeHolder {
        val holder = ScopeHolder()
        composer.attach(holder)
        return holder
    }
    /**
     * Writes the formatted number before the suffix and returns nothing, so the caller keeps using
     * its own builder.
     */
    fun appendLongAndString(l: Long, s: String, builder: StringBuilder) {
        builder.append(ChartSegment.format(l))
        builder.append(s)
    }
    /**
     * Unlike appendAndRegister, the key stays appended in the caller's builder after registration.
     */
    fun appendAndRegisterAlgorithm(builder: StringBuilder, key: AlgorithmKey, provider: ConfigurableProvider, s: String) {
        builder.append(key)
        provider.addAlgorithm(builder.toString(), s)
    }
    fun resetAndSetLong(block: CanvasBlock, l: Long) {
        block.layer().reset()
        block.setLong(l)
    }
    // Walks up the ancestors for the nearest node providing [key]; falls back to the key's default
    fun findModifierLocal(consumer: ModifierLocalConsumer, key: ModifierLocalKey<*>): Any? {
        val self = consumer as ModifierNode
        if (!self.node.attachedFlag) Diagnostics.reportError("ModifierLocal accessed from an unattached node")
        var i: Int
        if (!(self.node.attachedFlag)) Diagnostics.reportFailure("visitAncestors called on an unattached node")
        // The search starts at the node's parent, so a value the consumer provides itself is never
        // returned.
        var current = self.node.parent
        // Works through one layout node at a time: it follows parent links inside that layout,
        // then enters the next enclosing layout at its head.
        var layoutNode = LayoutNodeUtils.layoutNodeOf(consumer)
        while (layoutNode != null) {
            // The aggregate child mask lets the whole layout node be skipped when none of its
            // modifier nodes has bit 32 set.
            if (((layoutNode.layoutFlags.tail.childKindMask and 32).toLong() != 0L)) {
                while (current != null) {
                    if (((current.kindMask and 32).toLong() != 0L)) {
                        var candidate: ModifierNode? = current
                        var stack: MutableVector<ModifierNode>? = null
                        // Depth-first walk over this node's delegates; a stack is created only
                        // when a node has more than one matching delegate.
                        while (candidate != null) {
                            if (candidate is ModifierLocalConsumer) {
                                val localConsumer = candidate as ModifierLocalConsumer
                                // The first provider found, the one nearest the consumer, wins,
                                // and because contains is checked first, a provider whose stored
                                // value is null still ends the search.
                                if (localConsumer.locals().contains(key)) return localConsumer.locals().get(key)
                            } else if ((candidate.kindMask and 32).toLong() != 0L && candidate is DelegatingNode) {
                                // i counts the delegates with bit 32; with exactly one, the walk
                                // moves straight to it without using the stack.
                                i = 0
                                var delegate = candidate.delegate
                                while (delegate != null) {
                                    if (((delegate.kindMask and 32).toLong() != 0L)) {
                                        i++
                                        if (i == 1) {
                                            candidate = delegate
                                        } else {
                                            // From the second match on, the earlier single match
                                            // (still held in candidate) and each later match are
                                            // pushed, and candidate is cleared so the next node
                                            // comes from the stack.
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // With exactly one match, continue examines that delegate; with
                                // zero or several, the next node is popped below.
                                if (i == 1) {
                                    continue
                                }
                            }
                            candidate = LayoutNodeUtils.pop(stack)
                        }
                    }
                    current = current.parent
                }
            }
            // Moves to the enclosing layout node and restarts at its head; when there is none, the
            // outer loop ends.
            layoutNode = layoutNode.parentLayout()
            current = layoutNode?.layoutFlags?.head
        }
        // No ancestor held the key, so the value from the key's default factory is returned.
        return key.defaultFactory()
    }
    /**
     * An offset equal to the end offset counts as past the end.
     */
    fun isPastEnd(provider: EndOffsetProvider, l: Long): Boolean = l >= provider.endOffset()
    /**
     * Wraps each child with the Max tag, the Height dimension and flag 0, builds constraints with
     * i as the first argument of ConstraintFactory.create, and returns the measured height; any
     * element that is not a ScrollState throws ClassCastException.
     */
    fun maxIntrinsicHeight(policy: MeasurePolicy, state: MeasureState, list: List<Any?>, i: Int): Int {
        val arrayList = ArrayList<Any>(list.size)
        val size = list.size
        for (i1 in 0 until size) {
            val child = list[i1] as ScrollState
            arrayList.add(CategoryMapper(child, TextPosition.Max, CountryCodePicker.Height, 0))
        }
        val constraints = ConstraintFactory.create(i, 0, 13)
        return policy.measure(PaymentControllerScope(state, state.getLayoutDirection()), arrayList, constraints).height()
    }
    /**
     * Keeps the nesting: each inner list is wrapped element by element, so the policy receives one
     * wrapped list per group.
     */
    fun maxIntrinsicHeightList(policy: MeasurePolicy2, state: MeasureState, list: ArrayList<Any?>, i: Int): Int {
        val arrayList = ArrayList<List<ScrollState>>(list.size)
        val size = list.size
        for (i1 in 0 until size) {
            val list2 = list[i1] as List<*>
            val arrayList2 = ArrayList<ScrollState>(list2.size)
            val size2 = list2.size
            for (i2 in 0 until size2) {
                val child = list2[i2] as ScrollState
                arrayList2.add(CategoryMapper(child, TextPosition.Max, CountryCodePicker.Height, 0))
            }
            arrayList.add(arrayList2)
        }
        val constraints = ConstraintFactory.create(i, 0, 13)
        return policy.measure(PaymentControllerScope(state, state.getLayoutDirection()), arrayList, constraints).height()
    }
    /**
     * The single-child form tags with IntrinsicSize and IntrinsicDimension and flag 2, not the
     * TextPosition and CountryCodePicker tags the list forms use, and measures through the node
     * itself.
     */
    fun maxIntrinsicHeightNode(node: MeasuringNode, state: MeasureState, child: ScrollState, i: Int): Int {
        val wrapped = CategoryMapper(child, IntrinsicSize.Max, IntrinsicDimension.Height, 2)
        val constraints = ConstraintFactory.create(i, 0, 13)
        return node.measure(PaymentControllerScope(state, state.getLayoutDirection()), wrapped, constraints).height()
    }
    /**
     * Width counterpart: i goes in the second position of ConstraintFactory.create with 7 as the
     * last argument, and the measured width is read.
     */
    fun maxIntrinsicWidth(policy: MeasurePolicy, state: MeasureState, list: List<Any?>, i: Int): Int {
        val arrayList = ArrayList<Any>(list.size)
        val size = list.size
        for (i1 in 0 until size) {
            val child = list[i1] as ScrollState
            arrayList.add(CategoryMapper(child, TextPosition.Max, CountryCodePicker.Width, 0))
        }
        val constraints = ConstraintFactory.create(0, i, 7)
        return policy.measure(PaymentControllerScope(state, state.getLayoutDirection()), arrayList, constraints).width()
    }
    fun maxIntrinsicWidthList(policy: MeasurePolicy2, state: MeasureState, list: ArrayList<Any?>, i: Int): Int {
        val arrayList = ArrayList<List<ScrollState>>(list.size)
        val size = list.size
        for (i1 in 0 until size) {
            val list2 = list[i1] as List<*>
            val arrayList2 = ArrayList<ScrollState>(list2.size)
            val size2 = list2.size
            for (i2 in 0 until size2) {
                val child = list2[i2] as ScrollState
                arrayList2.add(CategoryMapper(child, TextPosition.Max, CountryCodePicker.Width, 0))
            }
            arrayList.add(arrayList2)
        }
        val constraints = ConstraintFactory.create(0, i, 7)
        return policy.measure(PaymentControllerScope(state, state.getLayoutDirection()), arrayList, constraints).width()
    }
    fun maxIntrinsicWidthNode(node: MeasuringNode, state: MeasureState, child: ScrollState, i: Int): Int {
        val wrapped = CategoryMapper(child, IntrinsicSize.Max, IntrinsicDimension.Width, 2)
        val constraints = ConstraintFactory.create(0, i, 7)
        return node.measure(PaymentControllerScope(state, state.getLayoutDirection()), wrapped, constraints).width()
    }
    /**
     * Matches maxIntrinsicHeight except that the children are tagged Min.
     */
    fun minIntrinsicHeight(policy: MeasurePolicy, state: MeasureState, list: List<Any?>, i: Int): Int {
        val arrayList = ArrayList<Any>(list.size)
        val size = list.size
        for (i1 in 0 until size) {
            val child = list[i1] as ScrollState
            arrayList.add(CategoryMapper(child, TextPosition.Min, CountryCodePicker.Height, 0))
        }
        val constraints = ConstraintFactory.create(i, 0, 13)
        return policy.measure(PaymentControllerScope(state, state.getLayoutDirection()), arrayList, constraints).height()
    }
    fun minIntrinsicHeightList(policy: MeasurePolicy2, state: MeasureState, list: ArrayList<Any?>, i: Int): Int {
        val arrayList = ArrayList<List<ScrollState>>(list.size)
        val size = list.size
        for (i1 in 0 until size) {
            val list2 = list[i1] as List<*>
            val arrayList2 = ArrayList<ScrollState>(list2.size)
            val size2 = list2.size
            for (i2 in 0 until size2) {
                val child = list2[i2] as ScrollState
                arrayList2.add(CategoryMapper(child, TextPosition.Min, CountryCodePicker.Height, 0))
            }
            arrayList.add(arrayList2)
        }
        val constraints = ConstraintFactory.create(i, 0, 13)
        return policy.measure(PaymentControllerScope(state, state.getLayoutDirection()), arrayList, constraints).height()
    }
    /**
     * Min form of maxIntrinsicHeightNode, with the same constraints and flag 2.
     */
    fun minIntrinsicHeightNode(node: MeasuringNode, state: MeasureState, child: ScrollState, i: Int): Int {
        val wrapped = CategoryMapper(child, IntrinsicSize.Min, IntrinsicDimension.Height, 2)
        val constraints = ConstraintFactory.create(i, 0, 13)
        return node.measure(PaymentControllerScope(state, state.getLayoutDirection()), wrapped, constraints).height()
    }
    /**
     * Matches maxIntrinsicWidth except that the children are tagged Min.
     */
    fun minIntrinsicWidth(policy: MeasurePolicy, state: MeasureState, list: List<Any?>, i: Int): Int {
        val arrayList = ArrayList<Any>(list.size)
        val size = list.size
        for (i1 in 0 until size) {
            val child = list[i1] as ScrollState
            arrayList.add(CategoryMapper(child, TextPosition.Min, CountryCodePicker.Width, 0))
        }
        val constraints = ConstraintFactory.create(0, i, 7)
        return policy.measure(PaymentControllerScope(state, state.getLayoutDirection()), arrayList, constraints).width()
    }
    fun minIntrinsicWidthList(policy: MeasurePolicy2, state: MeasureState, list: ArrayList<Any?>, i: Int): Int {
        val arrayList = ArrayList<List<ScrollState>>(list.size)
        val size = list.size
        for (i1 in 0 until size) {
            val list2 = list[i1] as List<*>
            val arrayList2 = ArrayList<ScrollState>(list2.size)
            val size2 = list2.size
            for (i2 in 0 until size2) {
                val child = list2[i2] as ScrollState
                arrayList2.add(CategoryMapper(child, TextPosition.Min, CountryCodePicker.Width, 0))
            }
            arrayList.add(arrayList2)
        }
        val constraints = ConstraintFactory.create(0, i, 7)
        return policy.measure(PaymentControllerScope(state, state.getLayoutDirection()), arrayList, constraints).width()
    }
    fun minIntrinsicWidthNode(node: MeasuringNode, state: MeasureState, child: ScrollState, i: Int): Int {
        val wrapped = CategoryMapper(child, IntrinsicSize.Min, IntrinsicDimension.Width, 2)
        val constraints = ConstraintFactory.create(0, i, 7)
        return node.measure(PaymentControllerScope(state, state.getLayoutDirection()), wrapped, constraints).width()
    }
    /**
     * Connections that are not a ConnectionWrapper are ignored; for a wrapper, the inner
     * connection is registered, not the wrapper.
     */
    fun onConnection(listener: ConnectionListener, connection: SqlConnection) {
        val connectionWrapper = connection as? ConnectionWrapper ?: return
        listener.register(connectionWrapper.inner)
    }
    /**
     * Both infinities give Int.MAX_VALUE. Finite values go through Math.round, which rounds halves
     * up (2.5 gives 3, -2.5 gives -2), and NaN gives 0.
     */
    fun toRoundedPx(density: DensityScope, f: Float): Int {
        val px = density.toPx(f)
        return if (px.isInfinite()) Int.MAX_VALUE else Math.round(px)
    }
    /**
     * Compares by identity with the companion instance, so combining with it returns modifier
     * itself and builds no CombinedModifier.
     */
    fun combineModifiers(modifier: Modifier, other: Modifier): Modifier = if (other !== ModifierCompanion.instance) CombinedModifier(modifier, other) else modifier
    /**
     * At a fontScale of 1.03 or above, a converter from FloatFormatTable is used when one exists,
     * and otherwise the value is multiplied by fontScale; below 1.03 the scaling is always linear.
     * For example, 10 at fontScale 1.0 gives 10, and 10 at 1.5 with no converter gives 15.
     */
    fun spToPx(l: Long, density: DensityScope): Float {
        // If the packed unit type does not match, UnitChecks.fail is called with the message.
        if (!UnitType.matches(PackedUnit.type(l), 4294967296L)) UnitChecks.fail("Only Sp can convert to Px")
        val keys = FloatFormatTable.keys
        if (density.fontScale() >= 1.03f) {
            val toFloat = density.fontScale().toFloat()
            val converter = FloatFormatTable.converterFor(toFloat)
            val g = PackedUnit.value(l)
            return if (converter != null) {
                val result = converter.convertSpToDp(g)
                result
            } else {
                val result = g * density.fontScale()
                result
            }
        }
        val g = PackedUnit.value(l)
        return g * density.fontScale()
    }
    // The sentinel value is passed through unchanged
    fun toDpSize(l: Long, density: DensityScope): Long {
        if ((l != 9205357640488583168L)) {
            // The high 32 bits and the low 32 bits each hold a float; each is converted with toDp,
            // and the pair is repacked.
            val f = density.toDp(Float.fromBits((l shr 32).toInt()))
            val f1 = density.toDp(Float.fromBits((l and 4294967295L).toInt()))
            return SizeFactory.pack(f, f1)
        } else {
            return 9205357640488583168L
        }
    }
    fun textUnitToPx(l: Long, density: DensityScope): Float {
        if (!UnitType.matches(PackedUnit.type(l), 4294967296L)) UnitChecks.fail("Only Sp can convert to Px")
        // Converts through density.spToDp and then toPx, not by scaling the raw value here.
        return density.toPx(density.spToDp(l))
    }
    // The sentinel value is passed through unchanged
    fun toPxSize(l: Long, density: DensityScope): Long {
        if ((l != 9205357640488583168L)) {
            val f = density.toPx(Dimensions.width(l))
            // The width's raw bits fill the high half and the height's the low half. The height
            // must be masked to 32 bits because a negative float has a negative raw Int, and its
            // sign extension would otherwise overwrite the width bits.
            return ((f.toRawBits().toLong()) shl 32) or (density.toPx(Dimensions.height(l)).toRawBits().toLong() and 4294967295L)
        } else {
            return 9205357640488583168L
        }
    }
    /**
     * Inverse of spToPx: at a fontScale of 1.03 or above, a converter's convertDpToSp is used if
     * one is found, and otherwise the value is divided by fontScale, so 20 at fontScale 2.0 with
     * no converter gives 10. The result is packed with the same unit constant that spToPx checks.
     */
    fun toTextUnit(density: DensityScope, f: Float): Long {
        val keys = FloatFormatTable.keys
        if (density.fontScale() >= 1.03f) {
            val converter = FloatFormatTable.converterFor(density.fontScale())
            return CommonUtils.packFloatBits(if (converter != null) converter.convertDpToSp(f) else f / density.fontScale(), 4294967296L)
        }
        return CommonUtils.packFloatBits(f / density.fontScale(), 4294967296L)
    }
    /**
     * Plain Int arithmetic that wraps on overflow: hashCombine4(2, 31, 5, 7) gives 74.
     */
    fun hashCombine4(i: Int, i1: Int, i2: Int, i3: Int): Int = i * i1 + i2 + i3
    /**
     * Adds the unsigned long's hash to the running value i, then multiplies by i1, so hashLong(0,
     * 31, 1L) gives 31.
     */
    fun hashLong(i: Int, i1: Int, l: Long): Int = (i + l.toULong().hashCode()) * i1
    /**
     * Same step for strings: hashString(0, 31, s) equals 31 * s.hashCode().
     */
    fun hashString(i: Int, i1: Int, s: String): Int = (i + s.hashCode()) * i1
    /**
     * Same step using FontStyle's own hashCode.
     */
    fun hashKey(i: Int, i1: Int, k: FontStyle): Int = (i + k.hashCode()) * i1
}
