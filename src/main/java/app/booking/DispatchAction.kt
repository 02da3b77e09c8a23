/*
 * Runs one of a fixed set of UI actions against the receiver this callable reference is bound to,
 * chosen by actionId. Each branch casts that receiver to the type it needs, so an id paired with a
 * receiver of another type throws ClassCastException. Most branches change a flag, date or city on
 * a view model, or launch a background task for it. One branch flushes pending focus events for a
 * focus manager. Only ids 6 and 7 return a value; every other branch ends by returning Unit.
 */
package app.booking

import app.address.AddressSearchViewModel
import agent.AgentDetailsTask
import agent.ui.AgentDetailsViewModel
import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import async.DispatcherProvider
import async.Launcher
import app.payout.BankDetailsViewModel
import capturesupport.CaptureSupport
import checks.Checks
import contentcapture.ContentCaptureSessionWrapper
import datapage.DataPageTask
import app.bundles.ui.DataPageViewModel
import app.deposit.DepositViewModel
import dstv.DstvPaymentTask
import dstv.DstvPaymentViewModel
import dstv.DstvPaymentsTask
import dstv.DstvPaymentsViewModel
import focus.FocusEventNode
import focus.FocusInvalidator
import focus.FocusStateValue
import forms.FormTask
import app.customerform.FormViewModel
import app.customerform.ProfileEditViewModel
import host.OtpHost
import java.util.Calendar
import java.util.Date
import jobs.ScopedJob
import kotlin.jvm.internal.FunctionReferenceImpl
import layout.NodeLookup
import layout.TreeNode
import model.Loading
import modifier.ChainNode
import app.auth2.EventCoordinator
import onboarding.EventTask
import app.auth2.IdScreenViewModel
import onboarding.OtpTask
import app.auth2.OtpViewModel
import quote.GlobalQuoteTask
import app.airtime2.GlobalQuoteViewModel
import results.RequestOtpResult
import app.commission.CommissionViewModel
import app.commission.SalesStatsViewModel
import tasks.ScopedTask
import viewsupport.ViewSupport
import work.ScopedWork

/**
 * The receiver, owner, name, signature and flags go unchanged to FunctionReferenceImpl, which
 * exposes the bound object as receiver; only actionId is kept here to pick the branch in invoke.
 */
class DispatchAction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val actionId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {

