/*
 * Bundles the passenger questions with one passenger's info into a single Parcelable, generated by
 * @Parcelize.
 */
package app.booking

import android.os.Parcelable
import com.symelix.qwilihub.data.local.entities.bus.PassengerInfo
import com.symelix.qwilihub.data.local.entities.bus.PassengerQuestion
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerInfoArgs(
    val questions: List<PassengerQuestion>,
    val passengerInfo: PassengerInfo
) : Parcelable
