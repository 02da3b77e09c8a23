/*
 * Implements many unrelated callback and helper interfaces in one class, where the kind set by the
 * constructor picks the branch each method runs and target holds the object that branch casts and
 * acts on. The reactive callbacks forward onSubscribe, onComplete, onError and onSuccess to a
 * downstream, and kind 15 filters errors through predicate. Other methods drive a nested scroll
 * view's fling, close a camera session, look up cached regexes, hand over a deferred delegate and
 * continue a recaptcha task. Two methods build and check hash-tree signatures over a HashEngine
 * target, and both use messageToIndices to pick one leaf per tree. Each method assumes target has
 * the type its branch expects, and a mismatch makes the cast throw.
 */
package app.maps.callbacks

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy
import android.content.ClipDescription
import android.graphics.SurfaceTexture
import android.hardware.camera2.params.StreamConfigurationMap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import android.util.Size
import androidx.core.widget.NestedScrollView
import animation.DecaySpec
import animation.animationState
import bytes.ByteUtils
import capture.CaptureSessionImpl
import checks.Checks
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.zzbu
import contentinfo.ContentInfoLegacy
import counting.Counter
import deferred.DeferredHelper
import disposal.Handle
import downstream.DownstreamRef
import flinging.MotionFlingTarget
import futures.FutureListener
import handles.HandleSupport
import hashsig.Address
import hashsig.HashEngine
import hashsig.StackNode
import inputcontent.ContentInfoApi25
import java.math.BigInteger
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS
import lifecycle.ComponentDelegate
import logging.Logger
import lru.AccessOrderMap
import metadata.NumberPattern
import pairs.ValuePair
import predicates.ErrorPredicate
import reactive.CompletableListener
import reactive.MaybeListener
import scroll.ScrollingScope
import shared.Slot
import snap.ApproachResult
import snap.SnapApproach
import snap.approachWithDecay
import state.DefaultState
import units.TextSize
import units.TextSizeType
import video.VideoRecorder

/**
 * Multipurpose callback whose behaviour is selected by [kind]; [target] holds the object it works on.
 */
