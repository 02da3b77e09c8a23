/*
 * Holds five suspend bodies in one restricted suspend lambda, and variant picks which one runs.
 * Variant 0 yields the child jobs of a StatefulJob into a SequenceScope. Variant 1 follows a press
 * until it moves past touch slop, then moves focus for a DragTriggerNode. Variant 2 routes pointer
 * events to a primary or secondary dispatch. Variant 3 loops over events, launching a ContentTask
 * or resetting a target. The last variant records a drag offset in a DragTracker. invoke calls
 * create to build a fresh instance with the same captured values and the given receiver, then runs
 * its first step through invokeSuspend. Each body is a label-driven state machine: before each
 * suspending call it saves the locals it still needs in receiver, firstSlot and secondSlot and
 * advances label, and on resume it reloads them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import app.checks.Checks
import app.collection.GrowableArray
import app.compat.PointerHandlers
import app.control.ResetTarget
import app.core2.InputHandler
import app.drag.DragTracker
import app.flow.EventSink
import app.focus.FocusEnterHandler
import app.focus.FocusSearch
import app.focus.FocusTarget
import app.geometry.PackedOffset
import app.lockfree.LinkedNode
import app.lockfree.NodeListHead
import app.modifier.UiNode
import app.node.DelegatingUiNode
import app.node.NodeTraversal
import app.payments.PressDetector
import app.pointer.EventPass
import app.pointer.PointerChange
import app.pointer.PointerChecks
import app.pointer.PointerEventData
import app.pointer.PointerScope
import app.request.FocusRequests
import app.state.StateHolder
import app.ui.content.ContentTask
import app.zoom.DragTriggerNode
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlin.sequences.SequenceScope

/**
 * Restricted suspend lambda whose body is selected by [variant]; the
 * suspension state is kept in [label] and the spilled locals in
 * [receiver], [firstSlot] and [secondSlot].
 */
