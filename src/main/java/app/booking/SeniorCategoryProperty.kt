/*
 * Singleton reading a category's value string, used when counting seniors in the passenger
 * summary.
 */
package app.booking

import com.symelix.qwilihub.ui.sell.bus.PassengerCategory as PassengerInfoState
import kotlin.reflect.KProperty1

object SeniorCategoryProperty : KProperty1<PassengerInfoState, String> by PassengerInfoState::value