open class Dispatcher2 : SnapApproach, DFS.Neighbors<ClassDescriptor>, FutureListener<Any?>, MotionFlingTarget,
    CompletableListener, Counter, Continuation<RecaptchaTasksClient, Task<String>>, MaybeListener<Any?> {

    /**
     * Fixed at construction and switched on by the methods. Some constructors set it themselves:
     * 4, 7 or 15.
     */
    @JvmField
    val kind: Int

    /**
     * Cast at each use without checks, so its runtime type must match what the chosen methods
     * expect. For example, increment needs an AtomicLong and patternFor needs a Slot that holds an
     * AccessOrderMap.
     */
    @JvmField
    var target: Any? = null

    // Kind 15 completes only the upstream errors this predicate accepts.
    @JvmField
    var predicate: ErrorPredicate? = null

    /**
     * The flag is not read and target stays null, so only members that never read target, such as
     * the node-provider hooks, work on such an instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(payload: Payload?) {
        kind = 7
        // A null payload is rejected before it is stored, so kind 7 always has a target.
        Preconditions.checkNotNull(payload)
        target = payload
    }

    /**
     * The downstream listener becomes target, and onSubscribe, onComplete and onError forward to
     * it, with predicate consulted in onError.
     */
    constructor(predicate: ErrorPredicate?, downstream: CompletableListener?) {
        kind = 15
        this.predicate = predicate
        target = downstream
    }

    constructor(kind: Int) {
        this.kind = kind
        // Builds a default target for each kind, and any kind not listed gets a DefaultState.
        when (kind) {
            3 -> {
                // API 26 and newer gets NodeProviderApi26 and older releases get the legacy
                // provider; both receive this instance.
                if (Build.VERSION.SDK_INT >= 26) {
                    target = NodeProviderApi26(this)
                } else {
                    target = NodeProviderLegacy(this)
                }
            }
            18 -> target = AtomicLong()
            // Kind 25 wraps a new kind-26 instance, whose regex cache matchesPattern reaches
            // through target.
            25 -> target = Dispatcher2(26)
            26 -> {
                // patternFor synchronizes on this Slot while reading the map, so the map sits
                // inside the Slot rather than directly in target.
                val cache = Slot(22, false)
                cache.value = AccessOrderMap(134, 0.75F, true)
                target = cache
            }
            29 -> {
                // Kind 29 fetches the default FirebaseAuth instance at construction, so Firebase
                // must already be initialized by then.
                val instance = FirebaseAuth.getInstance()
                target = instance
            }
            else -> target = DefaultState()
        }
    }

    constructor(contentUri: Uri?, description: ClipDescription?, linkUri: Uri?) {
        kind = 4
        // API 25 and newer uses ContentInfoApi25 and earlier releases use the legacy class; the
        // three arguments pass through as given.
        if (Build.VERSION.SDK_INT >= 25) {
            target = ContentInfoApi25(contentUri, description, linkUri)
        } else {
            target = ContentInfoLegacy(contentUri, description, linkUri)
        }
    }

    override fun onFailure(t: Throwable) {
        when (kind) {
            10 -> {
                val recorder = target as VideoRecorder
                Checks.checkState("In-progress recording shouldn't be null", false)
                throw NullPointerException()
            }
            else -> {
                // For any kind other than 10, target is a CaptureSessionImpl. The session finishes
                // its close and reports itself finished, then each session listed before it among
                // the repository's creating sessions does the same.
                val session = target as CaptureSessionImpl
                session.finishClose()
                session.stateCallback.onSessionFinished()
                val repository = session.repository
                // The loop stops on reaching this session, so sessions listed after it are left
                // alone. If this session is not listed, every listed session is finished.
                for (other in repository.creatingSessions() as ArrayList<CaptureSessionImpl>) {
                    if (other === session) {
                        break
                    }
                    other.finishClose()
                    other.stateCallback.onSessionFinished()
                }
                // The session leaves closingSessions under the repository lock, and only after all
                // the callbacks above have run.
                synchronized(repository.lock) {
                    (repository.closingSessions as LinkedHashSet<Any?>).remove(session)
                    return
                }
            }
        }
    }

    /**
     * Kind 15 hands the handle to its downstream listener, and every other kind attaches it to the
     * DownstreamRef target through HandleSupport.
     */
    override fun onSubscribe(handle: Handle) {
        when (kind) {
            15 -> (target as CompletableListener).onSubscribe(handle)
            else -> HandleSupport.attach(target as DownstreamRef, handle)
        }
    }

    /**
     * Supplies the neighbors for a DFS over classes. For each supertype whose declaration's
     * original is a ClassDescriptor, it asks the customizer for a LazyJavaClassDescriptor and
     * keeps the non-null answers. Supertypes without a declaration, non-class declarations and
     * unmapped classes are skipped, so the result can be empty.
     */
    override fun getNeighbors(current: ClassDescriptor): Iterable<ClassDescriptor> {
        val customizer = target as JvmBuiltInsCustomizer
        val supertypes = current.typeConstructor.supertypes
        val list = ArrayList<ClassDescriptor>()
        for (type in supertypes) {
            val declaration = type.constructor.declarationDescriptor
            var analogue: LazyJavaClassDescriptor? = null
            val original = if (declaration != null) declaration.original else null
            val classDescriptor = if (original is ClassDescriptor) original else null
            if (classDescriptor != null) {
                analogue = customizer.f(classDescriptor)
            }
            if (analogue != null) {
                list.add(analogue)
            }
        }
        return list
    }

    /**
     * The add is atomic, so concurrent calls never lose counts.
     */
    override fun increment() {
        (target as AtomicLong).getAndAdd(1L)
    }

    /**
     * A zero velocity returns false without touching the scroller. Otherwise any running fling is
     * aborted first, and the velocity is truncated to Int, so 2.9 flings at 2.
     */
    override fun startFling(velocity: Float): Boolean {
        if (velocity == 0.0F) {
            return false
        }
        stopFling()
        (target as NestedScrollView).fling(velocity.toInt())
        return true
    }

    override suspend fun approach(
        scope: ScrollingScope,
        offset: Float,
        velocity: Float,
        onStep: (Float) -> Unit
    ): ApproachResult {
        // The decay starts at 0 with the given velocity and targets the distance |offset| signed
        // like velocity. For example, offset -120 with velocity 800 gives a target of 120, and
        // velocity 0 gives a target of 0; offset itself is passed on unchanged.
        val state = animationState(0.0F, velocity)
        val abs = Math.abs(offset)
        return approachWithDecay(
            scope,
            Math.signum(velocity) * abs,
            offset,
            state,
            target as DecaySpec<Float>,
            onStep
        ) as ApproachResult
    }

    override fun scrollFactor(): Float {
        // The sign is flipped relative to the scroll view's own vertical factor.
        return -(target as NestedScrollView).getVerticalScrollFactorCompat()
    }

    /**
     * startFling calls this before each new fling, so two flings never run at once.
     */
    override fun stopFling() {
        (target as NestedScrollView).mScroller.abortAnimation()
    }

    /**
     * Empty here; subclasses may attach extra node data.
     */
    open fun addExtraDataToNodeInfo(virtualViewId: Int, info: NodeInfo?, extraDataKey: String?, arguments: Bundle?) {}

    /**
     * Returns null unless overridden.
     */
    open fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    /**
     * encodeTextUnit writes through this method and encodeFloat, so target must be a Parcel for
     * all three.
     */
    open fun encodeByte(value: Byte) {
        (target as Parcel).writeByte(value)
    }

    open fun encodeFloat(value: Float) {
        (target as Parcel).writeFloat(value)
    }

    /** Writes the unit type as a byte code, followed by the value unless the unit is unspecified. */
    open fun encodeTextUnit(unit: Long) {
        val type = TextSize.typeOf(unit)
        val unspecified = TextSizeType.sameType(type, 0L)
        // Type 0 is written as code 0 with no float after it. The two other recognised types get
        // codes 1 and 2. Any other type also gets code 0, but its magnitude follows.
        var code = 0
        if (!unspecified) {
            if (TextSizeType.sameType(type, 4294967296L)) {
                code = 1
            } else if (TextSizeType.sameType(type, 8589934592L)) {
                code = 2
            }
        }
        encodeByte(code.toByte())
        if (!TextSizeType.sameType(TextSize.typeOf(unit), 0L)) {
            encodeFloat(TextSize.magnitudeOf(unit))
        }
    }

    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Format 34 is answered with the output sizes for SurfaceTexture instead of a lookup by format
     * number. Every other format is looked up directly, and an unsupported format yields null.
     */
    open fun outputSizes(format: Int): Array<Size>? {
        val map = target as StreamConfigurationMap
        if (format == 34) {
            return map.getOutputSizes(SurfaceTexture::class.java)
        }
        return map.getOutputSizes(format)
    }

    /**
     * Kind 15 completes its own listener, and other kinds reach the listener through the
     * DownstreamRef's downstream field.
     */
    override fun onComplete() {
        when (kind) {
            15 -> (target as CompletableListener).onComplete()
            else -> (target as DownstreamRef).downstream.onComplete()
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            // For example, a predicate that accepts IOException turns an IOException into
            // onComplete while every other error is passed on; predicate must be set, or the cast
            // fails.
            15 -> if ((predicate as ErrorPredicate).test(e)) (target as CompletableListener).onComplete() else (target as CompletableListener).onError(e)
            else -> (target as DownstreamRef).downstream.onError(e)
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            10 -> {
                val encodings = result as List<*>?
                Logger.debug("Recorder", "Encodings end successfully.")
                throw AssertionError("Attempted to finalize in-progress recording, but no recording is in progress.")
            }
            // Kind 17 takes a Void or null result and drops it.
            17 -> {
                val ignored = result as Void?
                return
            }
            else -> (target as DownstreamRef).downstream.onSuccess(result)
        }
    }

    /** Returns the cached compiled pattern for [regex], compiling and caching it on a miss. */
    open fun patternFor(regex: String): Pattern {
        // Only the lookup holds the Slot's lock. Compiling happens outside it, and the new pattern
        // is stored through Slot.store.
        val cache = target as Slot
        val cached = synchronized(cache) {
            (cache.value as AccessOrderMap).get(regex)
        }
        val pattern = cached as Pattern?
        if (pattern == null) {
            val compiled = Pattern.compile(regex)
            (target as Slot).store(regex, compiled)
            return compiled
        }
        return pattern
    }

    /**
     * An empty pattern never matches. target must be a Dispatcher2 whose patternFor works, such as
     * the kind-26 instance a kind-25 one holds. The whole number must match, so pattern \d{3}
     * accepts 123 and rejects 1234, which passes lookingAt but fails matches.
     */
    open fun matchesPattern(number: CharSequence, desc: NumberPattern): Boolean {
        val pattern = desc.pattern
        if (pattern.length != 0) {
            val matcher = (target as Dispatcher2).patternFor(pattern).matcher(number)
            if (matcher.lookingAt()) {
                if (matcher.matches()) {
                    return true
                }
                return false
            }
        }
        return false
    }

    open fun deliverDelegate(delegate: ComponentDelegate?) {
        // The delegate is set before the queued actions run, then every action runs in list order.
        // Afterwards the list and pendingState are cleared, so a later call does not run them
        // again.
        val helper = target as DeferredHelper
        helper.delegate = delegate
        val iterator = (helper.pendingActions as LinkedList<*>).iterator()
        while (iterator.hasNext()) {
            (iterator.next() as PendingAction).run()
        }
        (helper.pendingActions as LinkedList<*>).clear()
        helper.pendingState = null
    }

    /**
     * Handles no action by default.
     */
    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    /** Recomputes the root from the per-tree secrets and authentication paths in [signatures]. */
    open fun rootFromSignature(
        signatures: Array<ValuePair>,
        message: ByteArray,
        publicSeed: ByteArray,
        address: Address
    ): ByteArray {
        val addressBytes = address.bytes
        val nodes = arrayOfNulls<ByteArray>(2)
        val engine = target as HashEngine
        val trees = engine.treeCount
        val roots = arrayOfNulls<ByteArray>(trees)
        val height = engine.treeHeight
        // Uses the same split as sign, so both sides select the same leaf in each tree.
        val indices = messageToIndices(height, message, trees)
        for (i in 0 until trees) {
            val index = indices[i]
            val secret = signatures[i].first as ByteArray
            address.setHeight(0)
            // Leaf indices are global, and tree i owns leaves i·2^height up to (i+1)·2^height − 1.
            // For example, height 3, tree 2 and index 5 give 21.
            address.setIndex((i shl height) + index)
            nodes[0] = engine.hashOne(address, publicSeed, secret)
            val authPath = signatures[i].second as Array<ByteArray>
            address.setIndex((i shl height) + index)
            for (level in 0 until height) {
                val next = level + 1
                address.setHeight(next)
                // Bit level of index decides whether the running node is hashed as the left or the
                // right input beside the authentication-path entry. The next index comes from the
                // int at offset 28 of the address bytes: a left node halves it, and a right node
                // subtracts one and then halves it.
                if ((index and (1 shl level)) == 0) {
                    address.setIndex(ByteUtils.readBigEndianInt(28, addressBytes) / 2)
                    nodes[1] = engine.hashTwo(address, publicSeed, nodes[0], authPath[level])
                } else {
                    address.setIndex((ByteUtils.readBigEndianInt(28, addressBytes) - 1) / 2)
                    nodes[1] = engine.hashTwo(address, publicSeed, authPath[level], nodes[0])
                }
                nodes[0] = nodes[1]
            }
            // After height steps, nodes[0] holds the root of tree i.
            roots[i] = nodes[0]
        }
        // A copy of address with type 4 and the same key pair hashes all tree roots, concatenated
        // in tree order, into the single value returned.
        val rootAddress = Address(address)
        rootAddress.setType(4)
        rootAddress.setKeyPair(address.keyPair())
        return engine.hashMany(rootAddress, publicSeed, ByteUtils.concat(roots))
    }

    /**
     * Runs after the recaptcha client task. On success it executes the target RecaptchaAction with
     * that client. A zbu failure becomes a successful task and is logged at INFO when that level
     * is enabled. Any other exception comes back as a failed task.
     */
    override fun then(task: Task<RecaptchaTasksClient>): Task<String> {
        if (task.isSuccessful) {
            return (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
        }
        val exception = task.exception
        Preconditions.checkNotNull(exception)
        if (exception is zzbu) {
            if (Log.isLoggable("RecaptchaHandler", Log.INFO)) {
                Log.i(
                    "RecaptchaHandler",
                    "Ignoring error related to fetching recaptcha config - " + exception.message
                )
            }
            return Tasks.forResult("")
        }
        return Tasks.forException(exception!!)
    }

    /** Builds, for each tree, the secret leaf selected by [message] and its authentication path. */
    open fun sign(
        address: Address,
        message: ByteArray,
        secretSeed: ByteArray,
        publicSeed: ByteArray
    ): Array<ValuePair?> {
        // All address changes below go to working and its per-level copies, not to address.
        val working = Address(address)
        val engine = target as HashEngine
        val height = engine.treeHeight
        val trees = engine.treeCount
        val indices = messageToIndices(height, message, trees)
        val signatures = arrayOfNulls<ValuePair>(trees)
        for (i in 0 until trees) {
            val index = indices[i]
            working.setType(6)
            working.setKeyPair(address.keyPair())
            working.setHeight(0)
            working.setIndex((i shl height) + index)
            val secret = engine.prf(working, publicSeed, secretSeed)
            ByteUtils.writeBigEndianInt(3, working.bytes, 16)
            val authPath = arrayOfNulls<ByteArray>(height)
            for (level in 0 until height) {
                // first leaf of the sibling subtree at this level
                val start = (i shl height) + (((index ushr level) xor 1) shl level)
                val node: ByteArray?
                if ((start ushr level) shl level != start) {
                    node = null
                } else {
                    // Treehash over the 2^level leaves of the sibling subtree. For example, index
                    // 5 at level 1 gives start 6, so leaves 6 and 7 are hashed into the sibling of
                    // the node above leaf 5.
                    val stack = LinkedList<StackNode>()
                    val nodeAddress = Address(working)
                    for (leaf in 0 until (1 shl level)) {
                        nodeAddress.setType(6)
                        nodeAddress.setKeyPair(working.keyPair())
                        nodeAddress.setHeight(0)
                        var nodeIndex = start + leaf
                        nodeAddress.setIndex(nodeIndex)
                        val leafSecret = engine.prf(nodeAddress, publicSeed, secretSeed)
                        ByteUtils.writeBigEndianInt(3, nodeAddress.bytes, 16)
                        var value = engine.hashOne(nodeAddress, publicSeed, leafSecret)
                        var nodeHeight = 1
                        nodeAddress.setHeight(1)
                        // merge with stacked nodes of equal height
                        while (!stack.isEmpty() && stack.get(0).height == nodeHeight) {
                            // Moves the index to the parent by subtracting one and halving, so
                            // leaf 7 at height 1 becomes node 3; the top of the stack is element
                            // 0.
                            nodeIndex--
                            nodeIndex /= 2
                            nodeAddress.setIndex(nodeIndex)
                            value = engine.hashTwo(nodeAddress, publicSeed, stack.removeAt(0).value, value)
                            nodeHeight++
                            nodeAddress.setHeight(nodeHeight)
                        }
                        stack.add(0, StackNode(value, nodeHeight))
                    }
                    // The leaf count is a power of two, so the merges leave a single node on the
                    // stack: the sibling subtree's root.
                    node = stack.get(0).value
                }
                authPath[level] = node
            }
            // Pairs the leaf secret with its authentication path, which rootFromSignature reads
            // back as first and second.
            signatures[i] = ValuePair(8, secret, authPath)
        }
        return signatures
    }

    companion object {
        /** Splits [message], read big-endian, into [count] indices of [bits] bits each. */
        @JvmStatic
        fun messageToIndices(bits: Int, message: ByteArray, count: Int): IntArray {
            // Bits are taken most significant first, across byte boundaries. For example, bits 4
            // over bytes 0xAB 0xCD give 10, 11, 12, 13. Bytes are read only as needed, so message
            // must hold at least ceil(bits·count/8) bytes, or indexing fails.
            val indices = IntArray(count)
            var accumulator = BigInteger.ZERO
            var offset = 0
            var available = 0
            for (i in 0 until count) {
                while (available < bits) {
                    accumulator = accumulator.shiftLeft(8).add(BigInteger.valueOf((message[offset].toInt() and 0xff).toLong()))
                    offset++
                    available += 8
                }
                available -= bits
                indices[i] = accumulator.shiftRight(available).mod(BigInteger.valueOf(2L).pow(bits)).toInt()
            }
            return indices
        }
    }
}
