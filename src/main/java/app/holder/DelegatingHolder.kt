/*
 * Wraps one untyped delegate plus an integer kind, and each method casts that delegate to the type
 * it needs before forwarding to it or working on it. The type can be a Renderer, a
 * ChoiceViewModel, a map of string lists, a case-insensitive TreeMap, a pooled ArrayDeque, an
 * IntKeyedMap cache, an identity set or a List. The constructor used, and for the Int constructor
 * the kind, fixes the delegate's type, so only the matching methods can run without a
 * ClassCastException. Subclasses supply hooks: name and value hooks for the string-list map,
 * first-added and last-removed hooks for the identity set, and the composable content that
 * rememberHolder runs.
 */
package app.holder

import android.content.Context
import android.graphics.Rect
import android.media.MediaCodecInfo
import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.account.Preferences
import app.actions.DataHolder
import app.actions.DependencyContainer
import app.analytics.Analytics
import app.callback.Callback
import app.chars.CharTable
import app.collection.IntKeyedMap
import app.collection.IntKeyedMaps
import app.collections.CollectionUtils
import app.collections.MutableCollections
import app.compose.runtime.ComposeHelpers
import app.config.ColorSpec
import app.config.Filter
import app.core4.Chain
import app.items.ItemProvider
import app.loader.Builder
import app.loader.DelegateLoader
import app.loader.Loader
import app.loader.LoaderRegistry
import app.loader.LoaderSource
import app.marker.Marker
import app.measure.MeasurableItem
import app.pool.PooledItem
import app.render.HelpRepository
import app.render.PrinterState
import app.render.Renderer
import app.screen.ScreenSpec
import app.selector.Selector
import app.session.Buffer
import app.session.ChoiceViewModel
import app.session.KycState
import app.session.LoginUsingPhoneViewModel
import app.session.OtpViewModel
import app.session.PrinterInitCoroutine
import app.session.Settings
import app.source.ValueSource
import app.strings.StringBuilderFactory
import app.tagged.TagInfo
import app.target.RenderTarget
import app.validation.Validation
import app.values.Queue
import app.values.ValuesBuilder
import com.google.android.gms.common.internal.Preconditions
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects
import java.util.TreeMap

