/*
 * ActionCoroutine packs many unrelated suspend blocks into one callable type. Each constructor
 * stores an integer kind and up to five captured values, and invoke dispatches on kind to one
 * private method, which casts the slots to the types that block expects. Most kinds are screen
 * event collectors: if the view model holds a message other than NONE, they launch its task object
 * on Dispatchers.Default in viewModelScope, then collect a flow into a handler built from the
 * remaining slots. Other kinds run recomposition, text field effects, promo code submission,
 * channel writing, transition seeking, view attachment, gesture and pointer input, and
 * lifecycle-bound collection. A slot's meaning depends entirely on kind, so a mismatch between
 * constructor and kind only shows up as a ClassCastException when the block runs.
 */
package app.compose.runtime

import app.compose.runtime.c3_2
import app.compose.runtime.c_2
import app.compose.runtime.d3_2
import app.compose.runtime.h0_2
import app.compose.runtime.m1_2
import app.compose.runtime.o1_2
import app.compose.runtime.q2
import app.compose.runtime.v1_2
import app.compose.runtime.x1_2
import app.compose.runtime.z_2
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import catalog.CatalogMessage
import catalog.CatalogTasks
import catalog.CatalogViewModel
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.ApplyPromoResponse
import dashboard.DashboardMessage
import dashboard.DashboardTasks
import dashboard.DashboardViewModel
import favorites.FavoritesMessage
import favorites.FavoritesTasks
import favorites.FavoritesViewModel
import feed.FeedMessage
import feed.FeedTasks
import feed.FeedViewModel
import forms.FormHost
import groups.GroupsMessage
import groups.GroupsTasks
import groups.GroupsViewModel
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.WriterScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import listings.ListingDetailMessage
import listings.ListingDetailTasks
import listings.ListingDetailViewModel
import listings.ListingsMessage
import listings.ListingsTasks
import listings.ListingsViewModel
import network.Offline
import notifications.NotificationsMessage
import notifications.NotificationsTasks
import notifications.NotificationsViewModel
import orders.OrdersMessage
import orders.OrdersTasks
import orders.OrdersViewModel
import profile.EditProfileMessage
import profile.EditProfileTasks
import profile.EditProfileViewModel
import profile.ProfileMessage
import profile.ProfileTasks
import profile.ProfileViewModel
import promo.PromoCodeViewModel
import promo.PromoResult
import quotes.QuotesMessage
import quotes.QuotesViewModel
import requests.RequestDetailMessage
import requests.RequestDetailTasks
import requests.RequestDetailViewModel
import requests.RequestEventCollector
import requests.RequestsMessage
import requests.RequestsTasks
import requests.RequestsViewModel
import result.ApiFailure
import result.ApiSuccess
import state.Failed
import state.Loaded
import state.Loading
import support.SupportMessage
import support.SupportTasks
import support.SupportViewModel
import text.UiMessages
import ui.ScreenHost
import uploads.UploadsMessage
import uploads.UploadsTasks
import uploads.UploadsViewModel
import users.UserDetailMessage
import users.UserDetailTasks
import users.UserDetailViewModel
import users.UsersMessage
import users.UsersTasks
import users.UsersViewModel

/**
 * Suspend blocks started from screens and runtime helpers; [kind] selects which block runs
 * and how the captured values are read.
 */
@Suppress("UNCHECKED_CAST")
class ActionCoroutine private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val input: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : suspend (Any?) -> Unit {

    /**
     * Kind 0: the recomposer goes in first, the block in second and the frame clock in third,
     * which is where recompose reads them.
     */
    constructor(recomposer: d3_2, block: c3_2, frameClock: m1_2) :
        this(0, null, null, recomposer, block, frameClock)

    /**
     * Kind 6: applyPromoCode reads only second and third, so the view model goes in second, the
     * code in third, and the other slots stay null.
     */
    constructor(viewModel: PromoCodeViewModel, code: String) :
        this(6, null, null, null, viewModel, code)

    /**
     * Kind 20: the pointer input goes in owner, and the two handlers and the gesture state go in
     * first, second and third, matching runPointerInput's casts.
     */
    constructor(
        pointerInput: h4.x_2,
        onGesture: Function3<*, *, *, *>,
        onEvent: Function1<*, *>,
        gestureState: q1.s1_2
    ) : this(20, pointerInput, null, onGesture, onEvent, gestureState)

