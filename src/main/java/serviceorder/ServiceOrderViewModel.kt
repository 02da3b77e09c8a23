/*
 * Holds the screen arguments read from the saved state and exposes their service as state.
 */
package serviceorder

import android.support.v4.media.session.a
import androidx.lifecycle.SavedStateHandle
import com.symelix.qwilihub.common.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal class ServiceOrderViewModel(
    handle: SavedStateHandle
) : BaseViewModel() {

    internal val args: ServiceOrderScreenArgs = a.A(ServiceOrderScreenArgs::class.java, handle)

    /**
     * Starts with the service from the arguments, and ServiceOrderScreen collects it for its title
     * and body.
     */
    internal val serviceState = MutableStateFlow(
        value = args.service,
    )
}