public abstract class DelegatingHolder :
	Selector,
	Renderer,
	Builder,
	Marker,
	ValuesBuilder,
	OtpViewModel,
	ScreenSpec {

    /**
     * Set once by each constructor; the Int constructor uses it to pick a delegate, and toString
     * uses it to pick an output format.
     */
    @JvmField
    public val kind: Int

    /**
     * Every method casts this to a fixed type, so calling a method whose cast does not match the
     * delegate built at construction throws ClassCastException.
     */
    @JvmField
    public var delegate: Any? = null

    public constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    public constructor(viewModel: ChoiceViewModel) {
        this.kind = 11
        // A null view model throws here, before delegate is assigned.
        Preconditions.checkNotNull(viewModel)
        this.delegate = viewModel
    }

    public constructor(capabilitiesForType: MediaCodecInfo, s: String) {
        this.kind = 12
        // A null capabilities result or any RuntimeException from the lookup is rethrown as
        // InvalidConfigException carrying the mime type, so the object is never built with a null
        // delegate.
        try {
            val objectRequireNonNull: MediaCodecInfo.CodecCapabilities? =
                capabilitiesForType.getCapabilitiesForType(s)
            Objects.requireNonNull(objectRequireNonNull)
            this.delegate = objectRequireNonNull
        } catch (runtimeException: RuntimeException) {
            throw InvalidConfigException(
                StringBuilderFactory.concat("Unable to get CodecCapabilities for mime: ", s),
                runtimeException
            )
        }
    }

    // Creates the delegate that the given kind works on; other kinds leave it null.
    public constructor(kind: Int) {
        this.kind = kind
        when (kind) {

            1 -> {
                // Case-insensitive ordering means putValue("Host", …) and getValueOrEmpty("host")
                // address the same entry.
                delegate = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
            }

            3 -> {
                // Read for its side effect only; the value is not used.
                val chars = CharTable.CHARS
                delegate = ArrayDeque<PooledItem>(20)
            }

            5 -> {
                delegate = ComposeHelpers.stateOf(false)
            }

            8 -> {
                delegate = Queue()
            }

            9 -> {
                // Membership is by identity, so two equal but distinct objects count as separate
                // members in setMembership.
                delegate = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
            }

            10 -> {
                // Read for its side effect only; the value is not used.
                val empty = IntKeyedMaps.EMPTY
                delegate = IntKeyedMap<Any?>()
            }

            13 -> {
                // NONE mode does no locking, so the lazy value must only be read from one thread
                // at a time.
                delegate = lazy(LazyThreadSafetyMode.NONE, Preferences(this, 23))
            }
        }
    }

    /**
     * onValueAdded runs before getOrCreateValues, so for a new name the value hook fires before
     * onNameAdded.
     */
    public fun addValue(name: String, value: String) {
        this.onValueAdded(value)
        this.getOrCreateValues(name).add(value)
    }

    /**
     * The list is fetched first, so onNameAdded for a new name fires before any value hook; then
     * every value passes onValueAdded, and only after that are all of them appended at once.
     */
    public override fun addValues(values: Iterable<String>, name: String) {
        val list: MutableList<String> = this.getOrCreateValues(name)
        val iterator = values.iterator()
        while (iterator.hasNext()) {
            this.onValueAdded(iterator.next())
        }
        MutableCollections.addAll(list, values)
    }

    public fun createAdapter(): DataHolder {
        return DataHolder(this.getContentOwner(), 0)
    }

    /**
     * This and the other Renderer and Chain methods below pass their arguments unchanged to the
     * delegate and return its result.
     */
    public override fun dispose() {
        (this.delegate as Renderer).dispose()
    }

    public override fun flush() {
        (this.delegate as Renderer).flush()
    }

    public override fun flushAll() {
        (this.delegate as Renderer).flushAll()
    }

    public override fun getAnalytics(): Analytics {
        return (this.delegate as ChoiceViewModel).analytics
    }

    public override fun getBounds(): Rect {
        return (this.delegate as Renderer).getBounds()
    }

    public override fun getActionbar(): Context {
        return (this.delegate as ChoiceViewModel).actionbar
    }

    /**
     * requireInitialized is checked before the state is handed out; getKycState and closeEncoder
     * follow the same rule.
     */
    public override fun getLoginState(): LoginUsingPhoneViewModel {
        val loginState = (this.delegate as ChoiceViewModel).loginState
        ChoiceViewModel.requireInitialized(loginState)
        return loginState
    }

    public override fun getKycState(): KycState {
        val kycState = (this.delegate as ChoiceViewModel).kycState
        ChoiceViewModel.requireInitialized(kycState)
        return kycState
    }

    /**
     * Returns the first value stored under the name, or null when the name was never added.
     */
    public fun getValue(name: String): String? {
        val values = this.findValues(name)
        if (values != null) {
            return CollectionUtils.firstOrNull(values) as String?
        }
        return null
    }

    /**
     * Creates the list lazily: onNameAdded fires only the first time a key is seen, before the
     * empty list is put into the map.
     */
    public fun getOrCreateValues(key: String): MutableList<String> {
        val map = this.delegate as MutableMap<String, MutableList<String>>
        var list: MutableList<String>? = map[key]
        if (list == null) {
            list = ArrayList()
            onNameAdded(key)
            map[key] = list
        }
        return list
    }

    public override fun getSettings(): Settings {
        return (this.delegate as ChoiceViewModel).shared
    }

    public override fun getState(): HelpRepository {
        return (this.delegate as Renderer).getState()
    }

    public fun getValueOrEmpty(str: String): String {
        // A missing key yields an empty string rather than null.
        return (this.delegate as TreeMap<String, String>)[str] as String? ?: ""
    }

    public override fun getValues(): List<*> {
        return this.delegate as List<*>
    }

    /**
     * Caches per index. The first call measures each measurable with the given constraints and
     * stores the list. Later calls for that index return the stored list without measuring again,
     * whatever constraints they pass.
     */
    public fun getOrMeasure(provider: ItemProvider, index: Int, constraints: Long): List<*> {
        val cache = this.delegate as IntKeyedMap<Any?>
        val cached = cache.get(index) as List<*>?
        if (cached != null) {
            return cached
        }
        val measurables = provider.getMeasurables(index)
        val size = measurables.size
        val placeables = ArrayList<Any?>(size)
        for (i in 0 until size) {
            placeables.add((measurables.get(i) as MeasurableItem).measure(constraints))
        }
        cache.set(index, placeables)
        return placeables
    }

    // Keeps at most 20 items for reuse.
    public fun release(item: PooledItem) {
        val pool = this.delegate as ArrayDeque<PooledItem>
        // Once the pool holds 20 items, further released items are dropped.
        if (pool.size < 20) {
            pool.offer(item)
        }
    }

    public override fun entries(): Set<Map.Entry<String, List<String>>> {
        // The unmodifiable wrapper blocks changes through this set, but it is a view, so names
        // added later through getOrCreateValues still appear in it.
        val entries = (this.delegate as Map<String, List<String>>).entries
        return Collections.unmodifiableSet(entries)
    }

    /**
     * True for an empty list or for exactly one constant validation. For example, [constant] gives
     * true, while [constant, constant] or [non-constant] gives false.
     */
    public override fun isEmpty(): Boolean {
        val list = this.delegate as List<Validation<*>>
        if (list.isEmpty()) {
            return true
        }
        if (list.size != 1 || !(list.get(0)).isConstant()) {
            return false
        }
        return true
    }

    public fun findValues(name: String): List<String>? {
        val values = (this.delegate as Map<String, List<String>>)[name]
        return values ?: null
    }

    public fun getBuffer(): Buffer {
        val animator = (this.delegate as ChoiceViewModel).animator
        // requireCreated is checked before the buffer is returned; getSurface does the same for
        // its output surface.
        ChoiceViewModel.requireCreated(animator)
        return animator
    }

    public fun getSurface(): PrinterInitCoroutine {
        val outputSurface = (this.delegate as ChoiceViewModel).outputSurface
        ChoiceViewModel.requireCreated(outputSurface)
        return outputSurface
    }

    public override fun margin(force: Float): Chain {
        return (this.delegate as Renderer).margin(force)
    }

    public override fun padding(force: Float): Chain {
        return (this.delegate as Renderer).padding(force)
    }

    public override fun fill(newData: ArrayList<*>, k: Int, i: Int): Chain {
        return (this.delegate as Renderer).fill(newData, k, i)
    }

    public override fun setAlpha(newData: Int) {
        (this.delegate as Renderer).setAlpha(newData)
    }

    public override fun setColor(color: ColorSpec) {
        (this.delegate as Renderer).setColor(color)
    }

    public override fun setEnabled(newData: Boolean): Chain {
        return (this.delegate as Renderer).setEnabled(newData)
    }

    public override fun setFilter(filter: Filter): Chain {
        return (this.delegate as Renderer).setFilter(filter)
    }

    public override fun setLimit(limit: Int): Chain {
        return (this.delegate as Renderer).setLimit(limit)
    }

    public override fun setSize(newData: Int, k: Int): Chain {
        return (this.delegate as Renderer).setSize(newData, k)
    }

    public override fun setState(state: HelpRepository) {
        (this.delegate as Renderer).setState(state)
    }

    public override fun setPrinterState(state: PrinterState) {
        (this.delegate as Renderer).setPrinterState(state)
    }

    public override fun build(registry: LoaderRegistry): Loader {
        // Only the delegate, cast to LoaderSource, feeds the new loader.
        return DelegateLoader(this.delegate as LoaderSource, 2)
    }

    /**
     * Default no-op; getOrCreateValues calls it once per new name.
     */
    public open fun onNameAdded(name: String) {
    }

    /**
     * Default no-op; addValue and addValues call it once per value before storing.
     */
    public open fun onValueAdded(value: String) {
    }

    public fun putValue(str: String, str2: String) {
        (this.delegate as TreeMap<String, String>)[str] = str2
    }

    public fun collectStrings(stringValues: ValueSource) {
        stringValues.forEach(Callback(this, 4))
    }

    /**
     * The size is taken before the change. An add into an empty set fires onFirstAdded. A remove
     * fires onLastRemoved only when the item was present and was the only member: with {a},
     * removing a fires it, while removing b does nothing.
     */
    public fun setMembership(item: Any?, includeParents: Boolean) {
        val members = this.delegate as MutableSet<Any?>
        val size = members.size
        if (includeParents) {
            members.add(item)
            if (size == 0) {
                onFirstAdded()
                return
            }
        } else if (members.remove(item) && size == 1) {
            onLastRemoved()
        }
    }

    /**
     * Closes the same state that getKycState returns, after the same initialization check.
     */
    public fun closeEncoder() {
        val kycState = (this.delegate as ChoiceViewModel).kycState
        ChoiceViewModel.requireInitialized(kycState)
        kycState.close()
    }

    override fun toString(): String {
        when (kind) {
            // Kind 6 holds its text directly in delegate.
            6 -> return this.delegate as String
            7 -> {
                val builder = StringBuilder()
                val values = this.delegate as List<*>
                // An empty list prints as an empty string; otherwise the output looks like
                // "values=[x, y]".
                if (!values.isEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(values.toTypedArray()))
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    @Composable
    public fun rememberHolder(): DependencyContainer {
        // The container is rebuilt only when getAppServices() returns a different key, but content
        // runs with the remembered holder on every composition.
        val holder = remember(this.getAppServices()) { DependencyContainer(this) }
        (this.content)(holder)
        return holder
    }

    public abstract fun bindTarget(target: RenderTarget)

    public abstract val name: String

    public abstract val factory: Any?

    public abstract val content: @Composable ((DependencyContainer) -> Unit)

    public abstract val graph: Any?

    public abstract fun onFirstAdded()

    /**
     * Called by setMembership when its last member is removed; onFirstAdded is its counterpart.
     */
    public abstract fun onLastRemoved()

    public abstract fun accept(value: Any?)

    public abstract fun bindView(view: TagInfo)

    public abstract fun onStart()
}
