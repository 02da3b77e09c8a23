/*
 * Runs one of many coroutine bodies behind a single suspend-function type. The primary constructor
 * stores a case number and up to three arguments, and the secondary constructors fix the case
 * number for common argument shapes. invoke dispatches on that number to a private method, which
 * casts the stored arguments to the types it expects. The argument passed to invoke is the
 * receiver scope or collector; some bodies use it and others ignore it. The bodies cover scrolling
 * a child into view, feeding flows into state or channels, applying paging events, view-model
 * network calls that update UI state, binding a session lifecycle service, and HTTP timeout and
 * byte-copy handling.
 */
package app.coroutines

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Messenger
import android.os.Process
import android.util.Log
import android.view.InputEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.account.RequestResult
import app.account.RequestViewModel
import app.actionrunner.ActionRunner
import app.actions.Action
import app.actions.ActionNode
import app.actions.TrackedAction
import app.analytics.EventLogger
import app.completion.ProducerCompletionHandler
import app.destinations.SuccessDestination
import app.eventcache.EventCache
import app.measurement.MeasurementClient
import app.navigation.Navigator
import app.network.NoConnection
import app.pagedata.ChannelProducerScope
import app.pagedata.DropEvent
import app.pagedata.ForwardTarget
import app.pagedata.ForwardingCollector
import app.pagedata.InsertEvent
import app.pagedata.LoadKind
import app.pagedata.LoadStateUpdater
import app.pagedata.PageProducerScope
import app.pagedata.PagedContent
import app.pagedata.ScopeCollector
import app.pagedata.StateUpdateEvent
import app.pagepresent.PageEventPresenter
import app.phone.PendingPhoneTask
import app.phone.PhoneAction
import app.phone.PhoneEntryViewModel
import app.phone.PhoneVerificationViewModel
import utils.PhoneNumbers
import app.points.EnterPointsAmountState
import belralio.EnterPointsAmountViewModel
import app.points.PendingPointsTask
import app.points.PointsRecipientViewModel
import app.purchase.NavigationEventCollector
import app.purchase.PendingPurchaseTask
import app.purchase.PurchaseAction
import app.purchase.PurchaseViewModel
import app.repository.UserRepository
import app.scrolling.ScrollRequest
import app.sessionclient.LifecycleClient
import app.sessionhandler.ClientHandler
import app.sessionlisteners.AppLifecycleListener
import app.sessions.ActivityLifecycleState
import app.sessions.ServiceBinderImpl
import app.sessions.SessionsComponent
import app.subscribers.SubscriberRegistry
import app.timeout.TimeoutLog
import app.transfer.PendingTransferTask
import app.transfer.TransferAction
import app.transfer.TransferViewModel
import app.ui.compose.ErrorState
import app.ui.compose.Loading
import app.ui.compose.SuccessState
import app.events2.Failure
import app.events2.Success
import app.voucher.PurchaseCompleted
import app.voucher.PurchaseNavOptions
import app.voucher.VoucherPurchaseViewModel
import co.paystack.android.ui.AddressVerificationActivity
import com.google.firebase.sessions.SessionLifecycleService
import com.symelix.qwilihub.R
import com.symelix.qwilihub.data.local.entities.PayoutMethod
import com.symelix.qwilihub.data.local.entities.PersonalDetails
import com.symelix.qwilihub.data.remote.json.RedeemVoucherResponse
import com.symelix.qwilihub.data.remote.json.StandardResponse
import io.ktor.client.engine.ENGINE_CAPABILITIES_KEY
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.HttpTimeoutCapability
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.copyTo
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

/**
 * Coroutine body shared by several suspend lambdas; [caseId] selects the body.
 */