    /**
     * General form with an explicit kind. The caller must fill exactly the slots the chosen block
     * casts; kind 2, for example, reads all five, and a wrong type fails only at invoke time.
     */
    constructor(owner: Any?, input: Any?, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, owner, input, first, second, third)

    /**
     * Same as the general form with input left null. Use it only for kinds whose block never reads
     * input, such as 14, 19 and 21.
     */
    constructor(owner: Any?, first: Any?, second: Any?, third: Any?, kind: Int) :
        this(kind, owner, null, first, second, third)

    /**
     * Kind 9: the writer block goes in second and the target channel in third, as writeChannel
     * expects.
     */
    constructor(block: suspend WriterScope.() -> Unit, channel: ByteWriteChannel) :
        this(9, null, null, null, block, channel)

    /**
     * Kind 13: the target state goes in input, the transition in second and the animation in
     * third, and first stays null.
     */
    constructor(transition: m1.c1_2, targetState: Any?, animation: m1.w1_2) :
        this(13, null, targetState, null, transition, animation)

    /**
     * The receiver is only read by kinds 0, 9, 14, 19, 20 and 21, each cast to the type its block
     * needs. Any kind outside 0 to 28 falls through to collectUserDetailEvents.
     */
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> recompose(receiver as CoroutineScope)
            1 -> collectSnapshots()
            2 -> requestVisibleRect()
            3 -> collectDashboardEvents()
            4 -> collectFeedEvents()
            5 -> collectFavoritesEvents()
            6 -> applyPromoCode()
            7 -> collectGroupsEvents()
            8 -> collectNavigationEvents()
            9 -> writeChannel(receiver as CoroutineScope)
            10 -> collectCatalogEvents()
            11 -> collectListingsEvents()
            12 -> collectListingDetailEvents()
            13 -> seekToTarget()
            14 -> attachView(receiver as CoroutineScope)
            15 -> collectNotificationsEvents()
            16 -> collectOrdersEvents()
            17 -> collectProfileEvents()
            18 -> collectEditProfileEvents()
            19 -> runGesture(receiver as q1.m2_2)
            20 -> runPointerInput(receiver as CoroutineScope)
            21 -> collectWithLifecycle(receiver as q2)
            22 -> collectQuotesEvents()
            23 -> collectSupportEvents()
            24 -> collectRequestEvents()
            25 -> collectRequestsEvents()
            26 -> collectRequestDetailEvents()
            27 -> collectUploadsEvents()
            28 -> collectUsersEvents()
            else -> collectUserDetailEvents()
        }
    }

    /**
     * The calling job is registered with the recomposer before anything else, so the finally block
     * can later check whether that registration still stands. The recomposer's info is then added
     * to the shared running set, each composition's u is run, and the call suspends in
     * coroutineScope until the block built from second and third finishes.
     */
    private suspend fun recompose(scope: CoroutineScope) {
        val recomposer = first as d3_2
        val callingJob = scope.coroutineContext.job
        d3_2.B(recomposer, callingJob)
        val applyObserverHandle = zi.d_2.R(z_2(recomposer, 1))
        val info = recomposer.x
        val running = d3_2.y
        // Adds this recomposer's info to the shared ordered set, retrying until the swap succeeds.
        do {
            // Each pass rebuilds the set from a fresh read of running. If another thread swapped
            // the value in between, compareAndSet fails and the loop starts over from the new
            // value.
            val current = running.value as d3.d_2
            var updated = current as g3.b_2
            val end = h3.b_2.a
            val links = updated.d
            // If info is already a key, updated stays identical to current, so the loop condition
            // ends the loop without a swap.
            if (!links.containsKey(info)) {
                // An empty set gets info as both its b and its c entry, and info is linked to the
                // end marker on both sides.
                if (updated.isEmpty()) {
                    updated = g3.b_2(info, info, links.f(info, g3.a(end, end)))
                } else {
                    // Otherwise info is appended after the entry c. That entry keeps its own a
                    // value and gets info as its second value, info links to it and to the end
                    // marker, and b is carried over unchanged.
                    val last = updated.c
                    val lastLinks = links[last]!! as g3.a
                    updated = g3.b_2(
                        updated.b,
                        info,
                        links.f(last, g3.a(lastLinks.a, info)).f(info, g3.a(last, end))
                    )
                }
            }
        } while (current !== updated && !running.compareAndSet(current, updated))
        // The finally block below also runs on cancellation or on a throw from any composition or
        // from the block, so cleanup never depends on normal completion.
        try {
            val compositions = d3_2.A(recomposer)
            for (i in 0 until compositions.size) {
                (compositions[i] as h0_2).u()
            }
            coroutineScope(a2.g_2(second as c3_2, third as m1_2, null, 1))
        } finally {
            // The handle taken from zi.d_2.R is released here, so the observer is never left
            // installed after this call returns.
            applyObserverHandle.g()
            // recomposer.c is cleared only while it is still this call's job, so a job stored by
            // another run is left in place; F runs under the same lock.
            synchronized(recomposer.b) {
                if (recomposer.c === callingJob) {
                    recomposer.c = null
                }
                recomposer.F()
            }
            x1_2.b(recomposer.x)
        }
    }

    /**
     * The flow built from input is collected into a handler made from the text state and the other
     * slots. The finally block calls d2.x0_2.n on the text state however collection ends,
     * including on cancellation.
     */
    private suspend fun collectSnapshots() {
        val textState = owner as d2.c1_2
        try {
            c_2.s(br.g_2(input as v1_2, 6))
                .c(co.h_2(textState, first as e5.z_2, second as o2.v0_2, third as e5.k_2, 1))
        } finally {
            d2.x0_2.n(textState)
        }
    }

    /**
     * The selection's b is mapped through the offset mapping, and the rectangle for that offset is
     * passed to the requester. The offset decides which rectangle is used. For text of length 5,
     * offset 3 uses character 3 and offset 5 uses character 4. Offset 0 on empty text uses a
     * fallback rectangle.
     */
    private suspend fun requestVisibleRect() {
        val requester = owner as a2.c_2
        val selection = input as e5.y_2
        val textLayout = (first as d2.c1_2).a
        val layoutResult = (second as d2.g2_2).a
        val offsetMapping = third as e5.s_2
        val offset = offsetMapping.h(y4.j0_2.e(selection.b))
        val rect = if (offset < layoutResult.a_2.a_2.b.length) {
            layoutResult.b(offset)
        } else if (offset != 0) {
            layoutResult.b(offset - 1)
        } else {
            val size = d2.r1_2.b(textLayout.b, textLayout.g, textLayout.h)
            // The fallback is one unit wide at the origin, and its height is the low 32 bits of
            // the packed value from d2.r1_2.b converted to float.
            t3.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
        }
        requester.a(rect)
    }

    /**
     * The task launch is not awaited, so it runs alongside the collection on Dispatchers.Default.
     * collect then suspends until the flow completes or this coroutine is cancelled. Every
     * collector below follows this shape.
     */
    private suspend fun collectDashboardEvents() {
        val viewModel = owner as DashboardViewModel
        if (viewModel.message != DashboardMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = DashboardTasks(viewModel, null, 0))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 1))
    }

    /**
     * Unlike its neighbours, this collector passes the Context before the ScreenHost to ao.m0_2
     * and gives no trailing number.
     */
    private suspend fun collectFeedEvents() {
        val viewModel = owner as FeedViewModel
        if (viewModel.message != FeedMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = FeedTasks(viewModel, null, 1))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as Context, second as ScreenHost, third as x2.v5_2))
    }

    private suspend fun collectFavoritesEvents() {
        val viewModel = owner as FavoritesViewModel
        if (viewModel.message != FavoritesMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = FavoritesTasks(viewModel, null, 2))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 3))
    }

    /**
     * A call made while the state is already Loading returns at once, so only one request runs at
     * a time. When offline, it shows a snackbar and leaves the state untouched. A successful reply
     * with success false becomes Failed with the server message, a true reply becomes Loaded, and
     * an ApiFailure becomes Failed with a general error snackbar.
     */
    private suspend fun applyPromoCode() {
        val viewModel = second as PromoCodeViewModel
        val loading = Loading
        if (viewModel.uiState.value == loading) {
            return
        }
        if (viewModel.connectivity.status.value == Offline) {
            viewModel.showSnackbar(viewModel.resources.getString(R.string.please_connect_to_data))
            return
        }
        // Loading is set before the suspending request, so a second call that arrives during the
        // request hits the early return above.
        viewModel.uiState.value = loading
        val result = viewModel.repository.applyPromo(third as String)
        if (result is ApiSuccess) {
            val response = result.data as ApplyPromoResponse
            if (!response.success) {
                viewModel.uiState.value = Failed(UiMessages.from(response.message, a2.a(viewModel, 17)))
            } else {
                // The repository is refreshed before Loaded is published, so observers of the
                // success state see refreshed data. A null message becomes an empty string.
                viewModel.repository.refresh()
                viewModel.uiState.value = Loaded(PromoResult(response.message ?: "", true))
            }
        }
        if (result is ApiFailure) {
            viewModel.uiState.value = Failed()
            viewModel.showSnackbar(viewModel.resources.getString(R.string.error_general))
        }
    }

    private suspend fun collectGroupsEvents() {
        val viewModel = owner as GroupsViewModel
        if (viewModel.message != GroupsMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = GroupsTasks(viewModel, null, 1))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 4))
    }

    /**
     * Here the flow sits in owner rather than input. The handler built by co.h_2 takes the two
     * function slots, the context and third.
     */
    private suspend fun collectNavigationEvents() {
        (owner as Flow<Any?>).collect(
            co.h_2(input as Function2<*, *, *>, first as Function0<*>, second as Context, third as x2.v5_2, 2)
        )
    }

    /**
     * The block runs in a WriterScope whose context adds a child Job of the caller's job. After
     * normal completion the child is completed, and the channel is cancelled if the outer job was
     * cancelled meanwhile. Any throw, cancellation included, cancels the child with a wrapping
     * CancellationException and cancels the channel with the original cause.
     */
    @OptIn(InternalCoroutinesApi::class)
    private suspend fun writeChannel(scope: CoroutineScope) {
        val channel = third as ByteWriteChannel
        val nested = Job(scope.coroutineContext.job)
        try {
            val block = second as suspend WriterScope.() -> Unit
            block(WriterScope(channel, scope.coroutineContext + nested))
            nested.complete()
            if (scope.coroutineContext.job.isCancelled) {
                channel.cancel(scope.coroutineContext.job.getCancellationException())
            }
        } catch (cause: Throwable) {
            nested.cancel(CancellationException("Exception thrown while writing to channel", cause))
            channel.cancel(cause)
        } finally {
            // join waits until the child job and anything launched inside the writer scope have
            // finished. The flush and close happen only after that, and runCatching stops a close
            // failure from replacing an earlier exception.
            nested.join()
            runCatching { channel.flushAndClose() }
        }
    }

    /**
     * Same pattern as the dashboard collector, with task variant 3 and handler variant 5.
     */
    private suspend fun collectCatalogEvents() {
        val viewModel = owner as CatalogViewModel
        if (viewModel.message != CatalogMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = CatalogTasks(viewModel, null, 3))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 5))
    }

    private suspend fun collectListingsEvents() {
        val viewModel = owner as ListingsViewModel
        if (viewModel.message != ListingsMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = ListingsTasks(viewModel, null, 1))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 6))
    }

    /**
     * Same pattern, with handler variant 7. The task object receives variant 1.
     */
    private suspend fun collectListingDetailEvents() {
        val viewModel = owner as ListingDetailViewModel
        if (viewModel.message != ListingDetailMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = ListingDetailTasks(viewModel, null, 1))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 7))
    }

    /**
     * If the target differs from transition.c's value, the transition and animation are reset and
     * c moves to the target. If the target differs from e, read under lock B, then either e0 is
     * called with Y (when P is Long.MIN_VALUE) or o0 runs, followed by n0. The call ends early
     * once d already holds the target. Otherwise a new seek record may be built before l0, b0, m0
     * and t0 finish the move.
     */
    private suspend fun seekToTarget() {
        val velocityVector = m1.c1_2.K2
        val animation = third as m1.w1_2
        var initialVelocity = m1.c1_2.H2
        val targetState = input as Any
        val transition = second as m1.c1_2
        val currentState = transition.c.value
        if (targetState != currentState) {
            m1.c1_2.k0(transition)
            transition.t0(0.0f)
            animation.p(targetState)
            animation.n(0L)
            transition.b0(currentState)
            transition.c.value = targetState
        }
        // e is read while holding B, so the comparison uses a value no other holder of that lock
        // is changing at the same time.
        val lockedTarget = transition.B.withLock { transition.e }
        if (targetState != lockedTarget) {
            if (transition.P == Long.MIN_VALUE) {
                o1_2.a(coroutineContext).e0(transition.Y)
            } else {
                transition.o0()
            }
            m1.c1_2.n0(transition)
        }
        val settledState = transition.d
        val fraction = transition.y
        if (settledState.value == targetState) {
            return
        }
        // A seek record is only rebuilt while the fraction is below 1 and there is either no
        // record or one whose b is set.
        if (fraction.f() < 1.0f) {
            var seek = transition.X
            if (seek == null || seek.b != null) {
                val spec = seek?.b
                if (spec != null) {
                    val previousVelocity = seek.f
                    // The starting velocity comes from the previous record's spec, fed with its a,
                    // its e and its stored velocity, or H2 if none is stored.
                    initialVelocity = spec.i(
                        seek.a,
                        seek.e,
                        velocityVector,
                        previousVelocity ?: initialVelocity
                    ) as m1.l_2
                } else if (seek != null && seek.a != 0L) {
                    val duration = seek.g
                    // Seconds the previous seek was meant to last; its inverse is the starting velocity.
                    val seconds = (if (duration == Long.MIN_VALUE) transition.q else duration) / 1E09F
                    if (!(seconds <= 0.0f)) {
                        initialVelocity = m1.l_2(1.0f / seconds)
                    }
                }
                if (seek == null) {
                    seek = m1.v0_2()
                }
                val start = seek.e
                seek.b = null
                seek.c = false
                seek.d = fraction.f()
                start.e(0, fraction.f())
                val totalDuration = transition.q
                seek.g = totalDuration
                seek.a = 0L
                seek.f = initialVelocity
                // h is the remaining share of q, rounded. With a fraction of 0.25 and q =
                // 400000000 this gives 300000000.
                seek.h = ((1.0 - fraction.f()) * totalDuration).roundToLong()
                transition.X = seek
            }
        }
        m1.c1_2.l0(transition)
        transition.b0(targetState)
        m1.c1_2.m0(transition)
        transition.t0(0.0f)
    }

    /**
     * The return type is Nothing, so host.a must never return normally, and this block ends only
     * by throwing or by cancellation. Clearing holder.c in finally covers both ways out. The
     * launch through hq.f_2 happens only while l2.b_2.a is true.
     */
    private suspend fun attachView(scope: CoroutineScope): Nothing {
        val holder = second as m2.b_2
        val host = owner as o4.u0_2
        val registry = m2.n_2.a
        val view = host.a
        val tracker = m2.j(view)
        val attachment = m2.o_2(host.a, m2.a(third as m2.k_2), tracker)
        if (l2.b_2.a) {
            scope.launch(block = hq.f_2(holder, tracker, null, 12))
        }
        (first as ((Any?) -> Any?)?)?.invoke(attachment)
        holder.c = attachment
        try {
            host.a(attachment)
        } finally {
            holder.c = null
        }
    }

    private suspend fun collectNotificationsEvents() {
        val viewModel = owner as NotificationsViewModel
        if (viewModel.message != NotificationsMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = NotificationsTasks(viewModel, null, 2))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 11))
    }

    private suspend fun collectOrdersEvents() {
        val viewModel = owner as OrdersViewModel
        if (viewModel.message != OrdersMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = OrdersTasks(viewModel, null, 1))
        }
        (input as Flow<Any?>).collect(l1.s_2(first as FormHost, second as Context, third as x2.v5_2, 3))
    }

    private suspend fun collectProfileEvents() {
        val viewModel = owner as ProfileViewModel
        if (viewModel.message != ProfileMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = ProfileTasks(viewModel, null, 1))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 12))
    }

    private suspend fun collectEditProfileEvents() {
        val viewModel = owner as EditProfileViewModel
        if (viewModel.message != EditProfileMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = EditProfileTasks(viewModel, null, 1))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 13))
    }

    /**
     * detector.e is assigned from D0 before detector.a is called. The third slot must hold a Job,
     * which is passed to the first handler together with the receiver.
     */
    private suspend fun runGesture(receiver: q1.m2_2) {
        val gestureConfig = second as q1.s_2
        val node = first as q1.v_2
        val detector = owner as q1.d3_2
        detector.e = q1.v_2.D0(node, gestureConfig)
        detector.a(ao.t_2(node, detector, third as Job, receiver), a2.e_2(node, detector, gestureConfig, 9))
    }

    /**
     * Delegates to q1.b3_2.b with the pointer input from owner and a u2_2 built around this scope,
     * the two handlers and the gesture state.
     */
    private suspend fun runPointerInput(scope: CoroutineScope) {
        q1.b3_2.b(
            owner as h4.x_2,
            q1.u2_2(scope, first as Function3<*, *, *, *>, second as Function1<*, *>, third as q1.s1_2, null)
        )
    }

    /**
     * repeatOnLifecycle starts the block each time the lifecycle reaches the state in first and
     * cancels it when the lifecycle drops below that state. It returns only after the lifecycle is
     * destroyed or this coroutine is cancelled.
     */
    private suspend fun collectWithLifecycle(receiver: q2) {
        (owner as Lifecycle).repeatOnLifecycle(
            first as Lifecycle.State,
            q1.f2_2(second as CoroutineContext, third as Flow<Any?>, receiver, null, 4)
        )
    }

    /**
     * Same pattern, except that the task comes from androidx.lifecycle.b_2 with variant 29 rather
     * than from a tasks class.
     */
    private suspend fun collectQuotesEvents() {
        val viewModel = owner as QuotesViewModel
        if (viewModel.message != QuotesMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = androidx.lifecycle.b_2(viewModel, null, 29))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 14))
    }

    private suspend fun collectSupportEvents() {
        val viewModel = owner as SupportViewModel
        if (viewModel.message != SupportMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = SupportTasks(viewModel, null, 1))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 15))
    }

    /**
     * The flow is in owner. RequestEventCollector receives both a FormHost and a ScreenHost along
     * with the context and third.
     */
    private suspend fun collectRequestEvents() {
        (owner as Flow<Any?>).collect(
            RequestEventCollector(input as FormHost, first as ScreenHost, second as Context, third as x2.v5_2, 0)
        )
    }

    /**
     * Same pattern, with task variant 0 and handler variant 17.
     */
    private suspend fun collectRequestsEvents() {
        val viewModel = owner as RequestsViewModel
        if (viewModel.message != RequestsMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = RequestsTasks(viewModel, null, 0))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 17))
    }

    private suspend fun collectRequestDetailEvents() {
        val viewModel = owner as RequestDetailViewModel
        if (viewModel.message != RequestDetailMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = RequestDetailTasks(viewModel, null, 3))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 19))
    }

    /**
     * Same pattern, with task variant 3 and handler variant 22.
     */
    private suspend fun collectUploadsEvents() {
        val viewModel = owner as UploadsViewModel
        if (viewModel.message != UploadsMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = UploadsTasks(viewModel, null, 3))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 22))
    }

    private suspend fun collectUsersEvents() {
        val viewModel = owner as UsersViewModel
        if (viewModel.message != UsersMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = UsersTasks(viewModel, null, 1))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 23))
    }

    /**
     * Same pattern, with handler variant 24. Any kind without its own branch in invoke also ends
     * up here.
     */
    private suspend fun collectUserDetailEvents() {
        val viewModel = owner as UserDetailViewModel
        if (viewModel.message != UserDetailMessage.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = UserDetailTasks(viewModel, null, 1))
        }
        (input as Flow<Any?>).collect(ao.m0_2(first as ScreenHost, second as Context, third as x2.v5_2, 24))
    }
}
