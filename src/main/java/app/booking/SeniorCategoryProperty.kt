package app.booking

import kotlin.reflect.KProperty1

/**
 * Reading this property yields the state's value string, which is matched against a passenger's
 * category.
 */
object SeniorCategoryProperty : KProperty1<PassengerInfoState, String> by PassengerInfoState::value
