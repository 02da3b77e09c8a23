/*
 * Singleton property that reads a passenger category's value string, delegating to
 * PassengerInfoState::value.
 */
package app.booking

import com.symelix.qwilihub.ui.sell.bus.PassengerCategory as PassengerInfoState
import kotlin.reflect.KProperty1

object CategoryValueProperty : KProperty1<PassengerInfoState, String> by PassengerInfoState::value
