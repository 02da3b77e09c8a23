package activation.screen

import com.symelix.qwilihub.R
import kotlin.text.Regex

// ---------------- Sim Serial Validation Helper ----------------

object SimSerialValidator {

    /**
     * Regex pattern for a valid sim serial:
     *  - only alphanumeric characters
     */
    val SIM_SERIAL_PATTERN = Regex("^[a-zA-Z0-9]+$")

    /**
     * Validates a sim serial:
     *
     * 1. No sim serial numbers or empty input → no error
     * 2. Already in the child sim serials → error child serial exists
     * 3. Shorter than 10 characters after trimming, or not alphanumeric → error sim serial
     *
     * NO ERROR → return null
     */
    fun validateSimSerial(
        input: String,
        simSerialNumbers: Int,
        simSerials: List<String>
    ): Int? {
        // A zero count or empty input returns null and skips every check.
        if (simSerialNumbers != 0 && input.isNotEmpty()) {
            // Exact, case-sensitive match on the raw input, checked before format.
            if (simSerials.contains(input)) {
                return R.string.error_child_serial_exists
            }

            val trimmed = input.trim { it <= ' ' }

            // Length is taken after trimming, but the pattern is matched on the raw input, so
            // surrounding spaces still fail. "ABC123DEF4" (10 chars) passes; "ABC123" fails.
            if (trimmed.length < 10 || !SIM_SERIAL_PATTERN.matches(input)) {
                return R.string.error_sim_serial
            }
            return null
        }
        return null
    }
}
