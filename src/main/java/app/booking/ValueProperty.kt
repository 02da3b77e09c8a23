/*
 * Property reference that reads the String value of a PassengerCategory receiver. The shared
 * INSTANCE lets callers reuse one reference object rather than building new ones.
 */
package app.booking

import com.symelix.qwilihub.ui.sell.bus.PassengerCategory as PassengerInfoState
import kotlin.jvm.internal.PropertyReference1Impl

class ValueProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    override fun get(receiver: Any?): Any? = (receiver as PassengerInfoState).value

    companion object {
        @JvmField
        val INSTANCE = ValueProperty(PassengerInfoState::class.java, "value", "getValue()Ljava/lang/String;", 0)
    }
}
