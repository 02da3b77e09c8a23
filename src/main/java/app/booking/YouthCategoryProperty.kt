/*
 * Singleton reading a category's value string, used when counting youth passengers in the
 * passenger summary.
 */
package app.booking

import com.symelix.qwilihub.ui.sell.bus.PassengerCategory as PassengerInfoState
import kotlin.reflect.KProperty1

object YouthCategoryProperty : KProperty1<PassengerInfoState, String> by PassengerInfoState::value