class ScopedSuspendLambda : RestrictedSuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body; 0 means not yet started, and any label a body does not
     * handle makes invokeSuspend throw IllegalStateException.
     */
    @JvmField
    var label: Int = 0

    /**
     * Receiver set by create (a SequenceScope for variant 0, a PointerScope otherwise); each body
     * rewrites it before suspending so the resumed step can reload it, and variant 2 clears it
     * before its final dispatch.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * Chooses the body that create, invoke and invokeSuspend run; any value other than 0 through 3
     * takes the DragTracker body, and create gives such instances variant 4.
     */
    @JvmField
    val variant: Int

    /**
     * Spill slot whose meaning depends on variant: the ContextScope for variant 3 (set once by its
     * constructor and read on every event), the StateHolder for variant 2, and per-suspension
     * state such as the current child node, the EventPass or the last PointerChange for the other
     * variants.
     */
    @JvmField
    var secondSlot: Any? = null

    /**
     * Value fixed at construction and passed on unchanged by create; its type follows variant:
     * StatefulJob, DragTriggerNode, InputHandler, ResetTarget or DragTracker.
     */
    @JvmField
    val captured: Any?

    @JvmField
    var firstSlot: Any? = null

    /**
     * Variant 3 constructor; the scope goes in secondSlot because the body launches ContentTask
     * into it on every matching event. The body never overwrites secondSlot, so create can copy it
     * from there.
     */
    constructor(scope: ContextScope, target: ResetTarget, completion: Continuation<Any?>?) : super(2, completion) {
        variant = 3
        secondSlot = scope
        captured = target
    }

    /**
     * Constructor for the single-capture variants 0, 1 and 4; both spill slots start null.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.captured = captured
    }

    /**
     * Variant 2 constructor; sink and holder go in firstSlot and secondSlot, which the body only
     * reads again for the primary dispatch and never writes, so create can copy them from there.
     */
    constructor(
        sink: EventSink,
        holder: StateHolder,
        handler: InputHandler,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        variant = 2
        firstSlot = sink
        secondSlot = holder
        captured = handler
    }

    /**
     * Builds a new instance of the same variant with the same captured values and value as its
     * receiver, so each invocation runs its own state machine from label 0 without sharing state
     * with this instance.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (variant) {
            0 -> {
                val lambda = ScopedSuspendLambda(captured as StatefulJob, continuation, 0)
                lambda.receiver = value
                return lambda as Continuation<Unit>
            }
            1 -> {
                val lambda = ScopedSuspendLambda(captured as DragTriggerNode, continuation, 1)
                lambda.receiver = value
                return lambda as Continuation<Unit>
            }
            2 -> {
                val lambda = ScopedSuspendLambda(
                    firstSlot as EventSink,
                    secondSlot as StateHolder,
                    captured as InputHandler,
                    continuation,
                )
                lambda.receiver = value
                return lambda as Continuation<Unit>
            }
            3 -> {
                val lambda = ScopedSuspendLambda(secondSlot as ContextScope, captured as ResetTarget, continuation)
                lambda.receiver = value
                return lambda as Continuation<Unit>
            }
            else -> {
                val lambda = ScopedSuspendLambda(captured as DragTracker, continuation, 4)
                lambda.receiver = value
                return lambda as Continuation<Unit>
            }
        }
    }

    /**
     * Entry point with receiver p1 and completion p2. It creates a fresh instance and runs its
     * first step at once, returning that step's result or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            // Variant 0 needs a SequenceScope receiver; every other variant casts p1 to
            // PointerScope.
            0 -> return (create(p1 as SequenceScope<*>, p2 as Continuation<*>) as ScopedSuspendLambda)
                .invokeSuspend(Result.success(Unit))
            1 -> return (create(p1 as PointerScope, p2 as Continuation<*>) as ScopedSuspendLambda)
                .invokeSuspend(Result.success(Unit))
            2 -> return (create(p1 as PointerScope, p2 as Continuation<*>) as ScopedSuspendLambda)
                .invokeSuspend(Result.success(Unit))
            // The variant-3 body only returns COROUTINE_SUSPENDED or throws, so this branch
            // discards the step's value and reports suspension directly.
            3 -> {
                (create(p1 as PointerScope, p2 as Continuation<*>) as ScopedSuspendLambda)
                    .invokeSuspend(Result.success(Unit))
                return COROUTINE_SUSPENDED
            }
            else -> return (create(p1 as PointerScope, p2 as Continuation<*>) as ScopedSuspendLambda)
                .invokeSuspend(Result.success(Unit))
        }
    }

    /**
     * Runs the body for variant from the point stored in label. result carries the value or
     * failure of the call that suspended, and getOrThrow rethrows that failure before any saved
     * state is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                // Yields the child jobs of the captured job
                val suspended = COROUTINE_SUSPENDED
                val head: NodeListHead
                val scope: SequenceScope<Any?>
                var node: LinkedNode
                // Label 0 reads the job state, label 1 finishes after the single-child yield, and
                // label 2 resumes the list walk after the node saved in secondSlot.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = receiver as SequenceScope<Any?>
                        val job = captured as StatefulJob
                        // The state is read once. A ChildJobNode state stands for one child, which
                        // is yielded without walking any list.
                        val state = StatefulJob.STATE.get(job)
                        if (state is ChildJobNode) {
                            val child = state.childJob
                            label = 1
                            (scope::yield as (Any?, Continuation<Any?>) -> Any?).invoke(child, this)
                            return suspended
                        }
                        // A state that is neither a ChildJobNode nor an IncompleteState ends the
                        // sequence empty, and so does an incomplete state without a node list.
                        if (state !is IncompleteState) {
                            return Unit
                        }
                        head = state.getNodeList() ?: return Unit
                        // The list is circular with head as sentinel, so the walk starts at head's
                        // successor and stops when it is back at head; a null link is raised as a
                        // NullPointerException.
                        val first = LinkedNode.NEXT.get(head)
                            ?: throw NullPointerException(
                                "null cannot be cast to non-null type kotlinx.coroutines.internal.LockFreeLinkedListNode"
                            )
                        node = first as LinkedNode
                    }
                    1 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    2 -> {
                        val current = secondSlot as ChildJobNode
                        head = firstSlot as NodeListHead
                        scope = receiver as SequenceScope<Any?>
                        result.getOrThrow()
                        // Continues from the node whose child was yielded last, so each child is
                        // yielded once, in list order.
                        node = current.nextNode()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Entries that are not ChildJobNode are skipped. Example: head, A(child), B,
                // C(child), head yields A's child, suspends with label 2 and secondSlot A, then on
                // resume passes B, yields C's child and ends at head.
                while (node != head) {
                    if (node is ChildJobNode) {
                        val child = node.childJob
                        // Saves the walk position before yielding. The yield result is not checked
                        // because sequence yield always suspends; the sequence resumes this lambda
                        // through label 2 when the next element is requested.
                        receiver = scope
                        firstSlot = head
                        secondSlot = node
                        label = 2
                        (scope::yield as (Any?, Continuation<Any?>) -> Any?).invoke(child, this)
                        return suspended
                    }
                    node = node.nextNode()
                }
                return Unit
            }
            1 -> {
                val dragNode = captured as DragTriggerNode
                val suspended = COROUTINE_SUSPENDED
                lateinit var scope: PointerScope
                lateinit var down: PointerChange
                lateinit var pass: EventPass
                var downResult: Any? = null
                var moveResult: Any? = null
                var releaseResult: Any? = null
                // 0: down received, 1: move event received, 2: event after the trigger received
                val stage: Int
                // Each label restores the locals saved before its suspension and sets stage, so
                // the code below picks up at the matching step; labels 2 and 3 skip the down
                // handling.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = receiver as PointerScope
                        receiver = scope
                        label = 1
                        downResult = PressDetector.awaitDown(scope, true, EventPass.Initial, this)
                        // If awaitDown returns without suspending, its value is used directly,
                        // just as when label 1 resumes.
                        if (downResult === suspended) {
                            return suspended
                        }
                        stage = 0
                    }
                    1 -> {
                        scope = receiver as PointerScope
                        downResult = result.getOrThrow()
                        stage = 0
                    }
                    2 -> {
                        pass = secondSlot as EventPass
                        down = firstSlot as PointerChange
                        scope = receiver as PointerScope
                        moveResult = result.getOrThrow()
                        stage = 1
                    }
                    3 -> {
                        down = firstSlot as PointerChange
                        scope = receiver as PointerScope
                        releaseResult = result.getOrThrow()
                        stage = 2
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 0) {
                    down = downResult as PointerChange
                    val type = down.type
                    val position = down.position
                    // Only a down change of type 3 or 4 starts tracking; any other type ends the
                    // body.
                    if (type != 3 && type != 4) {
                        return Unit
                    }
                    // position packs x in its high 32 bits and y in its low 32 bits as float bits,
                    // while boundsSize packs width and height the same way as integers. Example: a
                    // y of -1.0 fails the y >= 0 test, so inBounds is false.
                    val xBits = (position shr 32).toInt()
                    val yBits = (position and 0xffffffffL).toInt()
                    // Whether the down position lies inside the owner's bounds
                    val inBounds = Float.fromBits(xBits) >= 0.0f &&
                        Float.fromBits(xBits) < (scope.owner.boundsSize shr 32).toInt() &&
                        Float.fromBits(yBits) >= 0.0f &&
                        Float.fromBits(yBits) < (0xffffffffL and scope.owner.boundsSize).toInt()
                    // When not passive and the down lies outside the bounds, later waits use the
                    // Main pass; otherwise they use Initial. The pass is saved in secondSlot for
                    // each wait in the move loop.
                    pass = if (!dragNode.passiveMode && !inBounds) EventPass.Main else EventPass.Initial
                    receiver = scope
                    firstSlot = down
                    secondSlot = pass
                    label = 2
                    moveResult = scope.awaitEvent(pass, this)
                    if (moveResult === suspended) {
                        return suspended
                    }
                }
                // Reached directly after the first move event and also on resume with label 2.
                if (stage <= 1) {
                    var moved: PointerChange?
                    while (true) {
                        val event = moveResult as PointerEventData
                        val changes: List<*> = event.changes
                        val size = changes.size
                        var index = 0
                        var match: Any? = null
                        while (true) {
                            if (index >= size) {
                                match = null
                                break
                            }
                            match = changes[index]
                            val change = match as PointerChange
                            if (!change.isConsumed() && PointerChecks.sameId(change.id, down.id) && change.pressed) {
                                break
                            }
                            index++
                        }
                        // The gesture is dropped when no unconsumed pressed change with the down's
                        // id remains, when the time since the down reaches the long-press timeout,
                        // or when the event classification is 2.
                        moved = match as PointerChange?
                        if (moved == null ||
                            moved.uptime - down.uptime >= scope.getViewConfig().getLongPressTimeout() ||
                            event.classification == 2
                        ) {
                            moved = null
                            break
                        }
                        // The loop exits with moved set only when the distance from the down
                        // position is strictly greater than touch slop. Example: with a slop of 8,
                        // a distance of 9 exits and a distance of 8 keeps waiting.
                        if (PackedOffset.distance(PackedOffset.minus(moved.position, down.position)) >
                            scope.getViewConfig().getTouchSlop()
                        ) {
                            break
                        }
                        // Below slop the state is saved and the next event is awaited on the same
                        // pass, again with label 2.
                        receiver = scope
                        firstSlot = down
                        secondSlot = pass
                        label = 2
                        moveResult = scope.awaitEvent(pass, this)
                        if (moveResult === suspended) {
                            return suspended
                        }
                    }
                    if (moved == null) {
                        return Unit
                    }
                    // Starting at dragNode.node, the search first checks the node and its
                    // delegates marked with bit 0x400 in kinds. The child search below runs only
                    // when that finds no FocusTarget, and a target that cannot be focused gets
                    // enterFocus instead of a request.
                    if (!dragNode.passiveMode) {
                        // Moves focus into the first focus target found among the node and its children
                        val direction = FocusEnterHandler.DEFAULT
                        var current: UiNode? = dragNode.node
                        var stack: GrowableArray? = null
                        while (true) {
                            if (current == null) {
                                // A detached node is only reported; the child search still goes
                                // on.
                                if (!dragNode.node.isAttached) {
                                    Checks.reportError("visitChildren called on an unattached node")
                                }
                                // Work stack of subtrees, seeded with the node's child or, when
                                // there is none, with what NodeTraversal.addChildren adds; entries
                                // are taken from the end.
                                val branches = GrowableArray(arrayOfNulls<UiNode>(16))
                                val self = dragNode.node
                                val child = self.child
                                if (child == null) {
                                    NodeTraversal.addChildren(branches, self)
                                } else {
                                    branches.add(child)
                                }
                                outer@ while (true) {
                                    var size = branches.size
                                    if (size == 0) {
                                        break
                                    }
                                    size--
                                    var node: UiNode? = branches.removeAt(size) as UiNode
                                    // When a popped subtree's aggregateKinds lacks bit 0x400, that
                                    // node is not inspected and its children are pushed instead.
                                    if ((node!!.aggregateKinds and 0x400) == 0) {
                                        NodeTraversal.addChildren(branches, node)
                                        continue
                                    }
                                    // Follows the child chain of the popped node to the first node
                                    // with bit 0x400 in kinds and searches it and its delegates. A
                                    // find exits this loop and then the two enclosing loops, which
                                    // ends the search; otherwise the next subtree is popped.
                                    inner@ while (true) {
                                        if (node == null) {
                                            continue@outer
                                        }
                                        if ((node.kinds and 0x400) != 0) {
                                            var pending: GrowableArray? = null
                                            while (node != null) {
                                                if (node is FocusTarget) {
                                                    if (node.getFocusProperties().canFocus) {
                                                        FocusRequests.request(node)
                                                        break@inner
                                                    }
                                                    FocusSearch.enterFocus(node, 7, direction)
                                                    break@inner
                                                }
                                                if ((node.kinds and 0x400) != 0 && node is DelegatingUiNode) {
                                                    var delegate = node.firstDelegate
                                                    var count = 0
                                                    while (delegate != null) {
                                                        if ((delegate.kinds and 0x400) != 0) {
                                                            // The first matching delegate replaces node. From
                                                            // the second match on, node (if not yet stored) and
                                                            // each further match are pushed onto pending, and
                                                            // node becomes null so the next candidate comes from
                                                            // pending.
                                                            if (++count == 1) {
                                                                node = delegate
                                                            } else {
                                                                if (pending == null) {
                                                                    pending = GrowableArray(arrayOfNulls<UiNode>(16))
                                                                }
                                                                if (node != null) {
                                                                    pending.add(node)
                                                                    node = null
                                                                }
                                                                pending.add(delegate)
                                                            }
                                                        }
                                                        delegate = delegate.child
                                                    }
                                                    // With exactly one matching delegate, the loop
                                                    // checks that delegate directly without using
                                                    // pending.
                                                    if (count == 1) {
                                                        continue
                                                    }
                                                }
                                                node = NodeTraversal.popOrNull(pending)
                                            }
                                            continue@outer
                                        }
                                        node = node.child
                                    }
                                    break
                                }
                                break
                            }
                            // Same test as in the child search, applied first to the starting node
                            // and to the delegates reached from it.
                            if (current is FocusTarget) {
                                if (current.getFocusProperties().canFocus) {
                                    FocusRequests.request(current)
                                    break
                                }
                                FocusSearch.enterFocus(current, 7, direction)
                                break
                            }
                            // Delegates are expanded only on a DelegatingUiNode with bit 0x400 in
                            // kinds; with zero or several matches the next node is popped from
                            // stack, and an empty stack leads to the child search.
                            if ((current.kinds and 0x400) != 0 && current is DelegatingUiNode) {
                                var delegate = current.firstDelegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kinds and 0x400) != 0) {
                                        if (++count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = GrowableArray(arrayOfNulls<UiNode>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = NodeTraversal.popOrNull(stack)
                        }
                    }
                    // The slop callback runs after any focus move. Then the change that crossed
                    // slop is consumed, and later waits use the Initial pass with no pass saved.
                    dragNode.onSlopExceeded.invoke()
                    moved.consume()
                    receiver = scope
                    firstSlot = down
                    secondSlot = null
                    label = 3
                    releaseResult = scope.awaitEvent(EventPass.Initial, this)
                    if (releaseResult === suspended) {
                        return suspended
                    }
                }
                // Consumes the pointer's remaining pressed changes until it is lifted
                do {
                    val event = releaseResult as PointerEventData
                    val changes: List<*> = event.changes
                    val size = changes.size
                    var index = 0
                    var match: Any? = null
                    while (true) {
                        if (index >= size) {
                            match = null
                            break
                        }
                        match = changes[index]
                        val change = match as PointerChange
                        if (!change.isConsumed() && PointerChecks.sameId(change.id, down.id) && change.pressed) {
                            break
                        }
                        index++
                    }
                    // Ends when no unconsumed pressed change with the down's id is left; each one
                    // found is consumed, and the next event is awaited with label 3.
                    val change = match as PointerChange?
                    if (change == null) {
                        return Unit
                    }
                    change.consume()
                    receiver = scope
                    firstSlot = down
                    secondSlot = null
                    label = 3
                    releaseResult = scope.awaitEvent(EventPass.Initial, this)
                } while (releaseResult !== suspended)
                // Reached only when awaitEvent suspended; resuming re-enters through label 3.
                return suspended
            }
            2 -> {
                val suspended = COROUTINE_SUSPENDED
                val scope: PointerScope
                val eventResult: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = receiver as PointerScope
                        receiver = scope
                        label = 1
                        // The next event comes from PointerHandlers.nextEvent; if it is available
                        // without suspending, it is handled right away.
                        eventResult = PointerHandlers.nextEvent(scope, this)
                        if (eventResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        scope = receiver as PointerScope
                        eventResult = result.getOrThrow()
                    }
                    // Labels 2 and 3 follow a dispatch, and the body ends once that dispatch has
                    // returned.
                    2, 3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val event = eventResult as PointerEventData
                // The primary dispatch needs a primary event whose buttons share a bit with 0x21
                // and none of whose changes is consumed. A consumed change breaks out and falls
                // through, and the secondary check below then skips too, because the event is
                // primary.
                if (PointerHandlers.isPrimaryEvent(event) && (event.buttons and 0x21) != 0) {
                    val changes: List<*> = event.changes
                    val size = changes.size
                    var index = 0
                    while (true) {
                        if (index >= size) {
                            val sink = firstSlot as EventSink
                            val holder = secondSlot as StateHolder
                            // receiver is cleared because nothing after the dispatch reads the
                            // scope.
                            receiver = null
                            label = 2
                            if (PointerHandlers.dispatchPrimary(scope, sink, holder, event, this) === suspended) {
                                return suspended
                            }
                            return Unit
                        }
                        if ((changes[index] as PointerChange).isConsumed()) {
                            break
                        }
                        index++
                    }
                }
                // Events that are not primary go to the captured InputHandler.
                if (!PointerHandlers.isPrimaryEvent(event)) {
                    val handler = captured as InputHandler
                    receiver = null
                    label = 3
                    if (PointerHandlers.dispatchSecondary(scope, handler, event, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                val target = captured as ResetTarget
                val suspended = COROUTINE_SUSPENDED
                val pass: EventPass
                val scope: PointerScope
                var eventResult: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = receiver as PointerScope
                        // Every wait in this body uses the Main pass, which is saved in firstSlot.
                        pass = EventPass.Main
                        receiver = scope
                        firstSlot = pass
                        label = 1
                        eventResult = scope.awaitEvent(pass, this)
                        if (eventResult === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        pass = firstSlot as EventPass
                        scope = receiver as PointerScope
                        eventResult = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                do {
                    val event = eventResult as PointerEventData
                    // Acts only when the first change has type 2: event type 4 launches a
                    // ContentTask for the target into the ContextScope in secondSlot, type 5
                    // resets the target, and other types are ignored. An empty change list makes
                    // changes[0] throw.
                    if ((event.changes[0] as PointerChange).type == 2) {
                        val type = event.type
                        if (type == 4) {
                            CoroutineLauncher.launch(secondSlot as ContextScope, null, null, ContentTask(target, null, 1), 3)
                        } else if (type == 5) {
                            target.reset()
                        }
                    }
                    // Saves state and waits again for each event; the loop is left only when
                    // awaitEvent suspends.
                    receiver = scope
                    firstSlot = pass
                    label = 1
                    eventResult = scope.awaitEvent(pass, this)
                } while (eventResult !== suspended)
                return suspended
            }
            else -> {
                val tracker = captured as DragTracker
                val suspended = COROUTINE_SUSPENDED
                var last: PointerChange? = null
                lateinit var scope: PointerScope
                lateinit var down: PointerChange
                var downResult: Any? = null
                var eventResult: Any? = null
                // True only when resuming from an event wait (label 2), which skips the setup for
                // a new down.
                val resumedWithEvent: Boolean
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = receiver as PointerScope
                        receiver = scope
                        label = 1
                        // Waits for a down on the Initial pass; the second argument is false here,
                        // while variant 1 passes true.
                        downResult = PressDetector.awaitDown(scope, false, EventPass.Initial, this)
                        if (downResult === suspended) {
                            return suspended
                        }
                        resumedWithEvent = false
                    }
                    1 -> {
                        scope = receiver as PointerScope
                        downResult = result.getOrThrow()
                        resumedWithEvent = false
                    }
                    2 -> {
                        last = secondSlot as PointerChange?
                        down = firstSlot as PointerChange
                        scope = receiver as PointerScope
                        eventResult = result.getOrThrow()
                        resumedWithEvent = true
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                var waitForRelease = true
                if (!resumedWithEvent) {
                    down = downResult as PointerChange
                    // The tracked offset is reset to zero at each new down, before any movement is
                    // measured.
                    tracker.offsetState.setValue(PackedOffset(0L))
                    if (last != null) {
                        waitForRelease = false
                    } else {
                        receiver = scope
                        firstSlot = down
                        secondSlot = last
                        label = 2
                        // Waits on the Initial pass with down and last saved for label 2.
                        eventResult = scope.awaitEvent(EventPass.Initial, this)
                        if (eventResult === suspended) {
                            return suspended
                        }
                    }
                }
                if (waitForRelease) {
                    // Waits until every change of an event has been lifted
                    while (true) {
                        val event = eventResult as PointerEventData
                        val changes: List<*> = event.changes
                        val size = changes.size
                        var index = 0
                        while (true) {
                            // Once every change in the event has lifted, last becomes the event's
                            // first change and the wait ends. Example: with two changes and one
                            // still pressed, it keeps waiting. An empty change list reaches
                            // changes[0] at once and throws.
                            if (index >= size) {
                                last = event.changes[0] as PointerChange
                                break
                            }
                            if (!PointerChecks.hasLifted(changes[index] as PointerChange)) {
                                break
                            }
                            index++
                        }
                        if (last != null) {
                            break
                        }
                        receiver = scope
                        firstSlot = down
                        secondSlot = last
                        label = 2
                        eventResult = scope.awaitEvent(EventPass.Initial, this)
                        if (eventResult === suspended) {
                            return suspended
                        }
                    }
                }
                // The final offset is the first change's position in the all-lifted event minus
                // the down position, and it is written to offsetState once the body ends.
                val offset = PackedOffset.minus(last!!.position, down.position)
                tracker.offsetState.setValue(PackedOffset(offset))
                return Unit
            }
        }
    }
}