class SuspendTask(
    private val caseId: Int,
    private val firstArg: Any? = null,
    private val secondArg: Any? = null,
    private val thirdArg: Any? = null,
) : suspend (Any?) -> Any? {

    /**
     * Case 3 puts the lifecycle in secondArg and the flow in thirdArg, the layout
     * collectWithLifecycle reads; firstArg stays null.
     */
    constructor(lifecycle: Lifecycle, flow: Flow<*>) : this(3, null, lifecycle, flow)

    /**
     * Case 5 for runProducer: the job whose completion is observed with the producer scope, then
     * the block run with that scope.
     */
    constructor(job: Job, block: suspend (Any?) -> Any?) : this(5, null, job, block)

    /**
     * Case 6, built by collectLatestTransformed; applyTransform calls the transform with the
     * collector first and the emitted value second.
     */
    constructor(transform: suspend (Any?, Any?) -> Any?, collector: ScopeCollector) :
        this(6, null, transform, collector)

    /**
     * Case 10 for runChannelProducer; the channel is wrapped together with the invoking scope
     * before the block runs.
     */
    constructor(channel: Channel<*>, block: suspend (Any?) -> Any?) : this(10, null, channel, block)

    /**
     * Case 7 for collectLatestTransformed; each flow value goes through a case-6 task that applies
     * the transform.
     */
    constructor(flow: Flow<*>, transform: suspend (Any?, Any?) -> Any?) : this(7, null, flow, transform)

    // The argument is the receiver the lambda is invoked with; most bodies ignore it.
    override suspend fun invoke(argument: Any?): Any? = when (caseId) {
        // Case 0 takes no receiver; it reads the scroll node, the layout coordinates and the
        // bounds lambda from the stored arguments.
        0 -> bringChildIntoView()
        1 -> runWithScope(argument as CoroutineScope)
        2 -> collectIntoState(argument as ProduceStateScope<Any?>)
        3 -> collectWithLifecycle(argument as ProducerScope<Any?>)
        4 -> emitCachedEvents(argument as FlowCollector<Any?>)
        5 -> runProducer(argument as PageProducerScope)
        6 -> applyTransform(argument)
        7 -> collectLatestTransformed(argument as PageProducerScope)
        8 -> forwardChannel(argument as CoroutineScope)
        9 -> presentPageEvent()
        10 -> runChannelProducer(argument as CoroutineScope)
        11 -> collectPurchaseEvents()
        12 -> runScopedBlock(argument as CoroutineScope)
        13 -> updatePayoutMethod()
        14 -> updateFcmToken()
        15 -> submitRequest()
        16 -> registerAttributionSource()
        17 -> loadStates()
        18 -> collectTransferEvents()
        19 -> purchaseVoucher()
        20 -> bindLifecycleService()
        21 -> validateOwnPhone()
        22 -> collectPhoneEvents()
        23 -> runSuspendAction(argument as FlowCollector<Any?>)
        24 -> validatePhoneNumber()
        25 -> collectState()
        26 -> receiveBytes(argument as WriterScope)
        27 -> handleRequestTimeout()
        // Any number outside 0..28 falls through to runTrackedAction instead of failing.
        28 -> runPendingAction()
        else -> runTrackedAction()
    }

    /**
     * Suspends until the child bounds from thirdArg, taken relative to the given coordinates, are
     * handled by the responder. It returns at once when those bounds are null or already fully
     * inside the viewport. Otherwise a ScrollRequest holding the continuation is queued, and the
     * caller stays suspended until that continuation is resumed or cancelled.
     */
    private suspend fun bringChildIntoView() {
        val node = firstArg as ScrollIntoViewNode
        val responder = node.scrollResponder
        val boundsProvider = ChildBoundsProvider(node, secondArg as LayoutCoordinates, thirdArg as () -> Rect?)
        // Bounds are checked once before suspending, so a visible or detached child adds nothing
        // to the queue.
        val bounds = boundsProvider()
        if (bounds == null || responder.isFullyVisible(bounds, responder.viewportSize)) {
            return
        }
        suspendCancellableCoroutine<Unit> { continuation ->
            val request = ScrollRequest(boundsProvider, continuation)
            val queue = responder.requestQueue
            val requests = queue.requests
            // Bounds are read again inside the suspend block; if they became null, the caller
            // resumes immediately and nothing is queued.
            val requestBounds = boundsProvider()
            if (requestBounds == null) {
                continuation.resume(Unit)
            } else {
                // Removing the request on cancellation stops a cancelled caller from leaving its
                // entry in the queue.
                continuation.invokeOnCancellation { queue.requests.remove(request) }
                run enqueue@{
                    // Newest requests sit at the end; walk back to find where this one fits.
                    for (index in (0 until requests.size).reversed()) {
                        // Entries whose current bounds are null are skipped instead of compared.
                        val otherBounds = (requests.content[index] as ScrollRequest).currentBounds() ?: continue
                        val intersection = requestBounds.intersect(otherBounds)
                        // If the new bounds lie wholly inside this entry's bounds, scrolling for
                        // that entry covers the new one too, so the request goes just after it.
                        // Example: new rect (10,10,20,20) inside (0,0,50,50) intersects to
                        // (10,10,20,20), equal to the new bounds.
                        if (intersection == requestBounds) {
                            requests.add(index + 1, request)
                            return@enqueue
                        }
                        // If the intersection is neither the new bounds nor the existing bounds,
                        // the rects only partly overlap or are disjoint, and the continuation at
                        // this index is cancelled with the cause. When the new rect contains the
                        // existing one, nothing is cancelled and the walk continues.
                        if (intersection != otherBounds) {
                            val cause = CancellationException(
                                "bringIntoView call interrupted by a newer, non-overlapping call",
                            )
                            for (ignored in requests.size - 1..index) {
                                (requests.content[index] as ScrollRequest).continuation.cancel(cause)
                            }
                        }
                    }
                    // Reached when no entry contains the new bounds; the request goes to the front
                    // of the queue.
                    requests.add(0, request)
                }
                // A running animation is not restarted; a new one is launched only when none is
                // running.
                if (!responder.isAnimationRunning) {
                    responder.launchAnimation()
                }
            }
        }
    }

    // The block never returns normally.
    private suspend fun runWithScope(scope: CoroutineScope): Nothing {
        (secondArg as suspend (CoroutineScope, Any?) -> Nothing)(scope, thirdArg)
    }

    /**
     * Case 2 copies each flow value into the produceState value. A non-empty context moves
     * collection onto it, while the empty context collects in the caller's context and skips
     * withContext.
     */
    private suspend fun collectIntoState(scope: ProduceStateScope<Any?>) {
        val context = secondArg as CoroutineContext
        val flow = thirdArg as Flow<Any?>
        if (context == EmptyCoroutineContext) {
            flow.collect { scope.value = it }
        } else {
            withContext(context) {
                flow.collect { scope.value = it }
            }
        }
    }

    /**
     * Sends flow values into the producer channel only while the lifecycle is at least STARTED,
     * and restarts collection each time the lifecycle re-enters STARTED. repeatOnLifecycle returns
     * once the lifecycle is destroyed, and only then is the channel closed.
     */
    private suspend fun collectWithLifecycle(scope: ProducerScope<Any?>) {
        val flow = thirdArg as Flow<Any?>
        (secondArg as Lifecycle).repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect { scope.send(it) }
        }
        scope.close()
    }

    /**
     * The cached events are snapshotted before the cache's job is started, and then only that
     * snapshot is emitted, in order. Emission suspends while the collector is slow.
     */
    private suspend fun emitCachedEvents(collector: FlowCollector<Any?>) {
        val cache = thirdArg as EventCache
        val events = cache.controller.snapshotEvents()
        cache.job.start()
        for (event in events) {
            collector.emit(event)
        }
    }

    /**
     * The completion handler is registered before the block runs, so it is attached even if the
     * job finishes during the block; on an already completed job it fires immediately.
     */
    private suspend fun runProducer(scope: PageProducerScope) {
        (secondArg as Job).invokeOnCompletion(ProducerCompletionHandler(scope, 3))
        (thirdArg as suspend (Any?) -> Any?)(scope)
    }

    /**
     * Case 6 calls the transform with the stored collector and the value; its result is discarded,
     * so invoke yields Unit here.
     */
    private suspend fun applyTransform(value: Any?) {
        (secondArg as suspend (Any?, Any?) -> Any?)(thirdArg, value)
    }

    /**
     * Each new flow value cancels the transform still running for the previous value, as
     * collectLatest does; outputs reach the page scope through the ScopeCollector.
     */
    private suspend fun collectLatestTransformed(scope: PageProducerScope) {
        val collector = ScopeCollector(scope)
        val action = SuspendTask(thirdArg as suspend (Any?, Any?) -> Any?, collector)
        (secondArg as Flow<Any?>).collectLatest { action(it) }
    }

    /**
     * Drains the channel as a flow into a ForwardingCollector bound to the target and scope. It
     * returns only when the channel is closed, or throws if the channel was closed with a cause.
     */
    private suspend fun forwardChannel(scope: CoroutineScope) {
        (secondArg as Channel<Any?>).receiveAsFlow()
            .collect(ForwardingCollector(thirdArg as ForwardTarget, scope))
    }

    /**
     * Applies one paging event to the presenter. A REFRESH insert replaces the whole list. Other
     * inserts and all drops update the page store, publish a new snapshot and adjust load states.
     * A state update only sets load states. Listeners run after an insert or a drop, never after a
     * state update.
     */
    private suspend fun presentPageEvent() {
        val event = firstArg
        val presenter = secondArg as PageEventPresenter
        if (event is InsertEvent && event.loadType == LoadKind.REFRESH) {
            presenter.presentNewList(
                event.pages,
                event.placeholdersBefore,
                event.placeholdersAfter,
                true,
                event.sourceLoadStates,
                event.mediatorLoadStates,
                (thirdArg as PagedContent).hintReceiver,
            )
        } else if (event is InsertEvent) {
            // When postEvents is set, yield lets other coroutines run before the store changes.
            if (presenter.postEvents.value) {
                yield()
            }
            presenter.pageStore.processEvent(event)
            // The snapshot is published right after the store changes, before load states are
            // updated.
            presenter.owner.itemSnapshots.value = presenter.owner.presenter.snapshot()
            val loadStates = presenter.combinedLoadStates
            loadStates.set(event.sourceLoadStates, event.mediatorLoadStates)
            // After set, the state flow must hold combined load states; a null here throws instead
            // of going on with unknown states.
            val sourceStates = loadStates.stateFlow.value?.source
                ?: throw IllegalStateException(
                    "PagingDataPresenter.combinedLoadStatesCollection.stateFlow should not hold null CombinedLoadStates after Insert event.",
                )
            val prependDone = sourceStates.prepend.endOfPaginationReached
            val appendDone = sourceStates.append.endOfPaginationReached
            // Loading can go on unless this insert was a prepend after prepend reached its end, or
            // an append after append reached its end. Example: an APPEND with
            // append.endOfPaginationReached true gives false.
            val canContinueLoading = !(event.loadType == LoadKind.PREPEND && prependDone) &&
                !(event.loadType == LoadKind.APPEND && appendDone)
            // An insert with no pages also counts as empty, since all over an empty list is true.
            val emptyInsert = event.pages.all { it.data.isEmpty() }
            // At the end of pagination in this direction a pending access cannot be served, so the
            // flag is cleared.
            if (!canContinueLoading) {
                presenter.lastAccessedIndexUnfulfilled = false
            } else if (presenter.lastAccessedIndexUnfulfilled || emptyInsert) {
                val store = presenter.pageStore
                // The last accessed index counts as served when it lies in
                // placeholdersBefore..placeholdersBefore + dataCount, inclusive at both ends.
                // Example: 5 placeholders and 20 items accept indexes 5 through 25. Otherwise, or
                // after an empty insert, the access hint is sent again.
                if (!emptyInsert &&
                    presenter.lastAccessedIndex >= store.placeholdersBefore &&
                    presenter.lastAccessedIndex <= store.placeholdersBefore + store.dataCount
                ) {
                    presenter.lastAccessedIndexUnfulfilled = false
                } else {
                    // With a null hintReceiver no hint is sent.
                    presenter.hintReceiver?.accessHint(store.accessHintForPresenterIndex(presenter.lastAccessedIndex))
                }
            }
        } else if (event is DropEvent) {
            if (presenter.postEvents.value) {
                yield()
            }
            presenter.pageStore.processEvent(event)
            presenter.owner.itemSnapshots.value = presenter.owner.presenter.snapshot()
            val loadStates = presenter.combinedLoadStates
            // A drop hands its load type to the combined load states through an updater, then
            // clears the unfulfilled-access flag.
            loadStates.dispatch(LoadStateUpdater(0, event.loadType, loadStates))
            presenter.lastAccessedIndexUnfulfilled = false
        } else if (event is StateUpdateEvent) {
            presenter.combinedLoadStates.set(event.source, event.mediator)
        }
        if (event is InsertEvent || event is DropEvent) {
            for (listener in presenter.onPagesUpdatedListeners) {
                listener()
            }
        }
    }

    /**
     * Case 10 gives the block a ChannelProducerScope that pairs the invoking scope with the stored
     * channel.
     */
    private suspend fun runChannelProducer(scope: CoroutineScope) {
        (thirdArg as suspend (Any?) -> Any?)(ChannelProducerScope(scope, secondArg as Channel<Any?>))
    }

    /**
     * A pending purchase action is first launched on the view model's scope with the default
     * dispatcher, so it runs alongside the navigation collection below. That collection lasts
     * until the flow completes.
     */
    private suspend fun collectPurchaseEvents() {
        val viewModel = firstArg as PurchaseViewModel
        if (viewModel.pendingAction != PurchaseAction.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = PendingPurchaseTask(viewModel, null, 0))
        }
        (secondArg as Flow<Any?>).collect(NavigationEventCollector(thirdArg as Navigator, 0))
    }

    /**
     * Same shape as runWithScope, but the block may return; its result is discarded.
     */
    private suspend fun runScopedBlock(scope: CoroutineScope) {
        (secondArg as suspend (CoroutineScope, Any?) -> Any?)(scope, thirdArg)
    }

    /**
     * Case 13 returns the fetch result unchanged, whether Success or Failure. When the fetch
     * succeeded, the details are first saved with the payout method's name; the save's result is
     * not checked.
     */
    private suspend fun updatePayoutMethod(): Any? {
        val repository = secondArg as UserRepository
        val result = repository.getPersonalDetails()
        val payoutMethod = thirdArg as PayoutMethod
        if (result is Success) {
            val details = result.data as PersonalDetails
            details.payout_method = payoutMethod.name
            repository.savePersonalDetails(details)
        }
        return result
    }

    /**
     * Same read-modify-save as updatePayoutMethod, storing the token string in fcm_token.
     */
    private suspend fun updateFcmToken(): Any? {
        val repository = secondArg as UserRepository
        val result = repository.getPersonalDetails()
        val token = thirdArg as String
        if (result is Success) {
            val details = result.data as PersonalDetails
            details.fcm_token = token
            repository.savePersonalDetails(details)
        }
        return result
    }

    /**
     * A submission while the state is already Loading is ignored. Without a connection, only a
     * snackbar is shown and the state is left as it was.
     */
    private suspend fun submitRequest() {
        val viewModel = secondArg as RequestViewModel
        if (viewModel.uiState.value == Loading) {
            return
        }
        if (viewModel.networkState.value == NoConnection) {
            viewModel.showSnackbar(viewModel.strings.getString(R.string.please_connect_to_data))
            return
        }
        // Loading is set before the call, so the guard above blocks overlapping submissions while
        // it runs.
        viewModel.uiState.value = Loading
        val result = viewModel.repository.submit(thirdArg as String)
        if (result is Success) {
            val response = result.data as StandardResponse
            // A Success result can still carry error text; only a null or blank error counts as
            // success.
            if (response.error.isNullOrBlank()) {
                viewModel.uiState.value = SuccessState(RequestResult(true))
                viewModel.showSnackbar(response.success_message)
            } else {
                viewModel.uiState.value = ErrorState()
                viewModel.showSnackbar(response.error)
            }
        }
        if (result is Failure) {
            viewModel.uiState.value = ErrorState()
            viewModel.showSnackbar(viewModel.strings.getString(R.string.error_general))
        }
    }

    /**
     * Case 16 passes the URI and the optional input event to the client's manager; a null event is
     * passed on as null.
     */
    private suspend fun registerAttributionSource() {
        (firstArg as MeasurementClient).manager.registerSource(secondArg as Uri, thirdArg as InputEvent?)
    }

    /**
     * Fetches states for the code in thirdArg and shows the ScrollView on success. On any
     * Throwable it logs the error and shows the error text and the LinearLayout instead. The
     * ProgressBar is hidden in both branches.
     */
    private suspend fun loadStates() {
        val activity = secondArg as AddressVerificationActivity
        try {
            val states = activity.d.value.fetchStates(thirdArg as String)
            activity.X.d(states, AddressVerificationActivity.Z[0])
            (activity.I.value as LinearLayout).visibility = View.GONE
            (activity.P.value as ScrollView).visibility = View.VISIBLE
            (activity.U.value as ProgressBar).visibility = View.GONE
        } catch (e: Throwable) {
            Log.e("AddressVerificationActi", e.message, e)
            (activity.y.value as TextView).text = activity.getString(R.string.pstk__avs_state_loading_error)
            (activity.I.value as LinearLayout).visibility = View.VISIBLE
            (activity.P.value as ScrollView).visibility = View.GONE
            (activity.U.value as ProgressBar).visibility = View.GONE
        }
    }

    /**
     * Same pattern as collectPurchaseEvents, for transfers, with its own collector argument.
     */
    private suspend fun collectTransferEvents() {
        val viewModel = firstArg as TransferViewModel
        if (viewModel.pendingAction != TransferAction.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = PendingTransferTask(viewModel, null, 0))
        }
        (secondArg as Flow<Any?>).collect(NavigationEventCollector(thirdArg as Navigator, 3))
    }

    /**
     * Offline, the purchase is stopped and a snackbar is shown. With no payment method it returns
     * before any state change. Otherwise the state goes to Loading and the voucher is redeemed.
     */
    private suspend fun purchaseVoucher() {
        val viewModel = thirdArg as VoucherPurchaseViewModel
        val selectedVoucher = viewModel.selectedVoucher
        val purchaseState = viewModel.purchaseState
        if (viewModel.networkState.value == NoConnection) {
            viewModel.showSnackbar(viewModel.strings.getString(R.string.please_connect_to_data))
            viewModel.onPurchaseStopped()
            return
        }
        val paymentMethod = viewModel.paymentMethod ?: return
        purchaseState.value = Loading
        // 27 is the country calling code the number is formatted with.
        val phone = PhoneNumbers.format(viewModel.phoneField.value.value, "27")
        // Missing voucher fields fall back to an empty store name, zero cents and zero quantity
        // instead of aborting.
        val storeName = selectedVoucher.value?.store_name ?: ""
        val valueInCents = selectedVoucher.value?.value_in_cents ?: 0L
        val quantity = viewModel.quantity.value ?: 0
        val optionSelected = viewModel.optionSelected.value
        val reference = viewModel.currentReference()
        val result = viewModel.voucherRepository.redeemVoucher(
            phone,
            storeName,
            valueInCents,
            quantity,
            optionSelected,
            reference,
            paymentMethod,
        )
        if (result is Success) {
            val response = result.data as RedeemVoucherResponse
            // Only an unsuccessful response that carries error text changes state and stops the
            // purchase here.
            if (!response.success) {
                if (!response.error.isNullOrBlank()) {
                    purchaseState.value = ErrorState(response.error)
                    viewModel.onPurchaseStopped()
                }
            } else {
                // On success the state is set before navigating, and the analytics event is logged
                // last.
                purchaseState.value = SuccessState(PurchaseCompleted())
                viewModel.navigateTo(SuccessDestination.route(response.success_message), PurchaseNavOptions(4))
                EventLogger.log(viewModel.analytics, "StampVoucherPurchase")
            }
        }
        // A Failure puts an empty error message in the state and shows the general error in a
        // snackbar.
        if (result is Failure) {
            purchaseState.value = ErrorState("")
            viewModel.showSnackbar(viewModel.strings.getString(R.string.error_general))
        }
    }

    /**
     * Returns early unless at least one registered subscriber has data collection enabled. It then
     * refreshes settings and binds the lifecycle service only when sessions are enabled.
     */
    private suspend fun bindLifecycleService() {
        val sessions = firstArg as SessionsComponent
        val settings = sessions.settings
        val subscribers = SubscriberRegistry.getSubscribers().values
        if (subscribers.none { it.subscriber.isDataCollectionEnabled }) {
            Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
            return
        }
        settings.updateSettings()
        // A local override wins over the remote setting, and when neither is set, sessions default
        // to enabled.
        val enabled = settings.localOverrides.sessionEnabled ?: settings.remoteSettings.sessionEnabled ?: true
        if (!enabled) {
            Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
        } else {
            val backgroundContext = secondArg as CoroutineContext
            val lifecycleClient = LifecycleClient(backgroundContext)
            val binder = thirdArg as ServiceBinderImpl
            val messenger = Messenger(ClientHandler(backgroundContext))
            val serviceConnection = lifecycleClient.serviceConnection
            val firebaseApp = binder.firebaseApp
            firebaseApp.checkNotDeleted()
            val applicationContext = firebaseApp.context.applicationContext
            val intent = Intent(applicationContext, SessionLifecycleService::class.java)
            Log.d("LifecycleServiceBinder", "Binding service to application.")
            // The action carries this process id, and the extra carries a messenger whose handler
            // runs on the background context.
            intent.action = Process.myPid().toString()
            intent.putExtra("ClientCallbackMessenger", messenger)
            // A SecurityException from bindService counts as a failed bind instead of propagating.
            val bound = try {
                applicationContext.bindService(
                    intent,
                    serviceConnection,
                    Context.BIND_IMPORTANT or Context.BIND_AUTO_CREATE,
                )
            } catch (e: SecurityException) {
                Log.w("LifecycleServiceBinder", "Failed to bind session lifecycle service to application.", e)
                false
            }
            // Android keeps the connection registered even when bindService returns false, so it
            // is unbound here.
            if (!bound) {
                applicationContext.unbindService(serviceConnection)
                Log.i("LifecycleServiceBinder", "Session lifecycle service binding failed.")
            }
            // The client is stored even when binding failed. A foreground event recorded before
            // the client existed is replayed once and its flag is cleared.
            ActivityLifecycleState.lifecycleClient = lifecycleClient
            if (ActivityLifecycleState.hasPendingForeground) {
                ActivityLifecycleState.hasPendingForeground = false
                lifecycleClient.sendLifecycleEvent(1)
            }
            // checkNotDeleted throws if the app was deleted; otherwise a lifecycle listener is
            // added to it.
            val app = sessions.firebaseApp
            val listener = AppLifecycleListener(11)
            app.checkNotDeleted()
            app.lifecycleListeners.add(listener)
        }
    }

    /**
     * Rejects the entered number when it equals the user's own number by setting an error on the
     * PHONE field, and otherwise marks it confirmed. Without loaded personal details it only shows
     * the general error.
     */
    private suspend fun validateOwnPhone() {
        val viewModel = secondArg as PhoneEntryViewModel
        val details = viewModel.personalDetails
        if (details != null) {
            val phone = thirdArg as String
            if (details.phone == phone) {
                viewModel.inputState.set(
                    "PHONE",
                    viewModel.phoneField.value.copy(errorRes = R.string.invalid_contact_own_number),
                )
                return
            }
            viewModel.phoneConfirmed.value = true
        } else {
            viewModel.showSnackbar(viewModel.strings.getString(R.string.error_general))
        }
    }

    /**
     * Same pattern as the other collectors, for phone verification.
     */
    private suspend fun collectPhoneEvents() {
        val viewModel = firstArg as PhoneVerificationViewModel
        if (viewModel.pendingAction != PhoneAction.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = PendingPhoneTask(viewModel, null, 0))
        }
        (secondArg as Flow<Any?>).collect(NavigationEventCollector(thirdArg as Navigator, 4))
    }

    /**
     * Case 23 runs the suspend factory first, then re-emits every value of the returned flow to
     * the collector.
     */
    private suspend fun runSuspendAction(collector: FlowCollector<Any?>) {
        val flow = (thirdArg as suspend () -> Flow<Any?>)()
        collector.emitAll(flow)
    }

    /**
     * Same own-number check as validateOwnPhone, applied to the points recipient view model.
     */
    private suspend fun validatePhoneNumber() {
        val viewModel = secondArg as PointsRecipientViewModel
        val details = viewModel.personalDetails
        if (details != null) {
            val phone = thirdArg as String
            if (details.phone == phone) {
                viewModel.inputState.set(
                    "PHONE",
                    viewModel.phoneField.value.copy(errorRes = R.string.invalid_contact_own_number),
                )
                return
            }
            viewModel.phoneConfirmed.value = true
        } else {
            viewModel.showSnackbar(viewModel.strings.getString(R.string.error_general))
        }
    }

    /**
     * Launches a pending points action on the default dispatcher when one exists, then collects
     * navigation events until the flow completes.
     */
    private suspend fun collectState() {
        val viewModel = firstArg as EnterPointsAmountViewModel
        if (viewModel.pendingAction != EnterPointsAmountState.NONE) {
            viewModel.viewModelScope.launch(Dispatchers.Default, block = PendingPointsTask(viewModel, null, 0))
        }
        (secondArg as Flow<Any?>).collect(NavigationEventCollector(thirdArg as Navigator, 5))
    }

    /**
     * Copies bytes from the source channel into the writer's channel, with Long.MAX_VALUE as the
     * limit, so there is no cap. Any failure cancels the call scope and is rethrown. A
     * cancellation is passed on as it is, while other errors become the cause of a new
     * CancellationException.
     */
    private suspend fun receiveBytes(writer: WriterScope) {
        val callScope = thirdArg as CoroutineScope
        try {
            (secondArg as ByteReadChannel).copyTo(writer.channel, Long.MAX_VALUE)
        } catch (e: CancellationException) {
            callScope.cancel(e)
            throw e
        } catch (e: Throwable) {
            callScope.cancel(CancellationException("Receive failed", e))
            throw e
        }
    }

    /**
     * Waits the timeout, in milliseconds, from firstArg, then cancels the request job with a
     * CancellationException caused by an HttpRequestTimeoutException naming the URL. If this
     * coroutine is cancelled first, delay throws and the job is left alone.
     */
    private suspend fun handleRequestTimeout() {
        val request = secondArg as HttpRequestBuilder
        delay(firstArg as Long)
        val url = request.url
        val capabilities = request.attributes.getOrNull(ENGINE_CAPABILITIES_KEY)
        // The timeout config comes from the engine capabilities when present; otherwise a null
        // timeout goes into the exception.
        val timeoutConfig = capabilities?.get(HttpTimeoutCapability) as HttpTimeoutConfig?
        val cause = HttpRequestTimeoutException(url.buildString(), timeoutConfig?.requestTimeoutMillis, null)
        val logger = TimeoutLog.logger
        if (logger.isTraceEnabled) {
            logger.trace("Request timeout: $url")
        }
        val message = cause.message!!
        (thirdArg as Job).cancel(CancellationException(message, cause))
    }

    /**
     * The optional before-hook runs first; if it throws, the action is not run.
     */
    private suspend fun runPendingAction() {
        (firstArg as ActionNode).beforeAction?.invoke()
        (secondArg as ActionRunner).run(thirdArg as Action)
    }

    /**
     * onFinish runs in finally, after success, failure or cancellation, even when onStart itself
     * throws.
     */
    private suspend fun runTrackedAction() {
        val action = secondArg as TrackedAction
        try {
            action.onStart?.invoke()
            (thirdArg as ActionRunner).run(action)
        } finally {
            action.onFinish?.invoke()
        }
    }
}