    /**
     * Any actionId outside 0 to 28 falls through to the last branch, which hides the
     * DepositViewModel dialog.
     */
    override fun invoke(): Any? {
        when (actionId) {
            0 -> {
                val flow = (receiver as BusSearchFormViewModel).isFormValid
                // Compare-and-set retry loop: it rereads the value and retries until it manages to
                // replace it with false, so isFormValid ends false whatever it held or however
                // other writers interleave.
                do {
                    val current: Boolean = flow.value
                } while (!flow.compareAndSet(current, false))
            }
            1 -> {
                // Swaps origin and destination
                val viewModel = receiver as BusSearchFormViewModel
                // Origin is copied before it is overwritten; without this copy, setting origin
                // first would leave both cities equal to the old destination.
                val origin = viewModel.originCity.value
                viewModel.setOriginCity(viewModel.destinationCity.value)
                viewModel.setDestinationCity(origin)
            }
            // Passing null clears the return date.
            2 -> (receiver as BusSearchFormViewModel).onReturnDateSelected(null)
            3 -> (receiver as BusSearchFormViewModel).onStartDateSelected(Date(System.currentTimeMillis()))
            4 -> {
                // Same time tomorrow
                val viewModel = receiver as BusSearchFormViewModel
                val now = System.currentTimeMillis()
                val calendar = Calendar.getInstance()
                // Adds 86,400,000 ms, which is 24 hours, to the current time. The Calendar is set
                // and read back without changing any field, so the result is exactly now plus one
                // day; for example, 1,000 ms becomes 86,401,000 ms.
                calendar.timeInMillis = now + 86400000L
                viewModel.onStartDateSelected(Date(calendar.timeInMillis))
            }
            5 -> {
                val viewModel = receiver as DataPageViewModel
                // The task is not launched while loadState is Loading, so a repeated tap during a
                // load starts no second DataPageTask; ids 10, 11, 27 and 28 use the same guard.
                if (viewModel.loadState.value != Loading) {
                    Launcher.launch(
                        androidx.lifecycle.e1_2.j(viewModel),
                        DispatcherProvider.background,
                        null,
                        DataPageTask(viewModel, null, 3),
                        2
                    )
                }
            }
            // This branch returns the result built from the host's state instead of Unit.
            6 -> return RequestOtpResult.of((receiver as OtpHost).hostState)
            7 -> {
                val view = receiver as View
                val sdkInt = Build.VERSION.SDK_INT
                // On API 30 and above, ViewSupport prepares the view before its capture session is
                // read.
                if (sdkInt >= 30) {
                    ViewSupport.prepareForCapture(view)
                }
                // Content capture sessions need API 29. Below that, or when the view has no
                // session, this branch returns null instead of a wrapper.
                if (sdkInt >= 29) {
                    val session: ContentCaptureSession? = CaptureSupport.getContentCaptureSession(view)
                    if (session != null) {
                        return ContentCaptureSessionWrapper(session, view)
                    }
                }
                return null
            }
            8 -> (receiver as AddressSearchViewModel).isDialogVisible.updateState(null, false)
            9 -> {
                val expanded = (receiver as AddressSearchViewModel).isExpanded
                // Toggles isExpanded by writing the negation of the value it currently holds.
                expanded.updateState(null, !expanded.value)
            }
            10 -> {
                val viewModel = receiver as DstvPaymentViewModel
                if (viewModel.loadState.value != Loading) {
                    Launcher.launch(
                        androidx.lifecycle.e1_2.j(viewModel),
                        DispatcherProvider.background,
                        null,
                        DstvPaymentTask(viewModel, null, 2),
                        2
                    )
                }
            }
            11 -> {
                val viewModel = receiver as DstvPaymentsViewModel
                if (viewModel.loadState.value != Loading) {
                    Launcher.launch(
                        androidx.lifecycle.e1_2.j(viewModel),
                        DispatcherProvider.background,
                        null,
                        DstvPaymentsTask(viewModel, null, 2),
                        2
                    )
                }
            }
            12 -> {
                val viewModel = receiver as AgentDetailsViewModel
                // Unlike ids 5, 10 and 11, this launch has no loading-state check, so each
                // invocation starts another task; id 14 behaves the same way.
                Launcher.launch(
                    androidx.lifecycle.e1_2.j(viewModel),
                    DispatcherProvider.background,
                    null,
                    ScopedTask(viewModel, null, 16),
                    2
                )
            }
            13 -> {
                val viewModel = receiver as AgentDetailsViewModel
                // This task goes through the view model's own runCoroutine rather than Launcher.
                viewModel.runCoroutine(AgentDetailsTask(viewModel, false, 0L, null))
            }
            14 -> {
                val viewModel = receiver as GlobalQuoteViewModel
                Launcher.launch(
                    androidx.lifecycle.e1_2.j(viewModel),
                    DispatcherProvider.background,
                    null,
                    GlobalQuoteTask(viewModel, null, 2),
                    2
                )
            }
            15 -> (receiver as IdScreenViewModel).isDialogVisible.updateState(null, false)
            16 -> {
                val viewModel = receiver as IdScreenViewModel
                // The dialog is hidden before the ScopedJob starts; id 19 follows the same order
                // with OtpTask.
                viewModel.isDialogVisible.updateState(null, false)
                viewModel.runCoroutine(ScopedJob(viewModel, null, 6))
            }
            17 -> (receiver as IdScreenViewModel).isSheetVisible.updateState(null, false)
            18 -> {
                val coordinator = receiver as EventCoordinator
                coordinator.runCoroutine(EventTask(coordinator, null, 1))
            }
            19 -> {
                val viewModel = receiver as OtpViewModel
                viewModel.isDialogVisible.updateState(null, false)
                viewModel.runCoroutine(OtpTask(viewModel, null))
            }
            20 -> (receiver as OtpViewModel).isDialogVisible.updateState(null, false)
            21 -> {
                // Flushes pending focus changes. Pending event nodes on the active target's
                // ancestor path get its state or ActiveParent, and every other pending node gets
                // Inactive. Then both pending sets are emptied.
                val manager = receiver as FocusInvalidator
                val focusTargets = manager.focusTargets
                val focusEventNodes = manager.focusEventNodes
                val focusOwner = manager.focusOwner
                val activeTarget = focusOwner.activeTarget
                if (activeTarget == null) {
                    // Nothing is focused: every pending event node becomes inactive
                    val elements = focusEventNodes.elements
                    val metadata = focusEventNodes.metadata
                    // Each metadata Long packs eight one-byte slot markers; groups 0 through
                    // size-2 are scanned. A marker below 128 means the element at index i*8+j
                    // holds a node.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // A group is skipped only when each of its bytes has bit 7 set and bit
                            // 0 clear; otherwise its bytes are checked one at a time below.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for groups before lastIndex and 7 for lastIndex
                                // itself. With i == lastIndex the difference is 0, whose inverse
                                // -1 shifted right by 31 gives 1. With i < lastIndex the
                                // difference is negative, so its inverse is non-negative and the
                                // shift gives 0.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusEventNode).onFocusEvent(FocusStateValue.Inactive)
                                    }
                                    // Shifts the next marker byte into the low eight bits.
                                    slot = slot shr 8
                                }
                                // A count below 8 means the last group was just read, so the scan
                                // stops here; skipped groups stop at the lastIndex check instead.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (activeTarget.isAttached) {
                    // A target still listed in focusTargets is invalidated before its state is
                    // read.
                    if (focusTargets.contains(activeTarget)) {
                        activeTarget.invalidateFocus()
                    }
                    val focusState = activeTarget.focusState()
                    // The check runs before the ancestor walk, so a detached node fails through
                    // Checks.fail before any event is sent.
                    if (!activeTarget.node.isAttached) {
                        Checks.fail("visitAncestors called on an unattached node")
                    }
                    var node: ChainNode? = activeTarget.node
                    var treeNode: TreeNode? = NodeLookup.requireTreeNode(activeTarget)
                    var activeCount = 0
                    // Walks up the ancestors, sending each pending event node its new state
                    while (treeNode != null) {
                        // A tree node's chain is skipped whole when its head's childKindSet has no
                        // bit of 0x1400. Otherwise each node from the current one up through
                        // parent is examined.
                        if ((treeNode.nodes.head.childKindSet and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.kindSet
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        // activeCount counts the nodes met so far whose kind set
                                        // has bit 0x400. For example, after the target's own 0x400
                                        // node raises it to 1, its event node gets focusState.
                                        // Once a second 0x400 ancestor raises it to 2, every
                                        // higher event node gets ActiveParent.
                                        activeCount++
                                    }
                                    if (node is FocusEventNode && focusEventNodes.contains(node)) {
                                        if (activeCount <= 1) {
                                            node.onFocusEvent(focusState)
                                        } else {
                                            node.onFocusEvent(FocusStateValue.ActiveParent)
                                        }
                                        // Removing the node here keeps the Inactive scan that
                                        // follows from resetting it.
                                        focusEventNodes.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        treeNode = treeNode.parentNode()
                        // Moves to the parent tree node and resumes at the tail of its chain, so
                        // the walk keeps climbing through that chain's parents.
                        node = treeNode?.nodes?.tail
                    }
                    // Event nodes not reached above become inactive
                    val elements = focusEventNodes.elements
                    val metadata = focusEventNodes.metadata
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(i shl 3) + j] as FocusEventNode).onFocusEvent(FocusStateValue.Inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                }
                // Owner focus is cleared when nothing is active, or when the root target's state
                // is Inactive.
                if (focusOwner.activeTarget == null || focusOwner.rootTarget.focusState() == FocusStateValue.Inactive) {
                    focusOwner.owner.clearOwnerFocus()
                }
                // Both pending sets are emptied and isScheduled is reset only after every event
                // has been sent.
                focusTargets.clear()
                focusEventNodes.clear()
                manager.isScheduled = false
            }
            22 -> {
                // Same compare-and-set loop as id 0, here forcing isSheetVisible to true; id 23
                // forces it back to false.
                val flow = (receiver as CommissionViewModel).isSheetVisible
                do {
                    val current: Boolean = flow.value
                } while (!flow.compareAndSet(current, true))
            }
            23 -> {
                val flow = (receiver as CommissionViewModel).isSheetVisible
                do {
                    val current: Boolean = flow.value
                } while (!flow.compareAndSet(current, false))
            }
            24 -> (receiver as SalesStatsViewModel).isDialogVisible.updateState(null, false)
            25 -> (receiver as BankDetailsViewModel).isDialogVisible.updateState(null, false)
            26 -> (receiver as BankDetailsViewModel).isSheetVisible.updateState(null, false)
            27 -> {
                val viewModel = receiver as FormViewModel
                if (viewModel.loadState.value != Loading) {
                    Launcher.launch(
                        androidx.lifecycle.e1_2.j(viewModel),
                        DispatcherProvider.background,
                        null,
                        FormTask(viewModel, null, 2),
                        2
                    )
                }
            }
            28 -> {
                val viewModel = receiver as ProfileEditViewModel
                if (viewModel.loadState.value != Loading) {
                    Launcher.launch(
                        androidx.lifecycle.e1_2.j(viewModel),
                        DispatcherProvider.background,
                        null,
                        ScopedWork(viewModel, null, 5),
                        2
                    )
                }
            }
            else -> (receiver as DepositViewModel).isDialogVisible.updateState(null, false)
        }
        return Unit
    }
}
