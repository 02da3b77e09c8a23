/*
 * Backs a printer screen: it reads the printer name, address, serial number and model from
 * PrinterArgs in the saved state, along with an optional notificationInfo string and a stored
 * paired flag. Progress, message, count, error and passengers each sit in a state holder that is
 * exposed a second time through lx.a1_2. The printer status is built from the network monitor's
 * state in viewModelScope. On creation the screen shows a disconnected PrinterState as a success,
 * then PrinterInitCoroutine and a ProgressUpdateCoroutine in default mode are launched.
 */
package app.booking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.coroutines3.DefaultPolicy
import app.coroutines3.NetworkStateMonitor
import app.events2.AppContext
import com.symelix.qwilihub.common.BaseViewModel
import app.events2.SpendRecorder
import app.events2.StringProvider
import app.repository.BusTripClient
import app.tracking.TikTokEventTracker
import app.ui.compose.IdleState
import app.ui.compose.SuccessState
import com.symelix.qwilihub.data.local.entities.bus.Passenger

class PrinterViewModel(
    context: SpendRecorder,
    val repository: BusTripClient, // Підключення репозиторію
    val dispatcher: StringProvider,
    networkMonitor: NetworkStateMonitor, // Підключення NetworkMonitor
    val printerManager: TikTokEventTracker,
    savedStateHandle: SavedStateHandle // Підключення SavedStateHandle для отримання аргументів
) : BaseViewModel() {

    var step = 1
    val progressState = lx.f1_2.c(0.0f) // Початковий прогрес
    val progress = lx.a1_2(progressState)
    // Отримання аргументів для принтера з PrinterArgs
    private val printerArgs = android.support.v4.media.session.a.A(
        PrinterArgs::class.java,
        savedStateHandle
    ) as PrinterArgs
    val printerName = printerArgs.printerName
    val printerAddress = printerArgs.printerAddress
    /**
     * Empty string when the saved state has no notificationInfo entry.
     */
    val notificationInfo = savedStateHandle.get<String>("notificationInfo") ?: ""
    val serialNumber = printerArgs.serialNumber
    val printerModel = printerArgs.printerModel
    val messageState = lx.f1_2.c("")
    val message = lx.a1_2(messageState)
    val countState = lx.f1_2.c(0)
    val count = lx.a1_2(countState)
    val errorState = lx.f1_2.c(null)
    val error = lx.a1_2(errorState)
    val passengersState = lx.f1_2.c(emptyList<Passenger>())
    val passengers = lx.a1_2(passengersState)

    // StateFlow для статусу принтера (підключений/відключений)
    val printerPaired = lx.a1_2(
        lx.f1_2.c((context as AppContext).preferences?.getBoolean("printer_paired", false) ?: false)
    )

    // Стан екрану
    val screenState = a3.c_2.n(IdleState)

    // Стан мережі як StateFlow
    val printerStatus = lx.f1_2.r(
        networkMonitor.networkState,
        viewModelScope,
        lx.i1_2.a,
        DefaultPolicy
    )

    /**
     * Runs after every property above, so the args and state holders exist before either coroutine
     * starts.
     */
    init {
        // Початковий стан екрану
        screenState.value = SuccessState(PrinterState(
            connected = false
        ))
        runCoroutine(PrinterInitCoroutine(this))
        // Default mode 0, so it takes the error-holder branch rather than setting progress.
        runCoroutine { ProgressUpdateCoroutine(this@PrinterViewModel).run() }
    }

}
