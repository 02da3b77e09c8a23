/*
 * Exposes measurement operations as futures. getStatus, registerSource and registerTrigger each
 * create a fresh scope on the IO dispatcher, launch a task object that carries this facade and the
 * call's arguments, and convert the launched job to an Applier through MiscUtils.toFuture.
 */
package measurement

import android.net.Uri
import android.view.InputEvent

import androidx.lifecycle.b_2

import app.coroutine.CoroutineLauncher
import app.coroutine.IoDispatchers
import app.coroutine.ScopeFactory

import app.coroutines.SuspendTask
import app.coroutines.SuspendTask2

import app.core4.Applier

import app.support.MiscUtils

import attribution.DeletionRequest
import attribution.MeasurementApi
import attribution.WebSourceRegistrationRequest
import attribution.WebTriggerRegistrationRequest

class MeasurementFacade(val api: MeasurementApi) {

    fun getStatus(): Applier {
        return MiscUtils.toFuture(
            CoroutineLauncher.launchAsync(ScopeFactory.create(IoDispatchers.dispatcher), null, b_2(this, null, 11), 3)
        )
    }

    /**
     * inputEvent is optional and is passed to the task unchanged, null included.
     */
    fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ): Applier {
        return MiscUtils.toFuture(
            CoroutineLauncher.launchAsync(
                ScopeFactory.create(IoDispatchers.dispatcher),
                null,
                SuspendTask(this, attributionSource, inputEvent, null, 16),
                3
            )
        )
    }

    /**
     * Same pattern as registerSource, with only the trigger URI captured by the task.
     */
    fun registerTrigger(trigger: Uri): Applier {
        return MiscUtils.toFuture(
            CoroutineLauncher.launchAsync(
                ScopeFactory.create(IoDispatchers.dispatcher),
                null,
                SuspendTask2(this, trigger, null, 23),
                3
            )
        )
    }

    fun registerWebSource(
        request: WebSourceRegistrationRequest
    ): Applier {
        throw NullPointerException()
    }

    fun registerWebTrigger(
        request: WebTriggerRegistrationRequest
    ): Applier {
        throw NullPointerException()
    }

    fun deleteRegistrations(deletionRequest: DeletionRequest): Applier {
        throw NullPointerException()
    }
}
