/*
 * Runs one of two updates on a PrinterViewModel by mode: mode 0 passes its error holder to a
 * SuspendTask, and any other mode sets progress.
 */
package app.booking

import app.coroutines2.SuspendTask
import app.ticketing.TicketFlowCoroutine

class ProgressUpdateCoroutine(val owner: PrinterViewModel, val mode: Int = 0, var value: Int = 0) {
    suspend fun run() {
        if (mode == 0) {
            lx.f1_2.h(owner.error, SuspendTask(owner, null, 9))
        } else {
            // Sets progress to value percent as a fraction of 1
            while (true) {
                val prev = owner.progressState.value;
                if (owner.progressState.k(prev, value.toFloat() / 100)) break
            }
            // A value of 100 gives exactly 1f, which launches TicketFlowCoroutine.
            if (owner.progress.value == 1f) {
                owner.runCoroutine(TicketFlowCoroutine(owner, 21))
            }
        }
    }

}
